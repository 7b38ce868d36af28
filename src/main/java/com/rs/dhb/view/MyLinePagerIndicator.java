/*
 * Draws a tab indicator for MagicIndicator's CommonNavigator: onPositionDataProvide stores each
 * tab's position, and onDraw paints a rounded bar under every tab. The bar under the selected page
 * uses selectColor and the others use unSelectColor. The selection changes only through
 * onPageSelected, and the scroll callbacks do nothing, so the highlight jumps between tabs rather
 * than sliding.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;
    private int selectColor;
    private int unSelectColor;
    private float yOffset;
    private float xOffset;
    private float lineHeight;
    private float lineWidth;
    private int mode;
    private float roundRadius;

    private Paint paint;

    /**
     * Index of the tab painted in selectColor; it changes only in onPageSelected.
     */
    private int currentIndex = 0;

    private List<PositionData> dataList;

    private RectF indicatorRect = new RectF();

    public MyLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The default height and width are 3 and 10 dp.
        lineHeight = UIUtil.dip2px(context, 3.0);
        // Converted to pixels once here; the setters take pixel values directly.
        lineWidth = UIUtil.dip2px(context, 10.0);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> list) {
        // Stored without a redraw; the bars appear on the next invalidate or layout pass.
        dataList = list;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // The library helper returns the position data for index i from the list.
            PositionData itemAtInstance = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(dataList, i);
            if (currentIndex == i) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(unSelectColor);
            }
            // Each bar is the tab's horizontal span inset by xOffset on both sides and lifted
            // yOffset above the bottom edge. For example, a 40px view with lineHeight 6 and
            // yOffset 2 gives a top of 32 and a bottom of 38.
            indicatorRect.left = itemAtInstance.mLeft + xOffset;
            indicatorRect.right = itemAtInstance.mRight - xOffset;
            indicatorRect.top = getHeight() - lineHeight - yOffset;
            indicatorRect.bottom = getHeight() - yOffset;
            canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws only when the selection actually changes, so repeated calls for the same page
        // cost nothing.
        if (currentIndex != position) {
            currentIndex = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        // Any value other than the three MODE constants throws IllegalArgumentException and leaves
        // the current mode unchanged.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}

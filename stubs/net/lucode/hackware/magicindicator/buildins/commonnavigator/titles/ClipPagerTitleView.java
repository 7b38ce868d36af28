// Stand-in for MagicIndicator (not served by any registry): title drawn in textColor with the part covered by the page drawn in clipColor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String mText;
    private int mTextColor, mClipColor;
    private boolean mLeftToRight;
    private float mClipPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    private void measureTextBounds() {
        String text = mText == null ? "" : mText;
        mPaint.getTextBounds(text, 0, text.length(), mTextBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTextBounds();
        int width = mTextBounds.width() + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) return;
        float x = (getWidth() - mTextBounds.width()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.save();
        if (mLeftToRight) canvas.clipRect(0, 0, getWidth() * mClipPercent, getHeight());
        else canvas.clipRect(getWidth() * (1 - mClipPercent), 0, getWidth(), getHeight());
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) { mClipPercent = 1; invalidate(); }

    @Override
    public void onDeselected(int index, int totalCount) { mClipPercent = 0; invalidate(); }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        mLeftToRight = !leftToRight;
        mClipPercent = 1.0f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mLeftToRight = leftToRight;
        mClipPercent = enterPercent;
        invalidate();
    }

    public String getText() { return mText; }

    public void setText(String text) { mText = text; requestLayout(); }

    public float getTextSize() { return mPaint.getTextSize(); }

    public void setTextSize(float textSize) { mPaint.setTextSize(textSize); requestLayout(); }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int textColor) { mTextColor = textColor; invalidate(); }

    public int getClipColor() { return mClipColor; }

    public void setClipColor(int clipColor) { mClipColor = clipColor; invalidate(); }

    @Override
    public int getContentLeft() { return getLeft() + getWidth() / 2 - mTextBounds.width() / 2; }

    @Override
    public int getContentTop() { return getTop() + getHeight() / 2 - mTextBounds.height() / 2; }

    @Override
    public int getContentRight() { return getLeft() + getWidth() / 2 + mTextBounds.width() / 2; }

    @Override
    public int getContentBottom() { return getTop() + getHeight() / 2 + mTextBounds.height() / 2; }
}

// Stand-in for MagicIndicator (not served by any registry): row of circles, the selected one filled.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius, mCircleColor, mStrokeWidth, mCircleSpacing, mCurrentIndex, mTotalCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mTotalCount * mRadius * 2 + Math.max(mTotalCount - 1, 0) * mCircleSpacing + getPaddingLeft() + getPaddingRight() + mStrokeWidth * 2;
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mCircleColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        int total = mTotalCount * mRadius * 2 + Math.max(mTotalCount - 1, 0) * mCircleSpacing;
        float startX = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mTotalCount; i++) {
            mPaint.setStyle(i == mCurrentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + i * (mRadius * 2 + mCircleSpacing), y, mRadius, mPaint);
        }
    }

    /**
     * Empty here, so the filled circle moves only on onPageSelected. In MagicIndicator, with
     * follow-touch on (its default), the filled circle slides with the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) { mCurrentIndex = position; invalidate(); }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onAttachToMagicIndicator() { requestLayout(); }

    @Override
    public void onDetachFromMagicIndicator() { }

    @Override
    public void notifyDataSetChanged() { requestLayout(); invalidate(); }

    public void setCircleCount(int count) { mTotalCount = count; }

    public int getCircleCount() { return mTotalCount; }

    public void setCircleColor(int circleColor) { mCircleColor = circleColor; invalidate(); }

    public void setRadius(int radius) { mRadius = radius; requestLayout(); }

    public void setCircleSpacing(int circleSpacing) { mCircleSpacing = circleSpacing; requestLayout(); }

    public void setStrokeWidth(int strokeWidth) { mStrokeWidth = strokeWidth; invalidate(); }
}

/*
 * Draws a horizontal line whose y position follows a repeating 0-to-1 animation. The animator's
 * update listener stores progress and invalidates the view, and onDraw reads progress. Attaching
 * to a window starts the loop and detaching stops it, so a detached view keeps no animator
 * running; callers may stop and restart the loop in between.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan frame: a line sweeping from top to bottom while scanning; stopped after a hit.
 */
public class ScanWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ScanWaveView(Context context) {
        this(context, null);
    }

    public ScanWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#CC5FAE"));
        // A 3dp stroke, converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startScanAnim() {
        // Stopping first ensures that only one animator ever drives progress.
        stopScanAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        // Repeats forever at 2 seconds per sweep; the linear interpolator keeps the speed
        // constant.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopScanAnim() {
        if (animator != null) {
            animator.cancel();
            // A null animator marks the loop as stopped, and onDraw tests for that.
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScanAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScanAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After a stop the line disappears on the next redraw, even though progress keeps its last
        // value.
        if (animator != null) {
            // Progress 0.5 in a view 400 pixels tall puts the line at y = 200.
            float y = progress * getHeight();
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}

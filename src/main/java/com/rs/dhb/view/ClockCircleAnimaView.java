/*
 * Draws a ring with two hands and turns them with a ValueAnimator that runs only while the view is
 * attached and visible. The animator drives angle from 0 to 4320 degrees every 12 seconds and
 * redraws on each frame. The long hand uses angle directly and the short hand a twelfth of it, so
 * the long hand makes twelve turns per short-hand turn. Attach, detach and visibility changes
 * start and stop the animator.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.rs.ipc.R;

/**
 * "Waiting" mark of the pay result page: a clock face whose hands turn while the view is shown.
 */
public class ClockCircleAnimaView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Long-hand angle in degrees, 0 to 4320; written by the animator and read in onDraw.
     */
    private float angle;
    /**
     * Non-null exactly while running; start() and stop() use it as the running flag.
     */
    private ValueAnimator animator;

    public ClockCircleAnimaView(Context context) {
        this(context, null);
    }

    public ClockCircleAnimaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.orange1));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 60dp square, but resolveSize yields to exact or at-most sizes from the
        // parent.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is inset by the stroke width so the ring stays inside the bounds; a view too
        // small for that draws nothing.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (r <= 0) return;
        canvas.drawCircle(cx, cy, r, paint);
        drawHand(canvas, cx, cy, r * 0.6f, angle / 12);
        drawHand(canvas, cx, cy, r * 0.8f, angle);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float len, float degrees) {
        // Subtracting 90 puts 0 degrees at twelve o'clock, because canvas angles start at three
        // o'clock and grow clockwise with y pointing down. Example: 90 degrees gives rad 0, and
        // the hand points right, to three.
        double rad = Math.toRadians(degrees - 90);
        canvas.drawLine(cx, cy, cx + (float) (len * Math.cos(rad)), cy + (float) (len * Math.sin(rad)), paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of ancestors also arrive here through changedView; the animator
        // starts only when the view is both visible and attached, and stops otherwise.
        if (visibility == VISIBLE && isAttachedToWindow()) start();
        else stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts on re-attach when visible; start() ignores the call while an animator already
        // exists.
        if (getVisibility() == VISIBLE) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (animator != null) return;
        // 4320 degrees in 12000ms is one long-hand turn per second and one short-hand turn per 12
        // seconds.
        animator = ValueAnimator.ofFloat(0, 360 * 12);
        animator.setDuration(12000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            // Dropping the animator after cancel lets the next start() build a fresh one from 0.
            animator.cancel();
            animator = null;
        }
    }
}

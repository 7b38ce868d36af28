/*
 * Paints a ripple that grows from the touch point, clipped to a pill-shaped background. onTouch
 * records the press position, resets the radius and starts the view's animation. Each draw call
 * then enlarges the radius by one step until it passes 1.1 times the width. Release or cancel
 * stops the animation. The circle is composited with SRC_ATOP inside an offscreen layer, so it
 * only shows where the rounded background was painted.
 */
package com.rs.dhb.view.SuperTextView.adjuster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.rs.dhb.view.SuperTextView.SuperTextView;

public class RippleAdjuster extends SuperTextView.Adjuster {
    private static final float DEFAULT_RADIUS = 50f;
    private PorterDuffXfermode xfermode;
    private int color = Color.parseColor("#ce938d");
    private Paint paint;
    /**
     * -1 marks the center as unset, so draw uses the view's middle until a touch supplies a point.
     */
    private float centerX = -1f;
    private float centerY = -1f;
    private float radius = DEFAULT_RADIUS;
    private float density;
    private RectF bounds;
    private float growStep = 2f;

    public RippleAdjuster(int color) {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.color = color;
        bounds = new RectF();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    protected void draw(SuperTextView tv, Canvas canvas) {
        int width = tv.getWidth();
        int height = tv.getHeight();
        if (density == 0) {
            density = tv.getResources().getDisplayMetrics().density;
        }
        if (centerX == -1) {
            centerX = width / 2;
        }
        if (centerY == -1) {
            centerY = height / 2;
        }

        // The radius climbs only while it is below 1.1 times the width; with width 300 it grows
        // from 50 in steps of 2 and stops at 330.
        if (radius < width * 1.1) {
            radius = radius + growStep;
        }

        bounds.setEmpty();
        bounds.set(0, 0, width, height);
        // The offscreen layer keeps SRC_ATOP limited to the pill drawn just below, instead of
        // whatever is already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(tv.getSolid());
        // A corner radius of half the height turns the rectangle into a pill; it is filled with
        // the view's solid color.
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        paint.setXfermode(xfermode);
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius * density, paint);
        // The shared paint must be reset, or the next draw's background fill would also use
        // SRC_ATOP.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouch(SuperTextView tv, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                centerX = event.getX();
                centerY = event.getY();
                radius = DEFAULT_RADIUS;
                tv.setAutoAdjust(true);
                tv.startAnim();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                tv.stopAnim();
                tv.setAutoAdjust(false);
                break;
        }
        // Every touch event is consumed, including moves.
        return true;
    }
}

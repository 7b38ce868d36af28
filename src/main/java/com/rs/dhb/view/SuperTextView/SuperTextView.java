/*
 * Two flags together keep a redraw loop running. startAnim sets animating and schedules a frame,
 * and each onDraw schedules the next frame only while both animating and autoAdjust are true.
 * stopAnim ends the loop after the frame in flight. Adjuster is an abstract hook with a draw
 * method and a touch method that by default does not consume the event.
 */
package com.rs.dhb.view.SuperTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose look can be drawn by an Adjuster, with a redraw loop for animated adjusters. */
public class SuperTextView extends AppCompatTextView {

    private boolean autoAdjust;
    private boolean animating;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fill color: the background color, white when the background is not a plain color. */
    public int getSolid() {
        Drawable bg = getBackground();
        return bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : Color.WHITE;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void startAnim() {
        // Without autoAdjust this produces only one extra frame.
        animating = true;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame requests the next, which is what makes this a loop.
        if (animating && autoAdjust) postInvalidateOnAnimation();
    }

    public abstract static class Adjuster {
        protected abstract void draw(SuperTextView tv, Canvas canvas);

        /**
         * By default the touch is not consumed.
         */
        public boolean onTouch(SuperTextView tv, MotionEvent event) {
            return false;
        }
    }
}

/*
 * Draws the normal ImageView content through a circular clip centred in the view, whose diameter
 * is the shorter side.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView whose picture is cut to the largest circle that fits the view. */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        float w = getWidth(), h = getHeight();
        // The path is rebuilt on every draw, so size changes need no extra handling. A 200x100
        // view gets a circle centred at (100, 50) with radius 50.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Draws a filled circle in the text-black color at the center of the SuperTextView, with a radius
 * of 30 dp converted to pixels using the screen density.
 */
package com.rs.dhb.view.SuperTextView.adjuster;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rs.ipc.R;
import com.rs.dhb.view.SuperTextView.SuperTextView;

public class CircleAdjuster extends SuperTextView.Adjuster {
    private Paint paint;
    private float density;

    public CircleAdjuster() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void draw(SuperTextView tv, Canvas canvas) {
        int width = tv.getWidth();
        int height = tv.getHeight();
        // Density is read once, on the first draw, and then cached; zero means it has not been
        // fetched yet.
        if (density == 0) {
            density = tv.getResources().getDisplayMetrics().density;
        }
        paint.setColor(tv.getResources().getColor(R.color.text_black));
        canvas.drawCircle(width / 2, height / 2, 30 * density, paint);
    }
}

// Stand-in for ShapeView (not served by any registry): drawable with shape, solid colour, stroke and corner radii.
package com.hjq.shape.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeDrawable extends Drawable {
    /**
     * All drawing goes to a GradientDrawable, so only its features apply; ShapeView's own drawable
     * also paints shadows and dashed strokes.
     */
    private final GradientDrawable delegate = new GradientDrawable();
    private int strokeColor, strokeWidth;

    public ShapeDrawable setShape(int shape) { delegate.setShape(shape); invalidateSelf(); return this; }

    public ShapeDrawable setSolidColor(int color) { delegate.setColor(color); invalidateSelf(); return this; }

    public ShapeDrawable setSolidColor(int startColor, int endColor) {
        delegate.setColors(new int[]{startColor, endColor});
        invalidateSelf();
        return this;
    }

    public ShapeDrawable setStrokeColor(int color) { strokeColor = color; delegate.setStroke(strokeWidth, strokeColor); invalidateSelf(); return this; }

    public ShapeDrawable setStrokeWidth(int width) { strokeWidth = width; delegate.setStroke(strokeWidth, strokeColor); invalidateSelf(); return this; }

    public ShapeDrawable setStrokeSize(int size) { return setStrokeWidth(size); }

    public ShapeDrawable setRadius(float radius) { delegate.setCornerRadius(radius); invalidateSelf(); return this; }

    public ShapeDrawable setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        delegate.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) { delegate.setBounds(bounds); }

    @Override
    public void draw(Canvas canvas) { delegate.draw(canvas); }

    @Override
    public void setAlpha(int alpha) { delegate.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { delegate.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
}

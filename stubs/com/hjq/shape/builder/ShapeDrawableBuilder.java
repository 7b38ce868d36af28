// Stand-in for ShapeView (not served by any registry): holds a view's background shape (solid/pressed/selected colours, stroke, radii) and puts it on the view.
package com.hjq.shape.builder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View mView;
    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private Integer mSolidPressedColor, mSolidCheckedColor, mSolidDisabledColor, mSolidFocusedColor, mSolidSelectedColor;
    private int[] mSolidGradientColors;
    private int mStrokeColor;
    private Integer mStrokePressedColor, mStrokeCheckedColor, mStrokeDisabledColor, mStrokeFocusedColor, mStrokeSelectedColor;
    private int mStrokeSize;
    private float mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius;

    /**
     * Reads attributes by name from the raw set, unlike ShapeView, whose builder takes the view's
     * TypedArray and a styleable index map.
     */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        Context context = view.getContext();
        ShapeAttrs a = new ShapeAttrs(context, attrs);
        Integer shape = a.integer("shape_type", "shape");
        if (shape != null) mShape = shape;
        Integer color = a.color("shape_solidColor");
        if (color != null) mSolidColor = color;
        mSolidPressedColor = a.color("shape_solidPressedColor");
        mSolidCheckedColor = a.color("shape_solidCheckedColor");
        mSolidDisabledColor = a.color("shape_solidDisabledColor");
        mSolidFocusedColor = a.color("shape_solidFocusedColor");
        mSolidSelectedColor = a.color("shape_solidSelectedColor");
        Integer start = a.color("shape_solidGradientStartColor", "shape_startColor");
        Integer end = a.color("shape_solidGradientEndColor", "shape_endColor");
        // Only a two-colour gradient in GradientDrawable's default orientation; ShapeView also
        // reads a centre colour and a gradient orientation and type.
        if (start != null && end != null) mSolidGradientColors = new int[]{start, end};
        color = a.color("shape_strokeColor");
        if (color != null) mStrokeColor = color;
        mStrokePressedColor = a.color("shape_strokePressedColor");
        mStrokeCheckedColor = a.color("shape_strokeCheckedColor");
        mStrokeDisabledColor = a.color("shape_strokeDisabledColor");
        mStrokeFocusedColor = a.color("shape_strokeFocusedColor");
        mStrokeSelectedColor = a.color("shape_strokeSelectedColor");
        Float size = a.dimension("shape_strokeSize", "shape_strokeWidth");
        if (size != null) mStrokeSize = (int) (float) size;
        Float radius = a.dimension("shape_radius");
        if (radius != null) setRadius(radius);
        Float r = a.dimension("shape_radiusInTopLeft", "shape_topLeftRadius");
        if (r != null) mTopLeftRadius = r;
        r = a.dimension("shape_radiusInTopRight", "shape_topRightRadius");
        if (r != null) mTopRightRadius = r;
        r = a.dimension("shape_radiusInBottomLeft", "shape_bottomLeftRadius");
        if (r != null) mBottomLeftRadius = r;
        r = a.dimension("shape_radiusInBottomRight", "shape_bottomRightRadius");
        if (r != null) mBottomRightRadius = r;
    }

    public ShapeDrawableBuilder setShape(int shape) { mShape = shape; return this; }

    public int getShape() { return mShape; }

    public ShapeDrawableBuilder setRadius(float radius) { return setRadius(radius, radius, radius, radius); }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mTopLeftRadius = topLeft;
        mTopRightRadius = topRight;
        mBottomLeftRadius = bottomLeft;
        mBottomRightRadius = bottomRight;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) { mTopLeftRadius = radius; return this; }

    public ShapeDrawableBuilder setTopRightRadius(float radius) { mTopRightRadius = radius; return this; }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) { mBottomLeftRadius = radius; return this; }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) { mBottomRightRadius = radius; return this; }

    public ShapeDrawableBuilder setSolidColor(int color) { mSolidColor = color; mSolidGradientColors = null; return this; }

    public int getSolidColor() { return mSolidColor; }

    public ShapeDrawableBuilder setSolidPressedColor(Integer color) { mSolidPressedColor = color; return this; }

    public ShapeDrawableBuilder setSolidCheckedColor(Integer color) { mSolidCheckedColor = color; return this; }

    public ShapeDrawableBuilder setSolidDisabledColor(Integer color) { mSolidDisabledColor = color; return this; }

    public ShapeDrawableBuilder setSolidFocusedColor(Integer color) { mSolidFocusedColor = color; return this; }

    public ShapeDrawableBuilder setSolidSelectedColor(Integer color) { mSolidSelectedColor = color; return this; }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) { mSolidGradientColors = new int[]{startColor, endColor}; return this; }

    public ShapeDrawableBuilder setStrokeColor(int color) { mStrokeColor = color; return this; }

    public int getStrokeColor() { return mStrokeColor; }

    public ShapeDrawableBuilder setStrokePressedColor(Integer color) { mStrokePressedColor = color; return this; }

    public ShapeDrawableBuilder setStrokeCheckedColor(Integer color) { mStrokeCheckedColor = color; return this; }

    public ShapeDrawableBuilder setStrokeDisabledColor(Integer color) { mStrokeDisabledColor = color; return this; }

    public ShapeDrawableBuilder setStrokeFocusedColor(Integer color) { mStrokeFocusedColor = color; return this; }

    public ShapeDrawableBuilder setStrokeSelectedColor(Integer color) { mStrokeSelectedColor = color; return this; }

    public ShapeDrawableBuilder setStrokeSize(int size) { mStrokeSize = size; return this; }

    public ShapeDrawableBuilder setStrokeWidth(int width) { return setStrokeSize(width); }

    public int getStrokeSize() { return mStrokeSize; }

    /**
     * Each drawable carries only shape, fill, stroke and radii; ShapeView also draws dashed
     * strokes, shadows and ring and line settings.
     */
    private GradientDrawable build(Integer solid, Integer stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShape);
        if (mSolidGradientColors != null && solid == null) drawable.setColors(mSolidGradientColors);
        else drawable.setColor(solid != null ? solid : mSolidColor);
        drawable.setStroke(mStrokeSize, stroke != null ? stroke : mStrokeColor);
        drawable.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        return drawable;
    }

    public Drawable buildBackgroundDrawable() {
        if (mSolidColor == 0 && mSolidGradientColors == null && mStrokeColor == 0 && mSolidPressedColor == null
                && mSolidSelectedColor == null && mSolidCheckedColor == null && mSolidDisabledColor == null && mSolidFocusedColor == null) return null;
        boolean states = mSolidPressedColor != null || mSolidCheckedColor != null || mSolidDisabledColor != null
                || mSolidFocusedColor != null || mSolidSelectedColor != null || mStrokePressedColor != null || mStrokeCheckedColor != null
                || mStrokeDisabledColor != null || mStrokeFocusedColor != null || mStrokeSelectedColor != null;
        if (!states) return build(null, null);
        StateListDrawable list = new StateListDrawable();
        if (mSolidPressedColor != null || mStrokePressedColor != null)
            list.addState(new int[]{android.R.attr.state_pressed}, build(mSolidPressedColor, mStrokePressedColor));
        if (mSolidCheckedColor != null || mStrokeCheckedColor != null)
            list.addState(new int[]{android.R.attr.state_checked}, build(mSolidCheckedColor, mStrokeCheckedColor));
        if (mSolidDisabledColor != null || mStrokeDisabledColor != null)
            list.addState(new int[]{-android.R.attr.state_enabled}, build(mSolidDisabledColor, mStrokeDisabledColor));
        if (mSolidFocusedColor != null || mStrokeFocusedColor != null)
            list.addState(new int[]{android.R.attr.state_focused}, build(mSolidFocusedColor, mStrokeFocusedColor));
        if (mSolidSelectedColor != null || mStrokeSelectedColor != null)
            list.addState(new int[]{android.R.attr.state_selected}, build(mSolidSelectedColor, mStrokeSelectedColor));
        list.addState(new int[]{}, build(null, null));
        return list;
    }

    public void intoBackground() {
        Drawable drawable = buildBackgroundDrawable();
        if (drawable != null) mView.setBackground(drawable);
    }
}

// Stand-in for ShapeView (not served by any registry): LinearLayout whose background come from shape_* attributes or its builders.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;


public class ShapeLinearLayout extends android.widget.LinearLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;


    public ShapeLinearLayout(Context context) { this(context, null); }

    /**
     * No defStyleAttr constructor here, unlike ShapeView's layouts.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        mShapeDrawableBuilder.intoBackground();

    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() { return mShapeDrawableBuilder; }

}

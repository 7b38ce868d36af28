// Stand-in for ShapeView (not served by any registry): ConstraintLayout whose background come from shape_* attributes or its builders.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;


public class ShapeConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;


    public ShapeConstraintLayout(Context context) { this(context, null); }

    /**
     * No defStyleAttr constructor here, unlike ShapeView's layouts.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        mShapeDrawableBuilder.intoBackground();

    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() { return mShapeDrawableBuilder; }

}

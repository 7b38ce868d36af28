// Stand-in for ShapeView (not served by any registry): TextView whose background and text colours come from shape_* attributes or its builders.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

/**
 * A platform TextView here, where ShapeView extends the AppCompat widget; there is also no
 * defStyleAttr constructor.
 */
public class ShapeTextView extends android.widget.TextView {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;
    private final TextColorBuilder mTextColorBuilder;

    public ShapeTextView(Context context) { this(context, null); }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        mShapeDrawableBuilder.intoBackground();
        mTextColorBuilder = new TextColorBuilder(this, attrs);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (mTextColorBuilder != null) mTextColorBuilder.setTextColor(color);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() { return mShapeDrawableBuilder; }

    public TextColorBuilder getTextColorBuilder() { return mTextColorBuilder; }
}

// Stand-in for ShapeView (not served by any registry): EditText whose background and text colours come from shape_* attributes or its builders.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

/**
 * A platform EditText here, where ShapeView extends the AppCompat widget; there is also no
 * defStyleAttr constructor.
 */
public class ShapeEditText extends android.widget.EditText {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;
    private final TextColorBuilder mTextColorBuilder;

    public ShapeEditText(Context context) { this(context, null); }

    public ShapeEditText(Context context, AttributeSet attrs) {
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

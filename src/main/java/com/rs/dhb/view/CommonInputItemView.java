/*
 * A horizontal row holding one single-line ClearEditText that takes the row's whole width through
 * weight 1. The only attribute read from the layout XML is android:hint, which is passed on to the
 * input.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zenvidex.dhbplugin.view.ClearEditText;

/** One form row: an input box filling the row, read through {@link #getRightEt()}. */
public class CommonInputItemView extends LinearLayout {

    private final ClearEditText rightEt;

    public CommonInputItemView(Context context) {
        this(context, null);
    }

    public CommonInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        rightEt = new ClearEditText(context);
        rightEt.setSingleLine(true);
        // A one-entry attribute array, so index 0 is the hint, null when not set; the TypedArray
        // is recycled straight after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        rightEt.setHint(a.getText(0));
        a.recycle();
        addView(rightEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public ClearEditText getRightEt() {
        return rightEt;
    }
}

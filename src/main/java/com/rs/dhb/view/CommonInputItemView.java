package com.rs.dhb.view;

import android.content.Context;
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
        addView(rightEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public ClearEditText getRightEt() {
        return rightEt;
    }
}

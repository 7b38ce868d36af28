/*
 * Creates a SingerDialogInputView in code and adds it as a child that fills the width at
 * wrap-content height. getInputView hands that child to callers.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holder of a goods row's quantity input; the input itself is a SingerDialogInputView. */
public class VolatileInputView extends FrameLayout {

    private final SingerDialogInputView inputView;

    public VolatileInputView(Context context) {
        this(context, null);
    }

    public VolatileInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the context is passed on, so XML attributes set on this holder never reach the
        // inner input.
        inputView = new SingerDialogInputView(context);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SingerDialogInputView getInputView() {
        return inputView;
    }
}

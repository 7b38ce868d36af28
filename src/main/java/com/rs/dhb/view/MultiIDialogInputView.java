/*
 * Variant of SingerDialogInputView that only overrides the two protected layout-id hooks,
 * returning layout_dialog_input_multi and layout_dialog_input_multi_et; its constructors pass
 * straight through to the superclass.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rs.ipc.R;

public class MultiIDialogInputView extends SingerDialogInputView {

    public MultiIDialogInputView(Context context) {
        super(context);
    }

    public MultiIDialogInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiIDialogInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getCenterEditTextLayoutId() {
        return R.layout.layout_dialog_input_multi_et;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_input_multi;
    }
}

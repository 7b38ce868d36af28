/*
 * ButterKnife binding that assigns DatePickerDialog's three annotated view fields from a root view
 * and clears them again on unbind. ButterKnife.bind(this) in the dialog creates it with the
 * window's decor view.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type makes ButterKnife throw
        // instead of leaving a null field.
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker, "field 'datePicker'", DatePicker.class);
        target.pickerCancel = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker_cancel, "field 'pickerCancel'", TextView.class);
        target.pickerOk = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker_ok, "field 'pickerOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerDialog target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;
        target.pickerCancel = null;
        target.pickerOk = null;
    }
}

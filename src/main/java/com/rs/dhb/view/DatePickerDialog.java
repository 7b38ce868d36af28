/*
 * Shows a date picker with cancel and OK buttons and reports the chosen date as a year-month-day
 * string. onCreate inflates the layout, binds the views through ButterKnife, attaches the
 * listeners and seeds selectedDate with the current date. Picker changes overwrite that value, and
 * OK passes it to the ResponseCallback with code 0 before dismissing.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {

    @BindView(R.id.dialog_datePicker)
    DatePicker datePicker;
    @BindView(R.id.dialog_datePicker_cancel)
    TextView pickerCancel;
    @BindView(R.id.dialog_datePicker_ok)
    TextView pickerOk;

    /**
     * Captured when the dialog is constructed, so the seeded date is the construction day.
     */
    private Calendar calendar = Calendar.getInstance();
    private String selectedDate;
    private ResponseCallback callback;

    public DatePickerDialog(Context context) {
        super(context);
    }

    public DatePickerDialog(Context context, int res, ResponseCallback callback) {
        super(context, res);
        this.callback = callback;
    }

    private void bindListeners() {
        pickerCancel.setOnClickListener(new ButtonClickListener());
        pickerOk.setOnClickListener(new ButtonClickListener());
        datePicker.setOnChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onDateChanged(String year, String month, String day) {
                // The parts are joined exactly as the picker passes them, with hyphens between.
                selectedDate = year + "-" + month + "-" + day;
            }
        });
    }

    /**
     * Anchors the window at the top-left and sets its animation style.
     */
    public void setWindowAnimation(int resId) {

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        window.setWindowAnimations(resId);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        bindListeners();
        // Calendar.MONTH counts from 0, hence the +1: index 2 becomes month 3 before being passed
        // through DatePicker.padTwoDigits.
        selectedDate = calendar.get(Calendar.YEAR) + "-" + DatePicker.padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "-" +
                DatePicker.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Cancel closes without calling the callback.
                case R.id.dialog_datePicker_cancel:
                    dismiss();
                    break;
                case R.id.dialog_datePicker_ok:
                    // callback is null when the one-argument constructor was used, and OK then
                    // only dismisses.
                    if (callback != null) {
                        callback.callBack(0, selectedDate);
                    }
                    dismiss();
                    break;
            }
        }
    }
}

/*
 * Bottom date-picker dialog that reports the chosen date through a ResponseCallback. onCreate
 * inflates the wheel layout, then setupViews wires the DatePicker so that each change rewrites
 * selectedDate as "year-month-day" from the picker's strings. Cancel reports code 1 with an empty
 * string. Confirm reports code 2 with selectedDate, or with today's zero-padded date if the picker
 * never reported a change. selectedDate starts as the R.string.qingxuanze_l1b text, and onClick
 * treats that text as "nothing picked".
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;

import java.util.Calendar;

public class DatePickerDialog2 extends Dialog implements View.OnClickListener{
    private ResponseCallback callback;
    /**
     * Initial marker value; onClick compares against the same resource string, so both places must
     * use the same resource.
     */
    private String selectedDate = AppUtils.appContext.getString(R.string.qingxuanze_l1b);
    /**
     * Captured when the dialog is constructed, so the fallback is the day of construction, not the
     * day confirm is pressed.
     */
    private Calendar calendar = Calendar.getInstance();
    public DatePickerDialog2(Context context, int theme,ResponseCallback callback, Object object, int callbackId) {
        super(context, theme);
        this.callback = callback;
    }

    // Pads a single digit with a leading zero
    private String format(int value){
        String string = "" + value;
        // A one-character value gets a leading zero: 7 becomes "07", while 12 or a four-digit year
        // pass through unchanged.
        if(!string.startsWith("0") && string.length() == 1){
            string = "0" + string;
        }
        return string;
    }
    private void setupViews() {
    	TextView confirmBTN =  (TextView) findViewById(R.id.btn_confirm);
    	TextView cancelBTN = (TextView) findViewById(R.id.btn_cancel);
    	DatePicker datePickerPK = (DatePicker) findViewById(R.id.addod_datePicker);
    	confirmBTN.setOnClickListener(this);
    	cancelBTN.setOnClickListener(this);
    	datePickerPK.setOnChangeListener(new DatePicker.OnDateChangeListener() {
    			
    			@Override
    			public void onDateChanged(String year, String month, String day) {
    				// The picker's strings are joined as given, with no padding added on this
    				// path.
    				selectedDate = year+"-"+month+"-"+day;
    			}
    		});
	}
    /**
     * Shows the dialog at the bottom with the given window animation.
     * */
    public void setBottomAnimation(int style) {
    	Window w = getWindow();
    	WindowManager.LayoutParams lp = w.getAttributes();
    	w.setGravity(Gravity.BOTTOM);
    	w.setWindowAnimations(style);
    	w.setAttributes(lp);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			callback.callBack(1, "");
			break;
		case R.id.btn_confirm:
			// Nothing picked yet: use today's date
			boolean isFixed = selectedDate.equals(AppUtils.appContext.getString(R.string.qingxuanze_l1b));
			if(isFixed) {
				// Calendar.MONTH is zero-based, hence the +1: month index 2 becomes 3 and is then
				// padded to "03".
				selectedDate = format(calendar.get(Calendar.YEAR))+"-"+format((calendar.get(Calendar.MONTH)+1))+"-"+format(calendar.get(Calendar.DAY_OF_MONTH));
			}
			callback.callBack(2, selectedDate);
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_time_picker);
        // Applied after setContentView so that the window spans the full width and its height fits
        // the content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Views exist only after setContentView, so findViewById in setupViews would return null
        // if it ran earlier.
        setupViews();
    }
}

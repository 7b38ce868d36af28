/*
 * Adds nothing to the library's DateWheelLayout. Its two constructors forward to the parent so the
 * view can be built in code or inflated from XML with attributes.
 */
package com.rs.dhb.view.datetime;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** The app's wheel picker of the date popups (popup layouts name it). */
public class DHBDatePickerView extends DateWheelLayout {

    public DHBDatePickerView(Context context) {
        super(context);
    }

    public DHBDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

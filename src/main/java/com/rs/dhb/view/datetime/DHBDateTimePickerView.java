/*
 * Adds nothing to the library's DatimeWheelLayout. DHBDateTimeChoosePopup finds it by id and sets
 * its range and listener; the constructors forward to the parent for code or XML inflation.
 */
package com.rs.dhb.view.datetime;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

/** The app's wheel picker of the date popups (popup layouts name it). */
public class DHBDateTimePickerView extends DatimeWheelLayout {

    public DHBDateTimePickerView(Context context) {
        super(context);
    }

    public DHBDateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

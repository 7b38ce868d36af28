// Stand-in for AndroidPicker wheelpicker (not served by any registry): date wheels plus hour/minute/second wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

public class DatimeWheelLayout extends LinearLayout {
    private final DateWheelLayout dateWheelLayout;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;
    private OnDatimeSelectedListener onDatimeSelectedListener;

    public DatimeWheelLayout(Context context) {
        this(context, null);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatimeWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dateWheelLayout = new DateWheelLayout(context);
        addView(dateWheelLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
        hourWheel = timeWheel(23);
        minuteWheel = timeWheel(59);
        secondWheel = timeWheel(59);
        dateWheelLayout.setOnDateSelectedListener((year, month, day) -> notifySelected());
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> notifySelected();
        hourWheel.setOnValueChangedListener(changed);
        minuteWheel.setOnValueChangedListener(changed);
        secondWheel.setOnValueChangedListener(changed);
        setDefaultValue(DatimeEntity.now());
    }

    private NumberPicker timeWheel(int max) {
        NumberPicker wheel = DateWheelLayout.addWheel(this);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
        return wheel;
    }

    private void notifySelected() {
        if (onDatimeSelectedListener != null) {
            onDatimeSelectedListener.onDatimeSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay(),
                    getSelectedHour(), getSelectedMinute(), getSelectedSecond());
        }
    }

    public void setRange(DatimeEntity startValue, DatimeEntity endValue) {
        setRange(startValue, endValue, null);
    }

    public void setRange(DatimeEntity startValue, DatimeEntity endValue, DatimeEntity defaultValue) {
        // Only the date part of the range reaches the wheels here; the hour, minute and second
        // wheels keep their full 0–23 and 0–59 spans, whereas the AndroidPicker layout also limits
        // the time wheels by the start and end times.
        dateWheelLayout.setRange(startValue == null ? null : startValue.getDate(),
                endValue == null ? null : endValue.getDate(), null);
        setDefaultValue(defaultValue != null ? defaultValue : startValue);
    }

    public void setDefaultValue(DatimeEntity value) {
        if (value == null) return;
        dateWheelLayout.setDefaultValue(value.getDate());
        if (value.getTime() != null) {
            hourWheel.setValue(value.getTime().getHour());
            minuteWheel.setValue(value.getTime().getMinute());
            secondWheel.setValue(value.getTime().getSecond());
        }
    }

    public void setOnDatimeSelectedListener(OnDatimeSelectedListener onDatimeSelectedListener) {
        this.onDatimeSelectedListener = onDatimeSelectedListener;
    }

    public int getSelectedYear() { return dateWheelLayout.getSelectedYear(); }
    public int getSelectedMonth() { return dateWheelLayout.getSelectedMonth(); }
    public int getSelectedDay() { return dateWheelLayout.getSelectedDay(); }
    public int getSelectedHour() { return hourWheel.getValue(); }
    public int getSelectedMinute() { return minuteWheel.getValue(); }
    public int getSelectedSecond() { return secondWheel.getValue(); }
}

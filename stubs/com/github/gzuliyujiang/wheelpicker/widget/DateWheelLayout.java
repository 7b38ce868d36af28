// Stand-in for AndroidPicker wheelpicker (not served by any registry): year/month/day wheels (NumberPicker columns) kept inside a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue = DateEntity.yearOnFuture(-50);
    private DateEntity endValue = DateEntity.yearOnFuture(50);
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(this);
        monthWheel = addWheel(this);
        dayWheel = addWheel(this);
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            applyBounds();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }
        };
        yearWheel.setOnValueChangedListener(changed);
        monthWheel.setOnValueChangedListener(changed);
        dayWheel.setOnValueChangedListener(changed);
        setDefaultValue(DateEntity.today());
    }

    /**
     * Each column is a stock Android NumberPicker with wrapping off and focus blocked, unlike the
     * library, whose columns are its own wheel views.
     */
    static NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue != null ? startValue : DateEntity.today();
        this.endValue = endValue != null ? endValue : DateEntity.yearOnFuture(30);
        setDefaultValue(defaultValue != null ? defaultValue : this.startValue);
    }

    public void setDefaultValue(DateEntity value) {
        if (value == null) return;
        long v = value.toTimeInMillis();
        DateEntity target = v < startValue.toTimeInMillis() ? startValue : v > endValue.toTimeInMillis() ? endValue : value;
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(target.getYear());
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(target.getMonth());
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(31);
        dayWheel.setValue(target.getDay());
        applyBounds();
    }

    private void applyBounds() {
        int year = yearWheel.getValue();
        boolean first = year == startValue.getYear();
        boolean last = year == endValue.getYear();
        setBounds(monthWheel, first ? startValue.getMonth() : 1, last ? endValue.getMonth() : 12);
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = first && month == startValue.getMonth() ? startValue.getDay() : 1;
        int maxDay = last && month == endValue.getMonth() ? Math.min(days, endValue.getDay()) : days;
        setBounds(dayWheel, minDay, maxDay);
    }

    private static void setBounds(NumberPicker wheel, int min, int max) {
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}

// Stand-in for aigestudio WheelPicker (not served by any registry): a one-column wheel (NumberPicker) over a data list.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List data = new ArrayList();
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemSelectedListener != null && newVal < data.size()) {
                // Fires on every value change, while the library's wheel reports an item once its
                // scroll has settled.
                onItemSelectedListener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    public void setData(List data) {
        // Null data gives an empty wheel in this stub, whereas the library's WheelPicker throws a
        // NullPointerException.
        this.data = data == null ? new ArrayList() : data;
        String[] labels = new String[this.data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(this.data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length == 0 ? null : labels);
        setValue(0);
    }

    public void setSelectedItemPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}

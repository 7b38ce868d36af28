/*
 * Adapts a list of DateItem rows to WheelAdapter for a WheelView. Row text comes from
 * DateItem.toString, and the maximum length is whatever the caller passed in.
 */
package com.zenvidex.dhbplugin.picker.widget;

import java.util.List;

public class DateWheelAdapter implements WheelAdapter {

    private final List<DateItem> items;
    private final int maxLength;

    public DateWheelAdapter(List<DateItem> items, int maxLength) {
        this.items = items;
        this.maxLength = maxLength;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index gives null, and WheelView.onDraw skips null rows.
        return index >= 0 && index < items.size() ? items.get(index).toString() : null;
    }

    @Override
    public int getMaximumLength() {
        return maxLength;
    }
}

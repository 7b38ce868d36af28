/*
 * Supplies WheelView with the row count and the text of each row.
 */
package com.zenvidex.dhbplugin.picker.widget;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}

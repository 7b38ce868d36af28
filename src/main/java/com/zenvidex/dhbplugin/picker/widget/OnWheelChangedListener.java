/*
 * Callback that WheelView.setCurrentItem fires once for every change of the current item.
 */
package com.zenvidex.dhbplugin.picker.widget;

public interface OnWheelChangedListener {

    /** oldValue/newValue are the item indexes before and after the change. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

// Stand-in for AndroidPicker wheelpicker (not served by any registry): date-time wheel listener (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatimeSelectedListener {
    void onDatimeSelected(int year, int month, int day, int hour, int minute, int second);
}

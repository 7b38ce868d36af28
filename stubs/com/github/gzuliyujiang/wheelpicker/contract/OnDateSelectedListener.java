// Stand-in for AndroidPicker wheelpicker (not served by any registry): date wheel listener (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}

/*
 * Holds one date-wheel row and renders its label. toString checks year, then month, then day, so
 * the first non-zero field decides the text.
 */
package com.zenvidex.dhbplugin.picker.widget;

/** One row of a date wheel: a year, a month or a day (the other two fields are 0). */
public class DateItem {

    private final int year;
    private final int month;
    private final int day;

    public DateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        // For example, new DateItem(0, 3, 0) prints 3 with the month suffix, and an all-zero item
        // prints 0 with the day suffix.
        if (year != 0) {
            return year + "年";
        }
        if (month != 0) {
            return month + "月";
        }
        return day + "日";
    }
}

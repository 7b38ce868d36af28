// Stand-in for AndroidPicker wheelpicker (not served by any registry): an hour/minute/second value.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimeEntity implements Serializable {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity e = new TimeEntity();
        e.hour = hour;
        e.minute = minute;
        e.second = second;
        return e;
    }

    public static TimeEntity target(Calendar c) {
        return target(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static TimeEntity target(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return target(c);
    }

    public static TimeEntity now() {
        return target(Calendar.getInstance());
    }

    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getSecond() { return second; }
}

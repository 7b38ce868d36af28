// Stand-in for AndroidPicker wheelpicker (not served by any registry): a date plus a time.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

public class DatimeEntity implements Serializable {
    private DateEntity date;
    private TimeEntity time;

    public static DatimeEntity now() {
        DatimeEntity e = new DatimeEntity();
        e.date = DateEntity.today();
        e.time = TimeEntity.now();
        return e;
    }

    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity e = now();
        e.date = DateEntity.yearOnFuture(years);
        return e;
    }

    public DateEntity getDate() { return date; }
    public void setDate(DateEntity date) { this.date = date; }
    public TimeEntity getTime() { return time; }
    public void setTime(TimeEntity time) { this.time = time; }

    public long toTimeInMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (date != null) c.set(date.getYear(), date.getMonth() - 1, date.getDay());
        if (time != null) {
            c.set(Calendar.HOUR_OF_DAY, time.getHour());
            c.set(Calendar.MINUTE, time.getMinute());
            c.set(Calendar.SECOND, time.getSecond());
        }
        return c.getTimeInMillis();
    }
}

/*
 * Formats and parses date strings with SimpleDateFormat in the default locale, building a new
 * formatter on each call. The parse helpers turn failures into null or 0 instead of exceptions.
 * compareDate and isOnOrBefore build on a day parser that picks its pattern from the string
 * itself.
 */
package com.zenvidex.dhbplugin.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings: the current time in a pattern, millis to text and back, and comparing two
 * day strings ("yyyy-MM-dd", unpadded "2024-3-5" or "yyyyMMdd").
 */
public class DateUtil {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Now, in {pattern}. */
    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        // A fresh SimpleDateFormat per call is used because the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time {text} names in {pattern}; null when it does not parse. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Millis of {text} in {pattern}; 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // 0 is returned both for unparseable text and for a text naming the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    private static Date parseDay(String day) {
        if (day == null) return null;
        day = day.trim();
        // A '-' anywhere selects "yyyy-MM-dd", which also takes unpadded parts, so "2024-3-5"
        // parses. Without one the string is read as "yyyyMMdd", e.g. "20240305".
        return parseDate(day, day.indexOf('-') >= 0 ? "yyyy-MM-dd" : "yyyyMMdd");
    }

    /** 1 when day {a} is after day {b}, -1 when before, 0 when the same or either is unreadable. */
    public static int compareDate(String a, String b) {
        Date da = parseDay(a);
        Date db = parseDay(b);
        // Unreadable input counts as equal, so isOnOrBefore returns true when either day cannot be
        // parsed.
        if (da == null || db == null) return 0;
        return Integer.signum(da.compareTo(db));
    }

    public static boolean isOnOrBefore(String day, String other) {
        return compareDate(day, other) <= 0;
    }
}

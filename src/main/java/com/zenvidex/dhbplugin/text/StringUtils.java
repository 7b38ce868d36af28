/*
 * String checks and conversions, most passed straight to com.zenvidex.dhbplugin.util.StringUtils.
 * isBlank, isZero, isEmptyText and parseAmount add their own steps on top of those delegated
 * checks, so their results follow the older helper's rules. toJsonString is the only method that
 * does its work entirely here.
 */
package com.zenvidex.dhbplugin.text;

import android.content.Context;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.List;

/**
 * String checks and conversions. Where the older helper in dhbplugin.util already does the job, this one
 * hands on to it, so both agree (e.g. "null" counts as empty).
 */
public class StringUtils {

    public static boolean isEmpty(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.isEmpty(src);
    }

    public static boolean isNotEmpty(String src) {
        return !isEmpty(src);
    }

    public static boolean isBlank(String src) {
        // Text is trimmed first, so whitespace-only text counts as blank. A null is blank without
        // calling trim.
        return src == null || isEmpty(src.trim());
    }

    public static boolean isNumeric(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.isNumeric(src);
    }

    public static boolean isEmptyOrZero(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.isEmptyOrZero(src);
    }

    public static boolean isZero(String src) {
        // isNumeric is checked first so parseDouble only sees text that check accepts. Non-numeric
        // text is never zero.
        return isNumeric(src) && Double.parseDouble(src) == 0;
    }

    public static boolean isPhoneNumber(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.isPhoneNumber(src);
    }

    public static boolean isNull(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.isNull(src);
    }

    /** True when the field holds no text. */
    public static boolean isEmptyText(TextView view) {
        // A null view or null text counts as empty, so callers need no null checks.
        return view == null || view.getText() == null || isEmpty(view.getText().toString());
    }

    /** The number in the string, 0 when it holds none. */
    public static double toDouble(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.parseDoubleOrZero(src);
    }

    /** An amount as shown (commas and a leading currency sign allowed), 0 when unreadable. */
    public static double parseAmount(String src) {
        if (src == null) return 0;
        // The text is trimmed and its commas removed before being checked.
        String s = com.zenvidex.dhbplugin.util.StringUtils.removeCommas(src.trim());
        // If the cleaned text is not numeric, its first character is dropped once to skip a
        // leading sign, so "$12" becomes "12". The length check keeps substring off an empty
        // string, and text still not numeric gives 0.
        if (!isNumeric(s) && s.length() > 0) s = s.substring(1);
        return isNumeric(s) ? Double.parseDouble(s) : 0;
    }

    /** The amount a view shows; 0 when it is hidden and hidden views are to be ignored. */
    public static double readAmount(TextView view, boolean invisibleIgnored) {
        return com.zenvidex.dhbplugin.util.StringUtils.parseViewDouble(view, invisibleIgnored);
    }

    public static String formatDecimal(String src, int decimals) {
        return com.zenvidex.dhbplugin.util.StringUtils.formatNumber(src, decimals);
    }

    public static String escapeLike(String pattern) {
        return com.zenvidex.dhbplugin.util.StringUtils.escapeLikePattern(pattern);
    }

    public static String join(String separator, List<String> list) {
        return com.zenvidex.dhbplugin.util.StringUtils.joinList(separator, list);
    }

    public static List<String> splitToList(String src) {
        return com.zenvidex.dhbplugin.util.StringUtils.splitToList(src);
    }

    public static void copyToClipboard(Context context, String text) {
        com.zenvidex.dhbplugin.util.StringUtils.copyToClipboard(context, text);
    }

    /** Serialises an object to a string that {@link #parseObject(String)} reads back. */
    public static String toJsonString(Object value) throws IOException {
        // Null gives null. Otherwise the value is written with Java serialisation, so it must be
        // Serializable or writeObject throws.
        if (value == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(value);
        // Closing flushes the stream, so bos holds every byte before it is read.
        oos.close();
        // ISO-8859-1 maps each byte to exactly one char, and URL-encoding in UTF-8 turns the
        // result into plain text.
        return URLEncoder.encode(bos.toString("ISO-8859-1"), "UTF-8");
    }

    public static Object parseObject(String value) throws IOException {
        return com.zenvidex.dhbplugin.util.StringUtils.deserialize(value);
    }
}

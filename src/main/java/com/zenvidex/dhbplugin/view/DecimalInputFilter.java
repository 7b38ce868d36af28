/*
 * An InputFilter that rebuilds the text the edit would produce and checks it against a decimal
 * pattern and an optional maximum.
 */
package com.zenvidex.dhbplugin.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field take only a non-negative decimal number with at most {digits} places after the
 * point and, when given, no more than {max}.
 */
public class DecimalInputFilter implements InputFilter {

    private final int digits;
    private final double max;

    public DecimalInputFilter(int digits) {
        this(digits, Double.MAX_VALUE);
    }

    public DecimalInputFilter(int digits, double max) {
        // A negative place count is treated as 0, which allows whole numbers only.
        this.digits = Math.max(digits, 0);
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate is the old text with the range dstart to dend replaced by the new
        // characters. Typing "5" after "12." gives "12.5".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null tells the framework to accept the edit unchanged. Returning "" drops the
        // inserted text.
        if (result.isEmpty()) return null;
        // With 2 places, "12", "12.", "12.34" and ".5" pass; "12.345", "-1" and "1,5" fail.
        String pattern = digits == 0 ? "\\d*" : "\\d*(\\.\\d{0," + digits + "})?";
        if (!result.matches(pattern)) return "";
        // A lone "." passes the pattern but cannot be parsed, so it is accepted without the
        // maximum check.
        if (!".".equals(result)) {
            try {
                // Returning the replaced part of dest leaves the field as it was. With max 100,
                // typing "9" after "99" gives "999", and the field stays "99".
                if (Double.parseDouble(result) > max) return dest.subSequence(dstart, dend);
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return null;
    }
}

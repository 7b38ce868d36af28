/*
 * Formats Android color ints and color strings as upper-case hex with a leading '#'.
 */
package com.rs.dhb.utils;

import java.util.Locale;

/** Color strings in the #RRGGBB / #AARRGGBB form that Color.parseColor reads. */
public final class ColorUtil {

    /**
     * The mask drops the alpha byte, so 0x80FF0000 gives "#FF0000", and "%06X" pads small values,
     * so 0x0000FF gives "#0000FF".
     */
    public static String toHexColor(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    /** Puts the given alpha (0..1) in front of a #RRGGBB or #AARRGGBB color. */
    public static String applyAlpha(String color, float alpha) {
        String rgb = color.startsWith("#") ? color.substring(1) : color;
        if (rgb.length() == 8) rgb = rgb.substring(2);
        // Alpha is clamped, scaled and rounded: 0.5 gives 128, written 80, so "#FF0000" becomes
        // "#80FF0000"; color must not be null.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return String.format(Locale.US, "#%02X%s", a, rgb.toUpperCase(Locale.US));
    }
}

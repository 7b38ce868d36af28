/*
 * Null-safe checks in which whitespace-only text counts as empty: isNotEmpty("  ") is false and
 * normalize("  ") gives "".
 */
package app.util;

/** Text checks of the report client. */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** The value trimmed, "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}

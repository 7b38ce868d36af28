/*
 * Pins the StringUtils text checks with fixed examples: what counts as a number or as empty, the
 * phone-number shape, comma-grouped formatting, joining and splitting, LIKE-pattern escaping and
 * detecting Chinese characters.
 */
package com.zenvidex.dhbplugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The text rules the input checks and lists rest on. */
public class StringUtilsTest {

    @Test
    public void numbersAndEmptyValues() {
        assertTrue(StringUtils.isNumeric("-12.5"));
        // A trailing dot still counts as numeric, while comma-grouped digits and the word "null"
        // do not; "NULL", by contrast, counts as empty.
        assertTrue(StringUtils.isNumeric("3."));
        assertFalse(StringUtils.isNumeric("1,000"));
        assertFalse(StringUtils.isNumeric("null"));
        assertTrue(StringUtils.isEmpty("NULL"));
        assertTrue(StringUtils.isEmptyOrZero("0"));
        assertEquals(0, StringUtils.parseDoubleOrZero("abc"), 0);
        assertEquals("1234567", StringUtils.removeCommas("1,234,567"));
        assertTrue(StringUtils.isPhoneNumber("13800000000"));
        // Eleven digits starting with 1 pass the phone check, while the same length starting with
        // 2 fails.
        assertFalse(StringUtils.isPhoneNumber("23800000000"));
    }

    @Test
    public void formattingJoiningAndEscaping() {
        // Formatting groups thousands with commas and rounds to the scale: 1234.567 gives 1,234.57
        // at scale 2 and 1,235 at scale 0.
        assertEquals("1,234.57", StringUtils.formatNumber("1234.567", 2));
        assertEquals("1,235", StringUtils.formatNumber("1234.567", 0));
        assertEquals("a,b,c", StringUtils.joinList(",", Arrays.asList("a", "b", "c")));
        assertEquals("x;y", StringUtils.joinArray(";", "x", "y"));
        assertEquals(Arrays.asList("a", "b"), StringUtils.splitToList("a,b"));
        // Each % and _ gets a / in front of it, while the other characters stay as they are.
        assertEquals("50/%/_off", StringUtils.escapeLikePattern("50%_off"));
        assertTrue(StringUtils.containsChinese("abc订货"));
        assertFalse(StringUtils.containsChinese("abc"));
    }
}

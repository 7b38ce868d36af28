/*
 * Pins NumberUtils' string and double helpers with fixed inputs: half-up scaled formatting with
 * optional zero stripping, truncation toward the lower value, and exact decimal sums, differences
 * and comparisons. Inputs that don't parse come back unchanged or as a neutral value, as the
 * asserts for "abc", "-", "x" and "n/a" show.
 */
package com.zenvidex.dhbplugin.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The money rules the price and total views rest on. */
public class NumberUtilsTest {

    @Test
    public void scaledFormattingRoundsHalfUpAndStripsZeros() {
        // "2.675" rounds half up to 2.68. With the last flag set, trailing zeros are stripped, so
        // "2.50" becomes 2.5 and 0.004 at two places becomes 0.
        assertEquals("2.68", NumberUtils.formatStringScaled("2.675", 2, false));
        assertEquals("2.5", NumberUtils.formatStringScaled("2.50", 2, true));
        assertEquals("0", NumberUtils.formatStringScaled("0.004", 2, true));
        assertEquals("1.23", NumberUtils.formatStringScaled("1.2345", 7, false));
        assertEquals("abc", NumberUtils.formatStringScaled("abc", 2, false));
        assertEquals("10.00", NumberUtils.formatFixed(9.999, 2));
        // The double 2.675 lies just below 2.675 in binary, yet it gives 2.68, so the double is
        // rounded by its decimal text.
        assertEquals("2.68", NumberUtils.formatFixed(2.675, 2));
    }

    @Test
    public void truncationCutsDownAndKeepsNonNumbers() {
        // Truncation never rounds up: 1.999 at two places is 1.99.
        assertEquals("1.99", NumberUtils.truncateDown("1.999", 2));
        assertEquals("0", NumberUtils.truncateDown("0.001", 2));
        assertEquals("-", NumberUtils.truncateDown("-", 2));
    }

    @Test
    public void sumsAndComparisonsAreExact() {
        assertEquals("0.3", NumberUtils.safeAddToString("0.1", "0.2"));
        // An addend that doesn't parse counts as nothing, leaving 0.1.
        assertEquals("0.1", NumberUtils.safeAddToString("0.1", "x"));
        assertEquals("0.3", NumberUtils.sumToPlainString(0.1, 0.2, 0.0));
        // The delta is 0: plain doubles would give 1.0 − 0.1 − 0.2 = 0.7000000000000001, so
        // subtractAll must subtract in decimal.
        assertEquals(0.7, NumberUtils.subtractAll(1.0, 0.1, 0.2), 0);
        assertTrue(NumberUtils.isGreaterThan("10.01", "10"));
        // 10.00 and 10 compare equal by value, whatever their scale.
        assertFalse(NumberUtils.isLessThan("10.00", "10"));
        assertEquals(-1, NumberUtils.compareToZero("-0.5"));
        assertEquals(0, NumberUtils.parseInt("n/a"));
        assertEquals(7, NumberUtils.remainder(1234567, 10), 0);
    }
}

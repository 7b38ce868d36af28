/*
 * Performs one add, subtract, multiply or divide on two doubles or two floats through BigDecimal
 * and converts the result back. An operation string selects the operation. Each operand is built
 * from its String.valueOf text, so the arithmetic uses the short decimal form instead of the exact
 * binary fraction.
 */
package com.rs.dhb.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Double和Float的大数计算，包括加减乘除
 */

public class BigDecimalCalculator {

    /**
     * These are the op values the switch statements accept. Any other string leaves the result at
     * 0, and a null op throws NullPointerException from the String switch.
     */
    public static final String OP_ADD = "add";
    public static final String OP_SUBTRACT = "subtract";
    public static final String OP_MULTIPLY = "multiply";
    public static final String OP_DIVIDE = "divide";

    public static double calculate(double a, double b, String op) {
        // Going through the string keeps 0.1 as exactly 0.1, so 0.1 + 0.2 returns 0.3 instead of
        // 0.30000000000000004.
        BigDecimal bigDecimalA = new BigDecimal(String.valueOf(a));
        BigDecimal bigDecimalB = new BigDecimal(String.valueOf(b));
        BigDecimal bigDecimalResult;
        double result = 0;
        switch (op) {
            case OP_ADD:
                bigDecimalResult = bigDecimalA.add(bigDecimalB);
                result = bigDecimalResult.doubleValue();
                break;

            case OP_SUBTRACT:
                bigDecimalResult = bigDecimalA.subtract(bigDecimalB);
                result = bigDecimalResult.doubleValue();
                break;

            case OP_MULTIPLY:
                bigDecimalResult = bigDecimalA.multiply(bigDecimalB);
                result = bigDecimalResult.doubleValue();
                break;

            case OP_DIVIDE:
                // The result is truncated to six decimal places, so 2 / 3 gives 0.666666 and -2 /
                // 3 gives -0.666666. A zero divisor throws ArithmeticException.
                bigDecimalResult = bigDecimalA.divide(bigDecimalB, 6, BigDecimal.ROUND_DOWN);
                result = bigDecimalResult.doubleValue();
                break;
        }
        return result;
    }

    public static float calculateFloat(float a, float b, String op) {
        // Floats take the same string route, so 0.1f is read as exactly 0.1.
        BigDecimal bigDecimalA = new BigDecimal(String.valueOf(a));
        BigDecimal bigDecimalB = new BigDecimal(String.valueOf(b));
        BigDecimal bigDecimalResult;
        float result = 0;
        switch (op) {
            case OP_ADD:
                bigDecimalResult = bigDecimalA.add(bigDecimalB);
                result = bigDecimalResult.floatValue();
                break;

            case OP_SUBTRACT:
                bigDecimalResult = bigDecimalA.subtract(bigDecimalB);
                result = bigDecimalResult.floatValue();
                break;

            case OP_MULTIPLY:
                bigDecimalResult = bigDecimalA.multiply(bigDecimalB);
                result = bigDecimalResult.floatValue();
                break;

            case OP_DIVIDE:
                // Unlike the double version, this divide rounds to 16 significant digits, so a
                // non-terminating result such as 1 / 3 gives the nearest float.
                bigDecimalResult = bigDecimalA.divide(bigDecimalB, MathContext.DECIMAL64);
                result = bigDecimalResult.floatValue();
                break;
        }
        return result;
    }
}

/*
 * Reads a server "T"/"F" flag: only an exact "T" is true, and null or "t" is false.
 */
package com.rs.dhb.utils;

/** Server switches come as "T"/"F" strings. */
public class BooleanFlagUtils {

    public static boolean isTrue(String flag) {
        return "T".equals(flag);
    }
}

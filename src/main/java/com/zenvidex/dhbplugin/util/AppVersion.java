/*
 * Holds a reassignable library version string and two integer mode constants, 1 and 2.
 */
package com.zenvidex.dhbplugin.util;

public class AppVersion {
    public static String libraryVersion = "10.94";
    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;
}

/*
 * Holds process-wide build switches and wraps android.util.Log. The three public flags are mutable
 * static fields, so readers see whatever was last assigned. PDA is a constant, so isPda always
 * returns false here. Messages pass through String.valueOf, so a null message logs as "null"
 * instead of throwing.
 */
package com.rs.dhb.utils;

import android.util.Log;

/** The app's own build flags and log helper (not the Logger library). */
public class AppEnv {

    /** Debug build: extra logging, remote web debugging, environment switches. */
    public static boolean debug = false;
    /** Test mode: some screens use fixed local data instead of the server. */
    public static boolean testMode = false;
    /** Build without the map picker. */
    public static boolean noMapPicker = false;
    /** PDA (hand-held scanner) build. */
    private static final boolean PDA = false;

    private static final String TAG = "DHB";

    public static boolean isPda() {
        return PDA;
    }

    /** API base address, handed back as given. */
    public static String apiUrl(String url) {
        return url;
    }

    /** Web page address, handed back as given. */
    public static String webUrl(String url) {
        return url;
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Arrays.toString prints the items in brackets separated by commas, and a null array as
     * "null".
     */
    public static void logI(String tag, Object[] msgs) {
        Log.i(tag, java.util.Arrays.toString(msgs));
    }
}

/*
 * Writes log lines at error level through android.util.Log: logLong always, in chunks, and
 * logDebug only while the static debugEnabled flag is true.
 */
package com.zenvidex.dhbplugin.util;

import android.util.Log;

public class LogUtils {

    public static boolean debugEnabled;

    public static boolean verboseEnabled;

    public static void logLong(String tag, String msg) {
        // Each pass logs and cuts the first 2000 characters; e.g. 4500 characters print as 2000,
        // 2000, then 500. A null msg throws at length().
        if (msg.length() < 2000 || msg.length() == 2000) {
            Log.e(tag, msg);
        } else {
            while (msg.length() > 2000) {
                String logContent = msg.substring(0, 2000);
                msg = msg.substring(2000);
                Log.e(tag, logContent);
            }
            Log.e(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            if (msg != null) {
                Log.e(tag, msg);
            }
        }
    }

    public static void logQuiet(String tag, String msg) {
        if (LogUtils.debugEnabled) {
        }
    }

    public static void logSkip(String tag, String msg) {
        if (LogUtils.debugEnabled) {
        }

    }
}

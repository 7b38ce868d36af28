// Stand-in for Tencent Aegis RUM SDK (not served): outside analytics service; logs go to Logcat instead of the server.
package com.tencent.aegis.core;

import android.util.Log;

public final class Aegis {
    private static AegisUserConfig config;

    private Aegis() {
    }

    public static void init(AegisUserConfig userConfig) {
        config = userConfig;
    }

    public static void debug(String tag, String msg) {
        if (config != null) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (config != null) Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (config != null) Log.e(tag, msg);
    }
}

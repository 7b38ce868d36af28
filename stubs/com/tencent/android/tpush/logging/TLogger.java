// Stand-in for Tencent TPNS push (not served by any registry): info log.
package com.tencent.android.tpush.logging;

import android.util.Log;

public class TLogger {
    public static void ii(String tag, String msg) {
        Log.i(tag, msg);
    }
}

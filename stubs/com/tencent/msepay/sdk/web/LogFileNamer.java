// Stand-in for Tencent msepay SDK (not served): one log file per day.
package com.tencent.msepay.sdk.web;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogFileNamer {
    static String nameFor(long millis) {
        return "msepay_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis)) + ".log";
    }
}

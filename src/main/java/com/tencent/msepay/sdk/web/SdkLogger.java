/*
 * Central SDK logging. Each call joins its varargs into one message and, when debugEnabled is set,
 * queues a timestamped line for a log file. It then sends the message to Aegis once init has set
 * Aegis up, or otherwise, for errors, to Android's Log. init installs a process-wide crash handler
 * and, in debug mode, configures Aegis with the app key and a NetType mapped from the reported
 * network type string. The crash handler logs uncaught exceptions whose trace mentions SDK or
 * Aegis packages and then chains to the previously installed handler. File lines are written on
 * one background thread, in submission order.
 */
package com.tencent.msepay.sdk.web;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.tencent.aegis.core.Aegis;
import com.tencent.aegis.core.AegisUserConfig;
import com.tencent.aegis.core.NetType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkLogger {

    /**
     * A single thread keeps file lines in submission order and stops appends from different calls
     * interleaving.
     */
    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set only after Aegis.init returns; while false, error and exception logs go to Log.e and
     * debug or info logs go nowhere but the file path.
     */
    private static boolean aegisReady;
    /**
     * Gates every file write; while false no line is queued.
     */
    private static boolean debugEnabled;

    public static String stackTraceToString(Throwable throwable) {
        // Null yields an empty string, so callers can concatenate the result without checks.
        if (throwable == null)
            return "";

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        return stringWriter.toString();
    }

    private static String logDir;

    public static void init(Context context, boolean debug) {

        try {
            // Installed before the debug check, so crash capture is active in both modes. Each
            // init call installs another handler that chains to the one before it.
            CrashHandler.install();

            if (debug) {
                String appkey = AppInfo.getAppKey(context);
                String appversion = "1.0.0";
                NetType net = null;
                String networkType = AppInfo.getNetworkType(context);
                // Any value not listed, for example "LTE", maps to NetType.other.
                switch (networkType) {
                    case "wifi":
                        net = NetType.wifi;
                        break;

                    case "2G":
                        net = NetType.net2g;
                        break;

                    case "3G":
                        net = NetType.net3g;
                        break;

                    case "4G":
                        net = NetType.net4g;
                        break;

                    case "5G":
                        net = NetType.net5g;
                        break;

                    case "6G":
                        net = NetType.net6g;
                        break;

                    default:
                        net = NetType.other;
                        break;
                }
                AegisUserConfig aegisUserConfig = new AegisUserConfig("YOUR_AEGIS_APP_ID", appkey, "", appversion, false, net);
                Aegis.init(aegisUserConfig);
                // Set last, so an exception while building the config or in Aegis.init leaves it
                // false and logging falls back to Log.
                aegisReady = true;

            }
        } catch (Throwable t) {
            // Printed directly rather than through SdkLogger; no failure here reaches the caller.
            t.printStackTrace(); //不记录任何日志
        }
    }

    static void writeLine(String log) {
        appendToFile(log);
    }

    public static class CrashHandler implements Thread.UncaughtExceptionHandler {

        private static final String TAG = CrashHandler.class.getSimpleName();

        private final Thread.UncaughtExceptionHandler defaultHandler;

        private CrashHandler() {
            // Captured before this handler replaces it, so uncaught exceptions can still be passed
            // on.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this); //设为所有线程默认的异常处理类
        }

        public static void install() {
            new CrashHandler();
        }


        private boolean isThirdPartyError(Throwable throwable) {
            String errorClasses = SdkLogger.stackTraceToString(throwable);
            // The whole printed trace is searched, including messages and causes, so any mention
            // of either package marks the error as SDK-related.
            if (!TextUtils.isEmpty(errorClasses) && (errorClasses.contains("com.tencent.msepay") || errorClasses.contains("com.tencent.aegis"))) {
                return false;
            }
            return true;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The catch keeps a failure while logging from stopping the hand-off to defaultHandler
            // below.
            try {
                if (!isThirdPartyError(e)) {
                    SdkLogger.logException(TAG, (Exception) e, e.toString());
                }

            } catch (Throwable t1) {
                t1.printStackTrace();
            }

            // Always forwarded after logging, so the previous handler's behaviour is kept for
            // every uncaught exception.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public static void logException(final String tag, final Exception exception, final Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args)
            sb.append(o);

        if (debugEnabled)
            logAsync(tag, "E:", args, exception.toString(), exception.getStackTrace());

        // Aegis gets the stack trace inside the message text, while Log.e is passed the exception
        // and formats the trace itself.
        if (aegisReady) {
            String aegisTag = "MsePay.SDK." + tag;

            Aegis.error(aegisTag, aegisTag + ":  " + sb.toString() + ", " + stackTraceToString(exception));
        } else {
            String aegisTag = "MsePay.SDK." + tag;
            Log.e(aegisTag, sb.toString(), exception);
        }
    }

    public static void debug(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args)
            sb.append(o);

        // For example, tag "ChromeClient" becomes "MsePay.SDK.ChromeClient".
        String aegisTag = "MsePay.SDK." + tag;

        if (debugEnabled)
            debugToFile(aegisTag, args);

        // With no Aegis, debug output reaches only the file path; nothing is sent to Log.
        if (aegisReady) {
            Aegis.debug(aegisTag, aegisTag + ": " + sb.toString());
        }
    }

    public static void error(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args)
            sb.append(o);

        String aegisTag = "MsePay.SDK." + tag;

        if (debugEnabled)
            errorToFile(aegisTag, args);

        if (aegisReady) {
            Aegis.error(aegisTag, aegisTag + ": " + sb.toString());
        } else {
            Log.e(aegisTag, sb.toString());
        }
    }

    public static void info(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args)
            sb.append(o);

        String aegisTag = "MsePay.SDK." + tag;
        if (debugEnabled)
            infoToFile(aegisTag, args);

        if (aegisReady) {
            Aegis.info(aegisTag, aegisTag + ": " + sb.toString());
        }
    }

    private static void debugToFile(final String tag, final Object... args) {

        logAsync(tag, "D:", args);
    }

    public static void errorToFile(final String tag, final Object... args) {

        logAsync(tag, "E:", args);
    }

    public static void infoToFile(final String tag, final Object... args) {

        logAsync(tag, "I:", args);
    }

    private static void logAsync(final String tag, final String level, final Object... args) {
        logExecutor.execute(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date()));
                sb.append(" ");
                sb.append(level).append(tag).append(" ");
                for (Object o : args) {
                    // Stack frames get a tab and "at" prefix so they read like a printed trace;
                    // other values are appended with no separator.
                    if (o instanceof StackTraceElement) {
                        sb.append("\t at ");
                    }
                    sb.append(o);
                }
                writeLine(sb.toString());
            }
        });
    }

    /* 写入文件 */
    private static void appendToFile(String text) {
        FileWriter fw = null;
        try {
            File dir = new File(logDir);
            if (!dir.exists())
                dir.mkdirs();
            File cachefolder = dir;

            // LogFileNamer picks the file from the time of writing, not the time the line was
            // queued.
            File file = new File(cachefolder, LogFileNamer.nameFor(System.currentTimeMillis()));
            if (!file.exists())
                file.createNewFile();

            // Append mode keeps earlier content, so each call adds exactly one line.
            fw = new FileWriter(file, true);
            fw.write(text);
            //加入换行
            fw.write("\n");
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // A failed close is ignored; the line was already flushed above.
            try {
                if (fw != null)
                    fw.close();
            } catch (IOException e) {

            }

        }
    }
}

package com.orhanobut.logger;

import android.util.Log;

/** The app's own build flags and log helper (not the Logger library). */
public class d {

    /** Debug build: extra logging, remote web debugging, environment switches. */
    public static boolean a_4 = false;
    /** Test mode: some screens use fixed local data instead of the server. */
    public static boolean c = false;
    /** Build without the map picker. */
    public static boolean d = false;
    /** PDA (hand-held scanner) build. */
    private static final boolean PDA = false;

    private static final String TAG = "DHB";

    public static boolean j() {
        return PDA;
    }

    /** API base address, handed back as given. */
    public static String e(String url) {
        return url;
    }

    /** Web page address, handed back as given. */
    public static String f(String url) {
        return url;
    }

    public static void a(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void c(String tag, Object[] msgs) {
        Log.i(tag, java.util.Arrays.toString(msgs));
    }

    public static void g(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

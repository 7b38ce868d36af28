/*
 * Wraps SharedPreferences with static typed getters and setters on one file named by PREF_NAME,
 * and holds the key names stored there. The *MultiProcess variants open that same file with the
 * multi-process flag instead of MODE_PRIVATE. getSharedPreferences alone lets callers choose
 * another file, such as the questionnaire one. Every setter writes with commit, which saves to
 * disk synchronously on the calling thread. Only remove, putString and putStringMultiProcess catch
 * exceptions, and those three open the file through the application context.
 */
package com.zenvidex.dhbplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefsStore {
    /**
     * Changing this name points every accessor at a new file, so previously saved values read back
     * as defaults.
     */
    public static final String PREF_NAME = "zenvidex";

    public static final String QUESTIONNAIRE_PREF_NAME = "questionnaire";//问卷调查

    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
    /**
     * With this flag Android re-checks the file on disk when it is opened, so writes made by
     * another process can be seen.
     */
    public static final int MODE_MULTI_PROCESS = Context.MODE_MULTI_PROCESS; // 多进程

    /**
     * Each key string must stay distinct from the others, since all of them share the one file and
     * equal strings would overwrite each other.
     */
    public static final String cCategoryKey = "c_category";

    public static final String cSearchKey = "c_search";

    public static final String pSkeyKey = "p_skey";

    public static final String pMskeyKey = "p_mskey";

    public static final String welcomeKey = "welcome";

    public static final String newVersionKey = "newversion";

    public static final String cityKey = "city";

    public static final String cityVersionKey = "city_version";

    public static final String homeTitleImgKey = "hometitleimg";

    //城市选择结果
    public static final String cityResultKey = "city_result";

    public static final String oScreeningKey = "o_screening";

    public static final String rScreeningKey = "r_screening";

    /**
     * union_id
     */
    public static final String unionIdKey = "union_id";

    /**
     * app_id
     */
    public static final String appIdKey = "app_id";

    /**
     * open_id
     */
    public static final String openIdKey = "open_id";

    public static final String companyVarKey = "company_var";

    /**
     * 微信登录的标识
     */
    public static final String wxLoginAuthorityKey = "P_WX_LOGIN_AURGIRUTY";

    public static final String orderValetKey = "SP_ORDER_VALET";

    public static final String orderValetOnlineKey = "SP_ORDER_VALET_ONLINE";

    public static final String messageCloseKey = "MESSAGE_COLSE";

    public final static String defaultBluetoothAddressKey = "default_bluetooth_device_address";

    public final static String defaultBluetoothNameKey = "default_bluetooth_device_name";

    /**
     * Getters return a type default when the key is absent: false for booleans, 0 for ints, longs
     * and floats, and null for strings and string sets. A value saved under another type makes
     * Android throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static float getFloat(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getFloat(key, 0);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Android's contract forbids modifying the returned set, and a missing key gives null rather
     * than an empty set.
     */
    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getStringSet(key, null);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same file and keys as getBoolean; only the open mode differs, so a value written by another
     * process is re-read from disk.
     */
    public static boolean getBooleanMultiProcess(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS);  // 注意！！是 MODE_MULTI_PROCESS 而不是 MODE_APPEND
        return prefs.getBoolean(key, false);
    }

    public static String getStringMultiProcess(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS);  // 注意！！是 MODE_MULTI_PROCESS 而不是 MODE_APPEND
        return prefs.getString(key, null);
    }

    /**
     * Either branch opens prefName with the mode given, e.g. QUESTIONNAIRE_PREF_NAME with
     * MODE_PRIVATE opens the questionnaire file.
     */
    public static SharedPreferences getSharedPreferences(Context context, String prefName, int mode) {
        if (mode == PrefsStore.MODE_PRIVATE) {
            return context.getSharedPreferences(prefName, MODE_PRIVATE);
        }
        return context.getSharedPreferences(prefName, mode);
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * Any failure, including a null context, is printed and swallowed, so callers get no sign that
     * the key remained.
     */
    public static void remove(Context context, String key) {
        try {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters through putBooleanMultiProcess have no try/catch, so a null context throws to
     * the caller, and each commit blocks until the value is written.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Passing null for values removes the key, as SharedPreferences treats a null set like remove.
     */
    public static void putStringSet(Context context, String key, Set<String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putBooleanMultiProcess(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putStringMultiProcess(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(PREF_NAME, MODE_MULTI_PROCESS).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value removes the key, and exceptions, such as from a null context, are printed and
     * swallowed.
     */
    public static void putString(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

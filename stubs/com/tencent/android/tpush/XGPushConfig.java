// Stand-in for Tencent TPNS push (not served by any registry): push settings kept in local preferences; the token is issued locally.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("xg_push_config", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    /**
     * Only the flag is stored here, while TPNS uses it to turn on vendor push channels, which this
     * stub never starts.
     */
    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("other_push", enable).apply();
    }

    public static void setMiPushAppId(Context context, String appId) {
        put(context, "mi_app_id", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        put(context, "mi_app_key", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        put(context, "oppo_app_id", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        put(context, "oppo_app_key", appKey);
    }

    public static void setAccessId(Context context, long accessId) {
        prefs(context).edit().putLong("access_id", accessId).apply();
    }

    public static long getAccessId(Context context) {
        return prefs(context).getLong("access_id", 0L);
    }

    public static void setAccessKey(Context context, String accessKey) {
        put(context, "access_key", accessKey);
    }

    public static String getAccessKey(Context context) {
        return prefs(context).getString("access_key", "");
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    /**
     * Only the number is stored here, while TPNS also sets the launcher badge on devices that
     * support one.
     */
    public static void setBadgeNum(Context context, int num) {
        prefs(context).edit().putInt("badge", num).apply();
    }

    public static void resetBadgeNum(Context context) {
        setBadgeNum(context, 0);
    }
}

// Stand-in for MMKV (com.tencent:mmkv): the served one is native code that can't load under Robolectric and
// mmkvWithID throws when not initialised; this one keeps each instance in a SharedPreferences file.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context context;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored: each call opens a private SharedPreferences file, while the real MMKV
     * honours MULTI_PROCESS_MODE so that processes share the data.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean v) {
        return sp.edit().putBoolean(key, v).commit();
    }

    public boolean encode(String key, int v) {
        return sp.edit().putInt(key, v).commit();
    }

    public boolean encode(String key, long v) {
        return sp.edit().putLong(key, v).commit();
    }

    public boolean encode(String key, float v) {
        return sp.edit().putFloat(key, v).commit();
    }

    public boolean encode(String key, String v) {
        return sp.edit().putString(key, v).commit();
    }

    public boolean decodeBool(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int decodeInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long decodeLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public float decodeFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public String decodeString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public SharedPreferences.Editor edit() {
        return sp.edit();
    }

    public void clearAll() {
        sp.edit().clear().commit();
    }
}

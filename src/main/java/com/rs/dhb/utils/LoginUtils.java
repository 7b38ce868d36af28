/*
 * Checks login parameters for an empty "skey" entry, and finishes the app's activities to return
 * to the launch screen. The two checks handle "val" carried as JSON text or as a Map.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.content.Intent;

import com.rs.dhb.login.activity.LaunchActivity;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;

import java.util.Map;

import org.json.JSONObject;

/**
 * 登录相关的工具类
 */
public class LoginUtils {

    /**
     * 检查登录传参中的skey
     *
     * @param params
     */
    public static boolean hasValidSkeyString(Map<String, String> params) {
        // Returns true only when "val" parses as a JSON object with an "skey" key whose string is
        // empty. A null map, a missing or empty "val", or a parse error gives false, and the
        // exception is printed.
        if (params != null) {
            try {
                String val = params.get("val");
                if (!StringUtils.isEmpty(val)) {
                    JSONObject json = new JSONObject(val);
                    if (json.has("skey")
                            && StringUtils.isEmpty(json.getString("skey"))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 检查登录传参中的skey
     *
     * @param params
     */
    public static boolean hasValidSkey(Map<String, Object> params) {
        if (params != null) {
            try {
                Object val = params.get("val");
                // The Map version returns true only when "val" is a Map holding "skey" with an
                // empty value. A non-String "skey" throws ClassCastException, which is caught and
                // gives false.
                if (val != null && val instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) val;
                    if (map.containsKey("skey")
                            && StringUtils.isEmpty((String) map.get("skey"))) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 退出
     */
    public static void logout() {
        ActivityStack.finishAll();
    }

    /**
     * 退出并回到启动界面
     */
    public static void logoutAndGoLaunch(Context context) {
        try {
            if (context == null) {
                return;
            }
            // Existing activities are finished first, then LaunchActivity is started from the
            // given context. A null context returns before anything is finished, and any exception
            // is printed rather than thrown.
            logout();
            context.startActivity(new Intent(context, LaunchActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

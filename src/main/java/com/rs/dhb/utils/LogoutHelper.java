/*
 * Holds no state of its own: the session keys live in the static AppUtils fields and in the
 * multi-process preferences "p_skey" and "p_mskey", which ConfigRecoverUtils reads back after a
 * restart. applySkey writes both places, while switchAccount writes only the stored key before
 * posting a login log. The two logout overloads split the server call from the local clean-up, and
 * clearLoginInfo resets keys, caches, push and IM state.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import app.cart.CartManager;

/**
 * Session key changes of the buyer side: taking a key into use, switching to another account's
 * key and signing out.
 */
public class LogoutHelper {

    /** Makes skey the session key of this process and of the next launch. */
    public void applySkey(Context context, String skey) {
        AppUtils.skey = skey;
        PrefsStore.putStringMultiProcess(context.getApplicationContext(), "p_skey", skey);
    }

    /**
     * Switches to another account's key: the old account's caches are dropped and the login is
     * logged with DingHuo/saveLogLogin under request code 650, whose reply goes to the activity.
     */
    public void switchAccount(Activity activity, String skey) {
        // Only the stored key changes here; AppUtils.skey keeps its value.
        PrefsStore.putStringMultiProcess(activity.getApplicationContext(), "p_skey", skey);
        CartManager.clearCache();
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("equipment_systerm", "android");
        params.put("equipment_mode", DeviceUtils.getModel());
        params.put("equipment_version", DeviceUtils.getOsVersion());
        params.put("equipment_uuid", DeviceUtils.getDeviceId(activity.getApplicationContext()));
        params.put("app_version", AppUtils.getAppVersionTag());
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", "saveLogLogin");
        // The device details go as one JSON string under "val", beside the "c" and "a" keys that
        // pick the server method.
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        // The activity must implement RequestCallback, or this cast throws ClassCastException.
        ZenviDexNet.doPost(activity, (RequestCallback) activity, C.BaseUrl, 650, value);
    }

    /** Signs out on the server (DingHuo/outLogin, request code 902); the caller clears locally on success. */
    public void logout(Context context, RequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Sends the current AppUtils.skey as it is, so this must run before any local clean-up
        // clears the session.
        params.put("skey", AppUtils.skey);
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", "outLogin");
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(context, callback, C.BaseUrl, 902, value);
    }

    /** Local sign-out after the server has closed the account: clears the session and opens login. */
    public void logout(Activity activity) {
        clearLoginInfo(activity);
        // Login is started before the other screens finish, so the app is not left without a
        // screen; finishAllExcept keeps LoginActivity open.
        AppUtils.startActivityWithAnim(new Intent(activity, LoginActivity.class), activity);
        ActivityStack.finishAllExcept(LoginActivity.class.getCanonicalName());
    }

    /** Forgets the signed-in buyer: keys, guest flag, cached filters, cart cache, push and IM. */
    public void clearLoginInfo(Context context) {
        Context app = context.getApplicationContext();
        CommonUtil.outClearn(app, true);
        PrefsStore.putStringMultiProcess(app, "p_mskey", null);
        PrefsStore.remove(app, "is_guest");
        // In-memory state is reset along with the stored key: mskey, both caches and the
        // application config data become null.
        AppUtils.mskey = null;
        AppUtils.loginCache = null;
        AppUtils.accountCache = null;
        DhbApplication.appConfigData = null;
        CartManager.clearCache();
        PushHelper.clearRemoteCache();
        // IMHelper.logout also clears the remembered IM account.
        IMHelper.logout();
    }
}

/*
 * Fetches an order's WeChat pay parameters when constructed and, on success, passes the response's
 * data field to WechatPayHelper.launchPay. The POST carries the pay-center controller, the action
 * wxAppPay and a JSON val holding the session key and order number. Replies arrive through this
 * same instance's RequestCallback methods.
 */
package com.rs.dhb.pay.wechat;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts WeChat Pay for an order: asks the server for the order's WeChat pay request
 * (data.forwardInfo) and hands it to the WeChat SDK; the result comes back in WXPayEntryActivity.
 */
public class WechatPayLauncher implements RequestCallback {
    private final Activity activity;

    /**
     * Constructing an instance is what sends the request; there is no separate start method.
     */
    public WechatPayLauncher(Activity activity, String orderSN) {
        this.activity = activity;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("order_sn", orderSN);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.Controller_PayCenter);
        params.put("a", "wxAppPay");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // This object is the callback, so the request's outcome is routed back to networkSuccess,
        // networkFailure or permissionDenied.
        ZenviDexNet.doPostWithHandleError(activity, this, C.BaseUrl, 1071, params);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Only the data part of the JSON response is handed on, as a string.
        WechatPayHelper.launchPay(activity, JsonUtils.getJsonString(resultObj.toString(), "data"));
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Passes the denial details and this instance to the shared helper.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

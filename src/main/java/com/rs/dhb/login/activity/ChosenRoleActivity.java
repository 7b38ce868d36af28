/*
 * Lets the user pick one of two roles, requests a session key for that role and opens the matching
 * home screen. Tapping the manager or agency panel sets roleType and posts a request tagged 560.
 * networkSuccess later reads roleType to choose the home screen, so roleType must be set before
 * the request goes out. The trade id from the launch intent goes into the request, into
 * preferences and into the next screen's intent.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.DeviceIdUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

public class ChosenRoleActivity extends DHBActivity implements RequestCallback {

    /**
     * Stays 0 until a panel is tapped, and networkSuccess ignores a response while it is 0.
     */
    private int roleType; // 1 为 manager，2 为 agency
    private String tradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_role);
        ButterKnife.bind(this);
        // This is null when the launcher gave no "trade_id" extra, and it is used as is in the
        // request, the preferences and the next intent.
        tradeId = getIntent().getStringExtra("trade_id");
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        finish();
    }

    @OnClick({R.id.scan, R.id.m_layout, R.id.c_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_layout:
                roleType = 1;
                requestSkey("manager");
                break;
            case R.id.c_layout:
                roleType = 2;
                requestSkey("agency");
                break;
            // The scan control closes this screen, the same as the back key.
            case R.id.scan:
                exit();
                break;
        }
    }

    /**
     * Builds a two-level payload. The role, action, trade id and device id go into an inner map,
     * which is serialized as a JSON string under "val" beside the controller and action names. The
     * post is tagged 560, the id that networkSuccess matches.
     */
    private void requestSkey(String type) {
        String url = C.BaseUrl;
        LoadingDialog.show(this, "");
        Map<String, String> params6 = new HashMap<>();
        params6.put("type", type);
        params6.put("action", "noSkey");
        params6.put("indurstry_id", tradeId);
        params6.put("device_only", DeviceIdUtils.getDeviceId(this));
        Map<String, String> params = new HashMap<>();
        params.put("c", "Manager");
        params.put("a", "getTiyanSkey");
        params.put("val", JsonUtils.mapToJsonObjectString(params6));
        ZenviDexNet.doPostWithHandleError(this, url, 560, params);
    }

    @Override
    public void networkSuccess(int id, Object msg) {
        if (id == 560) {
            if (roleType == 1) {
                openManagerHomeActivity(msg.toString());
            } else if (roleType == 2) {
                openHomeActivity(msg.toString());
            }
        }
    }


    /**
     * Reads data.skey from the response and saves it as "p_skey" together with the trade id. It
     * then starts HomeActivity with both as extras and asks ActivityStack to finish every activity
     * except HomeActivity.
     */
    private void openHomeActivity(String msg) {
        String skey = JsonUtils.getJsonValue(msg, "data", "skey").toString();
        PrefsStore.putString(getApplicationContext(),
                "p_skey", skey);
        PrefsStore.putString(getApplicationContext(),
                "trade_id", tradeId);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("f_m_skey", skey);
        intent.putExtra("trade_id", tradeId);
        AppUtils.startActivityWithAnim(intent, this);
        ActivityStack.finishAllExcept(HomeActivity.class.getCanonicalName());
    }

    /**
     * Follows the same steps as openHomeActivity for the manager role, but stores the key as
     * "p_mskey" and opens MHomeActivity. Both methods pass the key under the same "f_m_skey"
     * extra.
     */
    private void openManagerHomeActivity(String msg) {
        String skey = JsonUtils.getJsonValue(msg, "data", "skey").toString();
        PrefsStore.putString(getApplicationContext(),
                "p_mskey", skey);
        PrefsStore.putString(getApplicationContext(),
                "trade_id", tradeId);
        Intent intent = new Intent(this, MHomeActivity.class);
        intent.putExtra("f_m_skey", skey);
        intent.putExtra("trade_id", tradeId);
        AppUtils.startActivityWithAnim(intent, this);
        ActivityStack.finishAllExcept(MHomeActivity.class.getCanonicalName());
    }

    @Override
    public void networkFailure(int id, Object msg) {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

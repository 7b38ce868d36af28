/*
 * Receives WeChat's callback intents, lets the SDK route them to onReq or onResp, and closes
 * itself after each request or response. Both onCreate and onNewIntent pass the intent to handle.
 * handle finishes at once when the SDK does not take the intent or throws. A successful auth
 * response is rebroadcast inside the app only while the PrefsStore flag written by
 * setOnlyGetWxCode is true. The flag is read when the response arrives and keeps its last written
 * value between logins.
 */
package com.rs.dhb.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rs.dhb.base.app.DhbApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvidex.dhbplugin.util.PrefsStore;

/**
 * WeChat's callback screen. While a login or bind screen waits, the authorisation code is handed
 * to it by the broadcast BROADCAST_ACTION_GET_WX_CODE (extra CODE_WX); exchanging a code with
 * WeChat itself (access token) is an outside service and is not done here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * PrefsStore key shared by setOnlyGetWxCode and isOnlyGetWxCode.
     */
    private static final String KEY_ONLY_GET_WX_CODE = "only_get_wx_code";

    private IWXAPI api;

    /** Set while a login or bind screen waits for a bare authorisation code. */
    public static void setOnlyGetWxCode(Context context, boolean onlyCode) {
        // The application context is used so the stored flag does not depend on which screen calls
        // this.
        PrefsStore.putBoolean(context.getApplicationContext(), KEY_ONLY_GET_WX_CODE, onlyCode);
    }

    private static boolean isOnlyGetWxCode(Context context) {
        return PrefsStore.getBoolean(context.getApplicationContext(), KEY_ONLY_GET_WX_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, DhbApplication.WXAPPID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this newer callback instead of the one that
        // started the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // handleIntent returns false for an intent that is not a WeChat callback; the activity
            // then finishes instead of staying open as an empty screen.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed auths, other response types, and auths arriving while the flag is
        // false send nothing and only close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && isOnlyGetWxCode(this)) {
            Intent intent = new Intent("BROADCAST_ACTION_GET_WX_CODE");
            // setPackage limits delivery to this app's own receivers, so the code is not handed to
            // other apps.
            intent.setPackage(getPackageName());
            intent.putExtra("CODE_WX", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        finish();
    }
}

/*
 * Receives WeChat Pay's callback intents through the SDK and forwards only pay results to the app,
 * then closes itself. onCreate and onNewIntent share handle. handle finishes when the intent is
 * not a WeChat callback or handling throws.
 */
package com.rs.dhb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's callback screen: the pay result (errCode, 0 = paid) is broadcast under
 * C.WXPAYMONEY to the waiting pay screen; the order's state itself comes from the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, DhbApplication.WXAPPID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // A false result means the SDK did not recognise the intent, so no callback will
            // arrive to finish the screen.
            if (!api.handleIntent(intent, this)) finish();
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
        // Only responses of the pay command type are forwarded; any other type closes the screen
        // silently.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(C.WXPAYMONEY);
            // Restricting the broadcast to this package keeps the pay result inside the app.
            intent.setPackage(getPackageName());
            intent.putExtra("errCode", resp.errCode);
            sendBroadcast(intent);
        }
        finish();
    }
}

/*
 * Moves an amount of rebate into the pre-deposit account. The available rebate comes from the
 * caller as a string and is only displayed. The typed amount is posted with the session key. Any
 * successful response sets RESULT_OK and closes the screen so the caller can reload; a failure
 * leaves the screen open for another try.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Moves rebate into the pre-deposit account; the shown rebate comes as "rebate", success ends with RESULT_OK. */
public class RebateTransferActivity extends DHBActivity implements RequestCallback {
    /**
     * Request code for the transfer post; the only request this screen sends.
     */
    private static final int REQ_TRANSFER = 1103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_transfer);
        String rebate = getIntent().getStringExtra("rebate");
        ((TextView) findViewById(R.id.rebate_available)).setText(getString(R.string.rebate_transfer_available, rebate == null ? "" : rebate));
        final EditText amountV = findViewById(R.id.rebate_amount);
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rebate_transfer_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a blank amount is stopped here; anything else is sent to the server as the
                // typed text.
                String amount = amountV.getText().toString().trim();
                if (StringUtils.isEmpty(amount)) {
                    IntentUtils.showToast(RebateTransferActivity.this, getString(R.string.rebate_transfer_hint));
                    return;
                }
                Map<String, String> val = new HashMap<>();
                val.put("skey", AppUtils.skey);
                val.put("amount", amount);
                Map<String, String> p = new HashMap<>();
                p.put("c", "DingHuo");
                p.put("a", "rebateTransfer");
                p.put("val", JsonUtils.mapToJsonObjectString(val));
                // The activity is both the context and the callback for the post.
                ZenviDexNet.doPost(RebateTransferActivity.this, RebateTransferActivity.this, C.BaseUrl, REQ_TRANSFER, p);
            }
        });
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // requestType is not checked, because the transfer is the only request this screen makes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }
}

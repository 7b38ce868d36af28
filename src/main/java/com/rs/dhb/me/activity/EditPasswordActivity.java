/*
 * Validates three password fields locally, then sends them with the current session key to DingHuo
 * under the action named by C.ActionMDFPWDDH. Only a success reply closes the screen, after a
 * toast. A failure or non-success reply just removes the loading dialog and leaves the typed
 * values for another attempt.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Settings → change password: old password, new password twice, saved by the server. */
public class EditPasswordActivity extends DHBActivity implements RequestCallback {

    /**
     * Request code echoed to networkSuccess to recognise this screen's reply.
     */
    private static final int REQUEST_MODIFY_PASSWORD = 522;

    private EditText oldPwdV;
    private EditText newPwdV;
    private EditText confirmPwdV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        oldPwdV = (EditText) findViewById(R.id.edit_pwd_old);
        newPwdV = (EditText) findViewById(R.id.edit_pwd_new);
        confirmPwdV = (EditText) findViewById(R.id.edit_pwd_confirm);
        findViewById(R.id.edit_pwd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.edit_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming means leading and trailing spaces are never part of an old or new password sent
        // from here.
        String old = oldPwdV.getText().toString().trim();
        String pwd = newPwdV.getText().toString().trim();
        String confirm = confirmPwdV.getText().toString().trim();
        // The old and new passwords must be non-empty. The confirmation needs no check of its own,
        // because an empty one fails the equality test below.
        if (StringUtils.isEmpty(old) || StringUtils.isEmpty(pwd)) {
            IntentUtils.showToast(this, getString(R.string.qingshuru_ht9));
            return;
        }
        // For example, new "abc" with confirm "abd" stops here with the mismatch toast, and no
        // request is sent.
        if (!pwd.equals(confirm)) {
            IntentUtils.showToast(this, getString(R.string.set_new_password_mismatch));
            return;
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        // The session key read at submit time identifies whose password changes.
        params.put("skey", AppUtils.skey);
        params.put("old_pwd", old);
        params.put("new_pwd", pwd);
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", C.ActionMDFPWDDH);
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_MODIFY_PASSWORD, value);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        // Both conditions are needed: isSuccess reads the server's result, and the code check
        // ignores any other reply.
        if (requestCode == REQUEST_MODIFY_PASSWORD && JsonUtils.isSuccess(result.toString())) {
            IntentUtils.showToast(this, getString(R.string.xiugaichenggong_cgx));
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // Only the dialog is closed; the fields keep their text.
        LoadingDialog.dismiss();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

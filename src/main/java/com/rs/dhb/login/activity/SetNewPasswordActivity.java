/*
 * Takes the account chosen earlier, checks the two password fields locally, then sends
 * DingHuo/setNewPassword without a session key. On a success reply it brings LoginActivity forward
 * with the account name and closes the earlier reset screens and itself. Any other reply only
 * removes the loading dialog, which leaves the form open for another try.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;
import com.rs.dhb.login.model.PasswordResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Last step of the password reset: a new password for the account (extra "phone") whose mobile
 * number was verified, then back to login with the account filled in.
 */
public class SetNewPasswordActivity extends DHBActivity implements RequestCallback {

    /**
     * Request code echoed to networkSuccess to match this screen's only request.
     */
    private static final int REQUEST_SET_PASSWORD = 521;

    private PasswordResult.Accounts account;
    private EditText newPwdV;
    private EditText confirmPwdV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        // Null when the extra is absent; the account label then stays unset and submit sends
        // nothing.
        account = (PasswordResult.Accounts) getIntent().getSerializableExtra("phone");
        newPwdV = (EditText) findViewById(R.id.set_pwd_new);
        confirmPwdV = (EditText) findViewById(R.id.set_pwd_confirm);
        if (account != null) {
            ((TextView) findViewById(R.id.set_pwd_account)).setText(account.getAccounts_name());
        }
        findViewById(R.id.set_pwd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.set_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** DingHuo/setNewPassword for the verified account. */
    private void submit() {
        // Both fields are trimmed, so " abc " and "abc" count as the same password and surrounding
        // spaces never reach the server.
        String pwd = newPwdV.getText().toString().trim();
        String confirm = confirmPwdV.getText().toString().trim();
        // Emptiness is checked before the match, so two empty fields show the input prompt rather
        // than the mismatch message.
        if (StringUtils.isEmpty(pwd)) {
            IntentUtils.showToast(this, getString(R.string.qingshuru_ht9));
            return;
        }
        if (!pwd.equals(confirm)) {
            IntentUtils.showToast(this, getString(R.string.set_new_password_mismatch));
            return;
        }
        if (account == null) {
            return;
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        // No skey is sent; the account is named by its id and mobile together with the current
        // company id.
        params.put("action", "noSkey");
        params.put("company_id", C.getCurrentCompanyId());
        params.put("accounts_id", account.getAccounts_id());
        params.put("accounts_mobile", account.getAccounts_mobile());
        params.put("new_pwd", pwd);
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", "setNewPassword");
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_SET_PASSWORD, value);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        if (requestCode == REQUEST_SET_PASSWORD && JsonUtils.isSuccess(result.toString())) {
            IntentUtils.showToast(this, getString(R.string.xiugaichenggong_cgx));
            Intent intent = new Intent(this, LoginActivity.class);
            // account cannot be null here, because submit returns before sending when it is.
            intent.putExtra("phone", account.getAccounts_name());
            intent.putExtra("msg.launch.appCtx", account.getAccounts_name());
            // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task has the screens
            // above it removed and receives this intent through onNewIntent, instead of a new
            // instance starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // The earlier reset screens are closed by simple class name, so the back stack no
            // longer leads into the reset flow.
            ActivityStack.finishByName(FindPasswordActivity.class.getSimpleName());
            ActivityStack.finishByName(ChoiseFindStyleActivity.class.getSimpleName());
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        LoadingDialog.dismiss();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

/*
 * Binds an existing account to a WeChat identity: the user signs in with username and password,
 * and the account is linked to the openid the screen was launched with. A login tap checks both
 * fields and calls fetchLoginConfig. networkSuccess takes data.key from a response with id 505 and
 * passes it, the credentials and the openid to bindAppWechat. A response with id 2037 and code
 * "100" goes to handleLoginData. The text watchers keep the clear icons and the login button in
 * step with the fields.
 */
package com.rs.dhb.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.wechat.WechatBindHelper;
import com.rs.dhb.wechat.WechatLoginHandler;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

/**
 * @comment 绑定已有账号：自定义的绑定微信登录的页面
 */
public class CustomizedBindWxAccountActivity extends DHBActivity implements View.OnClickListener, RequestCallback {

    /**
     * Intent extra key for the openid; start fills it and readOpenId reads it.
     */
    public static final String OPENID_EXTRA = "OPENID";

    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.iv_account_clear)
    ImageView ivAccountClear;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_psd_clear)
    ImageView ivPsdClear;
    @BindView(R.id.btn_login)
    SkinTextView btnLogin;
    @BindView(R.id.tips)
    TextView tipsV;
    @BindView(R.id.id_tips_ll)
    LinearLayout idTipsLl;
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtn_back;

    /**
     * Read once in onCreate. It is non-empty when the screen is launched through start, which
     * refuses an empty value.
     */
    private String openId;
    /**
     * Performs the account binding once the key has arrived.
     */
    private WechatBindHelper wxLoginPresenter;
    /**
     * Built with this activity. It receives fetchLoginConfig on a login tap and receives the bind
     * result through handleLoginData.
     */
    private WechatLoginHandler bindPresenter;

    private void readOpenId() {
        Intent intent = getIntent();
        openId = intent.getStringExtra(OPENID_EXTRA);
    }


    /**
     * Disabling sets half alpha (128 of 255) so the button looks greyed out; enabling restores
     * full opacity.
     */
    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            btnLogin.setEnabled(true);
            btnLogin.getBackground().setAlpha(255);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.getBackground().setAlpha(128);
        }
    }

    /**
     * Any edit hides the tips row, because an old message no longer matches the input. The Done
     * key on the password keyboard triggers the login button's click, so that input goes through
     * the same checks in onClick.
     */
    private void bindTextWatchers() {
        edtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                idTipsLl.setVisibility(View.GONE);
                updateAccountClearState();
            }
        });
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                idTipsLl.setVisibility(View.GONE);
                updatePsdClearState();
            }
        });
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    btnLogin.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * INVISIBLE keeps the icon's space, so the field does not shift. The login button follows only
     * the field just edited. For example, with the password blank, typing a username enables the
     * button, so onClick checks both fields again.
     */
    private void updateAccountClearState() {
        boolean accountEmpty = StringUtils.isEmpty(edtUsername.getText().toString());
        if (!accountEmpty) {
            ivAccountClear.setVisibility(View.VISIBLE);
        } else {
            ivAccountClear.setVisibility(View.INVISIBLE);
        }
        setLoginButtonEnabled(!accountEmpty);
    }

    /**
     * Does the same as updateAccountClearState, for the password field.
     */
    private void updatePsdClearState() {
        boolean passwordEmpty = StringUtils.isEmpty(edtPassword.getText().toString());
        if (!passwordEmpty) {
            ivPsdClear.setVisibility(View.VISIBLE);
        } else {
            ivPsdClear.setVisibility(View.INVISIBLE);
        }
        setLoginButtonEnabled(!passwordEmpty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_bind_wx_account);
        ButterKnife.bind(this);

        readOpenId();

        // Must come after ButterKnife.bind, because btnLogin is assigned there. The button starts
        // disabled to match the empty fields.
        setLoginButtonEnabled(false);
        bindTextWatchers();

        wxLoginPresenter = new WechatBindHelper();
        bindPresenter = new WechatLoginHandler(this);
    }

    private void showToast(String string) {
        IntentUtils.showToastMessage(string);
    }


    @OnClick({R.id.iv_account_clear, R.id.iv_psd_clear, R.id.btn_login, com.rs.hongfubaicao.com.R.id.ibtn_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty username is reported before an empty password, so each tap shows at most
            // one toast.
            case R.id.btn_login:
                if (StringUtils.isEmpty(edtUsername.getText().toString())) {
                    IntentUtils.showToast(context, context.getString(R.string.qingshuru_rgz));
                    return;
                }
                if (StringUtils.isEmpty(edtPassword.getText().toString())) {
                    IntentUtils.showToast(context.getApplicationContext(), context.getString(R.string.qingshuru_ht9));
                    return;
                }
                bindPresenter.fetchLoginConfig();
                break;
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            // Clearing the text triggers the watcher, which hides the icon and updates the button.
            case R.id.iv_account_clear:
                edtUsername.setText("");
                break;
            case R.id.iv_psd_clear:
                edtPassword.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int id, Object msg) {
        switch (id) {
            // If the code is missing, the loading dialog is dismissed and the key error is shown.
            // A code of "200" sends data.key with the typed credentials and the openid to
            // bindAppWechat. Any other code causes no action here.
            case 505:
                if (JsonUtils.getJsonValue(msg.toString(), "code") != null) {
                    if ("200".equals(JsonUtils.getJsonValue(msg.toString(),
                            "code").toString())) {
                        String encryptText = JsonUtils.getJsonValue(msg.toString(),
                                "data", "key").toString();
                        wxLoginPresenter.bindAppWechat(this, edtUsername.getText().toString(), edtPassword.getText().toString(), encryptText, openId);
                    }
                } else {
                    LoadingDialog.dismiss();
                    IntentUtils.showToast(this, getString(R.string.miyaohuo_n3k));
                }
                break;
            //绑定微信信息
            case 2037:
                // Any code other than "100" shows the server message and stops. On "100" the whole
                // response is parsed and handed, with the username, to handleLoginData. Parse
                // failures are caught and only printed.
                try {
                    if (!"100".equals(JsonUtils.getJsonValue(msg.toString(),
                            "code").toString())) {
                        showToast(JsonUtils.getJsonValue(msg.toString(), "message").toString());
                        return;
                    }
                    JSONObject object = new JSONObject(msg.toString());
                    bindPresenter.handleLoginData(object, edtUsername.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int id, Object msg) {
    }


    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * Does nothing when the caller or the openid is missing, so the screen never opens without an
     * openid.
     */
    public static void start(Activity activity, String openId) {
        if (activity == null || TextUtils.isEmpty(openId)) return;
        Intent intent = new Intent(activity, CustomizedBindWxAccountActivity.class);
        intent.putExtra(OPENID_EXTRA, openId);
        activity.startActivity(intent);
    }
}

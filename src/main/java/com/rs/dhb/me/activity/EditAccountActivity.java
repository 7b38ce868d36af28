/*
 * Changes the account's phone number in two server requests. The user enters the current password
 * and a new number; once both reach their minimum lengths, the code button sends request 580. When
 * that request succeeds, a 60-second countdown starts and the password field is locked. A code of
 * four or more characters enables the confirm button, which sends request 585, and networkSuccess
 * tells the two replies apart by that number. A successful change broadcasts the new number,
 * updates the cached app config and closes the screen.
 */
package com.rs.dhb.me.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditAccountActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    private final static String TAG = "EditAccountActivity";
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBackV; // 上一步按钮
    @BindView(R.id.edt_acct_curt_acct)
    TextView textView; // 当前账号
    @BindView(R.id.edt_old_password)
    EditText oldPasswordV;
    @BindView(R.id.edt_acct_phone)
    EditText edtNewPhoneV; // mobile number
    @BindView(R.id.edt_acct_code)
    EditText edtcodeV; // input correct code
    @BindView(R.id.edt_acct_sd_code)
    SkinTextView codeV;
    @BindView(R.id.edt_account_btn)
    // confirm button
    SkinTextView confirmV;

    /**
     * True while the countdown runs. It keeps the code button disabled and stops startCountdown
     * from launching a second animator.
     */
    private boolean countingDown;
    /**
     * Taken from the phone field on confirm, and read when request 585 succeeds, for both the
     * broadcast and the cached config.
     */
    private String newAccount;

    /**
     * These flags are updated by the text watchers and decide whether the two buttons are enabled.
     */
    private boolean passwordValid; // 输入项合法性
    private boolean phoneValid;
    private boolean codeValid;

    /**
     * 提交新账号
     */
    private void submitAccountChange(String phone, String code) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String requestUrl = C.BaseUrl;
        Map<String, String> valParams = new HashMap<String, String>();
        valParams.put("skey", AppUtils.skey);
        valParams.put("accounts_mobile", phone);
        valParams.put("verification_code", code);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "modifyConfirmCode");
        // The inner parameters are serialised into one JSON string under "val", while "c" and "a"
        // pick the server action.
        params.put("val", JsonUtils.mapToJsonObjectString(valParams));
        // 585 is the request code networkSuccess matches to treat this reply as the change
        // confirmation.
        ZenviDexNet.doPostWithHandleError(this, requestUrl, 585, params);

    }

    // 触发验证按钮倒计时事件
    private void startCountdown() {
        if (countingDown == false) {
            countingDown = true;
            codeV.setEnabled(false);
            codeV.setBackgroundResource(R.drawable.btn_common_fourth);
            // Counts from 59 down to 0 over 60 000 ms, so the label starts at "59S".
            runCountdown(59, 0, 60 * 1000);
        }
    }

    // 请求短信验证码
    private void requestVerificationCode(String phone, String pwd) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String requestUrl = C.BaseUrl;
        Map<String, String> valParams = new HashMap<String, String>();
        valParams.put("skey", AppUtils.skey);
        valParams.put("accounts_mobile", phone);
        valParams.put("accounts_pass", pwd);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "modifyVerificationCode");
        params.put("val", JsonUtils.mapToJsonObjectString(valParams));
        // 580 routes this reply to the verification-code branch of networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, requestUrl, 580, params);
    }

    // 更新验证按钮
    private void updateCodeButton() {

        // The code button is enabled only when phone and password are valid and no countdown runs;
        // any one failing greys it out.
        if (!phoneValid || !passwordValid || countingDown) {
            codeV.setEnabled(false);
            codeV.setBackgroundResource(R.drawable.btn_common_fourth);
        } else {
            codeV.setEnabled(true);
            codeV.bindSkinBackground("corner_rect_bg", R.drawable.btn_common_first);
        }
    }

    private void updateConfirmButton() {

        // Both disabling branches act identically, so the confirm button is enabled only when
        // phone, password and code are all valid.
        if (!phoneValid || !passwordValid) {
            confirmV.setEnabled(false);
            confirmV.setBackgroundResource(R.drawable.btn_common_fourth);
        } else if (!codeValid) {
            confirmV.setEnabled(false);
            confirmV.setBackgroundResource(R.drawable.btn_common_fourth);
        } else {
            confirmV.setEnabled(true);
            confirmV.bindSkinBackground("corner_rect_bg", R.drawable.btn_common_first);
        }
    }

    /**
     * Animates an int linearly from "from" to "to" over duration milliseconds and shows each value
     * with an "S" suffix on the code button. For example, 59 to 0 over 60 000 ms changes the label
     * about every 1017 ms. When the animation reaches 0, the countdown flag is cleared, the button
     * is re-enabled, and its original caption is restored.
     */
    private void runCountdown(int from, int to, int duration) {
        ValueAnimator animator = new ValueAnimator();
        animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                codeV.setText(animation.getAnimatedValue() + "S");
                // ofInt yields boxed Integer values; the animation ends exactly on "to", so the
                // value 0 triggers this reset.
                if (((Integer) animation.getAnimatedValue()) == 0) {
                    countingDown = false;
                    codeV.setEnabled(true);
                    codeV.bindSkinBackground("corner_rect_bg", R.drawable.btn_common_first);
                    codeV.setText(getString(R.string.huoquyan_sw6));
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    private void initView() {
        codeV.setOnClickListener(this);
        confirmV.setOnClickListener(this);
        ibtnBackV.setOnClickListener(this);

        // 密码
        oldPasswordV.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is set while the text holds at least 6 characters, however it was
                // entered.
                passwordValid = s.length() >= 6;
                updateCodeButton();
            }
        });

        // 手机号
        edtNewPhoneV.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set while the text holds at least 11 characters, typed or pasted.
                phoneValid = s.length() >= 11;
                updateCodeButton();
            }
        });

        // 验证码
        edtcodeV.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Set while the text holds at least 4 characters, typed or pasted. Only the confirm
                // button depends on this flag.
                codeValid = s.length() >= 4;
                updateConfirmButton();
            }
        });

        // The label text from the layout is used as a prefix, and the account name from the cached
        // config is appended to it.
        String first = textView.getText().toString();
        if (DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getAccounts_name())) {
            String second = DhbApplication.appConfigData.getAccounts_name();
            SpannableStringBuilder str = new SpannableStringBuilder(first + second);
            ForegroundColorSpan fcsa = new ForegroundColorSpan(0xff999999);
            ForegroundColorSpan fcsb = new ForegroundColorSpan(0xff333333);
            // A span is added only when the text is longer than its end index. For example, a
            // 30-character text gets the grey span on characters 0 to 26 and no dark span, because
            // 30 is not over 38.
            if (str.length() > 27) {
                str.setSpan(fcsa, 0, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (str.length() > 38) {
                str.setSpan(fcsb, 27, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(str);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 580) { // 获取验证码
            if (JsonUtils.isSuccess(result.toString())) {
                startCountdown();
                // Once a code has been sent, the password field is locked and greyed, so the
                // password cannot change during the countdown.
                oldPasswordV.setEnabled(false);
                oldPasswordV.setTextColor(Color.parseColor("#757575"));
            } else {
                IntentUtils.showToast(this.getApplicationContext(), getString(R.string.mimahuo_elv));
            }
        } else if (requestCode == 585) { // 确认修改
            String resultStr = result.toString();
            if (JsonUtils.isSuccess(resultStr)) {
                IntentUtils.showToast(this.getApplicationContext(), getString(R.string.shoujihao_zn7));
                // The broadcast carries the new number under "account" and the value 1 under
                // "changAccountType".
                Intent intent = new Intent("com.me.change.account");
                intent.putExtra("account", newAccount);
                intent.putExtra("changAccountType", 1);
                sendBroadcast(intent);

                // 修改账号成功 更新保存的 appconfig 配置信息
                APPConfigResult.APPConfigData configData = DhbApplication.appConfigData;
                if (configData != null) {
                    configData.setAccounts_name(newAccount);
                }
                this.finish();
            } else {
                IntentUtils.showToast(this.getApplicationContext(), getString(R.string.shoujihao_ub3));
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back: // 上一步
                this.finish();
                break;
            case R.id.edt_acct_sd_code: // 验证码
                // The password is trimmed before sending, while the phone number is sent exactly
                // as typed.
                String oldPwd = oldPasswordV.getText().toString().trim();
                requestVerificationCode(edtNewPhoneV.getText().toString(), oldPwd);
                break;
            case R.id.edt_account_btn: // 确认按钮
                String phone = edtNewPhoneV.getText().toString();
                String code = edtcodeV.getText().toString();
                submitAccountChange(phone, code);
                // newAccount is assigned after the request call, and the 585 success branch reads
                // it.
                newAccount = phone;
                break;

        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Denied-permission replies are passed to the shared helper, which shows the tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        // The views must be bound before initView, which registers listeners on them and would
        // otherwise meet null fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same TAG, so each visible period is
        // recorded as one page view.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}

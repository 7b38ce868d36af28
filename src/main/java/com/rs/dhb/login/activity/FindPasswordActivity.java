/*
 * Runs the forgotten-password flow by phone. The user asks for an SMS or voice code (request 513,
 * retrievePassword) and then submits it (request 520, verificationCode), and networkSuccess routes
 * each reply by that request code. After two code requests, the next tap shows a picture-code
 * panel and creates codeId, and from then on every code request must carry the typed picture code.
 * A successful SMS request locks the send button for a 60-second countdown, while a voice request
 * only shows a toast. A successful verification opens the next screen according to how many
 * accounts the phone number matches.
 */
package com.rs.dhb.login.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.login.model.PasswordResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 找回密码界面
 */

public class FindPasswordActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.edt_phone)
    ClearEditText edtPhone;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.yzm_btn)
    Button yzmBtn;
    @BindView(R.id.edt_vld)
    ClearEditText yzmV;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;
    @BindView(R.id.voice)
    TextView voiceBtn;
    @BindView(R.id.val_layout)
    LinearLayout valLayout;
    @BindView(R.id.bgt_dtl_img)
    SimpleDraweeView codeImgV;
    @BindView(R.id.valid_code)
    ClearEditText sbmV;
    /**
     * Counts taps that reached requestPasswordRetrieval; once it is 2 or more and codeId is still
     * null, the next tap asks for a picture code instead of sending.
     */
    private int requestCount = 0;    //获取次数
    /**
     * Null until the picture code is first needed; once set, it is never cleared, so every later
     * request includes the picture-code fields.
     */
    private String codeId;              //图片验证码的标识符
    /**
     * Set after each send so that startCountdown, called from the 513 success reply, knows whether
     * the last request was a voice call.
     */
    private boolean isVoiceRequest; //是否请求语音验证
    private boolean isCountingDown; //请求间隔启动标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Must run before initView, since the bound view fields are null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(FindPasswordActivity.this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * 校验验证码是否正确
     */
    private void requestVerificationCode() {
        String phone = edtPhone.getText().toString();
        // Shows a loading dialog while the verification request is sent.
        LoadingDialog.show(this, "\u52a0\u8f7d\u4e2d...");
        Map<String, String> maps = new HashMap<>();
        maps.put("accounts_mobile", phone);
        maps.put("verification_code", yzmV.getText().toString());
        maps.put("action", "noSkey");
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "verificationCode");
        param.put("val", JsonUtils.mapToJsonObjectString(maps));
        // The request code 520 is what networkSuccess switches on to handle the reply.
        ZenviDexNet.doPostWithHandleError(FindPasswordActivity.this, C.BaseUrl, 520, param);

    }

    /**
     * 获取最新验证码图片、且不从缓存拉取
     */
    private void refreshPictureCode() {
        String BaseUrl = C.BaseUrl;
        // Builds the id once from the current millis plus a random double in [1000, 10000), so the
        // result is a millis string followed by a value such as "4821.37…".
        String s = String.valueOf(new Date().getTime());
        String s2 = String.valueOf(Math.random() * 9000.0 + 1000.0);
        if (codeId == null) {
            codeId = s + s2;
        }
        // The id is sent as "code" + codeId, the same form requestPasswordRetrieval uses, so the
        // server can match the picture to the later request.
        Uri uri = Uri.parse(BaseUrl + "?controller=Manager&action=getVerify&error=" + 1 + "&val={\"action\":" + "\"" + "noSkey" + "\"" + ",\"code_id\":" + "\"" + "code" + codeId + "\"" + "}");
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The URL is identical on every refresh, so both caches are evicted to make Fresco
        // download a new image rather than show the old one.
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        codeImgV.setImageURI(uri);
    }

    /**
     * 验证码请求成功后启动倒计时
     */
    private void startCountdown() {
        // A voice request only gets a toast, and a countdown that is already running is not
        // restarted.
        if (isVoiceRequest || isCountingDown) {
            if (isVoiceRequest) {
                IntentUtils.showToast(this, getString(R.string.yanzhengma_ka7));
            }
            return;
        }
        isCountingDown = true;
        yzmBtn.setEnabled(false);
        // Counts from 59 to 0 over 60000 ms on a linear curve, so each displayed second lasts
        // about 1017 ms.
        animateCountdown(59, 0, 60000);
    }

    /**
     * 开始手机验证码的获取
     */
    private void requestPasswordRetrieval(String isVoice) {
        String phone = edtPhone.getText().toString();
        Map maps = new HashMap<>();
        maps.put("accounts_mobile", phone);
        maps.put("action", "noSkey");
        // Receives "F" from the SMS button and "T" from the voice button.
        maps.put("is_voice", isVoice);
        if (codeId != null) {
            // Once a picture code is required, an empty picture-code field stops the request here
            // with a toast and nothing is sent.
            if (StringUtils.isEmpty(sbmV.getText().toString())) {
                IntentUtils.showToast(this, getString(R.string.shibiema_jsz));
                return;
            }
            maps.put("code_id", "code" + codeId);
            maps.put("picture_code", sbmV.getText().toString());
        }
        // The current company id is sent along with the phone number.
        maps.put("company_id", C.getCurrentCompanyId());
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "retrievePassword");
        param.put("val", JsonUtils.mapToJsonObjectString(maps));
        ZenviDexNet.doPostWithHandleError(FindPasswordActivity.this, C.BaseUrl, 513, param);
    }

    /**
     * 动画倒计时
     */
    private void animateCountdown(int startValue, int endValue, int duration) {
        ValueAnimator animator = new ValueAnimator();
        animator = ValueAnimator.ofInt(startValue, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                yzmBtn.setText(animation.getAnimatedValue() + "S");
                // At 0 the button is unlocked and relabelled, and the voice option is shown, so it
                // only appears after the first SMS countdown has finished.
                if ((int) animation.getAnimatedValue() == 0) {
                    isCountingDown = false;
                    yzmBtn.setEnabled(true);
                    yzmBtn.setText(getString(R.string.huoquyan_sw6));
                    voiceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 初始化View
     */
    private void initView() {
        ibtnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        yzmBtn.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        codeImgV.setOnClickListener(this);
        // The phone field controls the send-code button, and the code field controls the confirm
        // button.
        edtPhone.addTextChangedListener(new InputValidationWatcher(yzmBtn, true));
        yzmV.addTextChangedListener(new InputValidationWatcher(btnConfirm, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.yzm_btn:
                // The first two taps send directly. On the third, when codeId is null, the panel
                // is shown and an image is loaded instead, so the user must tap again to send.
                if (requestCount >= 2 && codeId == null) {
                    valLayout.setVisibility(View.VISIBLE);
                    refreshPictureCode();
                } else {
                    requestPasswordRetrieval("F");
                    // The flag and counter are updated even if requestPasswordRetrieval returned
                    // early without sending.
                    isVoiceRequest = false;
                    requestCount++;
                }
                break;
            case R.id.voice:
                if (requestCount >= 2 && codeId == null) {
                    valLayout.setVisibility(View.VISIBLE);
                    refreshPictureCode();
                } else {
                    requestPasswordRetrieval("T");
                    isVoiceRequest = true;
                    requestCount++;
                }
                break;
            case R.id.btn_confirm:
                requestVerificationCode();
                break;
            case R.id.bgt_dtl_img:
                // Tapping the image fetches a new picture under the same codeId.
                refreshPictureCode();
                break;
        }
    }

    //手机号或验证码输入状态控制button状态
    private class InputValidationWatcher implements TextWatcher {
        /**
         * In every use by this activity, the phone watcher is given yzmBtn, so the colour changes
         * below act on the same button it enables.
         */
        Button button;
        private boolean isPhoneField;

        public InputValidationWatcher(Button button, boolean isPhoneField) {
            this.button = button;
            this.isPhoneField = isPhoneField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A phone field is valid when StringUtils.isPhoneNumber accepts it, and a code field
            // is valid at exactly 4 characters, so "123" or "12345" keeps the confirm button
            // disabled.
            if ((isPhoneField && StringUtils.isPhoneNumber(s.toString())) || (!isPhoneField && s.length() == 4)) {
                button.setEnabled(true);
                if (isPhoneField) {
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                }
            } else {
                button.setEnabled(false);
                if (isPhoneField) {
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_gray_text_color));
                }
            }
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 513:      //获取手机验证码请求返回
                startCountdown();
                break;
            case 520:      //验证短信验证码返回
                if (JsonUtils.isSuccess(data.toString())) {
                    PasswordResult passwordResult = JsonUtils.fromJson(data.toString(), PasswordResult.class);
                    List<PasswordResult.Accounts> list = passwordResult.getData().getAccounts_list();
                    // The cast unboxes an Integer, so the JSON count must come back as an Integer
                    // object.
                    int count = (int) JsonUtils.getJsonValue(data.toString(), "data", "count");
                    // A count of 1 goes straight to setting a new password for the first account;
                    // above 1 the user chooses among accounts; 0 or less does nothing.
                    if (count == 1) {
                        Intent intent = new Intent(FindPasswordActivity.this, SetNewPasswordActivity.class);
                        intent.putExtra("phone", list.get(0));
                        AppUtils.startActivityWithAnim(intent, this);
                    } else if (count > 1) {
                        Intent intent = new Intent(FindPasswordActivity.this, ChoiseFindStyleActivity.class);
                        // The list is passed as a Serializable extra, so the runtime list type
                        // must implement Serializable.
                        intent.putExtra("accounts", (Serializable) list);
                        AppUtils.startActivityWithAnim(intent, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }
}

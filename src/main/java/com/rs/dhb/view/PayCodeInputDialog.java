/*
 * Shows a dialog for entering a verification code, built through Builder and reporting confirm,
 * resend and cancel to a Callback. onCreate sets the layout, and then initViews applies the
 * builder's texts, wires the clicks and installs a watcher that clears the error state on each
 * edit. The resend label also serves as state: clicks on it act only while it reads the get-code
 * text, and startCountdown replaces that text for sixty seconds. Confirm does not block bad input;
 * callers drive the dialog with checkCode, getCode, showError, resetInput and resetCountdown.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayCodeInputDialog extends Dialog implements View.OnClickListener {

    private EditText    codeInput;
    private TextView    timeText;
    private TextView    tipsText;
    private TextView    titleText;
    private TextView    phoneTipText;
    private SkinTextView confirmBtn;
    private Button      cancelBtn;
    private String title;
    private String phoneTip;
    private String hint;
    private String confirmText;
    private Callback listener;

    public PayCodeInputDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        // Back presses and outside taps are both ignored, which leaves the Cancel button as the
        // dialog's own way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Title and hint always have a value here because the builder starts them from string
        // resources; phoneTip and confirmText stay null unless set, and in that case initViews
        // keeps the layout's text.
        title = builder.defaultTitle;
        hint = builder.defaultHint;
        listener = builder.listener;
        phoneTip = builder.phoneTip;
        confirmText = builder.confirmText;
    }

    private void initViews() {
        codeInput = findViewById(R.id.edt);
        timeText = findViewById(R.id.time);
        tipsText = findViewById(R.id.tips);
        titleText = findViewById(R.id.title);
        phoneTipText = findViewById(R.id.phone_tip);
        confirmBtn = findViewById(R.id.confirm);
        cancelBtn = findViewById(R.id.cancel);

        if (title != null) {
            titleText.setText(title);
        }
        if (phoneTip != null) {
            phoneTipText.setText(phoneTip);
        }
        if (hint != null) {
            codeInput.setHint(hint);
        }
        if (confirmText != null) {
            confirmBtn.setText(confirmText);
        }

        // setRawInputType asks for the numeric keypad without changing the key listener; checkCode
        // still enforces the six-digit rule.
        codeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        confirmBtn.setOnClickListener(this);
        timeText.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including resetInput clearing the field, so an error shown
                // by showError disappears on the next edit.
                setInputError(false);
                tipsText.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setInputError(boolean isError) {
        if (isError) {
            codeInput.setBackgroundResource(R.drawable.bg_new_input_error);
        } else {
            codeInput.setBackgroundResource(R.drawable.bg_new_input_normal);
        }
    }

    private ValueAnimator countdownAnimator;

    private void startCountdown() {
        // Counts 59 down to 0 over 60 seconds. IntEvaluator truncates, so halfway through
        // (fraction 0.5) the value is (int)(59 - 29.5) = 29, and 0 appears only once the fraction
        // passes 58/59, which is about the last second.
        countdownAnimator = ValueAnimator.ofInt(59, 0);
        countdownAnimator.setDuration(60 * 1000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reaching 0 restores the get-code label, and that is what re-enables the resend
                // click in onClick.
                if ((int) animation.getAnimatedValue() == 0) {
                    timeText.setText(AppUtils.appContext.getString(R.string.huoquyan_sw6));
                    timeText.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
                } else {
                    timeText.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
                    timeText.setText(animation.getAnimatedValue() + AppUtils.appContext.getString(R.string.miaohouzhongfa_ubf));
                }

            }
        });
        countdownAnimator.start();
    }

    public String getCode() {
        // An empty field yields a single space rather than an empty string.
        return TextUtils.isEmpty(codeInput.getText()) ? " " : codeInput.getText().toString();
    }

    public boolean checkCode() {
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showError(getContext().getString(R.string.verification_code_cant_null));
            return false;
        }

        // Requires exactly six characters from 0-9: "12345" and "12345a" fail, while "123456"
        // passes.
        Pattern pattern = Pattern.compile("^\\d{6}$");
        Matcher matcher = pattern.matcher(code);
        if (!(matcher.matches())) {
            showError(getContext().getString(R.string.verification_code_only_six_num));
            return false;
        }
        return true;
    }


    /**
     * 重置为重新获取验证码状态
     */
    public void resetCountdown() {
        // cancel stops the animator where it is without sending 0 to the update listener, so the
        // label is restored explicitly below.
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.cancel();
        }
        timeText.setText(AppUtils.appContext.getString(R.string.huoquyan_sw6));
        timeText.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
    }

    public void resetInput() {
        codeInput.setText("");
    }

    public void showError(String errorMsg) {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(errorMsg);
        setInputError(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // This only makes the tip view visible with whatever text it last held; onConfirm
                // is still called, leaving validation to the listener, which can use checkCode.
                if (TextUtils.isEmpty(codeInput.getText())) {
                    tipsText.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.time:
                // The label is compared against the same resource string that the countdown writes
                // at 0 and that resetCountdown restores, so taps during the countdown are ignored.
                if (timeText.getText().equals(AppUtils.appContext.getString(R.string.huoquyan_sw6))) {
                    setInputError(false);
                    if (listener != null) {
                        listener.onResend();
                    }
                    startCountdown();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_code_input);
        initViews();
    }

    /**
     * The dialog does not dismiss itself after any of these; the listener decides what happens
     * next.
     */
    public interface Callback {
        /**
         * 确认验证码
         */
        void onConfirm();

        /**
         * 重新获取验证码
         */
        void onResend();

        /**
         * 取消验证
         */
        void onCancel();
    }

    /**
     * The setters ignore null or empty values, so a caller can pass optional strings straight
     * through and keep the defaults. Title and hint start from string resources that are read when
     * the builder is created.
     */
    public static class Builder {
        private Context  context;
        private int      errorColor        = Color.parseColor("#ff6645");
        private String   defaultPhoneTip   = AppUtils.appContext.getString(R.string.qingshuru_x27);
        private String   defaultTitle      = AppUtils.appContext.getString(R.string.shuruyan_tjp);
        private String   defaultHint       = AppUtils.appContext.getString(R.string.qingshuru_x27);
        private Callback listener;
        private String   phoneTip;
        private String   confirmText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public PayCodeInputDialog build() {
            return new PayCodeInputDialog(this);
        }

        public Builder setListener(Callback callback) {
            if (callback != null) {
                this.listener = callback;
            }
            return this;
        }

        public Builder setHint(String hint) {
            if (!StringUtils.isEmpty(hint)) {
                this.defaultHint = hint;
            }
            return this;
        }

        public Builder setPhoneTip(String phoneTip) {
            if (!StringUtils.isEmpty(phoneTip)) {
                this.phoneTip = phoneTip;
            }
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            if (!StringUtils.isEmpty(confirmText)) {
                this.confirmText = confirmText;
            }
            return this;
        }

        public Builder setTitle(String title) {
            if (!StringUtils.isEmpty(title)) {
                this.defaultTitle = title;
            }
            return this;
        }
    }
}

/*
 * Shows a consent dialog for the user agreement and privacy policy that back press and outside
 * touch cannot close. onCreate reads both document names from string resources, then builds the
 * title, the message and a hint line in which each name is a tappable link that opens a web page.
 * The agree button's label counts down once per countdownDelay through a Handler and becomes the
 * plain enabled button at zero. Agree or refuse is reported through ResponseCallback as
 * RESULT_AGREE or RESULT_REFUSE before the dialog dismisses, and onStop removes any pending tick.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.config.C;
import com.rs.dhb.callback.ResponseCallback;

public class PrivacyDialog extends Dialog {

    private TextView titleView, messageView, hintView;
    Button cancelButton;
    TextView okButton;
    public static final int RESULT_AGREE = 1;
    public static final int RESULT_REFUSE = 2;

    private String privacyName;
    private String userAgreementName;

    /**
     * The message code for a countdown tick; a tick with any other code is ignored by the handler.
     */
    private static final int MSG_COUNTDOWN = 1001;

    /**
     * Delay between ticks in milliseconds.
     */
    private int countdownDelay = 1000;

    /**
     * Seconds shown before agreeing is enabled: 1 in debug builds, otherwise 10.
     */
    private int countdown = com.rs.dhb.utils.AppEnv.debug ? 1 : 10;

    /**
     * Each tick decrements countdown, shows it and schedules the next tick, so ticks continue past
     * zero until onStop removes them. Starting at 10, the tenth tick, about 10 s in, reaches 0 and
     * enables the button.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    countdown--;
                    showCountdown(countdown);
                    countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, countdownDelay);
                    break;
            }
        }
    };

    /**
     * The guard in startCountdown means a second call schedules nothing more, so only one chain of
     * ticks runs.
     */
    private boolean countdownIdle = true;

    private void startCountdown() {
        if (countdownIdle) {
            countdownIdle = false;
            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, countdownDelay);
        }
    }

    private ResponseCallback resultCallback;

    public PrivacyDialog(Context context, int themeResId, ResponseCallback result) {
        super(context, themeResId);
        this.resultCallback = result;
    }

    /**
     * A link on a document name. It keeps the link colour without an underline, and a tap opens
     * the page for its name.
     */
    private class PolicyLinkSpan extends ClickableSpan {
        String documentName;

        public PolicyLinkSpan(String documentName) {
            this.documentName = documentName;
        }

        @Override
        public void onClick(View widget) {
            openPolicyPage(documentName);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the short line below the message, with the same two document links as the message.
     */
    private CharSequence buildHintText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("点击\"同意\", 即视为您已充分理解并同意");
        SpannableString userText = new SpannableString("《" + userAgreementName + "》");
        userText.setSpan(new PolicyLinkSpan(userAgreementName), 0, userText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(userText);
        sb.append("和");

        SpannableString privacyText = new SpannableString("《" + privacyName + "》");
        privacyText.setSpan(new PolicyLinkSpan(privacyName), 0, privacyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(privacyText);
        sb.append("及上述内容");
        return sb;
    }

    /**
     * The page type is chosen by whether the name contains privacyName. The spans hold the bare
     * names without the brackets, so the privacy link gives privacy and the agreement link gives
     * agreement.
     */
    private void openPolicyPage(String documentName) {
        String url = (com.rs.dhb.utils.AppEnv.debug ? "http://mobile.app.example" : C.H5Url) + "/private/user-privacy-agreement.html?company_id=" + C.getCurrentCompanyId() + "&type=";
        if (documentName.contains(privacyName)) {
            url += "privacy";
        } else {
            url += "agreement";
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Needed because startActivity is called on the dialog's context, which need not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * A value of 0 or less switches the button to its enabled look; a positive value only relabels
     * it with the seconds left.
     */
    private void showCountdown(int seconds) {
        String text = "同意" + seconds + "(S)";
        if (seconds <= 0) {
            enableOkButton();
        } else {
            okButton.setText(text);
        }
    }

    private void enableOkButton() {
        okButton.setText("同意");
        okButton.setBackgroundResource(R.drawable.btn_common_first);
        okButton.setEnabled(true);
        okButton.setTextColor(Color.WHITE);
    }

    /**
     * Both text views need LinkMovementMethod, otherwise their ClickableSpans receive no taps.
     */
    private void setupMessageText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("　　保护用户隐私是本应用的基础政策，请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，"
                + "包括但不限于：\n\n");
        sb.append("　　本应用在取得您的授权后，接收并记录您所使用的设备相关信息，"
                + "包括设备属性信息（如设备序列号、IMEI、IMSI、设备型号、操作系统版本、设备设置、唯一设备标识符等软硬件特征信息）、"
                + "设备位置信息（如通过GPS、蓝牙或WIFI信号获得的位置信息）、设备连接信息（如IP地址、电信运营商、访问日期和时间等）"
                + "等，以保障您对应用的正常使用，还有账户及交易安全；\n\n");

        sb.append("　　我们的产品集成友盟+SDK，"
                + "在使用中会收集您的设备信息 "
                + "（IMEI/MAC/Android ID/IDFA/OAID/OpenUDID/GUID/SIM卡IMSI/ICCID）、"
                + "位置信息、网络信息（移动网络、WiFi网络、WIFI的SSID/BSSID或无网状态）、"
                + "应用列表"
                + "用于APP运营统计与分析和社会化分享;\n\n");

        sb.append("　　本应用退出后，需要在后台连接网络完成部分网络服务，如接收订单通知消息。\n\n");
        sb.append("　　您可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n\n");
        sb.append("　　您可阅读");

        SpannableString userText = new SpannableString("《" + userAgreementName + "》");
        userText.setSpan(new PolicyLinkSpan(userAgreementName), 0, userText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(userText);
        sb.append("和");
        SpannableString privacyText = new SpannableString("《" + privacyName + "》");
        privacyText.setSpan(new PolicyLinkSpan(privacyName), 0, privacyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(privacyText);

        sb.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。\n\n");
        messageView.setText(sb);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        hintView.setText(buildHintText());
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Centres the window and sets the given animation; the layout attributes are read and written
     * back without other changes.
     */
    public void setWindowAnimation(int anim) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(anim);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The names must be loaded before the title, message and links are built below, because
        // all of them embed these strings.
        this.privacyName = getContext().getResources().getString(R.string.string_permission_private);
        this.userAgreementName = getContext().getResources().getString(R.string.string_permission_user);
        // With both set to false, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.right_alert_dialog);

        titleView = findViewById(R.id.alert_title);
        titleView.setText(userAgreementName + "和" + privacyName);
        messageView = findViewById(R.id.alert_msg);
        hintView = findViewById(R.id.hintTips);

        cancelButton = findViewById(R.id.alert_btn_cancel);
        okButton = findViewById(R.id.alert_btn_ok);

        // Puts the starting seconds on the button before the first tick, which arrives one delay
        // later from startCountdown.
        showCountdown(countdown);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultCallback != null) {
                    resultCallback.callBack(RESULT_REFUSE, "ok");
                }
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCallback.callBack(RESULT_AGREE, "ok");
                dismiss();
            }
        });

        setupMessageText();
        startCountdown();
    }

    @Override
    protected void onStop() {
        // Removes all queued ticks, so the countdown stops updating the button after the dialog
        // stops.
        super.onStop();
        countdownHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows a QR code for the payer to scan, then watches the transaction until it settles. On
 * creation it shows the amount and tip and sends the payConfirm request (code 1045). That reply
 * fills in the QR image and the deadline, and starts two timers on one Handler: an expiry timer
 * that greys out the code, and a poll that asks for the transaction status every few seconds. A
 * paid or failed status opens the result screen and closes both the dialog and its owning
 * activity. After expiry, the refresh button posts the caller's extra parameters (code 1060) and
 * then confirms payment again, sometimes after asking the user first. All replies arrive through
 * the RequestCallback methods, keyed by request code.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.PayConfirmHelper;
import com.rs.dhb.pay.activity.PayFinishNewActivity;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.pay.model.QrPayResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * 扫码支付弹窗
 */
public class QrPayDialog extends Dialog implements RequestCallback {

    /**
     * Bound by QrPayDialog_ViewBinding when onCreate calls ButterKnife.bind, so these views are
     * null before onCreate runs.
     */
    @BindView(R.id.qr_pay_this_time_pay_num)
    TextView payNumTv;
    @BindView(R.id.qr_payment_free)
    TextView paymentFree;
    @BindView(R.id.qr_pay_deadline)
    TextView deadlineTv;

    @BindView(R.id.qr_pay_qr_invalid_label)
    TextView invalidLabelTv;
    @BindView(R.id.qr_pay_qr_refresh_btn)
    SkinTextView invalidRefreshBtn;
    @BindView(R.id.qr_pay_qr_code)
    SimpleDraweeView qrCode;
    @BindView(R.id.qr_pay_tip)
    TextView payTipTv;

    /**
     * Payment details supplied by the caller; bindQrData overwrites paySn and first sets transId
     * from each payConfirm reply, and both the poll and the result screen read transId.
     */
    private String payType;
    private String payMethod;
    private String payAmount;
    private String paySn;
    private String transId;

    /**
     * Runs both timers on the thread that created the dialog; expireRunnable and
     * onDetachedFromWindow remove callbacks from this one instance, so all scheduling has to go
     * through it.
     */
    private Handler handler = new Handler();
    private Activity ownerActivity;
    private PayMethodsResult.PayMethods payMethods;
    /**
     * Request body for the refresh request; when it is null or empty, the refresh button does
     * nothing.
     */
    private Map<String, String> extraParams;

    public static final String PAY_WECHAT = "WECHAT";
    public static final String PAY_ALIPAY = "ALIPAY";
    public static final String PAY_ALIH5 = "ALIH5PAY";

    /**
     * Status poll: sends queryTrans for the current transId (code 448) and reschedules itself 3
     * seconds later, so it keeps running until expireRunnable or detaching removes it;
     * networkSuccess checks the reply.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("skey", AppUtils.skey);
            paramMap.put("trans_id", transId);

            Map<String, String> params = new HashMap<>();
            params.put("c", "PayCenter");
            params.put("a", "queryTrans");
            params.put("val", JsonUtils.mapToJsonObjectString(paramMap));

            ZenviDexNet.doPost(getContext(), QrPayDialog.this, C.BaseUrl, 448, params);
            // Rescheduled before any reply comes back, so a failed or unparsed reply does not stop
            // polling.
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Marks the code as expired: shows the invalid label and refresh button, hides the deadline
     * and fades the QR image to 10% opacity, so the user can only refresh.
     */
    private Runnable expireRunnable = new Runnable() {
        @Override
        public void run() {
            invalidLabelTv.setVisibility(View.VISIBLE);
            invalidRefreshBtn.setVisibility(View.VISIBLE);
            deadlineTv.setVisibility(View.GONE);
            qrCode.setAlpha(0.1f);

            // 清除任务
            handler.removeCallbacks(pollRunnable);
        }
    };

    /**
     * context is cast to Activity, so it must be one; that activity is finished once payment
     * settles.
     */
    public QrPayDialog(@NonNull Context context, int themeResId, PayMethodsResult.PayMethods payMethods,
                       String paySn, String payMethod, String payAmount, String payType, Map<String, String> extraParams) {
        super(context, themeResId);
        ownerActivity = (Activity) context;
        this.paySn = paySn;
        this.payMethod = payMethod;
        this.payAmount = payAmount;
        this.payType = payType;
        this.payMethods = payMethods;
        this.extraParams = extraParams;
    }

    /**
     * Asks the server again with the caller's extraParams (code 1060); networkSuccess then uses
     * the reply to decide whether to re-confirm directly or ask the user first.
     */
    private void refreshQrCode() {
        if (extraParams == null || extraParams.size() <= 0) {
            return;
        }

        LoadingDialog.show(getContext(), "");
        ZenviDexNet.doPost(getContext(), QrPayDialog.this, C.BaseUrl, 1060, extraParams);
    }

    /**
     * Only WECHAT and ALIPAY get a tip text; any other method keeps the layout's text. When the
     * fee option is on, the shown fee is payAmount minus the amount owed: for example, 100.6
     * against 100 gives a fee of 0.6, rounded to two decimals.
     */
    private void showPayTip() {
        if (PAY_WECHAT.equals(payMethod)) {
            payTipTv.setText(getContext().getString(R.string.wx_qr_pay_tip));
        } else if (PAY_ALIPAY.equals(payMethod)) {
            payTipTv.setText(getContext().getString(R.string.ali_qr_pay_tip));
        }

        if (PaymentMethodFree.isOpenZhongjinPayMethodFee(payMethods)) {
            paymentFree.setVisibility(View.VISIBLE);
            payNumTv.setText(payAmount + "");
            // The appended space does no harm, because Double.valueOf ignores leading and trailing
            // whitespace.
            double numberD = Double.valueOf(payAmount + " ");
            double numberL = Double.valueOf(payMethods.getShouldPay() + " ");
            String span = NumberUtils.roundToString(Double.valueOf(NumberUtils.subtractDoubles(numberD, numberL)), 2);
            paymentFree.setText("(含¥" + span + "手续费）");
        } else {
            paymentFree.setVisibility(View.GONE);
            payNumTv.setText(payAmount);
        }
    }

    /**
     * Requests a scan-code payment for paySn with the chosen method (code 1045); onCreate and both
     * re-pay paths reach this, and each reply rebinds the QR code.
     */
    private void confirmPay() {
        LoadingDialog.show(getContext(), AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);
        paramMap.put("pay_sn", paySn);
        paramMap.put("channel", "CPCN_MERCHANT_POSITIVE_SCAN_CODE");
        paramMap.put("scan_code", payMethod);

        Map<String, String> params = new HashMap<>();
        params.put("c", "ZhongjinPayApi");
        params.put("a", "payConfirm");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        ZenviDexNet.doPost(getContext(), QrPayDialog.this, C.BaseUrl, 1045, params);
    }

    /**
     * Passes the latest transId to the result screen, then closes this dialog and finishes the
     * owning activity.
     */
    private void openPayFinish() {
        Intent intent = new Intent(getContext(), PayFinishNewActivity.class);
        intent.putExtra("type", payType);
        intent.putExtra("method", payMethod);
        intent.putExtra("paymoney", payAmount);
        intent.putExtra("trans_id", transId);
        AppUtils.startActivityWithAnim(intent, ownerActivity);
        dismiss();
        ownerActivity.finish();
    }

    /**
     * A null reply or missing expire text only shows a failure toast and schedules no timers, so
     * nothing is polled.
     */
    private void bindQrData(QrPayResult.DataBean data) {
        if (data == null || data.getExpireTimeText() == null) {
            IntentUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
            return;
        }

        SpannableString ss = new SpannableString(AppUtils.appContext.getString(R.string.qingzai_t88) + data.getExpireTimeText() + AppUtils.appContext.getString(R.string.zhiqianfukuan_f0k));
        // The colour starts at index 2, so it covers exactly the expire text only when the
        // qingzai_t88 prefix is two characters long; for example, a 5-character time colours
        // characters 2 through 6.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6645")),
                2, data.getExpireTimeText().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        deadlineTv.setText(ss);
        qrCode.setImageURI(Uri.parse(data.getQrcodeContent()));

        deadlineTv.setVisibility(View.VISIBLE);
        invalidLabelTv.setVisibility(View.GONE);
        invalidRefreshBtn.setVisibility(View.GONE);
        qrCode.setAlpha(1f);
        paySn = data.getPay_sn();
        transId = data.getTrans_id();

        // 定时器
        int expire = data.getExpireTimestamp();
        // getExpireTimestamp is treated as seconds: 300 gives an expiry after 300000 ms, while
        // polling starts 10 seconds after binding whatever the expiry is.
        handler.postDelayed(expireRunnable, expire * 1000);
        handler.postDelayed(pollRunnable, 10 * 1000);
    }

    /**
     * Shows the server's message with two buttons; only the positive button sends payConfirm
     * again, and the negative one just closes the prompt.
     */
    private void showRePayDialog(String msg) {
        DHBDialog repayDialog = DialogUtils.createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object tag) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object tag) {
                dialog.dismiss();
                confirmPay();
            }
        }, msg, getContext().getString(R.string.string_re_pay_right), getContext().getString(R.string.string_re_pay_left));

        repayDialog.show();
    }

    /**
     * Centres the window and sets its animation; lp is read and written back unchanged, so only
     * the two setters take effect.
     */
    public void setWindowAnimation(int animStyle) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        // 显示居中
        mWindow.setGravity(Gravity.CENTER);

        // 设置窗口动画
        mWindow.setWindowAnimations(animStyle);
        mWindow.setAttributes(lp);
    }

    @Override
    public void permissionDenied(JSONObject params, int requestCode, String noPermissionName, String noPermissionTip) {
        // Hands the permission-denied tip to PermissionHelper2, with this dialog as the callback
        // owner.
        PermissionHelper2.showPermissionDeniedTip(QrPayDialog.this, params, requestCode, noPermissionName, noPermissionTip);
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        // Only a failed payConfirm shows a toast; failed polls and refreshes stay silent, and
        // polling continues through its own reschedule.
        if (requestCode == 1045) {
            IntentUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // 仅在弹窗显示时处理回调
        if (isShowing()) {
            switch (requestCode) {
                case 448:
                    if (response != null) {
                        try {
                            String status = JsonUtils.getJsonString(response.toString(), "data", "status");
                            // Any other status keeps polling; a parsing exception is printed and
                            // ignored.
                            if ("paid".equals(status) || status.contains("fail")) {
                                openPayFinish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1045:
                    // A missing or unparseable reply reaches bindQrData as null data.
                    QrPayResult qrPayResult = response == null ? null : JsonUtils.fromJsonSafe(response.toString(), QrPayResult.class);
                    bindQrData(qrPayResult == null ? null : qrPayResult.getData());
                    break;

                case 1060:
                    // A non-empty confirm message makes the user choose before paying again;
                    // otherwise payConfirm is sent right away.
                    String message = PayConfirmHelper.getConfirmMessage(response);
                    if (!TextUtils.isEmpty(message)) {
                        showRePayDialog(message);
                    } else {
                        confirmPay();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_pay);
        ButterKnife.bind(this);

        // Tip and amount come from constructor values first, then payConfirm fetches the QR code;
        // both need the views bound by the line above.
        showPayTip();
        confirmPay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both timers are removed when the window goes away, so no poll request or view change is
        // scheduled after the dialog closes.
        handler.removeCallbacks(expireRunnable);
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Refresh re-requests the code; close only dismisses, and the detach hook then cancels the
     * timers.
     */
    @OnClick({R.id.qr_pay_qr_refresh_btn, R.id.qr_pay_close_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qr_pay_qr_refresh_btn:
                refreshQrCode();
                break;

            case R.id.qr_pay_close_btn:
                dismiss();
                break;
        }
    }
}

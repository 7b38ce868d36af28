/*
 * Shows a scan-to-pay dialog. When created, it asks the server for a payment QR code (request
 * 1045) and shows the code with its deadline. It then polls the order's pay list (request 1046)
 * with growing delays until a payment record appears, the code expires or the retries run out.
 * Every reply, including the refresh pre-check (1060), comes back through the RequestCallback
 * methods, which branch on the request code. One Handler runs two delayed tasks: expireTask greys
 * out the code and stops polling, and queryPayListTask sends the next query. paySn, actionTime and
 * the retry state carry over from one QR round to the next.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.PayConfirmHelper;
import com.rs.dhb.pay.model.MQrPayResult;
import com.rs.dhb.pay.model.QrPayResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.Utils.OrderRouter;
import rs.dhb.manager.pay.MPayMethodChooseActivity;

public class MQrPayDialog extends Dialog implements RequestCallback {

    /**
     * Replaced by each QR reply's pay_sn, so payConfirm for a refreshed code sends the latest
     * number.
     */
    private String paySn;
    private String clientId;
    /**
     * Chooses the tip text in updatePayTip and is sent as scan_code in payConfirm.
     */
    private String scanCode;
    private String channel;
    private String ordersNum;

    // 事件发生时间
    private String actionTime;

    /**
     * Notified through onQrPayClosed when the dialog closes with notify, and handed to the router
     * by the confirm button.
     */
    private Activity activity;

    @BindView(R.id.qr_pay_this_time_pay_num)
    TextView payNumTv;
    @BindView(R.id.qr_pay_deadline)
    TextView deadlineTv;
    @BindView(R.id.qr_pay_qr_invalid_label)
    TextView invalidLabelTv;
    @BindView(R.id.qr_pay_qr_refresh_btn)
    Button invalidRefreshBtn;
    @BindView(R.id.qr_pay_qr_code)
    SimpleDraweeView qrCode;
    @BindView(R.id.qr_pay_tip)
    TextView payTipTv;

    @BindView(R.id.pay_confirm_layout)
    FrameLayout payConfirmLayout;

    /* 定时获取支付结果 */
    private int retryCount = 0;
    /**
     * Holds the previous wait in milliseconds, because from the fifth scheduleQuery call onward
     * the new wait is this value doubled.
     */
    private long retryDelay = 10 * 1000;
    private Handler handler = new Handler();
    /**
     * Sends the pay-list query as request 1046; the reply returns to networkSuccess or
     * networkFailure, which decide whether to poll again.
     */
    private Runnable queryPayListTask = new Runnable() {
        @Override
        public void run() {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("skey", AppUtils.skey);
            paramMap.put("orders_num", ordersNum);
            paramMap.put("source_device", "android");
            paramMap.put("client_id", clientId);
            // actionTime is the action_time of the latest QR reply and stays the same across later
            // polls.
            paramMap.put("stime", actionTime);
            Map<String, String> map = new HashMap<>();
            map.put("c", "OrderManager");
            map.put("a", "getPayList");
            map.put("val", JsonUtils.mapToJsonObjectString(paramMap));
            ZenviDexNet.doPost(getContext(), MQrPayDialog.this, C.BaseUrl, 1046, map);
        }
    };
    /**
     * Posted for the code's lifetime once a QR code is shown; switches the view to the expired
     * state with the refresh button.
     */
    private Runnable expireTask = new Runnable() {
        @Override
        public void run() {
            invalidLabelTv.setVisibility(View.VISIBLE);
            invalidRefreshBtn.setVisibility(View.VISIBLE);
            deadlineTv.setVisibility(View.GONE);
            qrCode.setAlpha(0.1f);
            // Cancels a pending poll so that an expired code is no longer queried.
            handler.removeCallbacks(queryPayListTask);
        }
    };

    public static final String PAY_WECHAT = "WECHAT";
    public static final String PAY_ALIPAY = "ALIPAY";
    public static final String PAY_ALIH5 = "ALIH5PAY";
    public static final String PAY_TENCENT_MSE = "TENCENT_MSE";

    // 扫码支付金额
    private String payAmount;

    private Map<String, String> extraParams;

    public MQrPayDialog(@NonNull Context context, String cId, String pSn, String sCode,
                        String amount, String ordersNum, String channel, Map<String, String> extraTag) {
        super(context, R.style.Translucent_NoTitle);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        paySn = pSn;
        scanCode = sCode;
        payAmount = amount;
        clientId = cId;
        this.ordersNum = ordersNum;
        this.extraParams = extraTag;
        this.channel = channel;
    }

    private void requestPreCheck() {
        // With null or empty extraParams no request is sent, so the refresh click changes nothing;
        // otherwise the map is posted as it is under code 1060.
        if (extraParams != null && extraParams.size() > 0) {
            LoadingDialog.show(getContext(), "");
            String baseURl = C.BaseUrl;
            ZenviDexNet.doPost(getContext(), this, baseURl, 1060, extraParams);
        }
    }

    // 延迟请求订单支付情况
    private void scheduleQuery(String queryTime) {
        // Callers after a failed or unpaid poll pass null, which keeps the last actionTime.
        if (!StringUtils.isEmpty(queryTime)) {
            this.actionTime = queryTime;
        }
        // Waits run 10 s, 10 s, 20 s, 20 s, then double each time: 40, 80, 160, 320, 640, 1280,
        // 2560 and 5120 s. The next doubling, 10240 s, is not below the two-hour limit, so the
        // 13th call closes the dialog after 12 queries.
        if (retryCount == 0 || retryCount == 1) {
            retryDelay = 10 * 1000;
        } else if (retryCount == 2 || retryCount == 3) {
            retryDelay = 20 * 1000;
        } else if (retryDelay * 2 < 2 * 3600 * 1000) {
            retryDelay *= 2;
        } else {
            // Closes with notify so the paying activity learns that polling has ended.
            closeDialog(true);
            return;
        }

        // retryCount is not reset when a new code is loaded, so a refreshed code continues this
        // schedule where it stopped.
        retryCount++;
        handler.postDelayed(queryPayListTask, retryDelay);
    }

    private void updatePayTip() {
        // Any other scanCode, such as PAY_ALIH5, keeps the tip text from the layout.
        if (PAY_WECHAT.equals(scanCode)) {
            payTipTv.setText(getContext().getString(R.string.m_wx_qr_pay_tip));
        } else if (PAY_ALIPAY.equals(scanCode)) {
            payTipTv.setText(getContext().getString(R.string.m_ali_qr_pay_tip));
        } else if (PAY_TENCENT_MSE.equals(scanCode)) {
            payTipTv.setText(getContext().getString(R.string.m_tencent_mse_qr_pay_tip));
        }
        payNumTv.setText(payAmount);
    }

    /**
     * Requests the QR code as code 1045; called on create and after the refresh pre-check or its
     * confirmation prompt.
     */
    private void requestPayConfirm() {
        LoadingDialog.show(getContext(), AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> innerMap = new HashMap<>();
        innerMap.put("skey", AppUtils.skey);
        // 单号
        innerMap.put("pay_sn", paySn);
        // 通道
        innerMap.put("channel", channel);
        // 扫码类型
        innerMap.put("scan_code", scanCode);
        innerMap.put("pay_platform", "T");
        innerMap.put("client_id", clientId);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "ZhongjinPayApi");
        paramMap.put("a", "payConfirm");
        paramMap.put("val", JsonUtils.mapToJsonObjectString(innerMap));
        ZenviDexNet.doPost(getContext(), this, baseUrl, 1045, paramMap);
    }

    private void showPayConfirmLayout() {
        payConfirmLayout.setVisibility(View.VISIBLE);
    }

    private void handleQrPayResult(QrPayResult qrPayResult) {
        // A null result, missing data or missing expire text goes to the failure toast, and no
        // timers are started.
        QrPayResult.DataBean data = qrPayResult == null ? null : qrPayResult.getData();
        if (data != null && data.getExpireTimeText() != null) {
            SpannableString ss = new SpannableString(AppUtils.appContext.getString(R.string.qingzai_t88)
                    + data.getExpireTimeText() + AppUtils.appContext.getString(R.string.zhiqianfukuan_f0k));
            // The colour span starts at index 2, so it covers exactly the expire text only when
            // the prefix string is two characters long; with expire text "15:30" it colours
            // characters 2 to 6.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6645")), 2, data.getExpireTimeText().length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            deadlineTv.setText(ss);
            qrCode.setImageURI(Uri.parse(data.getQrcodeContent()));
            deadlineTv.setVisibility(View.VISIBLE);
            invalidLabelTv.setVisibility(View.GONE);
            invalidRefreshBtn.setVisibility(View.GONE);
            qrCode.setAlpha(1);
            // Later confirmations and refreshes use the pay number returned with this code.
            paySn = data.getPay_sn();

            int expireTimestamp = data.getExpireTimestamp();
            // The reply gives seconds; for example, 300 becomes a 300000 ms delay before
            // expireTask runs.
            handler.postDelayed(expireTask, expireTimestamp * 1000);
            // Starts or resumes the polling schedule with this reply's action time.
            scheduleQuery(qrPayResult.getAction_time());
        } else {
            IntentUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
        }
    }

    private void showConfirmDialog(String msg) {
        // The positive button goes on to request a new code; the negative one only closes the
        // prompt and leaves the expired code shown.
        DHBDialog dhbDialog = DialogUtils.createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object param) {
                dialog.dismiss();
                requestPayConfirm();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object param) {
                dialog.dismiss();
            }
        }, msg, getContext().getString(R.string.string_re_mpay_right), getContext().getString(R.string.string_re_pay_left));
        dhbDialog.show();
    }

    /**
     * 关闭自身窗口（关闭对话框）
     * @param notify    true -- 关闭前通知 MPayMethodChooseActivity
     * false -- 直接关闭对话框
     */
    public void closeDialog(boolean notify) {
        // Only MPayMethodChooseActivity receives the notice; any other activity just sees the
        // dialog dismissed.
        if (notify) {
            if (activity instanceof MPayMethodChooseActivity) {
                ((MPayMethodChooseActivity)activity).onQrPayClosed();
            }
        }
        this.dismiss();
    }

    /**
     * 设置 Dialog 弹出/关闭动画
     *
     * @param animRes 动画资源文件
     */
    public void applyWindowAnimation(int animRes) {
        Window window = getWindow();
        // Centres the dialog and applies the animation; the attributes are written back unchanged.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(animRes);
        window.setAttributes(params);
    }

    @Override
    public void networkFailure(int requestcode, Object error) {
        // A failed QR request only shows a toast, a failed poll is retried on the normal schedule,
        // and other codes are ignored.
        switch (requestcode) {
            case 1045:
                IntentUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
                break;
            case 1046:
                // 支付结果查询
                scheduleQuery(null);
                break;
        }
    }

    @Override
    public void networkSuccess(int requestcode, Object object) {
        // Replies that arrive after the dialog is dismissed are dropped, so they neither touch the
        // views nor restart polling.
        if (!isShowing()) return;
        switch (requestcode) {
            case 1045:
                // A missing or unparseable reply reaches handleQrPayResult as null.
                handleQrPayResult(object == null ? null : JsonUtils.fromJsonSafe(object.toString(), QrPayResult.class));
                break;
            case 1046:
                // An empty poll reply closes the dialog with notify and shows a failure toast.
                if (object == null) {
                    closeDialog(true);
                    IntentUtils.showToastMessage("查询失败");
                } else {
                    MQrPayResult mQrPayResult = JsonUtils.fromJsonSafe(object.toString(), MQrPayResult.class);
                    // A non-empty pay_order means the payment went through, so no further poll is
                    // scheduled and the success layout is shown.
                    if (mQrPayResult != null && mQrPayResult.getData() != null &&
                            !StringUtils.isEmpty(mQrPayResult.getData().getPay_order())) {
                        // 扫码成功，付款成功
                        showPayConfirmLayout();
                    } else {
                        // 未完成支付
                        scheduleQuery(null);
                    }
                }
                break;
            case 1060:
                // The pre-check reply may carry a message that the user must confirm before a new
                // code is requested; with no message the request goes straight out.
                String msg = PayConfirmHelper.getConfirmMessage(object);
                if (!TextUtils.isEmpty(msg)) {
                    showConfirmDialog(msg);
                } else {
                    requestPayConfirm();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_qr_pay);
        // Binding needs the layout set first, and updatePayTip below writes to the bound views.
        ButterKnife.bind(this);
        updatePayTip();
        requestPayConfirm();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing both tasks keeps them from touching views after the dialog has gone.
        handler.removeCallbacks(expireTask);
        handler.removeCallbacks(queryPayListTask);
    }

    @OnClick({R.id.qr_pay_close_btn, R.id.qr_pay_qr_refresh_btn, R.id.confirm_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qr_pay_close_btn:
                closeDialog(true);
                break;
            case R.id.qr_pay_qr_refresh_btn:
                // This button is visible only after expiry; it starts the pre-check that leads to
                // a new code.
                requestPreCheck();
                break;
            case R.id.confirm_btn:
                // This dismisses without notify, because the router closes the pay screen onto the
                // order list itself.
                this.dismiss();
                OrderRouter.jumpToPayMethodChoice(activity);
                break;
        }
    }

    /**
     * 权限请求被拒绝
     */
    @Override
    public void permissionDenied(JSONObject params, int requestCode, String permission, String packageName) {
        // Hands the denial to PermissionHelper2, which shows its tip.
        PermissionHelper2.showPermissionDeniedTip(this, params, requestCode, permission, packageName);
    }

}

/*
 * Shows the outcome of a payment and polls the server until that outcome is known. onCreate reads
 * order and transaction IDs from the launching Intent and draws the method and amount rows, then
 * posts queryTrans on a Handler. Each reply to request 448 updates method1Result and
 * method2Result, and while getPayState still reports waiting, another query is posted five seconds
 * later. Once both results are final, the status labels, tip text and right button are redrawn. On
 * success the class also asks for an after-payment red pack (request 419) and broadcasts the paid
 * total; all replies arrive through the RequestCallback methods, keyed by request type.
 */
package com.rs.dhb.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.pay.model.CheckRedResult;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.redpack.RedPackPopup;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ClockCircleAnimaView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own RequestCallback, so every request sent with this as callback comes back to
 * networkSuccess or networkFailure; it is also the click listener for both bottom buttons.
 */
public class PayFinishNewActivity extends DHBActivity implements RequestCallback, View.OnClickListener {

    /**
     * Used as the page name for analytics in onResume and onPause.
     */
    private static final String TAG = "PayFinishNewActivity";

    @BindView(R.id.pay_finish_left)
    TextView buttonLeft;
    @BindView(R.id.pay_finish_right)
    TextView buttonRight;

    /**
     * Order number from the Intent; only the red-pack request and popups use it, and
     * requestAfterPayRed sends nothing when it is empty.
     */
    private String orderNum;
    /**
     * Flow type from the Intent; the value "cz" switches the title string, hides the left button
     * and sends the right button to MoneyAccountActivity.
     */
    private String type;
    /**
     * Alternative transaction identifiers from the Intent; queryTrans sends only the first
     * non-null one, in the order pay_sn, trans_id, out_trade_no.
     */
    private String outTradeNo;
    private String paySn;
    private String transId;

    /**
     * Payment method code, turned into a display label by getPayMethodName.
     */
    private String method;


    /**
     * Row layouts for the two payment portions; updateMethodViews only ever makes them visible, so
     * a row without a label keeps its initial visibility.
     */
    @BindView(R.id.pay_method1_layout)
    LinearLayout med1Layout;
    @BindView(R.id.pay_method2_layout)
    LinearLayout med2Layout;


    @BindView(R.id.method1_text)
    TextView method1;
    @BindView(R.id.method1_text_account)
    TextView method1Amount;
    @BindView(R.id.method1_status)
    TextView method1Status;

    @BindView(R.id.method2_text)
    TextView method2;
    @BindView(R.id.method2_text_account)
    TextView method2Amount;
    @BindView(R.id.method2_status)
    TextView method2Status;

    /**
     * Combined method label; its text is also sent as pay_method by sendPayBroadcast, so
     * updateMethodViews must fill it before that broadcast.
     */
    @BindView(R.id.pay_finish_yck)
    TextView methodV;
    @BindView(R.id.pay_finish_yck_layout)
    LinearLayout methoddLayout;
    /**
     * Amount paid by the chosen method; it is shown in the second row and added to the broadcast
     * total.
     */
    private String payMoney;
    private String companyId;
    private String prePayOrdersId;

    /**
     * Group deposit amount formatted by CommonUtil.roundPriceBySystem, shown in the first row.
     */
    private String depositMoney;

    @BindView(R.id.pay_finish_img)
    ImageView payFinishImg;
    @BindView(R.id.red_pack)
    ImageView redPack;
    @BindView(R.id.pay_finish_tips)
    TextView tipsV;
    @BindView(R.id.pay_finish_tips1)
    TextView tipsV1;
    @BindView(R.id.pay_finish_title)
    TextView title;
    @BindView(R.id.pay_wait_img)
    ClockCircleAnimaView watImg;
    /**
     * Set only by a parsed 419 reply; a reply without data leaves the previous value in place.
     */
    private boolean isRedPackShow = false;

    /**
     * Values of data.status in the query reply: "paid" must match exactly, while any status
     * containing "fail" counts as failure.
     */
    public static final String PAID_STATUS = "paid";
    public static final String FAIL_STATUS = "fail";
    /**最后一次查询支付结果的结果*/
    private static final int SUCCESS_SIGN = 1;
    private static final int FAIL_SIGN = 0;
    private static final int WAIT_SIGN = 2;
    /**
     * Per-portion results: method1 is the deposit row and method2 the chosen method; both start as
     * waiting, which keeps their status labels hidden.
     */
    private int method1Result = WAIT_SIGN;
    private int method2Result = WAIT_SIGN;

    /**
     * Handler on the looper of the thread that creates the activity, so queryTrans and the view
     * updates it triggers run there; onDestroy empties its queue.
     */
    private Handler handler = new Handler();

    /**
     * Must run after view binding and initData, since it reads type and fills the method rows
     * through updateMethodViews.
     */
    private void updateTitle() {
        if ("cz".equals(type)) {
            title.setText(getString(R.string.chongzhijieguo_pft));//充值结果
            buttonLeft.setVisibility(View.GONE);
        } else {
            title.setText(getString(R.string.fukuanjieguo_vng));//付款结果
        }
        updateMethodViews();
    }

    /**
     * Asks the DingHuo afterPayRed action whether this order earns a red pack; the reply comes
     * back as request type 419. It is called only once the combined payment state is success.
     */
    private void requestAfterPayRed() {
        if (StringUtils.isEmpty(orderNum)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("orders_num", orderNum);
        Map<String, String> urlParam = new HashMap<>();
        urlParam.put("c", "DingHuo");
        urlParam.put("a", "afterPayRed");
        // Parameters travel as one JSON string in the val field, next to the controller c and the
        // action a.
        urlParam.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 419, urlParam);
    }

    /**
     * Posts a single delayed query; each 448 reply that is still waiting calls this again, which
     * forms the polling loop.
     */
    private void scheduleQueryTrans(long delay) {
        handler.postDelayed(this::queryTrans, delay);
    }

    private void queryTrans() {
        // Without any identifier no request is sent, so the screen stays in the waiting state.
        if (hasNoOrderId()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        // Only one transaction ID is sent; company_id and pre_pay_orders_id are added
        // independently, so prePayOrdersId alone is enough for a query.
        if (paySn != null) {
            map.put("pay_sn", paySn);
        } else if (transId != null) {
            map.put("trans_id", transId);
        } else if (outTradeNo != null) {
            map.put("out_trade_no", outTradeNo);
        }
        if (companyId != null) {
            map.put("company_id", companyId);
        }
        if (prePayOrdersId != null) {
            map.put("pre_pay_orders_id", prePayOrdersId);
        }

        Map<String, String> urlParam = new HashMap<>();
        urlParam.put("c", "PayCenter");
        urlParam.put("a", "queryTrans");
        urlParam.put("val", JsonUtils.mapToJsonObjectString(map));
        // The reply is delivered as request type 448.
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 448, urlParam);
    }

    /**
     * True when none of the four identifiers came with the Intent; orderNum is not counted.
     */
    private boolean hasNoOrderId() {
        return paySn == null && transId == null && outTradeNo == null && prePayOrdersId == null;
    }

    /**
     * Broadcasts the total as deposit plus method amount; if both pass StringUtils.isNumeric, "50"
     * and "30" give pay_money "80.0". A part that fails the check counts as 0, so a null amount
     * with deposit "50" gives "50.0".
     */
    private void sendPayBroadcast(String depositAmount, String paidAmount) {
        double deposit = 0;
        if (StringUtils.isNumeric(depositAmount)) {
            deposit = Double.valueOf(depositAmount);
        }
        double paid = 0;
        if (StringUtils.isNumeric(paidAmount)) {
            paid = Double.valueOf(paidAmount);
        }
        double sum = deposit + paid;

        Intent intent = new Intent("com.dhb.orders.pay");
        intent.putExtra("pay_money", String.valueOf(sum));
        intent.putExtra("pay_method", methodV.getText().toString());
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Maps a method code to its display string. Codes are case-sensitive (wxPay, WECHAT, ALIPAY
     * and alipay are all distinct), and an empty or unlisted code yields null, which leaves the
     * second row unfilled.
     */
    private String getPayMethodName(String methodCode) {
        String typeString = null;
        if (StringUtils.isEmpty(methodCode)) {
            return typeString;
        }
        switch (methodCode) {
            case "wxPay":
                typeString = getString(R.string.weixinzhifu_bie);
                break;
            case "WECHAT":
                typeString = getString(R.string.weixinsao_tu9);
                break;
            case "ALIPAY":
                typeString = getString(R.string.zhifubao_u47);
                break;
            case "ALIH5PAY":
                typeString = getString(R.string.zhifubao_u48);
                break;
            case "depositpay":
                typeString = getString(R.string.yucunkuan_ggf);
                break;
            case "quick":
                typeString = getString(R.string.kuaijiezhifu_e8l);
                break;
            case "offline":
                typeString = getString(R.string.zhuanzhangzhifu_ze3);
                break;
            case "delivery":
                typeString = getString(R.string.huodaofukuan_rgr);
                break;
            case "alipay":
                typeString = getString(R.string.zhifubao_nqj);
                break;
            case "Zhongjin":
                typeString = getString(R.string.yinliankuaijie_gqo);
                break;
            case "Mybank_Cloud":
                typeString = getString(R.string.zhifubao_yzj);
                break;
            case "Mse":
                typeString = getString(R.string.pay_method_tencent_mse);
                break;
            case "HHT" :
                typeString = getString(R.string.pay_method_hht);
                break;
        }
        return typeString;
    }

    /**
     * Waiting while either portion is waiting, success only when both succeeded, failure
     * otherwise; for example SUCCESS with FAIL gives FAIL, and SUCCESS with WAIT gives WAIT.
     */
    private int getPayState() {
        if (method1Result != WAIT_SIGN && method2Result != WAIT_SIGN) {
            return (method1Result == SUCCESS_SIGN && method2Result == SUCCESS_SIGN) ? SUCCESS_SIGN : FAIL_SIGN;
        } else {
            return WAIT_SIGN;
        }
    }

    /**
     * In group mode the first row gets the fixed deposit label. The combined label joins both
     * labels with "+" only when both exist; otherwise it is just the method label, which may be
     * null.
     */
    private void updateMethodViews() {
        String method1TextString = null;
        if (C.isGroup) {
            method1TextString = "预存款";
        }
        String method2TextString = getPayMethodName(method);
        String method2Text = method2TextString;
        if (method1TextString != null && method2TextString != null) {
            method2Text = method1TextString + "+" + method2TextString;
        }
        methodV.setText(method2Text);

        if (method1TextString != null) {
            med1Layout.setVisibility(View.VISIBLE);

            method1.setText(method1TextString);
            method1Amount.setText(depositMoney);
        }
        if (method2TextString != null) {
            med2Layout.setVisibility(View.VISIBLE);

            method2.setText(method2TextString);
            method2Amount.setText(payMoney);
        }
        updateStatusViews();
    }

    /**
     * Status labels are hidden while waiting; FAIL shows the failure text on the logo background,
     * and anything else shows the success text on the green background.
     */
    private void updateStatusViews() {
        method1Status.setVisibility(method1Result == WAIT_SIGN ? View.GONE : View.VISIBLE);
        String str = method1Result == FAIL_SIGN ? "失败" : "成功";
        method1Status.setBackgroundResource(method1Result == FAIL_SIGN ? R.drawable.btn_rect_logo_bg : R.drawable.btn_rect_green_bg);
        method1Status.setText(str);

        method2Status.setVisibility(method2Result == WAIT_SIGN ? View.GONE : View.VISIBLE);
        str = method2Result == FAIL_SIGN ? "失败" : "成功";
        method2Status.setBackgroundResource(method2Result == FAIL_SIGN ? R.drawable.btn_rect_logo_bg : R.drawable.btn_rect_green_bg);
        method2Status.setText(str);

        // On failure the right button becomes a retry button, or is hidden when the config
        // auto-pays from prepaid; any other state, waiting included, gets the continue-shopping
        // style.
        if (getPayState() == FAIL_SIGN) {
            if (AppConfigHelper.isAutoPayPrepaid()) {
                buttonRight.setVisibility(View.GONE);
            } else {
                buttonRight.setTextColor(Color.WHITE);
                buttonRight.setText("重新付款");
                buttonRight.setBackgroundResource(R.drawable.bg_cart_btn);
            }
        } else {
            buttonRight.setTextColor(Color.parseColor("#333333"));
            buttonRight.setText("继续逛");
            buttonRight.setBackgroundResource(R.drawable.btn_pay_finish);
        }
        updateTips();
    }

    /**
     * isHiddenStatus is true once the state is final: the result image shows and the waiting
     * animation is removed. While waiting, the image is only made invisible, so it keeps its
     * space.
     */
    private void updateTips() {
        Drawable tipsImg = null;
        String tipsString = null;
        String tipsSub = null;
        boolean isHiddenStatus = false;
        switch (getPayState()) {
            case SUCCESS_SIGN:
                tipsImg = getResources().getDrawable(R.drawable.success);
                tipsString = "付款成功";
                tipsSub = "货品送达时，请检验物品是否有损坏";
                isHiddenStatus = true;
                break;
            case FAIL_SIGN:
                tipsImg = getResources().getDrawable(R.drawable.pay_fail);
                tipsString = "付款失败";
                tipsSub = "请核对支付信息后，重新提交";
                isHiddenStatus = true;
                break;
            case WAIT_SIGN:
                tipsString = "支付验证中...";
                tipsSub = "等待返回支付结果";
                tipsImg = getResources().getDrawable(R.drawable.success);
                break;
        }
        tipsV.setText(tipsString);
        tipsV1.setText(tipsSub);
        payFinishImg.setBackground(tipsImg);
        payFinishImg.setVisibility(isHiddenStatus ? View.VISIBLE : View.INVISIBLE);
        watImg.setVisibility(isHiddenStatus ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads all payment parameters from the launching Intent; note the amount key is "paymoney".
     */
    private void initData() {
        orderNum = getIntent().getStringExtra("orderNum");
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        paySn = getIntent().getStringExtra("pay_sn");
        transId = getIntent().getStringExtra("trans_id");

        method = getIntent().getStringExtra("method");
        payMoney = getIntent().getStringExtra("paymoney");
        type = getIntent().getStringExtra("type");
        companyId = getIntent().getStringExtra("company_id");
        prePayOrdersId = getIntent().getStringExtra("pre_pay_orders_id");

        // The deposit comes from the global C.groupDepositMoney, not from the Intent.
        depositMoney = CommonUtil.roundPriceBySystem(C.groupDepositMoney);

        // Only warns: the screen still opens, and queryTrans later returns without sending.
        if (hasNoOrderId()) {
            IntentUtils.showToastMessage("订单信息有误，无法查询支付结果");
        }
    }

    private void initView() {
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
    }

    /**
     * 414 closes the loading dialog and shows a toast, 419 changes nothing on screen, and 448
     * marks both portions failed, which ends polling.
     */
    @Override
    public void networkFailure(int requestType, Object result) {
        switch (requestType) {
            case 414:
                LoadingDialog.dismiss();
                IntentUtils.showToast(this, getString(R.string.hongbaoling_csi));
                break;
            case 419:
                getString(R.string.che_grr);
                break;
            case 448:
                method1Result = FAIL_SIGN;
                method2Result = FAIL_SIGN;
                updateStatusViews();
                break;
        }
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        switch (requestType) {
            case 414:
                LoadingDialog.dismiss();
                // A 414 reply with is_follow "F" opens the follow prompt and stops there.
                // Otherwise the success popup shows the returned nickname or a default string, and
                // the red-pack icon is hidden.
                RedPackReceiveSuccessResult resultData = JsonUtils.fromJsonSafe(resultObj.toString(), RedPackReceiveSuccessResult.class);
                if (resultData != null && resultData.getData() != null && resultData.getData().getIs_follow().equals("F")) {
                    //没关注时，弹框引导关注公众号
                    RedPackPopup.getInstance().openFollowUs(this);
                    IntentUtils.showToast(this, getString(R.string.qingxianguan_b43));
                    return;
                }
                if (resultData != null && resultData.getData() != null && resultData.getData().getNickname() != null) {
                    RedPackPopup.getInstance().showSuccessPopup(redPack, this, resultData.getData().getNickname(), orderNum);
                } else {
                    RedPackPopup.getInstance().showSuccessPopup(redPack, this, getString(R.string.nindewei_znb), orderNum);
                }
                redPack.setVisibility(View.GONE);
                break;
            case 419:
                // When the check reports isRed, shows the icon with a click listener and opens the
                // red-pack popup; otherwise hides the icon.
                CheckRedResult checkRedResult = JsonUtils.fromJsonSafe(resultObj.toString(), CheckRedResult.class);
                if (checkRedResult != null && checkRedResult.getData() != null) {
                    CheckRedResult.RedCheck red = checkRedResult.getData();
                    if (red != null && red.isRed()) {
                        redPack.setVisibility(View.VISIBLE);
                        redPack.setOnClickListener(new RedPackClickListener(this, orderNum, redPack));
                        isRedPackShow = true;
                    } else {
                        redPack.setVisibility(View.GONE);
                        isRedPackShow = false;
                    }
                }
                if (isRedPackShow) {
                    RedPackPopup.getInstance().showRedPackPopup(redPack, this, orderNum);
                }
                break;
            case 448:
                // A null reply leaves both results unchanged and posts no further query.
                if (resultObj == null) {
                    return;
                }
                String resultString = resultObj.toString();
                String status = JsonUtils.getJsonString(resultString, "data", "status");
                // Any reply marks the deposit portion as succeeded, and only data.status decides
                // the method portion: "paid" gives SUCCESS, "pay_fail" gives FAIL, and anything
                // else keeps polling.
                method1Result = SUCCESS_SIGN;
                if (PAID_STATUS.equals(status)) {
                    method2Result = SUCCESS_SIGN;
                } else if (status.contains(FAIL_STATUS)) {
                    method2Result = FAIL_SIGN;
                } else {
                    method2Result = WAIT_SIGN;
                }

                // While waiting, the status views are not redrawn, so their labels stay hidden
                // until a final result.
                if (getPayState() == WAIT_SIGN) {// 第二笔支付的结果还在等待
                    scheduleQueryTrans(5 * 1000);
                } else {
                    updateStatusViews();

                    // The broadcast total includes the group deposit only in group mode.
                    if (getPayState() == SUCCESS_SIGN) {
                        requestAfterPayRed();
                        if (C.isGroup) {
                            sendPayBroadcast(String.valueOf(C.groupDepositMoney), payMoney);
                        } else {
                            sendPayBroadcast(String.valueOf(0), payMoney);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The left button sets AppUtils.toOrderList, sends two broadcasts, opens HomeActivity and
     * finishes AppUtils.resumedActivity when one is tracked.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, HomeActivity.class);
        switch (v.getId()) {
            case R.id.pay_finish_left: {
                AppUtils.toOrderList = true;
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                AppUtils.startActivityWithAnim(i, this);
                Activity resumed = AppUtils.resumedActivity;
                if (resumed != null)
                    resumed.finish();
            }
            break;
            case R.id.pay_finish_right: {
                // Unless payment failed, closes the tracked resumed activity and opens the money
                // account screen for type "cz", or the home screen otherwise; in every case this
                // screen then finishes.
                if (getPayState() != FAIL_SIGN) {
                    Activity resumed = AppUtils.resumedActivity;
                    if (resumed != null)
                        resumed.finish();
                    if ("cz".equals(type)) {
                        AppUtils.startActivityWithAnim(new Intent(this, MoneyAccountActivity.class), this);
                    } else {
                        AppUtils.continueShopping = true;
                        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                        AppUtils.startActivityWithAnim(i, this);
                    }
                }
                finish();
            }
            break;
        }
    }

    /**
     * Order matters: views must be bound before updateTitle writes to them, and initData must fill
     * the fields it reads. The first query is posted 100 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_finish);

        ButterKnife.bind(this);
        initData();
        initView();
        updateTitle();
        scheduleQueryTrans(100);
    }

    /**
     * Removes every pending query so no queued queryTrans runs after the activity is gone, then
     * drops the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Hands the permission-denied reply to PermissionHelper2 to show its tip.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onBackPressed() {
        // 此页面屏蔽返回键
    }

    /**
     * Ends the analytics page started in onResume, so each visible period is counted once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the analytics page under TAG; paired with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}

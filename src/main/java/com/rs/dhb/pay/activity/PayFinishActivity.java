/*
 * Shows the result screen after an order payment or a recharge ("cz" type) and routes the user
 * onward. onCreate reads the amount, method code, order number and status from the launching
 * Intent and maps the method code to a label. It then picks texts, images and buttons by flow and
 * by status T, F or D, and a paid or pending order also announces its total in a
 * "com.dhb.orders.pay" broadcast. After a successful recharge, or a paid or pending order,
 * requestAfterPayRed asks the server whether a red pack is available. networkSuccess handles that
 * reply (action 419) and red-pack claim replies (action 414), and redPackHandler opens the popup
 * 100 ms after a 419 reply; the back key is ignored, so the two buttons in onClick are the exits.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.rs.dhb.pay.model.OfflineMethodResult;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.redpack.RedPackPopup;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own RequestCallback, so replies to its posts come back to networkSuccess and
 * networkFailure, keyed by the action number given to the post.
 */
public class PayFinishActivity extends DHBActivity implements RequestCallback,
        View.OnClickListener {

    private final static String TAG = "PayFinishActivity";

    /**
     * Values of the "new_pay_status" extra. onClick compares against the literal "F", which equals
     * STATUS_FAILURE.
     */
    public static final String STATUS_SUCCESS = "T";
    public static final String STATUS_FAILURE = "F";
    public static final String STATUS_PENDING = "D";


    @BindView(R.id.pay_finish_left)
    TextView buttonLeft;

    @BindView(R.id.pay_finish_right)
    SkinTextView buttonRight;

    @BindView(R.id.pay_finish_title)
    TextView title;

    @BindView(R.id.pay_finish_desc)
    TextView descV;

    @BindView(R.id.pay_finish_czje)
    TextView priceV;

    @BindView(R.id.pay_finish_czje1)
    TextView priceV1;

    @BindView(R.id.pay_finish_tips)
    TextView tipsV;

    @BindView(R.id.pay_finish_czje_fail)
    TextView failTipsV;

    @BindView(R.id.pay_finish_tips1)
    TextView tipsV1;

    @BindView(R.id.pay_finish_yck_layout)
    LinearLayout methoddLayout;

    //群组定金说明布局
    @BindView(R.id.ll_pay_deposit_tip)
    LinearLayout llPayDepositTip;

    @BindView(R.id.pay_finish_yck)
    TextView methodV;

    @BindView(R.id.tv_account_bank)
    TextView mTvAccountBank;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_account_bank_num)
    TextView mTvAccountBankNum;

    //红包按钮
    @BindView(R.id.red_pack)
    ImageView redPack;

    @BindView(R.id.pay_finish_img)
    ImageView payFinishImg;
    @BindView(R.id.line)
    TextView tvLine;

    //线下汇款信息
    @BindView(R.id.ll_offline_pay_info)
    LinearLayout mLlOfflineInfo;
    /**
     * Order number from the Intent; it is sent with the red-pack check and passed to every
     * red-pack popup and click listener.
     */
    private String orderNum;
    /**
     * Resolved in onCreate. A non-blank value other than T, F or D matches none of the status
     * branches, so the layout defaults stay.
     */
    private String payStatus;
    /**
     * Starts true and is cleared only by a 419 reply that reports no red pack; redPackHandler
     * reads it when its delayed message fires.
     */
    private boolean showRedPack = true;

    /**
     * Receiving account shown for offline transfer. When it is null, the account text views keep
     * their layout text.
     */
    private OfflineMethodResult.OfflineMethods offlineMethod;
    /**
     * "cz" selects the recharge texts and buttons; any other value, null included, takes the
     * order-payment path.
     */
    private String payType;

    /**
     * Switches between the status views (image, two tips, divider) and the offline account block.
     * INVISIBLE rather than GONE keeps the space of the hidden views in the layout.
     */
    private  void setOfflineInfoVisible(boolean isVisible){
        if(isVisible){
            payFinishImg.setVisibility(View.INVISIBLE);
            tipsV.setVisibility(View.INVISIBLE);
            tipsV1.setVisibility(View.INVISIBLE);
            tvLine.setVisibility(View.INVISIBLE);
            mLlOfflineInfo.setVisibility(View.VISIBLE);
            if(offlineMethod != null){
                mTvAccountBank.setText(offlineMethod.getBank_name());
                mTvAccountBankNum.setText(offlineMethod.getAccount_number());
                mTvAccountName.setText(offlineMethod.getAccount_name());
            }
        }else {
            payFinishImg.setVisibility(View.VISIBLE);
            tipsV.setVisibility(View.VISIBLE);
            tipsV1.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
            mLlOfflineInfo.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 查询支付后是否可领取红包，决定是否隐藏红包按钮
     * 接口是afterPayRed
     */
    private void requestAfterPayRed() {
        // Without an order number no request is made, so no 419 reply arrives and no popup is
        // scheduled.
        if (StringUtils.isEmpty(orderNum)) {
            return;
        }
        // The body is the skey and order number packed as one JSON string under "val", next to the
        // "c" and "a" routing keys.
        Map<String, String> data = new HashMap<String, String>();
        data.put("skey", AppUtils.skey);
        data.put("orders_num", orderNum);

        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "afterPayRed");
        params.put("val", JsonUtils.mapToJsonObjectString(data));
        // Action 419 tags this request; its reply arrives in networkSuccess or networkFailure
        // under that number.
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 419, params);
    }

    /**
     * 发送支付成功广播，金额为定金与支付金额之和
     *
     * @param dept  定金
     * @param money 支付金额
     */
    private void sendPayBroadcast(String dept, String money) {
        // An argument that StringUtils.isNumeric rejects adds nothing. If both pass, "50" and
        // "120" give 170.0, which is sent as the string "170.0".
        double totalMoney = 0;

        if (StringUtils.isNumeric(dept)) {
            totalMoney += Double.valueOf(dept);
        }

        if (StringUtils.isNumeric(money)) {
            totalMoney += Double.valueOf(money);
        }

        Intent intent = new Intent("com.dhb.orders.pay");
        intent.putExtra("pay_money", String.valueOf(totalMoney));
        // Reads the label already set on methodV, so onCreate must set the method text before
        // calling this, as it does.
        intent.putExtra("pay_method", methodV.getText().toString());
        this.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void networkFailure(int action, Object result) {
        // 414 is the red-pack claim reply: a failure closes the loading dialog and shows a toast.
        if (action == 414) {
            LoadingDialog.dismiss();
            IntentUtils.showToast(this, getString(R.string.hongbaoling_csi));
        } else if (action == 419) {
            String msg = getString(R.string.che_grr);
        }
    }

    @Override
    public void networkSuccess(int action, Object result) {
        // A claim reply with is_follow "F" opens the follow prompt and returns early, so the
        // red-pack button stays visible.
        if (action == 414) {
            LoadingDialog.dismiss();
            RedPackReceiveSuccessResult rsResult = JsonUtils.fromJsonSafe(result.toString(), RedPackReceiveSuccessResult.class);
            if (rsResult != null && rsResult.getData() != null && rsResult.getData().getIs_follow().equals("F")) {
                RedPackPopup.getInstance().openFollowUs(this);
                IntentUtils.showToast(this, getString(R.string.qingxianguan_b43));
                return;
            }
            // Uses the nickname from the reply when there is one, otherwise a fixed string. In
            // both cases the button is hidden afterwards.
            if (rsResult != null && rsResult.getData() != null && rsResult.getData().getNickname() != null) {
                RedPackPopup.getInstance().showSuccessPopup(redPack, this, rsResult.getData().getNickname(), orderNum);
            } else {
                RedPackPopup.getInstance().showSuccessPopup(redPack, this, getString(R.string.nindewei_znb), orderNum);
            }
            redPack.setVisibility(View.GONE);
        } else if (action == 419) {

            // Reply to requestAfterPayRed. If parsing fails or data is null, nothing changes, so
            // showRedPack keeps its value (initially true) and the popup below still opens.
            CheckRedResult checkRedResult = JsonUtils.fromJsonSafe(result.toString(), CheckRedResult.class);

            if (checkRedResult != null && checkRedResult.getData() != null) {
                CheckRedResult.RedCheck redCheck = checkRedResult.getData();
                if (redCheck != null && redCheck.isRed()) {
                    // A later tap hands the claim to RedPackClickListener with this order number
                    // and button.
                    redPack.setOnClickListener(new RedPackClickListener(this, orderNum, redPack));
                    showRedPack = true;
                } else {
                    this.redPack.setVisibility(View.GONE);
                    showRedPack = false;
                }
            }
            // Sent for every 419 reply. The message is handled 100 ms later on the main thread,
            // and only then does redPackHandler check showRedPack.
            redPackHandler.sendEmptyMessageDelayed(0, 100);
        }

    }

    @Override
    public void onClick(View v) {
        // Both buttons go to HomeActivity by default; only the recharge path of the right button
        // starts MoneyAccountActivity instead.
        Intent intent = new Intent(PayFinishActivity.this, HomeActivity.class);
        switch (v.getId()) {
            // Sets AppUtils.toOrderList before broadcasting and navigating; this case does not
            // call finish().
            case R.id.pay_finish_left:
                AppUtils.toOrderList = true;
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                AppUtils.startActivityWithAnim(intent, PayFinishActivity.this);
                break;
            case R.id.pay_finish_right:
                if ("cz".equals(payType)) {
                    if (!"F".equals(payStatus)) { //充值失败不跳转
                        AppUtils.startActivityWithAnim(new Intent(PayFinishActivity.this, MoneyAccountActivity.class), PayFinishActivity.this);
                    }
                } else {
                    if (!"F".equals(payStatus)) { //支付失败不跳转
                        AppUtils.continueShopping = true;
                        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                        AppUtils.startActivityWithAnim(intent, PayFinishActivity.this);
                    }
                }
                // Runs on every press of the right button, so with status "F" it only closes this
                // screen and starts nothing.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);

        ButterKnife.bind(this);

        // "offlineInfo" must be an OfflineMethods instance or absent; any other Serializable makes
        // this cast throw.
        offlineMethod = (OfflineMethodResult.OfflineMethods) getIntent().getSerializableExtra("offlineInfo");
        payType = getIntent().getStringExtra("type");
        String paymoney = getIntent().getStringExtra("paymoney");
        String paymethod = getIntent().getStringExtra("method");
        orderNum = getIntent().getStringExtra("orderNum");
        payStatus = getIntent().getStringExtra("new_pay_status");

        // When "new_pay_status" is blank, the boolean "pay_status" decides and defaults to true,
        // so with neither extra present the status is T.
        if (StringUtils.isBlank(payStatus)) {
            boolean status = getIntent().getBooleanExtra("pay_status", true);
            payStatus = status ? STATUS_SUCCESS : STATUS_FAILURE;
        }

        String strPayment = "";
        // Unknown or empty method codes leave strPayment empty, and methodV then shows nothing.
        if (!StringUtils.isEmpty(paymethod)) {
            switch (paymethod) {
                case "delivery":
                    strPayment = getString(R.string.huodaofukuan_rgr);
                    break;
                case "Zhongjin":
                    strPayment = getString(R.string.yinliankuaijie_gqo);
                    break;
                case "Mse":
                    strPayment = getString(R.string.pay_method_tencent_mse);
                    break;
                case "wxPay":
                    strPayment = getString(R.string.weixinzhifu_bie);
                    break;
                case "quick":
                    strPayment = getString(R.string.kuaijiezhifu_e8l);
                    break;
                case "alipay":
                    strPayment = getString(R.string.zhifubao_nqj);
                    break;
                case "offline":
                    strPayment = getString(R.string.zhuanzhangzhifu_ze3);
                    break;
                case "depositpay":
                    strPayment = getString(R.string.yucunkuan_ggf);
                    break;
                case "ALIPAY":
                    strPayment = getString(R.string.zhifubao_u47);
                    break;
                case "ALIH5PAY":
                    strPayment = getString(R.string.zhifubao_u48);
                    break;
                case "WECHAT":
                    strPayment = getString(R.string.weixinsao_tu9);
                    break;
                default:
                    break;
            }
        }
        methodV.setText(strPayment);

        // "paymoney" must be present and parseable, because Double.valueOf throws on null or
        // non-numeric text before any view below is set.
        priceV.setText(CommonUtil.roundPriceBySystem(Double.valueOf(paymoney)));
        // Offline transfer is detected by comparing the displayed label with the offline string,
        // so this depends on the "offline" case above using that same resource.
        boolean isOff = getString(R.string.zhuanzhangzhifu_ze3).equals(strPayment);
        setOfflineInfoVisible(isOff);
        // Recharge: success and pending keep the default image and get the confirm text, and only
        // success asks about a red pack. Failure switches to the fail image and a retry button.
        if ("cz".equals(payType)) {
            title.setText(getString(R.string.chongzhijieguo_pft));
            descV.setText(getString(R.string.chongzhijine_a53));
            buttonLeft.setVisibility(View.GONE);

            if (STATUS_SUCCESS.equals(payStatus)) { //充值成功
                tipsV.setVisibility(View.GONE);
                tipsV1.setText(getString(R.string.zhengzainu_oyx));
                buttonRight.setText(getString(R.string.queding_mqj));
                requestAfterPayRed();
            } else if (STATUS_FAILURE.equals(payStatus)) {  //充值失败
                payFinishImg.setImageResource(R.drawable.pay_fail);
                buttonRight.setTextColor(Color.WHITE);
                buttonRight.bindSkinBackground("round_rect_bg", R.drawable.btn_pay_finish_fail);
                tipsV.setText(getString(R.string.chongzhishibai_j3a));
                tipsV1.setVisibility(View.GONE);
                buttonRight.setVisibility(View.VISIBLE);
                buttonRight.setText(getString(R.string.zhongxinchongzhi_s1p));
            } else if (STATUS_PENDING.equals(payStatus)) { //充值待处理
                tipsV.setVisibility(View.GONE);
                tipsV1.setText(getString(R.string.zhifuchu_an3));
                buttonRight.setText(getString(R.string.queding_mqj));
            }

        } else {
            title.setText(getString(R.string.fukuanjieguo_vng));
            descV.setText(getString(R.string.zhifujine_kmj));

            if (STATUS_SUCCESS.equals(payStatus) || STATUS_PENDING.equals(payStatus)) {
                //支付成功或处理中
                if (C.isGroup) {
                    llPayDepositTip.setVisibility(View.VISIBLE);
                    failTipsV.setVisibility(View.VISIBLE);
                    priceV1.setText(CommonUtil.roundPriceBySystem(C.groupDepositMoney));
                    sendPayBroadcast(C.groupDepositMoney, paymoney);
                    C.groupDepositMoney = "0";
                    // The success note is shown for every method except cash on delivery.
                    if (!getString(R.string.huodaofukuan_rgr).equals(strPayment)) {
                        failTipsV.setText(getString(R.string.chenggong_nvf));
                        failTipsV.setTextColor(Color.parseColor("#0ba62c"));
                    } else {
                        failTipsV.setVisibility(View.GONE);
                    }
                } else {
                    sendPayBroadcast(String.valueOf(0), paymoney);
                }

                //货到付款，提示文字去掉
                if (getString(R.string.huodaofukuan_rgr).equals(strPayment)) {
                    tipsV.setVisibility(View.GONE);
                } else if (!isOff) {
                    tipsV.setVisibility(View.VISIBLE);
                    tipsV.setText(getString(R.string.fukuanchenggong_hma));
                }

                if (STATUS_FAILURE.equals(payStatus)) { //支付失败
                    tipsV1.setText(getString(R.string.huopinsong_yx4));
                } else if (STATUS_PENDING.equals(payStatus)) {
                    tipsV1.setText(getString(R.string.zhifuchu_an3));
                    tipsV.setText(getString(R.string.zhifuchu_uyk));
                    payFinishImg.setImageResource(R.drawable.pay_image_deal);
                }

                buttonRight.setVisibility(View.VISIBLE);
                requestAfterPayRed();

            } else if (STATUS_FAILURE.equals(payStatus)) { //支付失败

                // Flags PayMethodChoiceFragment to refresh; this screen only sets the flag.
                PayMethodChoiceFragment.needRefresh = true;
                tipsV.setText(getString(R.string.fukuanshibai_tjl));
                tipsV1.setVisibility(View.GONE);
                payFinishImg.setImageResource(R.drawable.pay_fail);
                buttonRight.setVisibility(View.VISIBLE);
                buttonRight.setText(getString(R.string.zhongxinfukuan_su5));
                buttonRight.setTextColor(Color.WHITE);
                buttonRight.bindSkinBackground("round_rect_bg", R.drawable.btn_pay_finish_fail);

                //支付失败显示定金和提示
                if (C.isGroup) {
                    // A failed group payment still shows the deposit and resets it to "0", but
                    // sends no broadcast.
                    llPayDepositTip.setVisibility(View.VISIBLE);
                    priceV1.setText(CommonUtil.roundPriceBySystem(C.groupDepositMoney));
                    C.groupDepositMoney = "0";

                    if (!getString(R.string.huodaofukuan_rgr).equals(strPayment)) {
                        failTipsV.setVisibility(View.VISIBLE);
                        failTipsV.setText(getString(R.string.shibai_pqi));
                        failTipsV.setTextColor(Color.parseColor("#ff6645"));
                    } else {
                        failTipsV.setVisibility(View.GONE);
                    }

                }
            }
        }

        // Listeners are attached last, after every branch has set the button texts and visibility.
        buttonLeft.setOnClickListener(this);
        buttonRight.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing: onPageEnd here pairs with onPageStart in onResume under the same
        // page name.
        MobclickAgent.onPageEnd("PayFinishActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayFinishActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending popup message before the activity is torn down.
        redPackHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Left empty so the back key does nothing; the user leaves through the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Passes permission-denied replies to PermissionHelper2, which shows the tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * Runs on the main thread. A message that comes due after the activity started finishing opens
     * no popup, and one still pending is removed at destroy.
     */
    private Handler redPackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (showRedPack && !isFinishing()) {
                RedPackPopup.getInstance().showRedPackPopup(redPack, PayFinishActivity.this, orderNum);
            }
        }
    };
}

/*
 * Lets a buyer ask a friend to pay for an order or a top-up. onCreate binds the layout, initData
 * reads the order number, amount, type and flags from the launching Intent, and initView fills the
 * screen, caps the message at 50 characters and starts a looping banner. Tapping the request
 * button runs submitPayForAnother, which posts the order data to the server. requestListener then
 * either shows a confirm dialog, whose positive button resubmits once with pay_confirm set, or
 * parses the reply and hands its share link to share3 for a WeChat share. payMethods is set only
 * inside getPayAmount, which initView calls, so submitting depends on initView having run first.
 */
package com.rs.dhb.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.PayConfirmHelper;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.pay.model.InsteadPaymentResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayType;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.pay.wechat.WechatPayHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.IntroduceDialog;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.textview.mSimplePagerTitleView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class InsteadPaymentActivity extends DHBActivity {

    /**
     * Compared with the method extra in onClick to choose the wording of the guide dialog.
     */
    public static final String WX_INSTEAD_PAYMENT = "wxInsteadPayment";
    public static final String ALI_INSTEAD_PAYMENT = "aliInsteadPayment";
    @BindView(R.id.instead_pay_banner)
    AutoScrollViewPager autoScrollBanner;
    @BindView(R.id.instead_pay_indicator_banner)
    MagicIndicator magicIndicator;
    @BindView(R.id.header_title)
    TextView title;
    @BindView(R.id.instead_pay_order_num)
    TextView orderNumTv;
    @BindView(R.id.instead_pay_order_num_label)
    TextView orderNumLabTv;
    @BindView(R.id.instead_pay_current)
    TextView thisTimePayTv;
    @BindView(R.id.instead_pay_message)
    EditText payMessageEt;
    @BindView(R.id.instead_pay_message_num)
    TextView payMessageNumTv;
    @BindView(R.id.instead_pay_use_guide)
    TextView useGuideTv;
    @BindView(R.id.instead_pay_call_friends_pay)
    Button callFriendsPayBtn;
    /**
     * Page 0 repeats page 2 and page 3 repeats page 1, so the page listener in initBanner can jump
     * between the copies without a visible change; the indicator gets length - 1 = 3 titles.
     */
    private int[] bannerImages = {R.drawable.pay_banner2, R.drawable.pay_banner1, R.drawable.pay_banner2, R.drawable.pay_banner1};
    private String orderNum;
    /**
     * Holds the method string extra; although typed Serializable, it is only compared with
     * WX_INSTEAD_PAYMENT in onClick.
     */
    private Serializable method;
    private String payMoney;
    private String payType;
    /**
     * One-shot flag passed from the re-pay dialog to the next request.
     */
    private String payConfirm;

    /**
     * Return dialog built by showReturnDialog; kept so a second one is not stacked and so
     * onDestroy can dismiss it.
     */
    private DHBDialog dialog;
    private String isCombined;
    /**
     * Filled from the PayMethods extra by getPayAmount; submitPayForAnother reads its
     * paytype_value.
     */
    private PayMethodsResult.PayMethods payMethods;


    /**
     * umeng分享回调
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // The listener is static, so each callback shows its toast through the application context
        // rather than an activity.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(DhbApplication.getAppContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DhbApplication.getAppContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DhbApplication.getAppContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Amount shown for this payment: payMoney by default, or, when a PayMethods extra is present
     * and the fee option is open for it, the fee-adjusted value computed from its shouldPay. The
     * request still sends payMoney as amount, not this value.
     */
    private String getPayAmount() {
        String payAmount = payMoney;
        if (getIntent().getSerializableExtra("PayMethods") != null) {
            payMethods = (PayMethodsResult.PayMethods) getIntent().getSerializableExtra("PayMethods");
            if (PaymentMethodFree.isOpenZhongjinPayMethodFee(payMethods)) {
                payAmount = PaymentMethodFree.getPaymentMethodFee(payMethods.getShouldPay(), payMethods).getPaymentFeeAmountValue();
            }
        }
        return payAmount;
    }

    /**
     * Reached only from the re-pay dialog's positive button; marks the next submission as
     * confirmed and sends it at once.
     */
    private void confirmPayment() {
        payConfirm = "T";
        submitPayForAnother();
    }

    /**
     * Handles replies to request 426 posted by submitPayForAnother.
     */
    private RequestCallback requestListener = new RequestCallback() {
        @Override
        public void networkSuccess(int command, Object result) {
            // A non-empty confirm message means the server wants the user to approve paying again,
            // so the share step waits for the dialog's answer.
            String message = PayConfirmHelper.getConfirmMessage(result);
            if(!TextUtils.isEmpty(message)){
                showRePayDialog(message);
                return;
            }

            // Otherwise the reply is parsed into the share data that share3 turns into a WeChat
            // link card.
            InsteadPaymentResult insteadPaymentResult = JsonUtils.fromJsonSafe(result.toString(),InsteadPaymentResult.class);
            share3(insteadPaymentResult.getData());
        }

        @Override
        public void networkFailure(int command, Object result) {
            // A failure shows only a generic toast; payConfirm was already cleared when the
            // request was built, so a retry starts unconfirmed.
            IntentUtils.showToast(InsteadPaymentActivity.this, getString(R.string.request_fail));
        }

        @Override
        public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
            PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
        }
    };

    private void submitPayForAnother() {
        // Same 50-character limit that the text watcher keeps; a longer message stops here before
        // any request is sent.
        if (payMessageEt.getText().toString().length() > 50) {
            IntentUtils.showToast(this, String.format(getString(R.string.word_count_limit_tip),"50"));
            return;
        }
        LoadingDialog.show(this,"加载中...");
        String url = C.BaseUrl;
        // Business fields go into this map, which is sent as one JSON string under "val"; the
        // outer map only names the API class and action.
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);
        map.put("order_sn", orderNum);
        map.put("amount", payMoney);
        map.put("slogan", payMessageEt.getText().toString());
        map.put("is_combined", isCombined);
        map.put("paytype_value", payMethods.getPaytype_value());

        // Sent only on the attempt right after confirmPayment; clearing it as soon as it is copied
        // means the flag rides on exactly one request and later taps go out unconfirmed.
        if (!TextUtils.isEmpty(payConfirm) && payConfirm.equals("T")) {
            map.put("pay_confirm", payConfirm);
            payConfirm = null;
        }

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("c", "ZhongjinPayApi");
        map2.put("a", "createPayForAnother");
        map2.put("val", JsonUtils.mapToJsonObjectString(map));
        // 426 is the command number handed back to requestListener's callbacks.
        ZenviDexNet.doPostWithHandleError(this, requestListener, url, 426, map2);
    }

    /**
     * The positive button dismisses and calls confirmPayment, starting a second request; the
     * negative button only dismisses, so nothing is resent.
     */
    private void showRePayDialog(String message) {
        DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
                confirmPayment();
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object data) {
                dialog.dismiss();
            }
        }, message, context.getString(R.string.string_re_pay_right), context.getString(R.string.string_re_pay_left)).show();
    }

    /**
     * Picks the text by type: the top-up type (PayType.CZ) offers a return to the money account,
     * and any other type offers a return to the order centre.
     */
    private void showReturnDialog() {
        String returnTv = "";

        if (PayType.CZ.getName().equals(payType)) {
            returnTv = "您已发起好友代付，是否返回【资金账户】";
        } else {
            returnTv = "您已发起好友代付，是否返回【订单中心】";
        }

        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.createSimpleDialog(this, dialogListener, returnTv);
            dialog.show();
        }
    }

    private DHBDialog.ButtonClickListener dialogListener = new DHBDialog.ButtonClickListener() {
        @Override
        public void onPositiveClick(DHBDialog dialog, View v, Object data) {
            // Top-ups go back to MoneyAccountActivity; other types open HomeActivity with
            // toOrderList set and two broadcasts sent before it starts. In both cases this screen
            // then finishes.
            if (PayType.CZ.getName().equals(payType)) {
                Intent intent = new Intent(InsteadPaymentActivity.this, MoneyAccountActivity.class);
                AppUtils.startActivityWithAnim(intent, InsteadPaymentActivity.this);
                finish();
            } else {
                Intent intent = new Intent(InsteadPaymentActivity.this, HomeActivity.class);
                AppUtils.toOrderList = true;
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
                BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
                AppUtils.startActivityWithAnim(intent, InsteadPaymentActivity.this);
                finish();
            }
        }

        @Override
        public void onNegativeClick(DHBDialog dialog, View v, Object data) {
            // Uses the activity's field, not the parameter that shadows it, to close the stored
            // dialog.
            if(InsteadPaymentActivity.this.dialog != null){
                InsteadPaymentActivity.this.dialog.dismiss();
            }
        }
    };

    /**
     * Reads the launch extras; a missing key leaves its field null.
     */
    private void initData() {
        Intent intent = getIntent();
        method = intent.getStringExtra("method");
        orderNum = intent.getStringExtra("orderNum");
        payMoney = intent.getStringExtra("paymoney");
        payType = intent.getStringExtra("type");
        isCombined = intent.getStringExtra("is_combined");
    }

    private void initView() {
        title.setText(getString(R.string.friends_pay_request));
        orderNumTv.setText(orderNum);
        thisTimePayTv.setText(getPayAmount());
        payMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims anything past 50 characters; for example, a 60-character paste loses
                // characters 50 to 59. The delete makes the watcher fire again, and that pass sees
                // 50 and sets the counter to 50/50.
                int num = payMessageEt.getText().toString().length();
                if (num > 50) {
                    editable.delete(50, num);
                    num = editable.length();
                }
                payMessageNumTv.setText(num + "/50");
            }
        });
        // Top-ups (PayType.CZ) hide the order-number row and get their own default message. The
        // watcher is added before this, so setting either default text also updates the counter on
        // first display.
        if (PayType.CZ.getName().equals(payType)) {
            payMessageEt.setText(getString(R.string.pay_cz_message_default));
            orderNumTv.setVisibility(View.GONE);
            orderNumLabTv.setVisibility(View.GONE);
        } else {
            payMessageEt.setText(getString(R.string.pay_message_default));
            orderNumTv.setVisibility(View.VISIBLE);
            orderNumLabTv.setVisibility(View.VISIBLE);
        }
        initBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that the WeChat share can report to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * wx share
     */
    protected void share3(InsteadPaymentResult.DataBean dataBean) {
        WechatPayHelper.registerWechatApp(this);
        UMWeb web = new UMWeb(dataBean.getShare_url());
        web.setTitle(dataBean.getShare_title());//标题
        web.setThumb(new UMImage(this, dataBean.getShare_picture()));  //缩略图
        web.setDescription(dataBean.getShare_content());//描述
        // The share goes only to the WeChat platform, and its outcome arrives at the static
        // shareListener.
        new ShareAction(this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Sets up the looping banner, its line indicator and the page listener that wraps the ends
     * around.
     */
    public void initBanner() {
        if (bannerImages != null) {
            autoScrollBanner.setOffscreenPageLimit(3);
            autoScrollBanner.setAdapter(new HomeBannerAdapter(this, null, bannerImages));
            autoScrollBanner.setInterval(5000);

            autoScrollBanner.setAutoScrollDurationFactor(3);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                    indicator.setXOffset(com.rs.dhb.utils.CommonUtil.getDimens(R.dimen.dimen_5_dip));
                    indicator.setLineHeight(com.rs.dhb.utils.CommonUtil.getDimens(R.dimen.dimen_5_dip));
                    indicator.setSelectColor(Color.parseColor("#f5f5f5"));
                    indicator.setRoundRadius(com.rs.dhb.utils.CommonUtil.getDimens(R.dimen.dimen_2_dip));
                    indicator.setUnSelectColor(Color.parseColor("#77A0A0A0"));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    mSimplePagerTitleView simplePagerTitleView = new mSimplePagerTitleView(context);
                    // The first title gets zero width and is flagged as the first position; every
                    // other title gets 35dip.
                    if (bannerImages.length > 0) {
                        if (index == 0) {
                            simplePagerTitleView.setWidth(com.rs.dhb.utils.CommonUtil.getDimens(R.dimen.dimen_0_dip));
                            simplePagerTitleView.setFirstPosition(true);
                        } else {
                            simplePagerTitleView.setWidth(com.rs.dhb.utils.CommonUtil.getDimens(R.dimen.dimen_35_dip));
                        }
                    }

                    return simplePagerTitleView;
                }

                @Override
                public int getCount() {
                    // Three titles for four pages, since the pages include duplicates used for
                    // looping.
                    return bannerImages.length - 1;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, autoScrollBanner);

            autoScrollBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // With four pages: settling on page 3 (a copy of page 1) jumps to page 1, and
                    // settling on page 0 (a copy of page 2) jumps to count - 2 = 2. Both jumps run
                    // without animation, so scrolling never runs off either end.
                    if (autoScrollBanner.getAdapter().getCount() <= 1) {
                        return;
                    }
                    if (v == 0 && i == autoScrollBanner.getAdapter().getCount() - 1) {
                        // The jump is posted 20 ms later instead of changing the page inside this
                        // scroll callback.
                        autoScrollBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                autoScrollBanner.setCurrentItem(1, false);
                            }
                        }, 20);
                    } else if (v == 0 && i == 0) {
                        autoScrollBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                autoScrollBanner.setCurrentItem(autoScrollBanner.getAdapter().getCount() - 2, false);
                            }
                        }, 20);
                    }
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Starts on page 1, the first real page, so there is a copy on each side to swipe
            // into.
            if (autoScrollBanner.getAdapter().getCount() > 1) {
                autoScrollBanner.setCurrentItem(1);
            }
            autoScrollBanner.startAutoScroll(3500);

        }
    }


    /**
     * All three bound views reach this method through the generated binding.
     */
    @OnClick({R.id.instead_pay_use_guide, R.id.instead_pay_call_friends_pay, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.instead_pay_call_friends_pay:
                // The request button goes straight to submission; confirmation is added only if
                // the server asks for it.
                submitPayForAnother();
                break;
            case R.id.instead_pay_use_guide:
                String tip = "";
                // tip stays empty unless the method extra equals WX_INSTEAD_PAYMENT.
                if (InsteadPaymentActivity.WX_INSTEAD_PAYMENT.equals(method)) {
                    tip = getString(R.string.weixin_na0);
                }
                IntroduceDialog dialog = new IntroduceDialog(InsteadPaymentActivity.this, R.style.Translucent_NoTitle);
                dialog.setAnimationStyle(R.anim.dialog_in);
                dialog.setTitle(getString(R.string.wx_call_friends_pay_guide));
                // The guide text is HTML so its questions render bold; tip is placed into both
                // questions and into case 3.
                dialog.setSpannedContent(Html.fromHtml("<html>"+
                        "<b>1. 什么情况下，可以找" + tip + "好友代付？</b><br/>" +
                        "情况1：业务员/员工下单后，告知老板/财务，进行付款；<br/>" +
                        "情况2：夫妻店超市，老板点货后下单、老板娘付款；<br/>" +
                        "情况3：不想用其他支付方式付款，我要自己用" + tip + "付款。<br/>" +
                        "<br/>" +
                        "<b>2. " + tip + "好友代付，怎么使用？</b><br/>" +
                        " 操作步骤：确认本次支付金额 -> 选择好友/群，请他代付-> 好友打开链接，确认支付 -> 恭喜，支付完成。" +
                        "</html>" ));
                dialog.show();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_pay);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity and closes any return dialog left open.
        UMShareAPI.get(this).release();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

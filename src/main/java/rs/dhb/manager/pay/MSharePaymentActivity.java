/*
 * Lets a user ask someone else to pay an order by sharing a payment request to WeChat. onCreate
 * reads the order number and amount from the Intent and shows them. It then asks the server how
 * many shares the order allows (request code 2042); that reply sets the counts shown in the tip
 * text. Tapping the button picks a share mode (0 link, any other value image) and posts the slogan
 * and amount to create a share payment (request code 2043), whose reply goes to networkCallback. A
 * confirm message in that reply opens a dialog that can resend the request with pay_confirm set to
 * T; a success counts one more share and hands the data to the link or image sharing path.
 */
package rs.dhb.manager.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.pay.wechat.WechatPayHelper;
import com.rs.dhb.pay.PayConfirmHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.view.BottomShareDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.base.MBaseActivity;
import rs.dhb.manager.order.model.MSharePayBean;
import rs.dhb.manager.order.model.MSharePayContentBean;
import rs.dhb.manager.view.DHBDialog;
import rs.dhb.manager.view.SharePayDialog;

/**
 * 微信分享
 */
public class MSharePaymentActivity extends MBaseActivity implements RequestCallback {

    @BindView(R.id.instead_pay_order_num)
    TextView orderNumTv;
    @BindView(R.id.instead_pay_current)
    TextView thisTimePayTv;
    @BindView(R.id.instead_pay_message)
    EditText payMessageEt;
    @BindView(R.id.instead_pay_message_num)
    TextView payMessageNumTv;

    @BindView(R.id.instead_pay_need_known)
    TextView instead_pay_need_known;
    @BindView(R.id.instead_pay_call_friends_pay)
    Button callFriendsPayBtn;

    /**
     * Set only by resolvePayAmount, and only when the Intent carries a PayMethods extra;
     * createSharePayment reads its paytype value.
     */
    private PayMethodsResult.PayMethods payMethod;
    private String orderNum;
    private String payAmount;
    private int shareMode;//0 链接 1 图片
    /**
     * Both counts come from the 2042 reply. usedShareCount also rises by one after each successful
     * create, so the tip changes without a new query.
     */
    private int usedShareCount;
    private int totalShareCount;
    /**
     * Only retryPayWithConfirm sets this to T, and the next request clears it after sending it, so
     * the flag goes out on one request only.
     */
    private String payConfirmFlag; //已支付是否还有支付（T 继续支付 非 T 不继续支付）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before binding, because binding looks up each view by id
        // inside it.
        inflateContent(R.layout.activity_m_share_payment);
        ButterKnife.bind(this);

        setTitleText(getResources().getString(R.string.string_share_pay));

        // initData must run first because initView displays orderNum and payAmount.
        initData();
        initView();

        // Sends orderNum as order_sn, so it depends on initData having run.
        requestShareLimit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity when the screen goes away.
        UMShareAPI.get(this).release();
    }

    /**
     * Posts the controller and action names plus a JSON val holding skey and order_sn. This
     * activity is the callback, so the reply reaches its networkSuccess under code 2042.
     */
    private void requestShareLimit(){
        String url = C.BaseUrl;

        Map<String,String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("order_sn", orderNum);

        Map<String,String> params = new HashMap<>();
        params.put("c", "ZhongjinPayApi");
        params.put("a", "getPayForShareLimit");
        params.put("val", JsonUtils.mapToJsonObjectString(val));

        ZenviDexNet.doPostWithHandleError(this, url, 2042, params);
    }

    private void initData() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        payAmount = intent.getStringExtra("paymoney");
    }

    private void initView() {
        orderNumTv.setText(orderNum);
        thisTimePayTv.setText(resolvePayAmount());

        payMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the message at 50 characters. For example, a paste that makes it 57 long
                // deletes characters 50 to 56, and the counter reads 50/50. The delete re-enters
                // this watcher, which then sees 50 and only sets the counter.
                int length = payMessageEt.getText().toString().length();

                if (length > 50) {
                    s.delete(50, length);
                    length = s.length();
                }
                payMessageNumTv.setText(length + "/50");
            }
        });

        // Set after the watcher is added so the counter also reflects the default text.
        payMessageEt.setText(getString(R.string.pay_message_default));
    }

    /**
     * Starts from the paymoney extra. When a PayMethods extra exists and its fee option is on,
     * payAmount is overwritten with the fee amount computed from the method's should-pay value, so
     * the displayed amount and the amount later sent match.
     */
    private String resolvePayAmount() {
        if (getIntent().getSerializableExtra("PayMethods") != null) {
            payMethod = (PayMethodsResult.PayMethods) getIntent().getSerializableExtra("PayMethods");
            if (PaymentMethodFree.isOpenZhongjinPayMethodFee(payMethod)) {
                payAmount = PaymentMethodFree.getPaymentMethodFee(payMethod.getShouldPay(), payMethod).getPaymentFeeAmountValue();
            }
        }

        return payAmount;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 2042://使用剩余次数
                try {
                    // Only a parsed bean with data updates the counts; otherwise the tip keeps
                    // whatever the layout shows.
                    MSharePayBean bean = JsonUtils.fromJsonSafe(result.toString(), MSharePayBean.class);
                    if(bean != null && bean.getData() != null){
                        totalShareCount = bean.getData().getTotal_num();
                        usedShareCount  = bean.getData().getUsed_num();

                        updateShareTip();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }

    @Override
    public void permissionDenied(JSONObject response, int requestCode, String permissionType, String tips) {
        PermissionHelper2.showPermissionDeniedTip(this, response, requestCode, permissionType, tips);
    }

    /**
     * Receives only the create reply (2043), kept apart from the activity's own callback, which
     * handles the share-limit reply.
     */
    private RequestCallback networkCallback = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object responseObj) {
            try {
                // A non-empty confirm message means the server wants the user to confirm paying
                // again. The dialog replaces normal handling, and no share is counted.
                String confirmMsg = PayConfirmHelper.getConfirmMessage(responseObj);
                if (!TextUtils.isEmpty(confirmMsg)) {
                    showPayConfirmDialog(confirmMsg);
                    return;
                }

                MSharePayContentBean bean = JsonUtils.fromJsonSafe(responseObj.toString(), MSharePayContentBean.class);

                // Only an explicit is_success of "false" counts as failure; an empty or any other
                // value goes on to sharing.
                if(!TextUtils.isEmpty(bean.getIs_success()) && bean.getIs_success().equals("false")){
                    //请求失败
                    showErrorDialog(bean.getMessage());

                }else{
                    usedShareCount ++;
                    updateShareTip();
                    handleShareContent(bean);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void networkFailure(int requestCode, Object result) {
        }

        @Override
        public void permissionDenied(JSONObject response, int requestCode, String permissionType, String tips) {
            PermissionHelper2.showPermissionDeniedTip(this, response, requestCode, permissionType, tips);
        }
    };

    //创建订单
    private void createSharePayment() {
        // A second length check beside the watcher's cap, run before any request is sent.
        if (payMessageEt.getText().toString().length() > 50) {
            IntentUtils.showToast(this, String.format(getString(R.string.word_count_limit_tip), "50"));
            return;
        }

        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;

        Map<String,String> val = new HashMap<>();
        val.put("amount", payAmount);
        val.put("slogan", payMessageEt.getText().toString());

        val.put("paytype_value", payMethod.getPaytype_value());
        val.put("skey", AppUtils.skey);
        val.put("order_sn", orderNum);

        // The confirm flag is sent once and then cleared, so a later ordinary tap does not carry
        // it.
        if(!TextUtils.isEmpty(payConfirmFlag) && payConfirmFlag.equals("T")){
            val.put("pay_confirm", payConfirmFlag);
            payConfirmFlag = null;
        }

        Map<String,String> getParams = new HashMap<>();
        getParams.put("c", "ZhongjinPayApi");
        getParams.put("a", "createPayFoShare");
        getParams.put("val", JsonUtils.mapToJsonObjectString(val));

        // Unlike requestShareLimit, this passes networkCallback, so the reply bypasses the
        // activity's own networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, networkCallback, url, 2043, getParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so it can finish share screens it started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.instead_pay_call_friends_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instead_pay_call_friends_pay:
                // When the helper returns true, a bottom dialog lets the user pick, and the code
                // it returns becomes shareMode. Otherwise image mode (1) is used directly.
                if(AppConfigHelper.getAlwaysTrue()){
                    BottomShareDialog shareDialog = new BottomShareDialog(context, new ResponseCallback() {
                        @Override
                        public void callBack(int requestCode, Object obj) {
                            shareMode = requestCode;
                            createSharePayment();
                        }
                    });
                    shareDialog.show();

                }else{
                    shareMode = 1;
                    createSharePayment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Remaining shares are clamped at zero. For example, total 3 and used 5 shows 0 rather than
     * -2.
     */
    private void updateShareTip(){
        int remainShare = totalShareCount - usedShareCount;
        if(remainShare < 0){
            remainShare= 0;
        }

        String tips = "通过微信，将分享付款请求发送给【好友】，即可以好友为您 付款！也可以将请求发给【自己】，直接付款。 每个订单可以分享" +
                totalShareCount + "次。当前还可以分享" + remainShare + "次";

        instead_pay_need_known.setText(tips);
    }

    private void handleShareContent(final MSharePayContentBean paymentCreateResult){
        // Mode 0 shares a web link; any other value, including 1, opens the image dialog.
        if(shareMode == 0){
            shareWebLink(paymentCreateResult.getData());

        }else{
            showShareImageDialog(paymentCreateResult.getData());
        }


    }

    /**
     * Builds a web card from the reply's URL, title, picture and text. It registers the WeChat app
     * first, then shares the card to WeChat with the common listener.
     */
    protected void shareWebLink(final MSharePayContentBean.DataBean data) {
        WechatPayHelper.registerWechatApp(this);
        UMWeb web = new UMWeb(data.getShare_url());
        web.setTitle(data.getShare_title());//标题
        UMImage image = new UMImage(this, data.getShare_picture());//网络图片
        web.setThumb(image);  //缩略图
        web.setDescription(data.getShare_content());//描述
        new ShareAction(MSharePaymentActivity.this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    private void showShareImageDialog(final MSharePayContentBean.DataBean data) {
        try{
            // The dialog receives the reply data and returns a bitmap. The same bitmap serves both
            // as the shared image and, scaled, as its thumbnail.
            SharePayDialog dialog = new SharePayDialog(MSharePaymentActivity.this, new SharePayDialog.ShareCallback() {
                @Override
                public void onResult(String signOnStr, Bitmap bitmap) {
                    WechatPayHelper.registerWechatApp(context);

                    UMImage image = new UMImage(context, bitmap);
                    image.compressStyle = UMImage.CompressStyle.SCALE;

                    UMImage thumb = new UMImage(context, bitmap);
                    thumb.compressStyle = UMImage.CompressStyle.SCALE;
                    image.setThumb(thumb);

                    new ShareAction(MSharePaymentActivity.this).withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                }
            }, data);
            dialog.show();

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    //分享回调
    private static UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The listener is static and shows its toasts through the application context, so it
            // holds no reference to this activity.
            Toast.makeText(DhbApplication.getAppContext(),"成功了" , Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast text ends with the error's message, which may be null and then appears as
            // text.
            Toast.makeText(DhbApplication.getAppContext(),"失败" + t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DhbApplication.getAppContext(),"取消了",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The positive button retries with confirmation. The negative button only closes the dialog,
     * leaving payConfirmFlag unset.
     */
    private void showPayConfirmDialog(String str) {
        DHBDialog DHBDialog = DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
                retryPayWithConfirm();
            }
        }, str, context.getString(R.string.string_re_pay_right), context.getString(R.string.string_re_pay_left));
        DHBDialog.show();
    }

    private void retryPayWithConfirm() {
        // The flag must be set before the call, since createSharePayment reads it and then clears
        // it.
        payConfirmFlag = "T";
        createSharePayment();
    }

    /**
     * Shows the server's message with buttons that only close the dialog; no state changes.
     */
    private void showErrorDialog(String str) {
        DialogUtils.createOkDialog(context, null, str, new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }
        }).show();
    }





}

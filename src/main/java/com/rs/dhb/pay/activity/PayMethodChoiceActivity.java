package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.DualCallback;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.AlipayPayHelper;
import com.rs.dhb.pay.PayChannelCodes;
import com.rs.dhb.pay.PayMethodNames;
import com.rs.dhb.pay.PayRequestHelper;
import com.rs.dhb.pay.model.AlipayResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.TransOrderResult;
import com.rs.dhb.pay.yjf.YjfActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.request.AlipayURLRequest;
import com.rs.dhb.view.QrPayDialog;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

/** Host of the pay-method list (PayMethodChoiceFragment) and of the offline transfer form (OfflinePayFragment). */
public class PayMethodChoiceActivity extends DHBActivity implements IndexedCallback, RequestCallback {
    @BindView(R.id.pay_choise_back)
    TextView backBtn;
    @BindView(R.id.pay_choise_title)
    TextView titleV;
    @BindView(R.id.pay_choise_right)
    TextView rightV;
    @BindView(R.id.root_view)
    ViewGroup root_view;

    private String price, orderNum, payType, amount;
    private boolean offlineShown, combined;
    private PayMethodsResult.PayMethods method;
    private TransOrderResult.TransOrder transOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method_choice);
        ButterKnife.bind(this);
        Intent in = getIntent();
        price = in.getStringExtra("price");
        orderNum = in.getStringExtra("orderNum");
        payType = in.getStringExtra("type");
        String unPaid = in.getStringExtra("unPayOrderCount");
        combined = unPaid != null && !unPaid.isEmpty();
        PayMethodChoiceFragment f = PayMethodChoiceFragment.newInstance(unPaid == null ? "" : unPaid,
                in.getBooleanExtra("isOrderSubmit", false), price, orderNum, payType, in.getBooleanExtra("is_red", false),
                in.getStringExtra("red_describle"), in.getStringExtra("delivery_date"), in.getStringExtra("orders_type"));
        f.setPresenter(this);
        titleV.setText(R.string.w2b_choose_pay_method);
        backBtn.setOnClickListener(v -> onBackPressed());
        show(f);
    }

    private void show(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, f).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (offlineShown) {
            offlineShown = false;
            getSupportFragmentManager().popBackStack();
            titleV.setText(R.string.w2b_choose_pay_method);
            return;
        }
        super.onBackPressed();
    }

    /** A method was chosen in the list: offline transfer opens its form here, pay for another and the H5 quick pay open their
     *  screens, every other online channel first takes a trans order of the pay center (addTransOrder). */
    @Override
    public void onValueSet(int id, int position, Object obj) {
        if (id != PayMethodChoiceFragment.PAY_REQUEST_CODE || !(obj instanceof PayMethodsResult.PayMethods)) return;
        method = (PayMethodsResult.PayMethods) obj;
        amount = method.getShouldPay() != null ? method.getShouldPay() : price;
        String v = method.getPaytype_value();
        if (PayChannelCodes.offline.equals(v)) {
            offlineShown = true;
            titleV.setText(R.string.xianxiazhifu_djb);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_view, OfflinePayFragment.newInstance(amount, orderNum))
                    .addToBackStack(null).commitAllowingStateLoss();
            return;
        }
        Intent intent;
        if (PayChannelCodes.zhongjinMicroOther.equals(v)) {
            intent = new Intent(this, InsteadPaymentActivity.class).putExtra("PayMethods", method).putExtra("is_combined", combined ? "T" : "F")
                    .putExtra("method", InsteadPaymentActivity.WX_INSTEAD_PAYMENT).putExtra("paymoney", amount);
        } else if (PayChannelCodes.quick.equals(v)) {
            intent = new Intent(this, YjfActivity.class).putExtra("ordersNum", orderNum).putExtra("amount", amount).putExtra("combinePay", combined);
        } else if (!Arrays.asList(PayChannelCodes.zhongjin, PayChannelCodes.zhongjinMicro, PayChannelCodes.zhongjinAlipay, PayChannelCodes.micro,
                PayChannelCodes.zhongjinMicroMiniProgram, PayChannelCodes.alipay, PayChannelCodes.zhongjinAlipayH5).contains(v)) {
            IntentUtils.showToast(this, method.getPaytype());
            return;
        } else {
            Map<String, String> val = new HashMap<>();
            val.put("skey", AppUtils.skey);
            val.put("orders_num", orderNum);
            val.put("amount", amount);
            val.put("paytype_value", v);
            val.put("is_combined", combined ? "T" : "F");
            val.put("source_device", "android");
            post(C.Controller_PayCenter, C.ActionATO, val, ZenviDexNet.ADDTRANSORDER);
            return;
        }
        AppUtils.startActivityWithAnim(intent.putExtra("orderNum", orderNum).putExtra("type", payType), this);
    }

    private void post(String controller, String action, Map<String, String> val, int code) {
        Map<String, String> params = new HashMap<>();
        params.put("c", controller);
        params.put("a", action);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, code, params);
    }

    /** The trans order is paid through its channel: a QR code, the quick cashier, WeChat or Alipay. */
    @Override
    public void networkSuccess(int code, Object result) {
        if (code == ZenviDexNet.ALIPAYPAY) {
            AlipayResult r = JsonUtils.fromJsonSafe(result.toString(), AlipayResult.class);
            try {
                PayRequestHelper.INSTANCE.payWithAlipay(this, r.getData(), new DualCallback() {
                    public void onSuccess(int c, Object o) { payFinish(PayMethodNames.alipay); }
                    public void onFailure(int c, Object o) { payFinish(PayMethodNames.alipay); }
                });
            } catch (UnsupportedEncodingException ignored) {
            }
            return;
        }
        transOrder = ((TransOrderResult) JsonUtils.fromJsonSafe(result.toString(), TransOrderResult.class)).getData();
        String v = method.getPaytype_value(), sn = transOrder.getPay_sn();
        if (PayChannelCodes.zhongjinMicro.equals(v) || PayChannelCodes.zhongjinAlipay.equals(v)) {
            new QrPayDialog(this, R.style.Translucent_NoTitle, method, sn, PayChannelCodes.zhongjinMicro.equals(v) ? QrPayDialog.PAY_WECHAT
                    : QrPayDialog.PAY_ALIPAY, amount, payType, null).show();
        } else if (PayChannelCodes.micro.equals(v)) {
            PayRequestHelper.INSTANCE.launchWechatPay(this, sn);
        } else if (PayChannelCodes.zhongjinMicroMiniProgram.equals(v)) {
            PayRequestHelper.INSTANCE.launchMiniProgram(method, sn);
        } else if (PayChannelCodes.alipay.equals(v)) {
            Map<String, String> val = new HashMap<>();
            val.put("skey", AppUtils.skey);
            val.put("pay_sn", sn);
            post(C.ControllerAli, C.ActionAlipayPay, val, ZenviDexNet.ALIPAYPAY);
        } else if (PayChannelCodes.zhongjinAlipayH5.equals(v)) {
            AlipayPayHelper.INSTANCE.startPay(this, new AlipayURLRequest(sn, orderNum, amount), o -> {
                if (Boolean.TRUE.equals(o)) payFinish(PayMethodNames.aliH5Pay);
                return Unit.INSTANCE;
            });
        } else {
            AppUtils.startActivityWithAnim(new Intent(this, QuickCashierActivity.class).putExtra("method", v).putExtra("type", payType)
                    .putExtra("orderNum", orderNum).putExtra("combinePay", combined ? "T" : "F").putExtra(QuickCashierActivity.TRANS_ORDER_KEY, transOrder), this);
        }
    }

    /** The pay center tells the trans order's outcome on the result screen. */
    private void payFinish(String name) {
        AppUtils.startActivityWithAnim(new Intent(this, PayFinishNewActivity.class).putExtra("type", payType).putExtra("method", name)
                .putExtra("paymoney", amount).putExtra("orderNum", orderNum).putExtra("pay_sn", transOrder.getPay_sn()), this);
        finish();
    }

    @Override
    public void networkFailure(int code, Object result) {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

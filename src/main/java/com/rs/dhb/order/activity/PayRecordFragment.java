/*
 * Shows an order's payment summary and its list of payments, and opens the payment screen while
 * money is still due. newInstance packs the caller's string map into the arguments. onCreateView
 * binds the views, reads the arguments back in initData, posts request 554 for the payment list,
 * then sets up the amounts, pay button and row clicks in initView. The 554 reply fills payments
 * and sets the list adapter. Row taps and the pay screen's result are handled by the host
 * activity.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PayRecordAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class PayRecordFragment extends DHBFragment implements RequestCallback {
    public static final String TAG = "PayRecordFragment";
    // Code sent with onValueSet when a payment row is tapped, together with the row position and
    // the payment id.
    public static final int REQ_PAYMENT_DETAIL = 900;
    View rootView;
    @BindView(R.id.pay_rcd_item)
    ListView pullLV;
    @BindView(R.id.pay_rcd_btn)
    SkinTextView payBtn;
    @BindView(R.id.pay_rcd_pay_name)
    TextView sd_payV;
    @BindView(R.id.pay_rcd_paied_name)
    TextView hs_payV;
    @BindView(R.id.pay_rcd_needpay_name)
    TextView nd_payV;
    private String orderNum;
    private String shouldPay;
    private String hasPay;
    private String needPay;
    private String isRed;
    private String redDescribe;
    private boolean canPay;
    private String deliveryDate;
    private String ordersType;
    // Null until the 554 reply arrives, and replaced on each reply.
    private List<OrderPaymentResult.OrderPayments> payments;
    // Set by newInstance instead of being stored in the arguments, so it is not restored with
    // them.
    private IndexedCallback requestHandler;

    // Replaces the list adapter with one built over the reply's payment list.
    private void showPayments(OrderPaymentResult.OrderPaymentData data) {
        payments = data.getList();
        pullLV.setAdapter(new PayRecordAdapter(getContext(), payments));
    }

    // Needs orderNum from initData. The reply lands in networkSuccess under 554.
    private void loadPayments() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap();
        val.put("skey", AppUtils.skey);
        val.put("orders_num", orderNum);
        Map<String, String> map = new HashMap();
        map.put("c", "DingHuo");
        map.put("a", "ordersPayment");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 554, map);
    }

    // Copies the params entries into the Bundle, and missing keys store null. canPay becomes true
    // only for the exact string "true", so "True" or a missing key gives false.
    public static PayRecordFragment newInstance(IndexedCallback requestHandler, Map<String, String> params) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", params.get("orderNum"));
        bundle.putString("should_pay", params.get("should_pay"));
        bundle.putString("has_pay", params.get("has_pay"));
        bundle.putString("need_pay", params.get("need_pay"));
        bundle.putString("is_red", params.get("is_red"));
        bundle.putBoolean("canPay", "true".equals(params.get("canPay")));
        bundle.putString("delivery_date", params.get("delivery_date"));
        bundle.putString("orders_type", params.get("orders_type"));
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setArguments(bundle);
        fragment.setRequestHandler(requestHandler);
        return fragment;
    }

    private void setRequestHandler(IndexedCallback h) {
        this.requestHandler = h;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments, every field stays null and canPay stays false.
        if (bundle == null) {
            return;
        }
        orderNum = bundle.getString("orderNum");
        shouldPay = bundle.getString("should_pay");
        hasPay = bundle.getString("has_pay");
        needPay = bundle.getString("need_pay");
        isRed = bundle.getString("is_red");
        redDescribe = bundle.getString("red_describle");
        canPay = bundle.getBoolean("canPay");
        deliveryDate = bundle.getString("delivery_date");
        ordersType = bundle.getString("orders_type");
    }

    private void initView() {
        // Amounts are shown exactly as given, after a "¥ " prefix.
        sd_payV.setText("¥ " + shouldPay);
        hs_payV.setText("¥ " + hasPay);
        nd_payV.setText("¥ " + needPay);
        // Hides the pay button when nothing is due, payment is not allowed, or
        // client_subaccount_balancedeposit is "T". For example, needPay "0.00" parses to 0 and
        // hides it, while "12.5" with canPay true and the feature not "T" keeps it shown.
        if (StringUtils.isEmpty(needPay) || Float.valueOf(needPay) == 0 || !canPay || "T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
            payBtn.setVisibility(View.GONE);
        }
        pullLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the payment id of the tapped row with its position; payments is filled
                // only after the 554 reply.
                // A fragment the system recreated has no handler: it takes the host's.
                if (requestHandler == null) {
                    requestHandler = (IndexedCallback) getActivity();
                }
                requestHandler.onValueSet(REQ_PAYMENT_DETAIL, position, payments.get(position).getPayment_id());
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens PayMethodChoiceActivity with the amount still due. is_red becomes true
                // only for "T", and the result returns to the host under request code 110.
                Intent intent = new Intent(getHostActivity(), PayMethodChoiceActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("price", needPay);
                intent.putExtra("from", "PayRecordFragment");
                intent.putExtra("type", "pay");
                intent.putExtra("is_red", "T".equals(isRed));
                intent.putExtra("red_describle", redDescribe);
                intent.putExtra("delivery_date", deliveryDate);
                intent.putExtra("orders_type", ordersType);
                AppUtils.startActivityForResultWithAnim(intent, getHostActivity(), 110);
            }
        });
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Only code 554 is handled. A reply that cannot be parsed leaves the list as it was.
        switch (requestCode) {
            case 554:
                OrderPaymentResult paymentResult = JsonUtils.fromJsonSafe(result.toString(), OrderPaymentResult.class);
                if (paymentResult != null) {
                    showPayments(paymentResult.getData());
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_pay_record, null);
        ButterKnife.bind(this, rootView);
        // Arguments are read first because loadPayments sends orderNum. initView runs right after
        // the request is posted, and rows can be tapped only once the reply has set the adapter.
        initData();
        loadPayments();
        initView();
        return rootView;
    }

    @Override
    public void onPause() {
        // Page end here and page start in onResume are reported to MobclickAgent under TAG.
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}

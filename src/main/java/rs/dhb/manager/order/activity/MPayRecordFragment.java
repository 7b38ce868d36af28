/*
 * Shows the payment records of one order with the order's totals, and sends OrderManager requests
 * that load, expand, cancel, revert or confirm single payments. The arguments map built by
 * newInstance gives the order number and pay flags, which onCreateView reads before it starts the
 * first list load and sets up the pay button. Responses arrive in networkSuccess: a list load
 * rebinds totals and builds a fresh adapter, and a detail load attaches pay info to the entry
 * named by pendingPaymentId. Every successful cancel, revert or confirm reloads the whole list.
 * The payments list is shared by the adapter, the item listener and the detail handler.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.homefragment.MPayRecordAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.order.model.MBudgeResult;
import rs.dhb.manager.pay.MPayMethodChooseActivity;
import rs.dhb.manager.view.ReturnReasonDialog;

/**
 * Lists the payment records of one order and lets the user expand, cancel, revert or confirm each
 * one. Every request reports back through networkSuccess, keyed by the tag passed to ZenviDexNet: 554
 * loads the list, 605 loads one payment's detail, 559 cancels, 560 confirms receipt and 561
 * reverts with a remark.
 */
public class MPayRecordFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "MPayRecordFragment";
    public static MPayRecordFragment instance;

    /**
     * The map is cast to Serializable, so a caller must pass a serializable map such as HashMap.
     * It must hold the keys read in onCreateView, including canPay, since equals is called on that
     * value.
     */
    public static MPayRecordFragment newInstance(Map<String, String> map) {
        MPayRecordFragment fragment = new MPayRecordFragment();
        Bundle data = new Bundle();
        data.putSerializable("order", (Serializable) map);
        fragment.setArguments(data);
        return fragment;
    }

    @BindView(R.id.pay_rcd_item)
    ListView pullLV;
    @BindView(R.id.pay_rcd_btn)
    Button payBtn;
    private String orderNum;
    @BindView(R.id.pay_rcd_pay_name)
    TextView sd_payV;
    @BindView(R.id.pay_rcd_paied_name)
    TextView hs_payV;
    @BindView(R.id.pay_rcd_needpay_name)
    TextView nd_payV;
    @BindView(R.id.pend_receipt_price_name)
    TextView pend_receipt_price_name;
    private String needPay;
    private String pendReceiptPrice = "0.00";
    private String ordersId;
    private boolean canPay;
    private String clientId;
    public static final int MAX_RETRY_COUNT = 300;
    // 当前正在加载payment内容的paymentId
    private String pendingPaymentId = null;

    /**
     * Last parsed list response; bindPaymentData reads its totals.
     */
    private OrderPaymentResult paymentResult;
    private MPayRecordAdapter adapter = null;

    /**
     * Turns the adapter's action string into a code and runs it: "more" is 0, "revert" 1, "cancel"
     * 2, "confirm" 3. Any other string gives -1, which the second switch ignores.
     */
    private MPayRecordAdapter.PayRecordListener itemListener = (payments, action) -> {
        int actionCode;
        switch (action) {
            case "cancel":
                actionCode = 2;
                break;
            case "revert":
                actionCode = 1;
                break;
            case "more":
                actionCode = 0;
                break;
            case "confirm":
                actionCode = 3;
                break;
            default:
                actionCode = -1;
                break;
        }
        switch (actionCode) {
            case 0:
                // Only one record is expanded at a time: the tapped one flips its flag and every
                // other one is collapsed. If record B is open and B is tapped again, B and all the
                // others end up closed.
                for (OrderPaymentResult.OrderPayments data : this.payments) {
                    if (data.getPayment_id().equals(payments.getPayment_id())) {
                        data.setNeedShowPayInfo(!payments.isNeedShowPayInfo());
                    } else {
                        data.setNeedShowPayInfo(false);
                    }
                }

                // 懒加载: 如果没有数据则开始请求
                if (payments.getPayInfo() == null) {
                    // Detail is fetched once per payment. While it loads, the redraw waits for the
                    // 605 response; later taps reuse the cached payInfo and only redraw.
                    loadPaymentContent(payments.getPayment_id());
                } else {
                    refreshList();
                }
                break;
            case 1:
                // The amount is handed to the dialog, and the remark typed there goes to
                // cancelPaymentWithRemark, which uses tag 561.
                MBudgeResult.MBudgeData data = new MBudgeResult.MBudgeData();
                data.setAmount(payments.getAmount());
                new ReturnReasonDialog(getHostActivity(), R.style.Translucent_NoTitle,
                        data,  (dialog, remark)
                        -> cancelPaymentWithRemark(payments.getPayment_id(),
                        remark.toString()))
                        .show();
                break;
            case 2:
                cancelPayment(payments.getPayment_id());
                break;

            case 3:
                confirmReceipt(payments.getPayment_id());
                break;
            default:
        }

    };


    /**
     * The fields come from paymentResult rather than data, so this assumes both refer to the same
     * response. networkSuccess calls this only for a response with data.
     */
    private void bindPaymentData(OrderPaymentResult.OrderPaymentData data) {


        // The server's need_payment flag sets the button's final visibility, after initView has
        // judged it from the arguments.
        if (paymentResult.getData().isNeed_payment()) {
            payBtn.setVisibility(View.VISIBLE);
        } else {
            payBtn.setVisibility(View.GONE);
        }
        if (paymentResult.getData() != null) {
            // needPay and pendReceiptPrice are taken from the response, replacing the values read
            // from the arguments.
            this.needPay = paymentResult.getData().getAccount_notpaid();
            this.pendReceiptPrice = paymentResult.getData().getPend_receipt_price();
        }

        sd_payV.setText("¥ " + paymentResult.getData().getDiscount_total());
        hs_payV.setText("¥ " + paymentResult.getData().getAccount_paid());
        nd_payV.setText("¥ " + paymentResult.getData().getAccount_notpaid());
        pend_receipt_price_name.setText("¥ " + paymentResult.getData().getPend_receipt_price());
        if (!TextUtils.isEmpty(paymentResult.getData().getPend_receipt_price())) {
            this.pendReceiptPrice = paymentResult.getData().getPend_receipt_price();
        }

        // The list and adapter are replaced on each load, so expanded flags and fetched payInfo
        // from before the reload are lost.
        payments = data.getList();
        adapter = new MPayRecordAdapter(payments, itemListener);
        pullLV.setAdapter(adapter);
    }

    /**
     * Each request has the same shape: skey and payment_id go as JSON under "val", with the
     * controller in "c" and the action in "a".
     */
    private void cancelPayment(String paymentId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> cancelPaymentMap = new HashMap<>();
        cancelPaymentMap.put("skey", AppUtils.skey);
        cancelPaymentMap.put("payment_id", paymentId);
        Map<String, String> cancelPaymentMapQuary = new HashMap<>();
        cancelPaymentMapQuary.put("c", "OrderManager");
        cancelPaymentMapQuary.put("a", "cancelPayment");
        cancelPaymentMapQuary.put("val", JsonUtils.mapToJsonObjectString(cancelPaymentMap));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 559, cancelPaymentMapQuary);
    }

    /**
     * Uses tag 560, whose success shows the confirm toast and reloads the list.
     */
    private void confirmReceipt(String paymentId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> confirmReceiptMap = new HashMap<>();
        confirmReceiptMap.put("skey", AppUtils.skey);
        confirmReceiptMap.put("payment_id", paymentId);
        Map<String, String> confirmReceiptMapQuary = new HashMap<>();
        confirmReceiptMapQuary.put("c", "OrderManager");
        confirmReceiptMapQuary.put("a", "moneyOrdersReceipts");
        confirmReceiptMapQuary.put("val", JsonUtils.mapToJsonObjectString(confirmReceiptMap));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 560, confirmReceiptMapQuary);
    }

    private void loadPaymentContent(String paymentId) {
        // Set before sending, because the 605 response is matched to a list entry only through
        // this field. If two expands are sent before either answers, the later id wins.
        pendingPaymentId = paymentId;
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> cancelPaymentMap = new HashMap<>();
        cancelPaymentMap.put("skey", AppUtils.skey);
        cancelPaymentMap.put("payment_id", paymentId);
        Map<String, String> cancelPaymentMapQuary = new HashMap<>();
        cancelPaymentMapQuary.put("c", "OrderManager");
        cancelPaymentMapQuary.put("a", "ordersPaymentContent");
        cancelPaymentMapQuary.put("val", JsonUtils.mapToJsonObjectString(cancelPaymentMap));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 605, cancelPaymentMapQuary);
    }

    /**
     * Same server action as cancelPayment plus a remark, but tag 561 gives a different toast on
     * success.
     */
    private void cancelPaymentWithRemark(String paymentId, String remark) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> cancelPaymentMap = new HashMap<>();
        cancelPaymentMap.put("skey", AppUtils.skey);
        cancelPaymentMap.put("payment_id", paymentId);
        cancelPaymentMap.put("remark", remark);
        Map<String, String> cancelPaymentMapQuary = new HashMap<>();
        cancelPaymentMapQuary.put("c", "OrderManager");
        cancelPaymentMapQuary.put("a", "cancelPayment");
        cancelPaymentMapQuary.put("val", JsonUtils.mapToJsonObjectString(cancelPaymentMap));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 561, cancelPaymentMapQuary);
    }

    private void refreshList() {
        // Does nothing until the first list response has created an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The ListView is invalidated again 50 ms after the data change.
            pullLV.postDelayed(() -> pullLV.invalidate(), 50);
        }
    }

    private void initView() {
        // Hides the pay button when nothing is owed (empty, or a value such as "0.00" that parses
        // to 0), when the caller passed canPay other than "true", or when
        // MOrderDetailActivity.isForeground is set.
        if (StringUtils.isEmpty(needPay) || Float.valueOf(needPay) == 0 || !canPay || MOrderDetailActivity.isForeground) {
            payBtn.setVisibility(View.GONE);
        }
        payBtn.setOnClickListener(v -> {
            Intent it = new Intent(getHostActivity(), MPayMethodChooseActivity.class);
            it.putExtra("ordersNum", orderNum);
            // Opens the pay method chooser with request code 110 and the order number under
            // "ordersNum".
            AppUtils.startActivityForResultWithAnim(it, getHostActivity(), 110);
        });
    }

    /**
     * Called from onCreateView, after each successful cancel, revert or confirm, and from onResume
     * when AppUtils.needRefresh is set.
     */
    public void loadPayments() {
        // The cleared list is still the one the adapter shows until the response builds a new
        // adapter.
        if (!ListUtils.isNullOrEmpty(payments))
            payments.clear();
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String loadUrl;
        loadUrl = C.BaseUrl;
        Map<String, String> loadMapBody = new HashMap<>();
        loadMapBody.put("skey", AppUtils.skey);
        loadMapBody.put("orders_num", orderNum);

        Map<String, String> loadMapQuary = new HashMap<>();
        loadMapQuary.put("c", "OrderManager");
        loadMapQuary.put("a", "ordersPayment");
        loadMapQuary.put("val", JsonUtils.mapToJsonObjectString(loadMapBody));
        ZenviDexNet.doPostWithHandleError(this, loadUrl, 554, loadMapQuary);

    }

    /**
     * Null until the first list response, then the list the adapter and the 605 handler share.
     */
    private List<OrderPaymentResult.OrderPayments> payments;

    @Override
    public void networkSuccess(int tag, Object object) {
        switch (tag) {
            case 554:
                paymentResult = JsonUtils.fromJson(object.toString(), OrderPaymentResult.class);
                // A response that does not parse, or has no data, leaves the previous views and
                // list as they are.
                if (paymentResult != null && paymentResult.getData() != null) {
                    bindPaymentData(paymentResult.getData());
                }
                break;
            case 605:
                MBudgeResult payInfo = JsonUtils.fromJson(object.toString(), MBudgeResult.class);
                if (payInfo != null && payInfo.getData() != null) {
                    // pendingPaymentId is never cleared, so it keeps the last id requested.
                    if (pendingPaymentId != null) {
                        for (OrderPaymentResult.OrderPayments data : payments) {
                            if (pendingPaymentId.equals(data.getPayment_id())) {
                                data.setPayInfo(payInfo.getData());
                            }
                        }
                        refreshList();
                    }
                } else {
                    IntentUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
                }
                break;
            case 559:
                // A successful cancel reloads the list from the server rather than editing it in
                // place.
                IntentUtils.showToast(getContext(), getString(R.string.quxiaochenggong_r6i));
                // 刷新 paymentList
                loadPayments();
                break;
            case 560:
                IntentUtils.showToast(getContext(), getString(R.string.querenshou_s9b));
                // 刷新 paymentList
                loadPayments();
                break;
            case 561:
                // 刷新 paymentList
                IntentUtils.showToast(getContext(), getString(R.string.chexiaoshou_sw7));
                loadPayments();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object object) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_pay_record, null);
        ButterKnife.bind(this, v);

        // Reads the map stored by newInstance; should_Pay and has_Pay are read here but not used
        // afterward.
        Map<String, String> value = (Map<String, String>) getArguments().getSerializable("order");
        orderNum = value.get("orderNum");
        String should_Pay = value.get("should_pay");
        String has_Pay = value.get("has_pay");
        needPay = value.get("need_pay");
        ordersId = value.get("orders_id");
        // Only the exact string "true" enables paying.
        canPay = value.get("canPay").equals("true") ? true : false;
        clientId = value.get("client_id");

        // initView runs right after the request is sent, so its button choice uses the argument
        // values until bindPaymentData overrides it.
        loadPayments();

        initView();
        return v;
    }

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String authorizeTips, String permission) {
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, authorizeTips, permission);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        if (AppUtils.needRefresh) {
            // The flag is reset before reloading, so one pending refresh causes one reload.
            AppUtils.needRefresh = false;
            loadPayments();
        }
    }

}

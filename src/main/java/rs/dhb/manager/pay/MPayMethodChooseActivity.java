/*
 * Opening the screen posts an ordersPayment request. Its reply feeds MPayMethodChoiseFragment,
 * whose payCallback returns the chosen method to startPayment. startPayment routes by
 * paytype_value to an offline fragment, a QR dialog, the share-link screen or the deposit dialog.
 * The paying flag is the shared guard: each path sets it and a matching exit clears it, namely
 * onQrPayClosed, onResume after sharing, a back press from the offline page, or a failed deposit
 * request. A successful deposit request closes this screen here, after it opens the finish screen,
 * posts a PaymentEvent and sets RESULT_OK.
 */
package rs.dhb.manager.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.BaseContainerActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import rs.dhb.manager.view.AlertNoMoneyDialog;
import rs.dhb.manager.view.BalancePayDialog2;
import rs.dhb.manager.view.MQrPayDialog;
import com.rs.dhb.utils.EventBusUtils;
import rs.dhb.manager.order.model.PaymentEvent;

/**
 * Pays an order ("ordersNum") on the manager side: loads what the order still owes, lets the
 * manager choose a method (MPayMethodChoiseFragment) and runs it: offline voucher, QR code,
 * share link or the client's deposit.
 */
public class MPayMethodChooseActivity extends BaseContainerActivity implements RequestCallback {

    /**
     * These request codes tell networkSuccess, networkFailure and permissionDenied which of the
     * two posts answered; only the deposit code resets paying on an error.
     */
    private static final int REQUEST_PAYMENT = 554;
    private static final int REQUEST_DEPOSIT_PAY = 1091;

    /**
     * The base class supplies this container through setContentFrameId; showMethods replaces
     * whatever it holds with the method list.
     */
    private int contentFrameId;
    /**
     * Starts as the intent's ordersNum and is replaced by the server's orders_num when the payment
     * reply carries one, so later payment calls use the server's value.
     */
    private String ordersNum;
    /**
     * Null until the payment reply arrives; the offline fragment and the QR dialog receive it from
     * here.
     */
    private String clientId;
    /**
     * The amount actually sent in the deposit request, which may differ from the method's
     * shouldPay when the dialog returned a value; the finish screen shows it.
     */
    private String depositAmount;
    /** True from the start of a payment until its screen or dialog is closed; blocks a second one. */
    private boolean paying;
    /**
     * Kept so that a successful deposit reply can dismiss the dialog before the screen closes.
     */
    private BalancePayDialog2 depositDialog;
    /** True while the share-link payment screen opened from here is showing. */
    private boolean sharePayOpen;

    /**
     * The method fragment reports a pick through this callback; any other id or object type is
     * ignored, so a stray callback cannot start a payment.
     */
    private final IndexedCallback payCallback = new IndexedCallback() {
        @Override
        public void onValueSet(int id, int position, Object obj) {
            if (id == MPayMethodChoiseFragment.PAY_REQUEST_CODE && obj instanceof PayMethodsResult.PayMethods) {
                startPayment((PayMethodsResult.PayMethods) obj);
            }
        }
    };

    @Override
    protected void bindHeader(View navBar, TextView title, ImageButton ibtn_back) {
        title.setText(getString(R.string.dingdanfukuan_c5b));
    }

    @Override
    protected void setContentFrameId(int id_) {
        contentFrameId = id_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order number must be read before requestPayment, which sends it; the content frame
        // stays empty until the reply reaches showMethods.
        ordersNum = getIntent().getStringExtra("ordersNum");
        requestPayment();
    }

    /**
     * Lets other screens or dialogs set or clear the guard that startPayment and submitDepositPay
     * check.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the share-link payment screen
        if (sharePayOpen) {
            sharePayOpen = false;
            paying = false;
        }
    }

    /** Mock (template) orders keep no offline cart copy; see LogoutUtil.saveCartAsync. */
    public void setMockMode(boolean mock) {
        // Writes a static flag on MHomeActivity, so the value holds across the whole process until
        // it is set again.
        MHomeActivity.isMockOrder = mock;
    }

    /**
     * Clears the guard that showQrPay set; until this runs, startPayment ignores every pick.
     */
    public void onQrPayClosed() {
        paying = false;
    }

    /**
     * The val map is serialised to one JSON string and sent with the controller and action names.
     * The reply comes back under REQUEST_PAYMENT, and every network callback dismisses the loading
     * dialog shown here.
     */
    private void requestPayment() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("orders_num", ordersNum);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "ordersPayment");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_PAYMENT, params);
    }

    private void showMethods(OrderPaymentResult.OrderPaymentData data) {
        clientId = data.getClient_id();
        // When the reply's orders_num is null, the number from the intent is kept.
        if (data.getOrders_num() != null) ordersNum = data.getOrders_num();
        MPayMethodChoiseFragment fragment = MPayMethodChoiseFragment.newInstance(data.getAccount_notpaid(),
                data.getPend_receipt_price(), ordersNum, null, data.getOrders_id(), data.getOrders_list());
        fragment.setPayCallback(payCallback);
        // commitAllowingStateLoss lets the replace run even if the reply arrives after the
        // activity saved its state, where commit would throw; the transaction may then be lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(contentFrameId, fragment).commitAllowingStateLoss();
    }

    private void startPayment(PayMethodsResult.PayMethods method) {
        // Drops the pick while another payment is open, so double taps on the list start only one
        // flow.
        if (paying) return;
        String amount = method.getShouldPay();
        // A null type becomes an empty string because a switch on a null String throws; the empty
        // string then falls to the default toast.
        String type = method.getPaytype_value() == null ? "" : method.getPaytype_value();
        switch (type) {
            case "Offline":
                // Set before the offline page is added; onBackPressed clears it when that page is
                // left.
                paying = true;
                addFragment(MOfflinePayFragment.newInstance(amount, ordersNum, clientId));
                break;
            case "Micro":
            // Both WeChat channels use the same scan code and differ only in the channel passed
            // on; for example, zhongjin_micro gives PAY_WECHAT with the channel zhongjin_micro.
            case "zhongjin_micro":
                showQrPay(MQrPayDialog.PAY_WECHAT, type, amount);
                break;
            case "Alipay":
            case "zhongjin_alipay":
                showQrPay(MQrPayDialog.PAY_ALIPAY, type, amount);
                break;
            case "Mse":
                showQrPay(MQrPayDialog.PAY_TENCENT_MSE, type, amount);
                break;
            case "Micro_Share_Pay": {
                // Both flags are set before the screen is left, so onResume knows on the way back
                // to clear paying.
                paying = true;
                sharePayOpen = true;
                Intent intent = new Intent(this, MSharePaymentActivity.class);
                intent.putExtra("orderNum", ordersNum);
                intent.putExtra("paymoney", amount);
                intent.putExtra("PayMethods", method);
                AppUtils.startActivityWithAnim(intent, this);
                break;
            }
            // paying is set in submitDepositPay rather than here, so cancelling the deposit dialog
            // or the shortage alert leaves the list usable.
            case "Deposit":
                showDepositPay(method, amount);
                break;
            default:
                // An unknown value shows the method's display name as a toast and leaves paying
                // false.
                IntentUtils.showToast(this, method.getPaytype());
                break;
        }
    }

    private void showQrPay(String scanCode, String channel, String amount) {
        // Set before the dialog shows; onQrPayClosed clears it.
        paying = true;
        MQrPayDialog dialog = new MQrPayDialog(this, clientId, null, scanCode, amount, ordersNum, channel, null);
        dialog.show();
    }

    /** The client's deposit pays when it covers the amount; otherwise the shortage is shown. */
    private void showDepositPay(PayMethodsResult.PayMethods method, final String amount) {
        if (toDouble(method.getMoney()) < toDouble(amount)) {
            new AlertNoMoneyDialog(this, R.style.Translucent_NoTitle, null).show();
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put(BalancePayDialog2.KEY_BALANCE, method.getMoney());
        values.put(BalancePayDialog2.KEY_CRT_PRICE, amount);
        depositDialog = new BalancePayDialog2(this, R.style.Translucent_NoTitle, values, new ResponseCallback() {
            @Override
            public void callBack(int code, Object value) {
                // Only result code 999 submits. The dialog's value is used when present; otherwise
                // the amount checked above is sent.
                if (code == 999) submitDepositPay(value == null ? amount : value.toString());
            }
        });
        depositDialog.show();
    }

    private void submitDepositPay(String amount) {
        // Blocks a second submit while a request is in flight; networkFailure and permissionDenied
        // reset the flag.
        if (paying) return;
        paying = true;
        // Stored before sending because networkSuccess takes the finish screen's amount from here,
        // not from the reply.
        depositAmount = amount;
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("orders_num", ordersNum);
        val.put("amount", amount);
        val.put("source_device", "android");
        Map<String, String> params = new HashMap<>();
        // Unlike requestPayment, this request takes its controller and action names from C.
        params.put("c", C.ControllerDH);
        params.put("a", C.ActionDepositPay);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_DEPOSIT_PAY, params);
    }

    /**
     * Null or empty gives 0, surrounding spaces are trimmed, and text that fails to parse also
     * gives 0; for example, ' 12.50 ' gives 12.5 and 'abc' gives 0.
     */
    private static double toDouble(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // Dismissed first for both request codes, so no reply leaves the spinner showing.
        LoadingDialog.dismiss();
        if (requestCode == REQUEST_PAYMENT) {
            OrderPaymentResult payment = JsonUtils.fromJsonSafe(result.toString(), OrderPaymentResult.class);
            // An unparsable reply, or one without data, leaves the content frame empty and shows
            // no message.
            if (payment != null && payment.getData() != null) {
                showMethods(payment.getData());
            }
        } else if (requestCode == REQUEST_DEPOSIT_PAY) {
            // Any reply that reaches this branch counts as paid: the dialog closes, the finish
            // screen opens with the method depositpay, and this screen ends.
            if (depositDialog != null) depositDialog.dismiss();
            Intent intent = new Intent(this, MPayFinishActivity.class);
            intent.putExtra("type", "pay");
            intent.putExtra("method", "depositpay");
            intent.putExtra("paymoney", depositAmount);
            startActivity(intent);
            // the order list marks the row it opened this screen from as paid
            EventBusUtils.post(new PaymentEvent(getIntent().getIntExtra("position", -1)));
            // RESULT_OK tells an opener that started this screen for a result that the order was
            // paid.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        LoadingDialog.dismiss();
        // A failed payment-info request leaves paying as it was, since nothing set it, and the
        // screen stays without a method list.
        if (requestCode == REQUEST_DEPOSIT_PAY) paying = false;
    }

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String method, String tip) {
        LoadingDialog.dismiss();
        // Resets the flag the same way networkFailure does, then the shared tip explains the
        // refusal.
        if (requestCode == REQUEST_DEPOSIT_PAY) paying = false;
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, method, tip);
    }

    @Override
    public void onBackPressed() {
        // leaving the offline voucher page returns to the method list
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) paying = false;
        super.onBackPressed();
    }
}

/*
 * Runs a quick card payment for one transfer order passed in the launching Intent. On start it
 * loads the user's bound bank cards and preselects the first. The confirm button opens an SMS-code
 * dialog: its resend action requests a code and stores the returned pay serial, and its confirm
 * action submits the payment with that serial, the selected card and the typed code. A successful
 * submit waits six seconds, queries the payment status, then opens the pay-finish screen with that
 * status. All four requests go to C.BaseUrl and come back through networkSuccess or networkFailure
 * keyed by request id 1040, 1042, 1045 or 1046.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.BankCardBindAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.BankCardResult;
import com.rs.dhb.pay.model.PayInformationResult;
import com.rs.dhb.pay.model.SendPaySmsResult;
import com.rs.dhb.pay.model.TransOrderResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.PayCodeInputDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快捷收银台
 */
public class QuickCashierActivity extends DHBActivity implements View.OnClickListener, RequestCallback {
    /**
     * Intent extra key under which the caller passes the serialized TransOrderResult.TransOrder;
     * initData reads it.
     */
    public static final String TRANS_ORDER_KEY = "transorder";
    @BindView(R.id.back)
    View backBtn;

    private String orderNum, payType, method;// 订单号

    private String combinePay;

    /**
     * This default instance is replaced in initData by whatever the Intent carries under
     * TRANS_ORDER_KEY, so its amount and pay_sn come from the caller.
     */
    TransOrderResult.TransOrder transOrder = new TransOrderResult.TransOrder();
    /**
     * Holds the reply to the last sendPaySms request. Its pay_sn, not the one in transOrder, is
     * what confirmPayment and queryPayInformation send.
     */
    SendPaySmsResult.SendPaySms sendPaySms = new SendPaySmsResult.SendPaySms();

    private List<BankCardResult.BankCard> bankCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_cashier);
        ButterKnife.bind(this);
        initData();
        initView();
        // loadBankCards runs after initView so that the list and confirm button it updates already
        // have their listeners.
        loadBankCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches openAddBankCard. The list reloads whatever resultCode comes
        // back, so a cancelled add also refetches. The isFinishing check avoids opening the
        // loading dialog on a closing activity.
        if (requestCode == 100 && !isFinishing()) {//新增银行卡
            loadBankCards();
        }
    }

    /**
     * Asks the server for the status of the payment identified by the SMS step's pay_sn; the reply
     * arrives as id 1046.
     */
    private void queryPayInformation() {
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("pay_sn", sendPaySms.getPay_sn());
        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "ZhongjinPayApi");
        map1.put("a", "getPayInformation");
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 1046, map1);
    }


    private void openAddBankCard() {
        AppUtils.startActivityForResultWithAnim(new Intent(this, AddBankCardActivity.class), this, 100);
    }

    private void loadBankCards() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("skey", AppUtils.skey);
        Map<String, String> map = new HashMap<>();
        map.put("c", "ZhongjinPayApi");
        map.put("a", "getPayBindCardList");
        map.put("val", JsonUtils.mapToJsonObjectString(stringMap));
        // Unlike the other requests, this one uses doPostWithHandleError. Its reply is handled as
        // id 1040 in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 1040, map);
    }

    /*初始化数据*/
    private void initData() {
        Intent getIntent = getIntent();
        method = getIntent.getStringExtra("method");
        payType = getIntent.getStringExtra("type");
        orderNum = getIntent.getStringExtra("orderNum");
        combinePay = getIntent().getStringExtra("combinePay");
        transOrder = (TransOrderResult.TransOrder) getIntent.getSerializableExtra(TRANS_ORDER_KEY);
    }

    @BindView(R.id.listView_bank_card)
    RealHeightListView mBankCardList;
    @BindView(R.id.foot_view)
    View mFootView;
    @BindView(R.id.pay_confirm)
    TextView mPayConfirm;
    @BindView(R.id.tv_orders_num)
    TextView mTvOrdersNum;
    @BindView(R.id.ll_orders_num)
    LinearLayout mOrdersNumView;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;
    /**
     * Position of the checked card in bankCards, or -1 while none has been chosen. confirmPayment
     * and sendSms index bankCards with it.
     */
    private int selectedIndex = -1;
    private BankCardBindAdapter bankCardAdapter;

    private PayCodeInputDialog codeDialog;

    private void initView() {
        // Example: the amount "12.5" becomes "12.5 ", which parseDouble reads as 12.5 (it ignores
        // surrounding spaces), so the button shows the confirm label plus formatStringFixed(money,
        // 2). "0" takes the else label. An empty amount becomes " ", parsing "  " throws, and the
        // catch shows the fixed zero label.
        String money = TextUtils.isEmpty(transOrder.getAmount()) ? " " : transOrder.getAmount();
        try {
            if (!TextUtils.isEmpty(money) && !(Double.parseDouble(money + " ") == 0)) {
                mPayConfirm.setText(getString(R.string.querenzhi_oea)
                        + NumberUtils.formatStringFixed(money, 2));
            } else {
                mPayConfirm.setText(getString(R.string.querenzhi_yjt));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPayConfirm.setText("确认支付" + "  " + "¥0.00");
        }
        // The order-number row is visible only when the Intent type is "pay".
        mOrdersNumView.setVisibility("pay".equals(payType) ? View.VISIBLE : View.GONE);
        mTvOrdersNum.setText(!TextUtils.isEmpty(orderNum) ? orderNum : " ");
        if (DhbApplication.appConfigData != null) {
            mTvCompanyName.setText("" + DhbApplication.appConfigData.getCompany_name());
        }
        // The should-pay field shows the raw amount string, not the formatted one.
        mTvShouldPay.setText(money);
        mFootView.setOnClickListener(this);
        mPayConfirm.setOnClickListener(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBankCardList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        selectBankCard(position);
                    }
                });
    }

    //第一次加载成功显示列表
    private void handleBankCards(Object response) {
        // fromJsonSafe is null-checked: an unparseable reply leaves the list untouched and marks
        // the confirm button unselected.
        BankCardResult bankCardResult = JsonUtils.fromJsonSafe(response.toString(), BankCardResult.class);
        if (bankCardResult != null) {
            showBankCards(bankCardResult.getData());
        } else {
            mPayConfirm.setSelected(false);
        }
    }

    /**
     * True while a delayed status query is pending, so repeated 1045 successes schedule only one
     * query.
     */
    private boolean querying;

    private void handlePayInformation(Object object) {
        PayInformationResult payInformationResult = JsonUtils.fromJsonSafe(object.toString(), PayInformationResult.class);
        // Only a non-null is_success moves on to the finish screen. Otherwise the activity stays
        // where it is and no further query is scheduled.
        if (payInformationResult.getData().getIs_success() != null) {
            goToPayFinish(payInformationResult.getData().getIs_success());
        }
    }

    private void pollPayResult() {
        //显示正在查结果
        codeDialog.dismiss();
        // The Handler is created on the UI thread, so the runnable runs there after 6000 ms.
        // querying is cleared and the loading dialog dismissed right after the query is sent, not
        // when its reply arrives.
        if (!querying) {
            querying = true;
            LoadingDialog.show(this, getString(R.string.chaxunjie_cka));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryPayInformation();
                    querying = false;
                    LoadingDialog.dismiss();
                }
            }, 6000);
        }
    }

    private void showSmsError(Object response) {
        // An error is shown inside the dialog only while the dialog is open and only when the
        // failure result is a String. An empty message is replaced by a space.
        if (codeDialog != null && codeDialog.isShowing()) {
            if (response != null && response instanceof String) {
                String errMsg = response.toString();
                codeDialog.showError(TextUtils.isEmpty(errMsg) ? " " : errMsg);
            }
        }
    }

    private void handleSmsSent(Object response) {
        // pay_sn is blanked before parsing, so an unparseable reply leaves an empty serial rather
        // than one from an earlier send.
        sendPaySms.setPay_sn("");
        SendPaySmsResult sendPaySmsResult = JsonUtils.fromJsonSafe(response.toString(), SendPaySmsResult.class);
        if (sendPaySmsResult != null && sendPaySmsResult.getData() != null) {
            sendPaySms = sendPaySmsResult.getData();
        }
    }

    @Override
    public void networkSuccess(int requestId, Object response) {
        // Ids with no case here are ignored.
        switch (requestId) {
            case 1040:
                handleBankCards(response);
                break;
            case 1042://发送短信
                handleSmsSent(response);
                break;
            case 1045://支付
                pollPayResult();
                break;
            case 1046:
                handlePayInformation(response);
                break;
        }

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same listener as the on-screen back button, which just finishes.
        backBtn.performClick();
    }

    @Override
    public void networkFailure(int requestId, Object result) {
        // A 1045 failure only clears the typed code, leaving the dialog open for another try. A
        // 1046 failure treats the payment as failed and opens the finish screen with "F". A 1040
        // failure has no case here.
        switch (requestId) {
            case 1045: {
                if (codeDialog != null) {
                    codeDialog.resetInput();
                }
                break;
            }
            case 1046:
                goToPayFinish("F");
                break;
            case 1042: {
                showSmsError(result);
                break;
            }
        }
    }

    /**
     * Needs a non-null bankCards and a position in range. The card at the old index is unflagged
     * before the new one is flagged, so only one card carries the flag while selectedIndex refers
     * to the current list.
     */
    private void selectBankCard(int position) {
        mPayConfirm.setSelected(true);
        if (selectedIndex != -1) {
            bankCards.get(selectedIndex).setSelected(false);
        }
        bankCards.get(position).setSelected(true);
        selectedIndex = position;
        bankCardAdapter.notifyDataSetChanged();
    }

    private void confirmPayment() {
        LoadingDialog.show(this, getString(R.string.zhifuzhong_tz7));
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("pay_sn", sendPaySms.getPay_sn());
        // Card fields come from the entry at selectedIndex; the channel is a fixed string.
        map.put("bank_code", bankCards.get(selectedIndex).getBankCode());
        map.put("bindID", bankCards.get(selectedIndex).getBindID());
        map.put("sms_code", codeDialog.getCode());
        map.put("channel", "CPCN_MERCHANT_QUICK");
        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "ZhongjinPayApi");
        map1.put("a", "payConfirm");
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 1045, map1);
    }

    private void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        // The request sends transOrder's pay_sn; the server's reply supplies the serial that
        // confirmPayment later uses.
        map.put("pay_sn", transOrder.getPay_sn());
        map.put("bind_id", bankCards.get(selectedIndex).getBindID());
        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "ZhongjinPayApi");
        map1.put("a", "sendPaySms");
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 1042, map1);
    }

    private void showBankCards(List<BankCardResult.BankCard> bankCards) {
        this.bankCards = bankCards;
        bankCardAdapter = new BankCardBindAdapter(this, this.bankCards);
        mBankCardList.setAdapter(bankCardAdapter);
        if (this.bankCards != null && this.bankCards.size() > 0) {
            // The first card is preselected so the user can confirm without tapping the list. The
            // extra setSelected repeats what selectBankCard already did.
            selectBankCard(0);
            mPayConfirm.setSelected(true);
        } else {
            mPayConfirm.setSelected(false);
        }
    }

    private void showPayCodeDialog() {
        // A new dialog is built on every confirm tap and replaces codeDialog. sendSms is reached
        // only through its onResend, so a code request goes out when the user triggers resend, not
        // when the dialog opens.
        codeDialog = new PayCodeInputDialog.Builder(this)
                .setTitle(getString(R.string.shuruyan_tjp))
                .setHint(getString(R.string.qingshuru_x27))
                .setConfirmText(getString(R.string.qingquebao_wkj))
                .setListener(new PayCodeInputDialog.Callback() {
                    @Override
                    public void onResend() {
                        sendSms();
                    }

                    @Override
                    public void onCancel() {
                        codeDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // checkCode gates submission; its rule lives in PayCodeInputDialog.
                        if (codeDialog.checkCode()) {
                            confirmPayment();
                        }
                    }
                })
                .build();
        codeDialog.show();
    }

    /**
     * Forwards the status string (the server's is_success or "F") as new_pay_status together with
     * the order data, and points AppUtils.resumedActivity at this activity. This activity is not
     * finished here.
     */
    private void goToPayFinish(String newPayStatus) {
        Intent payIntent = new Intent(this, PayFinishNewActivity.class);
        payIntent.putExtra("type", payType);// 支付方式
        payIntent.putExtra("method", "Zhongjin");
        payIntent.putExtra("paymoney", transOrder.getAmount());
        payIntent.putExtra("orderNum", orderNum);
        payIntent.putExtra("pay_sn", transOrder.getPay_sn());

        payIntent.putExtra("new_pay_status", newPayStatus);

        AppUtils.startActivityWithAnim(payIntent, this);
        AppUtils.resumedActivity = this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_confirm:
                //确认支付
                if (bankCards != null && bankCards.size() > 0) {
                    showPayCodeDialog();
                } else {
                    IntentUtils.showToast(this, getString(R.string.qingxianbang_cs4));
                }
                break;
            case R.id.foot_view:
                //新增银行卡
                openAddBankCard();
                break;
        }
    }
}

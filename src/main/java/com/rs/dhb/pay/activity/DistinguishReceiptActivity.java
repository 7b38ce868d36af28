/*
 * Loads the receiving account and up to 10 whitelisted payer cards with a POST request (code 810)
 * each time the screen resumes, then fills the account labels, the card list and the amount
 * summary from the response. Deleting a card goes through a confirmation dialog and a second POST
 * (code 811); on success the card at the remembered position is removed from the adapter without
 * reloading. Both copy buttons act only once the last response held at least one card. When opened
 * through start(), the request asks for no fee and the bottom payment views are hidden; otherwise
 * the amount and fee summary is shown.
 */
package com.rs.dhb.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.DistinguishCardAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.pay.model.DistinguishCardListResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * Shows the receiving account and the whitelisted payer cards.
 */
public class DistinguishReceiptActivity extends DHBActivity implements RequestCallback {
    /**
     * Extra key set to true by start(); other launches leave it out, so initData reads the default
     * false.
     */
    private static final String JUMP_PARMS_ME_KEY = "JUMP_PARMS_ME";
    @BindView(R.id.pay_total_and_pay_fee)
    TextView pay_total_and_pay_fee;
    @BindView(R.id.orders_amount)
    TextView ordersAmountV;// 支付的金额
    @BindView(R.id.receipt_name)
    TextView receiptNameV;// 收款方
    @BindView(R.id.skzh_name)
    TextView skzhNameV;
    @BindView(R.id.skf2_name)
    TextView skf2NameV;
    @BindView(R.id.card_lv)
    RealHeightListView cardLv;
    @BindView(R.id.addCardBtn)
    SkinTextView addCardBtn;
    @BindView(R.id.id_destinguish_des_headview_ll)
    View id_destinguish_des_headview_ll;
    @BindView(R.id.pay_finish)
    SkinTextView pay_finish;
    /**
     * True only when opened via start(); it sends need_fee "F" and hides the bottom payment views.
     */
    private boolean jumpedFromMe;
    /**
     * List from the last successful 810 response, replaced by an empty list when the response has
     * none.
     */
    private List<DistinguishCardListResult.DataBean.ListBean> cardList;
    /**
     * Null until the first 810 response with data; checkCardsThen and updateAmountView depend on
     * it.
     */
    private DistinguishCardListResult.DataBean cardData;
    private PayMethodsResult.PayMethods fee;
    private String orderNum;
    private String payMoney;
    private DistinguishCardAdapter cardAdapter;
    /**
     * Row chosen for deletion, stored before the 811 request and read when that request succeeds;
     * -1 until the first delete.
     */
    private int selectedPosition = -1;

    /**
     * Puts no "orderNum" or "paymoney" extras, so payMoney stays null for this launch path.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, DistinguishReceiptActivity.class);
        intent.putExtra(JUMP_PARMS_ME_KEY, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distinguish_dsc);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs once from onCreate, before onResume calls loadWhitelist, which reads payMoney and
     * jumpedFromMe.
     */
    private void initData() {
        Intent intent = getIntent();
        jumpedFromMe = intent.getBooleanExtra(JUMP_PARMS_ME_KEY, false);
        orderNum = intent.getStringExtra("orderNum");
        payMoney = intent.getStringExtra("paymoney");
        // The cast happens only when the extra is present, so fee stays null otherwise.
        Serializable serializableExtra = intent.getSerializableExtra("fee");
        if (serializableExtra != null)
            fee = (PayMethodsResult.PayMethods) serializableExtra;
    }

    /**
     * The list reloads on every resume, so a card added on AddDistinguishCartActivity appears when
     * this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWhitelist();
    }

    public interface ConfirmAction {
        void execute();
    }

    /**
     * Runs the action only when cardData holds a non-empty list; otherwise it shows a confirm
     * dialog whose two buttons both just dismiss it, and the action never runs. Before the first
     * response arrives, cardData is null, so copying is blocked.
     */
    private void checkCardsThen(final ConfirmAction action) {
        if (cardData == null || cardData.getList() == null || cardData.getList().size() <= 0) {
            DHBDialog dialog = DialogUtils.createConfirmDialog(this, new DHBDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick(DHBDialog dialog, View clickView, Object data) {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick(DHBDialog dialog, View clickView, Object data) {
                    dialog.dismiss();
                }
            }, getString(R.string.string_copy_ts));
            dialog.show();
        } else {
            action.execute();
        }
    }

    /**
     * Sends the parameters as a JSON string under "val", together with controller "c" and action
     * "a"; the reply comes back in networkSuccess under request code 810. Only page 1 of size 10
     * is fetched.
     */
    private void loadWhitelist() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> postBody_;
        Map<String, String> fetchFactoryMap = new HashMap<>();
        fetchFactoryMap.put("skey", AppUtils.skey);
        fetchFactoryMap.put("page_size", "10"); // 最多显示10个列表
        fetchFactoryMap.put("page_number", "1");
        fetchFactoryMap.put("pay_amount", payMoney);
        // "T" asks the server for fee data in the payment flow; "F" is sent when opened via
        // start().
        fetchFactoryMap.put("need_fee", jumpedFromMe ? "F" : "T");
        postBody_ = new HashMap<>();
        postBody_.put("c", "ZhongjinPayApi");
        postBody_.put("a", "getWhitelist");
        postBody_.put("val", JsonUtils.mapToJsonObjectString(fetchFactoryMap));
        ZenviDexNet.doPostWithHandleError(this, url, 810, postBody_);
    }

    private void setHandlingFeeShown(boolean shown) {
    }

    /**
     * The first call builds the adapter and attaches the click listener once; later calls only
     * hand the new list to the existing adapter.
     */
    private void refreshCardList() {
        if (cardAdapter == null) {
            cardAdapter = new DistinguishCardAdapter(cardList);
            cardAdapter.setClickListener(new AdapterListener() {
                @Override
                public void valueChange(int index, Object value) {
                }

                // The position is stored before the request because the 811 success branch uses it
                // to remove the row.
                private void deleteCard(int position, DistinguishCardListResult.DataBean.ListBean card) {
                    selectedPosition = position;
                    deleteWhitelist(card.getWl_id());
                }

                @Override
                public void adapterViewClicked(final int position, View clickView, final Object data) {
                    if (data != null) {
                        DHBDialog alertDialog = DialogUtils.createButtonsDialog(DistinguishReceiptActivity.this,
                                new DHBDialog.ButtonClickListener() {
                                    @Override
                                    public void onNegativeClick(DHBDialog dialog, View dialogView, Object dialogData) {
                                        dialog.dismiss();
                                        deleteCard(position, (DistinguishCardListResult.DataBean.ListBean) data);
                                    }

                                    @Override
                                    public void onPositiveClick(DHBDialog dialog, View dialogView, Object dialogData) {
                                        dialog.dismiss();
                                    }
                                }, getString(R.string.string_delete_tx), getString(R.string.string_delete_tx_btn1),
                                getString(R.string.string_delete_tx_btn2));
                        alertDialog.show();
                    }
                }
            });
            cardLv.setAdapter(cardAdapter);
        } else {
            cardAdapter.setCards(cardList);
        }
    }

    /**
     * The reply arrives in networkSuccess under request code 811.
     */
    private void deleteWhitelist(String wl_id) {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> fetchFactoryMap = new HashMap<>();
        fetchFactoryMap.put("skey", AppUtils.skey);
        fetchFactoryMap.put("wl_id", wl_id);// 该条记录id（卡白名单唯一表示）
        Map<String, String> postBody_ = new HashMap<>();
        postBody_.put("c", "ZhongjinPayApi");
        postBody_.put("a", "deleteWhitelist");
        postBody_.put("val", JsonUtils.mapToJsonObjectString(fetchFactoryMap));
        ZenviDexNet.doPostWithHandleError(this, url, 811, postBody_);

    }

    /**
     * With a fee, payMoney "100" and service charge "0.6" give v1 = 100.0 and v = 0.6. The total
     * line gets the rounded "100.6", and the summary becomes "(" + string_zfdd + rounded "100.0" +
     * "，" + string_sxf + rounded "0.6" + ")".
     */
    private void updateAmountView() {
        if (!jumpedFromMe) {
            setBottomVisibility(View.VISIBLE);
            // The bottom views are already visible at this point; with no data yet, the amount
            // texts keep their layout values.
            if (cardData == null) {
                return;
            }
            String amountText;
            if (cardData.isHas_handling_fee()) {
                setHandlingFeeShown(true);
                double v = NumberUtils.parseDouble(cardData.getService_charge());
                double v1 = NumberUtils.parseDouble(payMoney);
                String s2 = CommonUtil.roundBySystemNoZeroEnd(String.valueOf(v1), 1);
                ordersAmountV.setText(
                        CommonUtil.roundBySystemNoZeroEnd(String.valueOf(v + v1), 1));
                String payCountS = getResources().getString(R.string.string_zfdd) + s2;
                String serviceFee = getResources().getString(R.string.string_sxf)
                        + CommonUtil.roundBySystemNoZeroEnd(cardData.getService_charge(), 1);
                if (!StringUtils.isEmpty(payCountS)
                        && !StringUtils.isEmpty(serviceFee)) {
                    amountText = payCountS + "，" + serviceFee;
                } else {
                    amountText = payCountS + serviceFee;
                }

            } else {
                setHandlingFeeShown(false);
                String payCountS = CommonUtil.roundBySystemNoZeroEnd(payMoney, 1);
                ordersAmountV.setText(payCountS);
                amountText = getResources().getString(R.string.string_zfdd) + payCountS;
            }
            // The parentheses wrap the whole summary in both the fee case and the no-fee case.
            amountText = "(" + amountText + ")";
            pay_total_and_pay_fee.setText(amountText);
        } else {
            setBottomVisibility(View.GONE);
        }

    }

    /**
     * The header block and the finish button always change visibility together.
     */
    private void setBottomVisibility(int visibility) {
        id_destinguish_des_headview_ll.setVisibility(visibility);
        pay_finish.setVisibility(visibility);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 810:
                // When data is null, or the parsed result has no data, only the add button is
                // shown; cardData, the labels and the list keep their earlier state.
                if (data != null) {
                    DistinguishCardListResult result = JsonUtils.fromJson(data.toString(),
                            DistinguishCardListResult.class);
                    if (result == null || result.getData() == null) {
                        addCardBtn.setVisibility(View.VISIBLE);
                    } else {
                        cardData = result.getData();
                        setAccountInfo(cardData.getE_account_name(), cardData.getE_account_number(),
                                cardData.getCompany_basic_open_bank());
                        cardList = cardData.getList();
                        if (cardList == null) {
                            cardList = new ArrayList<>();
                        }
                        // The add button is made visible here only below the page size of 10; with
                        // 10 cards its visibility is not changed.
                        if (cardList.size() < 10) {
                            addCardBtn.setVisibility(View.VISIBLE);
                            addCardBtn.setSkinTextColor(R.color.skin_logo);
                        }
                        // The list must be set before updateAmountView, which reads cardData for
                        // the fee fields.
                        refreshCardList();
                        updateAmountView();
                    }
                }
                break;
            // Removes by selectedPosition instead of reloading, so the adapter must already exist
            // from an earlier 810 response.
            case 811:
                IntentUtils.showToastMessage("删除成功");
                cardAdapter.removeCard(selectedPosition);
                break;
            default:
                break;
        }
    }

    private void setAccountInfo(String e_account_name, String e_account_number, String company_basic_open_bank) {
        receiptNameV.setText(e_account_name);
        skzhNameV.setText(e_account_number);
        skf2NameV.setText(company_basic_open_bank);
    }

    @Override
    public void networkFailure(int requestCode, Object data) {
    }

    /**
     * Vibrates for 500 ms and shows the copied toast; both copy buttons call this before writing
     * to the clipboard.
     */
    private void vibrateAndShowCopyOk() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        IntentUtils.showToast(this, getString(R.string.copy_ok_txt));
    }

    @OnClick({R.id.skzh_copy, R.id.btn_back, R.id.addCardBtn, R.id.skf_copy, R.id.pay_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies the account number shown in skzhNameV, and only after checkCardsThen passes.
            case R.id.skzh_copy:
                checkCardsThen(new ConfirmAction() {
                    @Override
                    public void execute() {
                        vibrateAndShowCopyOk();
                        StringUtils.copyToClipboard(DistinguishReceiptActivity.this, skzhNameV.getText().toString());
                    }
                });
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.addCardBtn:
                AppUtils.startActivityWithAnim(new Intent(this, AddDistinguishCartActivity.class), this);
                break;
            // Copies the receiver name shown in receiptNameV.
            case R.id.skf_copy:
                checkCardsThen(new ConfirmAction() {
                    @Override
                    public void execute() {
                        vibrateAndShowCopyOk();
                        StringUtils.copyToClipboard(DistinguishReceiptActivity.this, receiptNameV.getText().toString());
                    }
                });
                break;
            case R.id.pay_finish:
                goToHome();
                break;
            default:
                break;
        }

    }

    /**
     * Sets the order-list flag and sends both broadcasts before starting HomeActivity, then
     * finishes so this screen leaves the back stack.
     */
    private void goToHome() {
        AppUtils.toOrderList = true;
        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "shoppingcar.to.oderok");
        BroadcastUtils.sendBroadcast(getApplicationContext(), null, "com.home.loadDiscounts");
        Intent intent = new Intent(this, HomeActivity.class);
        AppUtils.startActivityWithAnim(intent, this);
        finish();
    }

    /**
     * Passes the permission-denied data from the request callback to the shared tip helper.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

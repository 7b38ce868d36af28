/*
 * Lets the user choose how to pay an order or a recharge, set the amount, and optionally cover
 * part or all of it from stored balance. onCreate reads the arguments packed by newInstance, and
 * onCreateView binds the views, wires the listeners in initView and posts the method-list request
 * (code 800). networkSuccess passes that reply to bindPayMethods, which assigns icons, lifts the
 * "Deposit" entry out as the separate balance toggle, regroups the list and preselects a default.
 * The confirm button checks amount, limits and selection, may show fee dialogs, then either posts
 * a balance payment (code 903) or hands the chosen method to the presenter. price, balance,
 * selectedIndex and selectedMethod are shared across all these steps and are reset when onResume
 * refreshes after a combined payment.
 */
package com.rs.dhb.pay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PayMethodAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayType;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

/**
 * Implements RequestCallback so that replies to its own posts come back through networkSuccess and
 * networkFailure, told apart by request code 800 (method list) or 903 (balance payment).
 */
public class PayMethodChoiceFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "PayMethodChoiceFragment";

    // 支付方式分类，用于选择图标
    private static final int PAY_TYPE_CUST = -1;
    /**
     * These category codes are used only by the two switches in bindPayMethods; a paytype_value
     * that matches no case stays PAY_TYPE_CUST and falls to the default icon.
     */
    private static final int PAY_TYPE_QUICK = 0;
    private static final int PAY_TYPE_YLKJ = 1;
    private static final int PAY_TYPE_ZFB = 2;
    private static final int PAY_TYPE_WEIXIN = 5;
    private static final int PAY_TYPE_ZHONGJIN_WECHAT = 7;
    private static final int PAY_TYPE_MICRO = 8;
    private static final int PAY_TYPE_REAL_PAY = 9;
    private static final int PAY_TYPE_OFFLINE = 11;
    private static final int PAY_TYPE_BALANCE = 12;
    private static final int PAY_TYPE_MYBANK = 13;
    private static final int PAY_TYPE_ACCOUNT_BANK = 15;
    private static final int PAY_TYPE_MYBANK_CLOUD = 16;
    private static final int PAY_TYPE_MSE = 17;
    private static final int PAY_TYPE_HHT = 18;

    /**
     * Order amount as text, with commas removed in onCreate so numeric helpers can parse it;
     * onResume may lower it by the balance already paid.
     */
    private String price;
    private String orderNum;
    private String payType;
    /**
     * A non-empty value marks a combined payment (see isCombined), and initView parses it as an
     * int to decide whether the amount is editable.
     */
    private String unPayOrderCount;
    private boolean isOrderSubmit;
    private String groupBuyTip;
    private IndexedCallback presenter;
    /**
     * Read in onResume together with C.isGroup to decide whether price must be recomputed and the
     * list reloaded.
     */
    public static boolean needRefresh = false;
    private boolean isRedPack = false;
    /**
     * Stored balance, formatted to two decimals by bindPayMethods; stays "0" until the list
     * arrives and is set back to "0" after a refresh.
     */
    private String balance = "0";
    /**
     * Passed as the first argument of presenter.onValueSet, so the presenter can tell this result
     * from others.
     */
    public static final int PAY_REQUEST_CODE = 600;
    /**
     * Server list after mutation: the balance entry is removed and a header plus grouped entries
     * are appended, so indexes here match list-view positions and selectedIndex.
     */
    private List<PayMethodsResult.PayMethods> payMethods;
    /**
     * -1 means nothing is selected; getSelectedMethod returns null in that case.
     */
    private int selectedIndex = -1;
    /**
     * The "Deposit" entry captured during the icon loop; it drives the balance row instead of
     * appearing as a list item.
     */
    private PayMethodsResult.PayMethods balanceMethod;
    private PayMethodAdapter payMethodAdapter;
    /**
     * Snapshot taken by submitPay and cleared in onResume; the 903 reply uses null to tell a pure
     * balance payment from a balance-plus-method one.
     */
    private PayMethodsResult.PayMethods selectedMethod;
    /**
     * Sent as is_combined in the balance-payment request.
     */
    private boolean isCombined = false;
    /**
     * Held so onDestroyView can dismiss the fee dialog if it is still showing.
     */
    private DHBDialog confirmDialog;

    /**
     * ButterKnife fills these views only after ButterKnife.bind in onCreateView, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.addorder_pay_method)
    RealHeightListView mlvPayMethod;
    @BindView(R.id.rl_pay_info)
    RelativeLayout rlPayinfo;
    @BindView(R.id.line_pay_info)
    RelativeLayout linePayinfo;
    @BindView(R.id.rl_pay_balance)
    RelativeLayout rlPayBanlance;
    @BindView(R.id.line_pay_balance)
    RelativeLayout linePayBanlance;
    @BindView(R.id.edt_client)
    EditText moneyV;
    @BindView(R.id.tv_client)
    TextView moneyTv;
    @BindView(R.id.pay_order_id)
    TextView orderIdV;
    @BindView(R.id.pay_order_sd_pay)
    TextView needPayV;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.iv_pay_balance)
    ImageView ivPayBalance;
    @BindView(R.id.pay_order_id_l)
    LinearLayout payOrderLayout;
    @BindView(R.id.pay_order_id_l1)
    LinearLayout mPayOrderIdL1;
    @BindView(R.id.pay_order_unPayOrderCount)
    TextView unPayOrderCountTv;
    @BindView(R.id.pay_confirm)
    SkinTextView payConfirmV;
    @BindView(R.id.pay_choise_desc)
    TextView payDescV;
    @BindView(R.id.pay_choise_balance)
    TextView mPayChoiceBalance;
    @BindView(R.id.money_tips_btn)
    ImageView moneyTipsBtn;
    @BindView(R.id.ll_shold_pay)
    LinearLayout mLlShouldPay;
    @BindView(R.id.tv_pay_method_money)
    TextView tvPayMethodMoney;
    @BindView(R.id.tv_pay_balance_money)
    TextView tvPayBalanceMoney;
    @BindView(R.id.tv_group_tip)
    TextView tvGroupTip;
    @BindView(R.id.rl_group_tip)
    RelativeLayout rlGroupTip;
    @BindView(R.id.ll_red_pack)
    LinearLayout llRedPack;
    @BindView(R.id.red_pack)
    ImageView ivRedPack;

    /**
     * The framework recreates fragments through a no-argument constructor; values are passed
     * through setArguments in newInstance instead.
     */
    public PayMethodChoiceFragment() {
    }

    /**
     * 判断金额是否包含服务费的标签
     *
     * 1. 不包含，直接确认支付
     * 2. 包含且金额和服务费的方式都是 ADD +，这种金额是在输入金额的基础上加上一个服务费扣除。
     */
    private void confirmPayWithServiceFee() {
        // With the service-fee flag "T", a dialog shows the computed total and fee and only its
        // confirm button calls submitPay; otherwise submitPay runs at once.
        if (getSelectedMethod() != null &&
            "T".equals(getSelectedMethod().getIs_service_fee())) {
            double payMoney = 0;
            double feeMoney = 0;

            // Add mode adds a flat fee: input 100 with fee 2 gives payMoney 102 and feeMoney 2.
            // The other branch grosses up: input 100, service_person 0, service_fee 0.994 gives
            // payMoney 100.6036 and feeMoney 0.6036.
            if ("+".equals(getSelectedMethod().getService_do())) {
                feeMoney = getSelectedMethod().getService_fee();
                payMoney = Double.valueOf(moneyV.getText().toString()) + feeMoney;
            } else {
                // 内扣模式，既计算实际支付的金额
                payMoney = (Double.valueOf(moneyV.getText().toString()) + getSelectedMethod().getService_person()) / getSelectedMethod
                                 ().getService_fee();
                // 再计算服务费
                feeMoney = payMoney - Double.valueOf(moneyV.getText().toString());
            }
            // The last argument and the two button labels go straight to DHBConfirmDialog;
            // onConfirm submits before dismissing, so the payment starts even if the dismiss is
            // reached later.
            new DHBConfirmDialog(getContext(), R.style.MyDialog, getSelectedMethod().getPaytype(), payMoney, feeMoney, "取消", "确定",
                                 new DHBConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    submitPay();
                    dialog.dismiss();
                }
            }, 0).show();
        } else {
            submitPay();
        }
    }

    /**
     * Keeps the editable field and the read-only label equal; initView decides which of the two is
     * visible.
     */
    private void setMoneyText(String money) {
        moneyV.setText(money);
        moneyTv.setText(money);
    }

    /**
     * Picks the first entry whose is_manager and is_client are both "T", clearing the old item's
     * flag first so only one item is marked; with no match selectedIndex keeps its value.
     */
    private void selectDefaultMethod() {
        for (int i = 0; i < payMethods.size(); i++) {
            PayMethodsResult.PayMethods methods = payMethods.get(i);
            // 选择默认支付方式
            if ("T".equals(methods.getIs_manager()) &&
                "T".equals(methods.getIs_client())) {
                if (selectedIndex != -1) {
                    getSelectedMethod().setSelected(false);
                }
                payMethods.get(i).setSelected(true);
                selectedIndex = i;
                payMethodAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * True only when balance is below price and the order setting's partial_payment equals "F";
     * any exception from the comparison yields false so the toggle proceeds.
     */
    private boolean hasInsufficientBalance() {
        try {
            return NumberUtils.isLessThan(balance, price) && isPartialPaymentAllowed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查是否满足支付限定条件
     */
    private boolean checkAmountLimit(PayMethodsResult.PayMethods payMethod, String shouldPayMoney) {
        // Returns true, after showing a message, when the amount is below min or above max; min is
        // tested first, so only one message appears. A non-numeric bound or amount skips that
        // test, e.g. min "10" with amount "5" blocks, empty min does not.
        if (StringUtils.isNumeric(payMethod.getMin()) && StringUtils.isNumeric(shouldPayMoney) && Double.valueOf(shouldPayMoney) <
            Double.valueOf(payMethod.getMin())) {
            String tip = getString(R.string.fukuanjin_tj4) + payMethod.getMin() + getString(R.string.yuanxian_pfx) +
                         payMethod.getPaytype() + getString(R.string.qingnin_q27);
            DialogUtils.createMessageDialog(getContext(), null, tip).show();
            return true;
        }

        if (StringUtils.isNumeric(payMethod.getMax()) && StringUtils.isNumeric(shouldPayMoney) && Double.valueOf(shouldPayMoney) >
            Double.valueOf(payMethod.getMax())) {
            String tip = getString(R.string.fukuanjin_q94) + payMethod.getMax() + getString(R.string.yuanxian_pfx) +
                         payMethod.getPaytype() + getString(R.string.qingnin_q27);
            DialogUtils.createMessageDialog(getContext(), null, tip).show();
            return true;
        }

        return false;
    }

    /**
     * Null when nothing is selected or the list has not loaded yet.
     */
    private PayMethodsResult.PayMethods getSelectedMethod() {
        return selectedIndex != -1 && payMethods != null ? payMethods.get(selectedIndex) : null;
    }

    /**
     * 移除余额支付方式
     */
    private void removeBalanceMethod(List<PayMethodsResult.PayMethods> payMethods) {
        // Taking the Deposit entry out of the list keeps it from appearing as a row; the balance
        // row is shown only if such an entry existed and this is not a recharge.
        if (balanceMethod != null) {
            payMethods.remove(balanceMethod);
        }

        // 充值不显示
        if (balanceMethod != null && !isRechargeType()) {
            rlPayBanlance.setVisibility(View.VISIBLE);
        } else {
            rlPayBanlance.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a local entry with every flag "F" and money "0", so selectDefaultMethod never picks
     * it; the item-click handler matches its paytype text to show its own toast.
     */
    private PayMethodsResult.PayMethods createBaitiaoMethod() {
        PayMethodsResult.PayMethods baiTiaoMethod = new PayMethodsResult.PayMethods();
        baiTiaoMethod.setPaytype(getString(R.string.baitiaozhifu_jkv));
        baiTiaoMethod.setPaytype_value("Baitiao");
        baiTiaoMethod.setIs_recom("F");
        baiTiaoMethod.setIs_manager("F");
        baiTiaoMethod.setIs_client("F");
        baiTiaoMethod.setMoney("0");
        baiTiaoMethod.setImgIcon(R.drawable.baitiao);
        return baiTiaoMethod;
    }

    /**
     * Runs on the code 800 reply and replaces payMethods wholesale, so the adapter is rebuilt each
     * time.
     */
    private void bindPayMethods(PayMethodsResult.PayMethodsData payTypesInfo) {
        payMethods = payTypesInfo.getPaytype();
        // Two-decimal formatting here is what tvBalance, the toggle and the deposit request all
        // use later.
        balance = NumberUtils.formatStringFixed(payTypesInfo.getMoney(), 2);
        tvBalance.setText(balance);

        // Declared outside the loop: the balance case leaves it unchanged, so the Deposit entry
        // keeps the previous iteration's icon (0 if it is first); that entry is removed from the
        // list afterwards.
        int icon = 0;
        for (PayMethodsResult.PayMethods methods : payMethods) {
            int type = PAY_TYPE_CUST;
            // Several values share one category, e.g. "Alipay", "Alipay_Transfer",
            // "Zhongjin_Alipay" and "Zhongjin_Alipay_H5" all become PAY_TYPE_ZFB and get the same
            // icon.
            switch (methods.getPaytype_value()) {
                case "Zhongjin":
                    type = PAY_TYPE_YLKJ;
                    break;
                case "Zhongjin_Alipay":
                    type = PAY_TYPE_ZFB;
                    break;
                case "Alipay_Transfer":
                    type = PAY_TYPE_ZFB;
                    break;
                case "Alipay":
                    type = PAY_TYPE_ZFB;
                    break;
                case "Zhongjin_Micro":
                    type = PAY_TYPE_WEIXIN;
                    break;
                case "Micro":
                    type = PAY_TYPE_MICRO;
                    break;
                case "Zhongjin_Micro_Other":
                    type = PAY_TYPE_ZHONGJIN_WECHAT;
                    break;
                case "Quick_Micro":
                    type = PAY_TYPE_WEIXIN;
                    break;
                case "Delivery":
                    type = PAY_TYPE_REAL_PAY;
                    break;
                case "Offline":
                    type = PAY_TYPE_OFFLINE;
                    break;
                case "Deposit":
                    type = PAY_TYPE_BALANCE;
                    break;
                case "MyBank":
                    type = PAY_TYPE_MYBANK;
                    break;
                case "Zhongjin_Account_Bank_Transfer":
                    type = PAY_TYPE_ACCOUNT_BANK;
                    break;
                case "Zhongjin_Alipay_H5":
                    type = PAY_TYPE_ZFB;
                    break;
                case "Zhongjin_Micro_Mini_Program":
                    type = PAY_TYPE_WEIXIN;
                    break;
                case "Mybank_Cloud":
                    type = PAY_TYPE_MYBANK_CLOUD;
                    break;
                case "Mse":
                    type = PAY_TYPE_MSE;
                    break;
                case "HHT":
                    type = PAY_TYPE_HHT;
                    break;
                case "Quick":
                    type = PAY_TYPE_QUICK;
                    break;
            }

            // PAY_TYPE_YLKJ and PAY_TYPE_MICRO pick an enabled or disabled icon from the same two
            // "T" flags that selectDefaultMethod uses; PAY_TYPE_ZHONGJIN_WECHAT also sets
            // need_gone for the adapter.
            switch (type) {
                case PAY_TYPE_QUICK:
                    icon = R.drawable.quickpay;
                    break;
                case PAY_TYPE_ZFB:
                    icon = R.drawable.alipay;
                    break;
                case PAY_TYPE_YLKJ:
                    icon = "T".equals(methods.getIs_manager()) && "T".equals(methods.getIs_client())
                           ? R.drawable.dhb_icon_ylkj : R.drawable.pay_icon_ylkj_disabled;
                    break;
                case PAY_TYPE_WEIXIN:
                    icon = R.drawable.wechatpay;
                    break;
                case PAY_TYPE_BALANCE:
                    // 余额支付不单独设置图标
                    balanceMethod = methods;
                    break;
                case PAY_TYPE_REAL_PAY: // 货到付款
                    icon = R.drawable.realpay;
                    break;
                case PAY_TYPE_OFFLINE:
                    icon = R.drawable.zzzf;
                    break;
                case PAY_TYPE_MYBANK: // 网商银行
                    icon = R.drawable.pay_icon_zzzf;
                    break;
                case PAY_TYPE_ACCOUNT_BANK: // 银行转账
                    icon = R.drawable.lzsb;
                    break;
                case PAY_TYPE_MYBANK_CLOUD:
                    icon = R.drawable.pay_icon_yzj;
                    break;
                case PAY_TYPE_MSE:
                    icon = R.drawable.pay_icon_wqf;
                    break;
                case PAY_TYPE_MICRO:
                    icon = "T".equals(methods.getIs_manager()) && "T".equals(methods.getIs_client())
                           ? R.drawable.wechatpay : R.drawable.wechatpay1;
                    break;
                case PAY_TYPE_ZHONGJIN_WECHAT:
                    icon = R.drawable.pay_icon_wxdf;
                    methods.setNeed_gone(true);
                    break;
                case PAY_TYPE_HHT:
                    icon = R.drawable.me_gylzf;
                    break;
                default:
                    icon = R.drawable.yczf;
                    break;
            }
            methods.setImgIcon(icon);
        }

        // Done before regrouping so the balance entry never lands in the grouped tail or shifts
        // positions.
        removeBalanceMethod(payMethods);
        // 将 Zhongjin_Micro 和 Zhongjin_Alipay 放到列表最下面，前面加一个标题项
        List<PayMethodsResult.PayMethods> commonPay = new ArrayList<>();
        for (Iterator<PayMethodsResult.PayMethods> iterator = payMethods.iterator(); iterator.hasNext(); ) {
            PayMethodsResult.PayMethods methods = iterator.next();
            if (methods != null && ("Zhongjin_Micro".equals(methods.getPaytype_value()) || "Zhongjin_Alipay".equals(methods
                                                                                                                    .getPaytype_value()))) {
                commonPay.add(methods);
                iterator.remove();
            }
        }
        if (commonPay.size() > 0) {
            //设置为标题
            PayMethodsResult.PayMethods payMethods1 = new PayMethodsResult.PayMethods();
            // The header entry carries only the marker value; the item-click handler returns early
            // when it sees it.
            payMethods1.setPaytype_value(PayMethodAdapter.headTypeMarker);
            payMethods.add(payMethods1);
            payMethods.addAll(commonPay);
        }

        // Input is locked only when partial_payment is "F" and payType is PayType.PAY; a recharge,
        // for example, always stays editable.
        if (!isPartialPaymentAllowed() || !PayType.PAY.getName().equals(payType)) {
            setMoneyInputEnabled(true);
        } else {
            setMoneyInputEnabled(false);
        }

        // The adapter must exist before selectDefaultMethod, which calls notifyDataSetChanged on
        // it; the list gets it afterwards.
        payMethodAdapter = new PayMethodAdapter(getContext(), payMethods);
        selectDefaultMethod();
        mlvPayMethod.setAdapter(payMethodAdapter);
    }

    /**
     * All three setters change together so a disabled field neither edits nor regains focus by
     * touch.
     */
    private void setMoneyInputEnabled(boolean enabled) {
        moneyV.setEnabled(enabled);
        moneyV.setFocusableInTouchMode(enabled);
        moneyV.setFocusable(enabled);
    }

    /**
     * False when the app config or its order settings are not loaded; true only for an exact "F".
     */
    private boolean isPartialPaymentAllowed() {
        return DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set() != null &&
               "F".equals(DhbApplication.appConfigData.getOrder_set().getPartial_payment());
    }

    private boolean isRechargeType() {
        return PayType.CZ.getName().equals(payType);
    }

    /**
     * Shows a loading dialog and posts DingHuo/paytypeList with a JSON val of skey, is_recharge
     * "T" or "F", orders_num only when orderNum is non-empty, and from; code 800 routes the reply
     * to bindPayMethods.
     */
    private void requestPayMethods() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> jMap = new HashMap<>();
        jMap.put("skey", AppUtils.skey);
        jMap.put("is_recharge", isRechargeType() ? "T" : "F");
        if (!StringUtils.isEmpty(orderNum)) {
            jMap.put("orders_num", orderNum);
        }
        jMap.put("from", "app_client");

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "paytypeList");
        params.put("val", JsonUtils.mapToJsonObjectString(jMap));
        ZenviDexNet.doPostWithHandleError(this, url, 800, params);
    }

    /**
     * Packs every value into the Bundle under the keys onCreate reads back; payType travels under
     * "type" and the tip under "groupBuyTip".
     */
    public static PayMethodChoiceFragment newInstance(String unPayOrderCount,
                                                      boolean isOrderSubmit, String price, String orderId, String payType, boolean isRedPack,
                                                      String redDescrible, String tips,

                                                      String ordersType) {
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("orderNum", orderId);
        args.putString("unPayOrderCount", unPayOrderCount);
        args.putString("type", payType);
        args.putBoolean("isRed", isRedPack);
        args.putBoolean("isOrderSubmit", isOrderSubmit);
        args.putString("redDescrible", redDescrible);
        args.putString("groupBuyTip", tips);
        args.putString("orders_type", ordersType);

        PayMethodChoiceFragment fragment = new PayMethodChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView and again from the onResume refresh, so every branch sets
     * visibility both ways where it matters.
     */
    private void initView() {
        if (isOrderSubmit) {
            mPayOrderIdL1.setVisibility(View.VISIBLE);
            mLlShouldPay.setGravity(Gravity.CENTER);
        } else {
            mPayOrderIdL1.setVisibility(View.GONE);
            mLlShouldPay.setGravity(Gravity.LEFT);

            // For a combined payment of several unpaid orders, the count is shown and the editable
            // field is swapped for the read-only label holding price, so the amount cannot change;
            // an empty count skips the parse.
            if (!"".equals(unPayOrderCount) && Integer.parseInt(unPayOrderCount) > 0) {
                unPayOrderCountTv.setVisibility(View.VISIBLE);
                unPayOrderCountTv.setText(String.format(getString(R.string.order_un_pay_count), unPayOrderCount));
                moneyV.setVisibility(View.GONE);
                moneyTv.setVisibility(View.VISIBLE);
                moneyTv.setText(price);

            }
        }
        // groupBuyTip is non-null only when onCreate assembled it for a group-buy order.
        if (groupBuyTip != null) {
            rlGroupTip.setVisibility(View.VISIBLE);
            tvGroupTip.setText(groupBuyTip);
        }

        if (isRedPack) {
            llRedPack.setVisibility(View.VISIBLE);
            llRedPack.setOnClickListener(new RedPackClickListener(getHostActivity(), orderNum, ivRedPack));
        } else {
            llRedPack.setVisibility(View.GONE);
        }

        // A recharge hides all order details; price is not placed in the field, so the user types
        // the amount.
        if (isRechargeType()) {
            payDescV.setText(getString(R.string.bencichongzhi_i84));
            payOrderLayout.setVisibility(View.GONE);
            linePayinfo.setVisibility(View.GONE);
            rlPayinfo.setVisibility(View.GONE);
            linePayBanlance.setVisibility(View.GONE);
        } else {
            // With no price the method returns here, so none of the listeners below are attached
            // in that case.
            if (StringUtils.isEmpty(price)) {
                return;
            }
            moneyV.setText(price);
            moneyV.setSelection(price.length());
            needPayV.setText(price);
            payOrderLayout.setVisibility(View.VISIBLE);
            linePayinfo.setVisibility(View.VISIBLE);
            rlPayinfo.setVisibility(View.VISIBLE);
            linePayBanlance.setVisibility(View.VISIBLE);
            orderIdV.setText(orderNum);
            payDescV.setText(getString(R.string.bencizhifu_y3p));
            payConfirmV.setText(getString(R.string.querenzhi_oea) + price);
            // On a refresh the balance toggle may still be on; turning it off and restoring the
            // field keeps the view in step with the new price.
            if (ivPayBalance.isSelected()) {
                ivPayBalance.setSelected(false);
                moneyV.setFocusable(true);
                moneyV.setOnClickListener(null);
                moneyV.setText(price);
            }
        }

        payConfirmV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: method limits, empty or zero amount, amount above
                // price, selection, then fee dialogs.
                String s = moneyV.getText().toString();
                if (getSelectedMethod() != null && checkAmountLimit(getSelectedMethod(), s)) {
                    return;
                }
                // A zero amount is valid only with the balance toggle on and a non-zero balance
                // share, which is paid alone. Example: price 50, balance 80 gives field 0.00 and
                // balance share 50.00, so 50.00 is sent as a deposit payment.
                if (StringUtils.isEmpty(s) || ".".equals(s) || Double.valueOf(s) == 0) {

                    if ((tvPayBalanceMoney.getText() == null || tvPayBalanceMoney.getText().equals("") || Double.valueOf
                                                                                                                 (tvPayBalanceMoney
                                                                                                                          .getText()
                                                                                                                          .toString()) == 0) && ivPayBalance.isSelected()) {
                        IntentUtils.showToast(getContext(), getString(R.string.qingshuru_j30));
                    }

                    if (!ivPayBalance.isSelected()) {
                        IntentUtils.showToast(getContext(), getString(R.string.qingshuru_j30));
                    }
                    if (ivPayBalance.isSelected() && tvPayBalanceMoney.getText() != null && !tvPayBalanceMoney.getText().equals(
                            "") && Double.valueOf(tvPayBalanceMoney.getText().toString()) != 0) {
                        submitDepositPay(tvPayBalanceMoney.getText().toString());
                    }
                    return;
                }
                // Without balance the amount may not exceed price, e.g. price 100 and input 120 is
                // rejected.
                if (!StringUtils.isEmpty(price) && NumberUtils.isGreaterThan(s, price) && !ivPayBalance.isSelected()) {
                    IntentUtils.showToast(getContext(), getString(R.string.dayuding_iaz));
                    return;
                }
                // With balance, the input plus the whole balance is compared with price: price
                // 100, balance 30, input 80 gives 110, which is rejected.
                if (!StringUtils.isEmpty(price) && NumberUtils.isGreaterThanDecimal(NumberUtils.addStringsExact(s, balance),
                                                                                    new BigDecimal(price)) && ivPayBalance.isSelected()) {
                    IntentUtils.showToast(getContext(), getString(R.string.dayuding_iaz));
                    return;
                }
                if (selectedIndex == -1) {
                    IntentUtils.showToast(getContext(), getString(R.string.qingxuanze_eqo));
                    return;
                }
                // When the method's fee is open, the fee tip dialog comes first and its confirm
                // leads to confirmPayWithServiceFee, so two dialogs can appear in turn.
                if (PaymentMethodFree.isOpenZhongjinPayMethodFee(getSelectedMethod())) {
                    showPaymentFeeTip(s, getSelectedMethod());
                } else {
                    confirmPayWithServiceFee();
                }
            }
        });

        mlvPayMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row is not selectable; clicks on it end here.
                if (position != -1 && payMethods != null) {
                    PayMethodsResult.PayMethods payMethods1 = payMethods.get(position);
                    if (PayMethodAdapter.headTypeMarker.equals(payMethods1.getPaytype_value())) {
                        return;
                    }

                }
                // When balance already covers everything (toggle on, amount zero) no method may be
                // picked.
                if (moneyV.getText() != null && !"".equals(moneyV.getText().toString()) && Double.valueOf(moneyV.getText().toString
                                                                                                                   ()) == 0 &&
                    ivPayBalance.isSelected()) {
                    IntentUtils.showToast(getHostActivity(), getString(R.string.yuezhi_zmc));
                    return;
                }
                // Disabled rows only explain why: the text-matched entry gets its own toast, other
                // entries name whichever of is_manager or is_client is "F", and "Zhongjin" entries
                // get no toast.
                if (!view.isEnabled()) {
                    PayMethodsResult.PayMethods payMethods1 = payMethods.get(position);
                    if (payMethods1.getPaytype().equals(getString(R.string.baitiaozhifu_jkv))) {
                        IntentUtils.showToast(getHostActivity(), getString(R.string.baitiaozhi_dw6));
                    } else if (!payMethods1.getPaytype_value().equals("Zhongjin")) {
                        if ("F".equals(payMethods1.getIs_manager())) {
                            IntentUtils.showToast(getContext(), getString(R.string.nindegong_q61));
                        } else if ("F".equals(payMethods1.getIs_client())) {
                            IntentUtils.showToast(getContext(), getString(R.string.qingdao_dyt));
                        }
                    }
                    return;
                }
                // Clears the old flag before setting the new one so exactly one entry is marked.
                if (selectedIndex != -1) {
                    getSelectedMethod().setSelected(false);
                }
                payMethods.get(position).setSelected(true);
                selectedIndex = position;
                payMethodAdapter.notifyDataSetChanged();
            }
        });

        ivPayBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A balance of exactly "0" blocks the toggle before any arithmetic.
                if ("0".equals(balance)) {
                    IntentUtils.showToast(getContext(), getString(R.string.yuebu_zti));
                    return;
                }
                if (hasInsufficientBalance()) {
                    IntentUtils.showToast(getContext(), getString(R.string.yuebu_zti1));
                    return;
                }

                ivPayBalance.setSelected(!ivPayBalance.isSelected());
                // needMoney is price minus balance. Price 100, balance 30 gives 70: field and
                // method label show 70.00, balance label 30. Price 50, balance 80 gives -30: field
                // locked at 0.00, balance label 50.00 and the selected method cleared.
                double needMoney = NumberUtils.subtractStrings(price, balance);
                if (ivPayBalance.isSelected()) {
                    if (needMoney > 0) {
                        moneyV.setFocusableInTouchMode(true);
                        moneyV.setFocusable(true);
                        moneyV.setOnClickListener(null);
                        setMoneyText(NumberUtils.formatFixed(needMoney, 2));
                        tvPayBalanceMoney.setText(balance);
                        tvPayMethodMoney.setText(NumberUtils.formatFixed(needMoney, 2));
                        payConfirmV.setText(getString(R.string.querenzhi_oea) + NumberUtils.formatFixed(needMoney, 2));
                    } else {
                        setMoneyText("0.00");
                        moneyV.setFocusableInTouchMode(false);
                        moneyV.setFocusable(false);
                        // While the field is locked, a tap shows a toast instead of editing.
                        moneyV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.showToast(getHostActivity(), getString(R.string.yuezhi_zmc));

                            }
                        });
                        tvPayBalanceMoney.setText(NumberUtils.formatStringFixed(price, 2));
                        tvPayMethodMoney.setText("0.00");
                        payConfirmV.setText(getString(R.string.querenzhi_yjt));
                        if (selectedIndex != -1) {
                            getSelectedMethod().setSelected(false);
                        }
                        selectedIndex = -1;
                        payMethodAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Turning the toggle off restores a free field holding the full price.
                    moneyV.setFocusableInTouchMode(true);
                    moneyV.setFocusable(true);
                    moneyV.setOnClickListener(null);
                    setMoneyText(price);
                }
            }
        });

        moneyV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone dot is treated as "0" only for the label; the field
                // text itself is left as typed.
                String editStr = s.toString();
                if (editStr == null || "".equals(editStr) || ".".equals(editStr)) {
                    editStr = "0";
                }
                // Trims to two decimals: "12.345" has its dot at 2 and length 6, and 6 - 2 = 4 >
                // 3, so text from index 5 is deleted, leaving "12.34". A leading dot (index 0) is
                // not trimmed.
                if (editStr.indexOf(".") > 0) {
                    if (editStr.length() - editStr.indexOf(".") > 3) {// 小数点后 两位
                        s.delete(editStr.indexOf(".") + 3, editStr.length());
                        editStr = s.toString();
                    }
                }
                // The confirm label uses the recharge or the pay prefix with the amount fixed to
                // two decimals.
                if (isRechargeType()) {
                    payConfirmV.setText(getString(R.string.querenchong_lqy) + NumberUtils.formatStringFixed(editStr, 2));
                } else {
                    payConfirmV.setText(getString(R.string.querenzhi_oea) + NumberUtils.formatStringFixed(editStr, 2));
                }

            }
        });

        moneyTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An informational dialog with fixed text; both buttons only dismiss it.
                DialogUtils.createOkDialog(getHostActivity(), "应付金额说明", "因可能存在后端数据已变更，但前端暂未同步更新，导致订单提交前后金额出现差异等不确定情况，以最终显示订单金额为准。如有疑问，请立即联系供货商。", new DHBDialog
                                                                                                                                                                                                               .ButtonClickListener
                        () {
                    @Override
                    public void onNegativeClick(DHBDialog dialog, View v, Object map) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(DHBDialog dialog, View v, Object map) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }
    /**
     * Passes an empty unpaid count, so isCombined stays false and initView skips the count branch.
     */
    public static PayMethodChoiceFragment newInstanceWithoutUnpaidCount(boolean isOrderSubmit, String price, String orderNum, String payType, boolean
                                             isRedPack, String redDescrible, String tips, String ordersType) {
        return newInstance("", isOrderSubmit, price, orderNum, payType, isRedPack, redDescrible, tips, ordersType);
    }
    private void submitPay() {
        // Nothing happens without a selection, so callers need no check of their own.
        if (getSelectedMethod() == null) {
            return;
        }
        selectedMethod = getSelectedMethod();
        // The typed amount is stored on the method object that the presenter later receives.
        selectedMethod.setShouldPay(moneyV.getText().toString());
        // With a non-zero balance share the balance is paid first and the 903 reply then passes
        // selectedMethod to the presenter; otherwise the presenter gets it now.
        if (ivPayBalance.isSelected() && tvPayBalanceMoney.getText() != null && !tvPayBalanceMoney.getText().equals("") &&
            Double.valueOf(tvPayBalanceMoney.getText().toString()) != 0) {
            submitDepositPay(tvPayBalanceMoney.getText().toString());
        } else {
            presenter.onValueSet(PAY_REQUEST_CODE, selectedIndex, selectedMethod);
        }

    }

    // 触发确认支付按钮的点击
    public void clickPayConfirm() {
        // Lets the host run the same checks as a tap; the null test covers calls before
        // onCreateView has bound the button.
        if (payConfirmV != null) {
            payConfirmV.performClick();
        }
    }

    /**
     * Posts DingHuo/depositPay with the given amount and the combined flag; code 903 sends the
     * reply to networkSuccess or networkFailure.
     */
    private void submitDepositPay(String amount) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String, String> jMap = new HashMap<>();
        jMap.put("skey", AppUtils.skey);
        jMap.put("orders_num", orderNum);
        jMap.put("amount", amount);
        jMap.put("is_combined", isCombined ? "T" : "F");
        jMap.put("source_device", "android");

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "depositPay");
        params.put("val", JsonUtils.mapToJsonObjectString(jMap));
        ZenviDexNet.doPostWithHandleError(this, url, 903, params);
    }

    /**
     * Must be set before the user can confirm, since submitPay and the 903 reply call it without a
     * null check.
     */
    public void setPresenter(IndexedCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Only a failed balance payment shows a toast; getContext is checked because the fragment may
     * be detached when the reply arrives.
     */
    @Override
    public void networkFailure(int requestCode, Object error) {
        if (requestCode == 903 && getContext() != null) {
            IntentUtils.showToast(getContext(), getString(R.string.yucunkuan_dom));
        }
    }

    /**
     * Code 800 ignores a reply that fromJsonSafe cannot parse. For 903, a null selectedMethod
     * means balance paid everything, so the finish screen opens and the host closes; otherwise the
     * remaining method goes to the presenter and C.isGroup and C.groupDepositMoney record the
     * balance already spent.
     */
    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 800:
                PayMethodsResult payTypesInfo = JsonUtils.fromJsonSafe(result.toString(), PayMethodsResult
                        .class);
                if (payTypesInfo != null) {
                    bindPayMethods(payTypesInfo.getData());
                }
                break;
            case 903:
                if (selectedMethod == null) {
                    Intent intent = new Intent(getContext(), PayFinishActivity.class);
                    intent.putExtra("pay_status", true);
                    intent.putExtra("type", "pay");
                    intent.putExtra("method", "depositpay");
                    intent.putExtra("paymoney", price);
                    intent.putExtra("orderNum", orderNum);
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                    getHostActivity().finish();
                } else {
                    presenter.onValueSet(PAY_REQUEST_CODE, selectedIndex, selectedMethod);
                    C.isGroup = true;
                    C.groupDepositMoney = balance;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Group-buy text is built only when a tip exists, differs from one resource string and
     * orders_type equals another. Commas go from price, e.g. "1,234.50" becomes "1234.50".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            price = args.getString("price");
            orderNum = args.getString("orderNum");
            payType = args.getString("type");
            isRedPack = args.getBoolean("isRed");
            isOrderSubmit = args.getBoolean("isOrderSubmit");
            unPayOrderCount = args.getString("unPayOrderCount");
            if (args.getString("groupBuyTip") != null && !getString(R.string.wu_ote).equals(args.getString("groupBuyTip")) &&
                getString(R.string.tuangou_q1r).equals(args.getString("orders_type"))) {
                groupBuyTip = getString(R.string.qingzai_t88) + args.getString("groupBuyTip") + getString(R.string.fahuoqian_sm7);
            }
            if (price != null && !"".equals(price)) {
                price = price.replace(",", "");
            }
            if (unPayOrderCount != null && !"".equals(unPayOrderCount)) {
                isCombined = true;
            }
        }
    }

    /**
     * Hides the red-pack row when the host activity receives that action; registered in
     * onCreateView and in the onResume refresh, unregistered in onDestroyView.
     */
    private BroadcastReceiver redPackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("red_pack_local_broad_cast")) {
                llRedPack.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Order matters: views are bound before initView uses them, C.isGroup is reset so only a
     * combined payment made here triggers the onResume refresh, and the list request goes last.
     */
    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_choise_pay_method, null);
        ButterKnife.bind(this, view);
        initView();
        C.isGroup = false;
        getHostActivity().registerReceiver(redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
        requestPayMethods();
        return view;
    }

    /**
     * Dismissing a still-open dialog here keeps it from outliving the view's window.
     */
    @Override
    public void onDestroyView() {
        getHostActivity().unregisterReceiver(redPackReceiver);
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Ends the analytics page that onResume starts, keyed by TAG.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * selectedMethod is cleared on every resume. After a combined payment, price drops by the
     * balance spent, e.g. price 100, balance 30 gives 70, then balance becomes "0" and the view
     * and list are rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        selectedMethod = null;
        if (needRefresh && !StringUtils.isBlank(price) && C.isGroup) {
            price = CommonUtil.roundPriceBySystem(NumberUtils.subtractStrings(price, balance));
            balance = "0";
            initView();
            getHostActivity().registerReceiver(redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
            requestPayMethods();
        }
    }

    /**
     * Delegates the permission-denied message to PermissionHelper2.
     */
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * 显示服务手续费提示
     */
    private void showPaymentFeeTip(String shouldPayMoney, PayMethodsResult.PayMethods selectedMethod) {
        // Builds the tip body with three yuan values from PaymentMethodFree and stores the dialog
        // in confirmDialog; its positive button continues to confirmPayWithServiceFee.
        if (selectedMethod == null) {
            return;
        }

        ViewGroup contentView = (ViewGroup) getHostActivity().getLayoutInflater().inflate(R.layout.layout_payment_fee_tip_context,
                                                                                      null);
        TextView tvOrderNum = (TextView) contentView.findViewById(R.id.pay_order_num);
        TextView tvFeeRate = (TextView) contentView.findViewById(R.id.payment_fee);
        TextView tvTotalFee = (TextView) contentView.findViewById(R.id.payment_amount);
        PaymentMethodFree feeInfo = PaymentMethodFree.getPaymentMethodFee(shouldPayMoney, selectedMethod);
        tvOrderNum.setText("¥" + feeInfo.getPayOrderNumValue());
        tvFeeRate.setText("¥" + feeInfo.getPaymentFeeValue());
        tvTotalFee.setText("¥" + feeInfo.getPaymentFeeAmountValue());

        confirmDialog = DialogUtils.createGroupDialog(getHostActivity(), new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object map) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object map) {
                confirmPayWithServiceFee();
                dialog.dismiss();
            }
        }, "确认支付金额", contentView);
        confirmDialog.show();
    }

}

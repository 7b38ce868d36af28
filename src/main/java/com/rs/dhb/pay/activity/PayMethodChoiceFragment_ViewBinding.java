/*
 * Connects a PayMethodChoiceFragment to its inflated layout for Butter Knife. The constructor
 * looks up each view ID inside the given root view, checks its type and stores it in a field of
 * the fragment. unbind later sets those same fields back to null. Construction must happen after
 * the layout exists, and unbind may run only once per binding; the stored fragment reference is
 * what tells a first unbind from a repeated one. There is no constructor that takes only the
 * fragment, so the caller must always pass the root view.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class PayMethodChoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is cleared to null by unbind, which is how a
   * second unbind is detected.
   */
  private PayMethodChoiceFragment fragment;

  @UiThread
  public PayMethodChoiceFragment_ViewBinding(PayMethodChoiceFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mPayChoiceBalance = Utils.findRequiredViewAsType(source, R.id.pay_choise_balance, "field 'mPayChoiceBalance'", TextView.class);
    fragment.mPayOrderIdL1 = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l1, "field 'mPayOrderIdL1'", LinearLayout.class);
    fragment.mLlShouldPay = Utils.findRequiredViewAsType(source, R.id.ll_shold_pay, "field 'mLlShouldPay'", LinearLayout.class);
    fragment.mlvPayMethod = Utils.findRequiredViewAsType(source, R.id.addorder_pay_method, "field 'mlvPayMethod'", RealHeightListView.class);
    fragment.moneyV = Utils.findRequiredViewAsType(source, R.id.edt_client, "field 'moneyV'", EditText.class);
    fragment.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'moneyTv'", TextView.class);
    fragment.payOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_id_l, "field 'payOrderLayout'", LinearLayout.class);
    fragment.orderIdV = Utils.findRequiredViewAsType(source, R.id.pay_order_id, "field 'orderIdV'", TextView.class);
    fragment.payDescV = Utils.findRequiredViewAsType(source, R.id.pay_choise_desc, "field 'payDescV'", TextView.class);
    fragment.unPayOrderCountTv = Utils.findRequiredViewAsType(source, R.id.pay_order_unPayOrderCount, "field 'unPayOrderCountTv'", TextView.class);
    fragment.needPayV = Utils.findRequiredViewAsType(source, R.id.pay_order_sd_pay, "field 'needPayV'", TextView.class);
    fragment.tvPayBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance_money, "field 'tvPayBalanceMoney'", TextView.class);
    fragment.tvPayMethodMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_money, "field 'tvPayMethodMoney'", TextView.class);
    fragment.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    // payConfirmV is requested as the app's SkinTextView, so a plain TextView at pay_confirm in
    // this layout would fail the type check.
    fragment.payConfirmV = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'payConfirmV'", SkinTextView.class);
    fragment.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    fragment.llRedPack = Utils.findRequiredViewAsType(source, R.id.ll_red_pack, "field 'llRedPack'", LinearLayout.class);
    fragment.rlPayinfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_info, "field 'rlPayinfo'", RelativeLayout.class);
    // linePayinfo and linePayBanlance are both requested as RelativeLayout. The layout must
    // declare these IDs as RelativeLayout or a subclass, or binding throws.
    fragment.linePayinfo = Utils.findRequiredViewAsType(source, R.id.line_pay_info, "field 'linePayinfo'", RelativeLayout.class);
    fragment.linePayBanlance = Utils.findRequiredViewAsType(source, R.id.line_pay_balance, "field 'linePayBanlance'", RelativeLayout.class);
    fragment.rlPayBanlance = Utils.findRequiredViewAsType(source, R.id.rl_pay_balance, "field 'rlPayBanlance'", RelativeLayout.class);
    fragment.rlGroupTip = Utils.findRequiredViewAsType(source, R.id.rl_group_tip, "field 'rlGroupTip'", RelativeLayout.class);
    fragment.tvGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'tvGroupTip'", TextView.class);
    fragment.ivPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_pay_balance, "field 'ivPayBalance'", ImageView.class);
    fragment.ivRedPack = Utils.findRequiredViewAsType(source, R.id.red_pack, "field 'ivRedPack'", ImageView.class);
    fragment.moneyTipsBtn = Utils.findRequiredViewAsType(source, R.id.money_tips_btn, "field 'moneyTipsBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodChoiceFragment fragment = this.fragment;
    // The reference is cleared before the fields, so a repeated call finds null and throws instead
    // of quietly doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Nulling every bound field lets the views be released while the fragment object lives on. Any
    // fragment code that touches these fields after unbind will see null.
    fragment.mPayChoiceBalance = null;
    fragment.mPayOrderIdL1 = null;
    fragment.mLlShouldPay = null;
    fragment.mlvPayMethod = null;
    fragment.moneyV = null;
    fragment.moneyTv = null;
    fragment.payOrderLayout = null;
    fragment.orderIdV = null;
    fragment.payDescV = null;
    fragment.unPayOrderCountTv = null;
    fragment.needPayV = null;
    fragment.tvPayBalanceMoney = null;
    fragment.tvPayMethodMoney = null;
    fragment.llPayMoney = null;
    fragment.payConfirmV = null;
    fragment.tvBalance = null;
    fragment.llRedPack = null;
    fragment.rlPayinfo = null;
    fragment.linePayinfo = null;
    fragment.linePayBanlance = null;
    fragment.rlPayBanlance = null;
    fragment.rlGroupTip = null;
    fragment.tvGroupTip = null;
    fragment.ivPayBalance = null;
    fragment.ivRedPack = null;
    fragment.moneyTipsBtn = null;
  }
}

/*
 * Butter Knife binding for QuickCashierActivity. The constructor finds each bound view in the
 * activity's window or in a given root, checks its type and assigns it. unbind nulls the same
 * fields, once only. ButterKnife.bind(this) in onCreate runs after setContentView, so these IDs
 * exist by then.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class QuickCashierActivity_ViewBinding implements Unbinder {
  private QuickCashierActivity target;

  @UiThread
  public QuickCashierActivity_ViewBinding(QuickCashierActivity target) {
    // The one-argument form searches the whole window decor view, which is where an activity's
    // content lives.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCashierActivity_ViewBinding(QuickCashierActivity target, View source) {
    this.target = target;

    target.mBankCardList = Utils.findRequiredViewAsType(source, R.id.listView_bank_card, "field 'mBankCardList'", RealHeightListView.class);
    // mFootView and backBtn are requested as plain Views, so only their presence is checked, not
    // their class.
    target.mFootView = Utils.findRequiredView(source, R.id.foot_view, "field 'mFootView'");
    target.mPayConfirm = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'mPayConfirm'", TextView.class);
    target.mTvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_num, "field 'mTvOrdersNum'", TextView.class);
    target.mOrdersNumView = Utils.findRequiredViewAsType(source, R.id.ll_orders_num, "field 'mOrdersNumView'", LinearLayout.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.backBtn = Utils.findRequiredView(source, R.id.back, "field 'backBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCashierActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankCardList = null;
    target.mFootView = null;
    target.mPayConfirm = null;
    target.mTvOrdersNum = null;
    target.mOrdersNumView = null;
    target.mTvCompanyName = null;
    target.mTvShouldPay = null;
    target.backBtn = null;
  }
}

/*
 * Binds the five view fields of a CombinePayListAdapter.ViewHolder to views found by id in the
 * row's root view; each lookup fails if the view is missing or is not of the stated type. unbind
 * nulls this.target before clearing the fields, so it works once, and a second call finds target
 * null and throws IllegalStateException.
 */
package com.rs.dhb.order.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CombinePayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CombinePayListAdapter.ViewHolder target;

  @UiThread
  public CombinePayListAdapter$ViewHolder_ViewBinding(CombinePayListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the failure message, to name the field that
    // could not be bound.
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_select, "field 'selectBtn'", ImageButton.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_num, "field 'orderNum'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_price, "field 'orderPrice'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_time, "field 'orderTime'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_amount, "field 'orderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinePayListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBtn = null;
    target.orderNum = null;
    target.orderPrice = null;
    target.orderTime = null;
    target.orderAmount = null;
  }
}

/*
 * Connects the fragment's list and add button to views in the inflated layout, failing with a
 * descriptive error if either id is absent. unbind later nulls both fields and drops the fragment
 * reference, so views are not held after teardown.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class OrderUpdateFragment_ViewBinding implements Unbinder {
  private OrderUpdateFragment target;

  @UiThread
  public OrderUpdateFragment_ViewBinding(OrderUpdateFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnAddFile = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.btnAddFile, "field 'btnAddFile'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUpdateFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnAddFile = null;
  }
}

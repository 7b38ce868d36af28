/*
 * Binds OrderStatusFragment's list and two text views from a given root view and clears them on
 * unbind, which throws if called a second time.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    // The root is the fragment's inflated layout, so these ids must exist there or the lookup
    // throws.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_sd_lv, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_sd_status, "field 'orderNumV'", TextView.class);
    target.orderCreatDateV = Utils.findRequiredViewAsType(source, R.id.od_sd_time, "field 'orderCreatDateV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.pullLV = null;
    target.orderNumV = null;
    target.orderCreatDateV = null;
  }
}

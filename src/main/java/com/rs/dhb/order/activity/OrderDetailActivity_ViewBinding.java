/*
 * Fills OrderDetailActivity's five view fields from a root view and clears them in unbind.
 * findRequiredViewAsType fails, naming the field, when a view is missing or of another type.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.navTitleV = Utils.findRequiredViewAsType(source, R.id.order_detail_sch, "field 'navTitleV'", TextView.class);
    target.likeV = Utils.findRequiredViewAsType(source, R.id.order_detail_right, "field 'likeV'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.order_detail_ticket, "field 'tvTicket'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backBtn'", ImageButton.class);
    target.imContainer = Utils.findRequiredViewAsType(source, R.id.im_container, "field 'imContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleV = null;
    target.likeV = null;
    target.tvTicket = null;
    target.backBtn = null;
    target.imContainer = null;
  }
}

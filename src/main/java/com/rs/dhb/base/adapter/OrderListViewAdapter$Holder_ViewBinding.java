/*
 * Connects the ten view fields of OrderListViewAdapter.Holder to the views of one order row, and
 * later releases them. The constructor looks up each id in source and casts the result to the
 * field's type. unbind nulls every field and may run only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OrderListViewAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private OrderListViewAdapter.Holder target;

  @UiThread
  public OrderListViewAdapter$Holder_ViewBinding(OrderListViewAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw. The quoted text names the
    // field in that error.
    target.tagImgV = Utils.findRequiredViewAsType(source, R.id.order_lv_tag, "field 'tagImgV'", ImageView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_lv_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.order_lv_pay, "field 'pay'", TextView.class);
    target.orderAutoCancelTime = Utils.findRequiredViewAsType(source, R.id.order_auto_cancel_order_time,
        "field 'orderAutoCancelTime'", ImageView.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.order_lv_red_pack, "field 'redPack'", ImageView.class);
    target.buyAgainBtn = Utils.findRequiredViewAsType(source, R.id.buy_again, "field 'buyAgainBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewAdapter.Holder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tagImgV = null;
    target.orderNumV = null;
    target.status = null;
    target.price = null;
    target.count = null;
    target.time = null;
    target.pay = null;
    target.orderAutoCancelTime = null;
    target.redPack = null;
    target.buyAgainBtn = null;
  }
}

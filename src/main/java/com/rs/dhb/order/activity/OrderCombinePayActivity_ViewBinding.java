/*
 * Binds the activity's ten view fields to the views found by id, and sets them all back to null on
 * unbind.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class OrderCombinePayActivity_ViewBinding implements Unbinder {
  private OrderCombinePayActivity target;

  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target) {
    // With no explicit root, views are looked up under the window's decor view. The content view
    // must therefore be set first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted field name appears in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'backBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_all, "field 'selectAll'", ImageButton.class);
    target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_num, "field 'selectNumTv'", TextView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_price, "field 'selectPriceTv'", TextView.class);
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll1, "field 'selectAllLayout'", LinearLayout.class);
    target.toPayLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll2, "field 'toPayLayout'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'nodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCombinePayActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.backBtn = null;
    target.titleTv = null;
    target.selectAll = null;
    target.selectNumTv = null;
    target.selectPriceTv = null;
    target.selectAllLayout = null;
    target.toPayLayout = null;
    target.nodata = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

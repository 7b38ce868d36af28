package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.order_listV = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_listV'", PullToRefreshListView.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.order_list_load_f, "field 'failureLayout'", LinearLayout.class);
    target.failureTips = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTips'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.order_sch, "field 'searchLayout'", RelativeLayout.class);
    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.order_sch_content, "field 'searchContentV'", TextView.class);
    target.searchHitV = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHitV'", TextView.class);
    target.filterTV = Utils.findRequiredViewAsType(source, R.id.order_filter, "field 'filterTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_listV = null;
    target.failureLayout = null;
    target.failureTips = null;
    target.searchLayout = null;
    target.searchContentV = null;
    target.searchHitV = null;
    target.filterTV = null;
  }
}

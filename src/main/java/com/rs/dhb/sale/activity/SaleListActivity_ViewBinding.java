/*
 * Connects the three views of SaleListActivity to its fields by resource id. The one-argument
 * constructor searches the window's decor view. unbind sets the fields back to null.
 */
package com.rs.dhb.sale.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class SaleListActivity_ViewBinding implements Unbinder {
  private SaleListActivity target;

  @UiThread
  public SaleListActivity_ViewBinding(SaleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleListActivity_ViewBinding(SaleListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of a different type. The
    // quoted field name appears in that error message.
    target.saleListV = Utils.findRequiredViewAsType(source, R.id.sale_list, "field 'saleListV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleListActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleListV = null;
    target.refreshLayout = null;
    target.ibBack = null;
  }
}

/*
 * Connects OrderSearchActivity's fields to the views of its layout. The one-argument constructor
 * searches the activity's window decor view, so it must run after the content view is set. unbind
 * clears the fields and may be called only once.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Delegates to the two-argument constructor with the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_order_back, "field 'backBtn'", ImageButton.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.order_search_lv, "field 'history_lv'", ListView.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.order_search_no_info, "field 'no_history'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_order_right, "field 'search'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_order_sch, "field 'et'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Guards against a second unbind, which would find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.history_lv = null;
    target.no_history = null;
    target.search = null;
    target.et = null;
  }
}

/*
 * Finds the order-message screen's back button by id, stores it in backBtn, and clears the field
 * again on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  private OrderMessageActivity target;

  @UiThread
  public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    this.target = target;

    // Fails with an error naming backBtn if the layout lacks od_msg_back or that view is not an
    // ImageButton.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.od_msg_back, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageActivity target = this.target;
    // Once unbound, target is null, so any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}

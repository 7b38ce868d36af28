/*
 * ButterKnife view binding for OrderExtraFileFragment. The constructor looks up four views in the
 * inflated source by id and writes them into the fragment's fields. unbind clears those fields
 * again and can run only once.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class OrderExtraFileFragment_ViewBinding implements Unbinder {
  private OrderExtraFileFragment target;

  @UiThread
  public OrderExtraFileFragment_ViewBinding(OrderExtraFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
    target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", SkinTextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExtraFileFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before clearing its fields, so this binding no longer holds it.
    this.target = null;

    target.pullLV = null;
    target.tipsV = null;
    target.addV = null;
    target.addLayout = null;
  }
}

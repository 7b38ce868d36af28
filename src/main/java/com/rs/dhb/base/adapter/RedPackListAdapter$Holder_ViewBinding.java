/*
 * Binds the six views of a red-pack record row into a RedPackListAdapter.Holder, then clears them
 * on unbind. The constructor looks up each view by id in the inflated row and stores it, with its
 * type checked. unbind may run only once, because it nulls the target that a second call checks
 * for.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RedPackListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private RedPackListAdapter.Holder target;

  @UiThread
  public RedPackListAdapter$Holder_ViewBinding(RedPackListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or its view is not of
    // the given class, so no holder gets half bound.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
    target.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
    target.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackListAdapter.Holder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.titleLayout = null;
    target.titleV = null;
    target.subTimeV = null;
    target.typeV = null;
    target.creatMoneyV = null;
    target.blanceV = null;
  }
}

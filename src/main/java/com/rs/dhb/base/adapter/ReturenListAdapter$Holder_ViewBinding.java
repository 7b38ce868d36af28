/*
 * Binds the six views of a return-list row into a ReturenListAdapter.Holder and clears them on
 * unbind. The action button is bound as a SkinTextView, and the other five views are bound as
 * TextViews. unbind may run only once, because it nulls the target that a second call checks for.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class ReturenListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, which marks the bindings as cleared.
   */
  private ReturenListAdapter.Holder target;

  @UiThread
  public ReturenListAdapter$Holder_ViewBinding(ReturenListAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, with the field named in the message.
    target.returnNumV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_order, "field 'returnNumV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_status, "field 'statusV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_price, "field 'priceV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_count, "field 'countV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_time, "field 'timeV'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_pay, "field 'btn'", SkinTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturenListAdapter.Holder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnNumV = null;
    target.statusV = null;
    target.priceV = null;
    target.countV = null;
    target.timeV = null;
    target.btn = null;
  }
}

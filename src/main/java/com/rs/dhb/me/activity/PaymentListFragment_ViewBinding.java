/*
 * Connects PaymentListFragment's three view fields to the views with those ids in the given root,
 * and clears them again in unbind. ButterKnife's findRequiredViewAsType fails when an id is
 * missing or has the wrong view type, and the quoted field name appears in that error message.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class PaymentListFragment_ViewBinding implements Unbinder {
  private PaymentListFragment target;

  @UiThread
  public PaymentListFragment_ViewBinding(PaymentListFragment target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.failureTipsV = null;
    target.failLoadLayout = null;
  }
}

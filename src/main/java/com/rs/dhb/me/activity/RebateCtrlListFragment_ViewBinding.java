/*
 * Connects RebateCtrlListFragment's list, tip text and no-data layout to their views by id, and
 * clears them in unbind. findRequiredViewAsType fails with the quoted field name when a view is
 * missing or has another type.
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

public class RebateCtrlListFragment_ViewBinding implements Unbinder {
  private RebateCtrlListFragment target;

  @UiThread
  public RebateCtrlListFragment_ViewBinding(RebateCtrlListFragment target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateCtrlListFragment target = this.target;
    // unbind can run only once; target is nulled on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.failureTipsV = null;
    target.failLoadLayout = null;
  }
}

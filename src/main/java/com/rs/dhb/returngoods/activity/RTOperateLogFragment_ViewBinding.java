/*
 * Connects RTOperateLogFragment's pullLV field to the operate_log_lv ListView inside the given
 * view, and clears that field on unbind.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RTOperateLogFragment_ViewBinding implements Unbinder {
  private RTOperateLogFragment target;

  @UiThread
  public RTOperateLogFragment_ViewBinding(RTOperateLogFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a ListView, so the layout must contain
    // operate_log_lv.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTOperateLogFragment target = this.target;
    // target is cleared first, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}

/*
 * Connects HistoryAdapter.Holder to its single text view. The constructor finds search_his_lv_tv
 * in the row and assigns it to history_tv, throwing IllegalStateException if the id is missing,
 * and unbind clears that reference.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class HistoryAdapter$Holder_ViewBinding implements Unbinder {
  private HistoryAdapter.Holder target;

  @UiThread
  public HistoryAdapter$Holder_ViewBinding(HistoryAdapter.Holder target, View source) {
    this.target = target;

    target.history_tv = Utils.findRequiredViewAsType(source, R.id.search_his_lv_tv, "field 'history_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_tv = null;
  }
}

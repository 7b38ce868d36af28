/*
 * Binds the bank name text and the root layout of a BankCardListAdapter.Holder by looking up each
 * id in source and casting it. unbind nulls both fields and the target.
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

public class BankCardListAdapter$Holder_ViewBinding implements Unbinder {
  private BankCardListAdapter.Holder target;

  @UiThread
  public BankCardListAdapter$Holder_ViewBinding(BankCardListAdapter.Holder target, View source) {
    this.target = target;

    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListAdapter.Holder target = this.target;
    // A repeated unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankName = null;
    target.rootLayout = null;
  }
}

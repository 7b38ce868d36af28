/*
 * Binds the four TextView fields of BalancePayDialog to views found by id in the dialog's window,
 * and clears them again on unbind.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BalancePayDialog_ViewBinding implements Unbinder {
  private BalancePayDialog target;

  @UiThread
  public BalancePayDialog_ViewBinding(BalancePayDialog target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalancePayDialog_ViewBinding(BalancePayDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.balanceV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_tax, "field 'balanceV'", TextView.class);
    target.shouldV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_rcv_time, "field 'shouldV'", TextView.class);
    target.payOkBtnV = Utils.findRequiredViewAsType(source, R.id.balance_pay_ok, "field 'payOkBtnV'", TextView.class);
    target.closeV = Utils.findRequiredViewAsType(source, R.id.balance_pay_cleran_bg, "field 'closeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalancePayDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceV = null;
    target.shouldV = null;
    target.payOkBtnV = null;
    target.closeV = null;
  }
}

/*
 * Binds the four TextView fields of PayRecordAdapter.Holder to their widgets in a payment-record
 * row and clears them on unbind, which may run only once.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class PayRecordAdapter$Holder_ViewBinding implements Unbinder {
  private PayRecordAdapter.Holder target;

  @UiThread
  public PayRecordAdapter$Holder_ViewBinding(PayRecordAdapter.Holder target, View source) {
    this.target = target;

    // A missing id, or a widget that is not a TextView, throws an error naming the quoted field.
    target.numberV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_name, "field 'numberV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_status, "field 'statusV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_time, "field 'timeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_price, "field 'priceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind call fails at the check above.
    this.target = null;

    target.numberV = null;
    target.statusV = null;
    target.timeV = null;
    target.priceV = null;
  }
}

/*
 * Binds each view field of a payment-record row holder to its view in an inflated row, and later
 * clears those fields. The constructor looks up each id inside the source view and checks it
 * against the field's type. unbind nulls the same fields. The target reference also marks whether
 * the binding is live: unbind clears it first, so a second call finds null and throws.
 */
package com.rs.dhb.base.adapter.homefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MPayRecordAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MPayRecordAdapter.Holder target;

  /**
   * The quoted field name goes into the error raised when an id is missing or its view has another
   * type. A layout change that drops one of these ids therefore fails here, at bind time, rather
   * than later as a null view.
   */
  @UiThread
  public MPayRecordAdapter$Holder_ViewBinding(MPayRecordAdapter.Holder target, View source) {
    this.target = target;

    // Ids are resolved only within source, so the row layout must contain every one of them. That
    // includes the pay-info views the adapter may hide.
    target.numberV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_name, "field 'numberV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_status, "field 'statusV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_time, "field 'timeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_price, "field 'priceV'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", TextView.class);
    target.revertBtn = Utils.findRequiredViewAsType(source, R.id.revert, "field 'revertBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelBtn'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_pay, "field 'confirmBtn'", TextView.class);
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'payInfoLayout'", LinearLayout.class);
    target.pay_num = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'pay_num'", TextView.class);
    target.pay_method = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'pay_method'", TextView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", TextView.class);
    target.receive_account = Utils.findRequiredViewAsType(source, R.id.receive_account, "field 'receive_account'", TextView.class);
    target.receive_account_name = Utils.findRequiredViewAsType(source, R.id.receive_account_name, "field 'receive_account_name'", TextView.class);
    target.receive_account_bank = Utils.findRequiredViewAsType(source, R.id.receive_account_bank, "field 'receive_account_bank'", TextView.class);
    target.submit_time = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submit_time'", TextView.class);
    target.cancel_time = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'cancel_time'", TextView.class);
    target.cancel_reason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancel_reason'", TextView.class);
    // extra_imgs is the only field checked as a TagFlowLayout. If its view type changes in the
    // layout, the type check here fails.
    target.extra_imgs = Utils.findRequiredViewAsType(source, R.id.extra_imgs, "field 'extra_imgs'", TagFlowLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", LinearLayout.class);
    target.check_time = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'check_time'", TextView.class);
  }

  /**
   * Drops the references to the row's views so the holder no longer keeps them reachable. Call it
   * at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MPayRecordAdapter.Holder target = this.target;
    // Reading target before clearing it makes a repeated unbind fail with an exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines clear every field the constructor set. A field added there needs a matching line
    // here.
    target.numberV = null;
    target.statusV = null;
    target.timeV = null;
    target.priceV = null;
    target.moreBtn = null;
    target.revertBtn = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.payInfoLayout = null;
    target.pay_num = null;
    target.pay_method = null;
    target.pay_money = null;
    target.receive_account = null;
    target.receive_account_name = null;
    target.receive_account_bank = null;
    target.submit_time = null;
    target.cancel_time = null;
    target.cancel_reason = null;
    target.extra_imgs = null;
    target.img_layout = null;
    target.check_time = null;
  }
}

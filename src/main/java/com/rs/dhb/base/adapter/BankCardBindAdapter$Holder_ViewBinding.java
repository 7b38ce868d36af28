/*
 * Binds the four view fields of a BankCardBindAdapter.Holder to one card row: the check icon, bank
 * name, masked number and root layout. Each view is looked up by id in source and cast to the
 * field's type. unbind nulls every field and the target, and a second call throws because the
 * target is already gone.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BankCardBindAdapter$Holder_ViewBinding implements Unbinder {
  private BankCardBindAdapter.Holder target;

  @UiThread
  public BankCardBindAdapter$Holder_ViewBinding(BankCardBindAdapter.Holder target, View source) {
    this.target = target;

    target.bankCheckImg = Utils.findRequiredViewAsType(source, R.id.bank_check_img, "field 'bankCheckImg'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.bank_card_num, "field 'bankCardNum'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardBindAdapter.Holder target = this.target;
    // Guards against a second unbind after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCheckImg = null;
    target.bankName = null;
    target.bankCardNum = null;
    target.rootLayout = null;
  }
}

/*
 * Fills the three TextView fields of CartSaleAdapter.Holder from a gift row view and clears them
 * on unbind. ButterKnife.bind in the Holder constructor finds this class by name: the holder's
 * binary name plus _ViewBinding.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CartSaleAdapter$Holder_ViewBinding implements Unbinder {
  private CartSaleAdapter.Holder target;

  @UiThread
  public CartSaleAdapter$Holder_ViewBinding(CartSaleAdapter.Holder target, View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView, or the lookup throws and names the field
    // from the quoted text.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.options, "field 'optionsV'", TextView.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.count, "field 'countV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartSaleAdapter.Holder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.optionsV = null;
    target.countV = null;
  }
}

/*
 * Fills the two text fields of a CartInvalidAdapter.InvalidChildHolder from a child row and clears
 * them again in unbind(); the constructor must run before the fields are read, and unbind() may
 * run only once.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CartInvalidAdapter$InvalidChildHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidChildHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidChildHolder_ViewBinding(CartInvalidAdapter.InvalidChildHolder target,
      View source) {
    this.target = target;

    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.numv, "field 'numV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() fails at the check above.
    this.target = null;

    target.nameV = null;
    target.numV = null;
  }
}

/*
 * Fills the name, goods-count and quantity fields of a CartInvalidAdapter.InvalidPackageHolder
 * from one package group row and nulls them in unbind(). The holder is usable only after this
 * constructor, and a second unbind() throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CartInvalidAdapter$InvalidPackageHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidPackageHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidPackageHolder_ViewBinding(CartInvalidAdapter.InvalidPackageHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView stops binding with
    // an exception.
    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", TextView.class);
    target.packageInfo = Utils.findRequiredViewAsType(source, R.id.package_info, "field 'packageInfo'", TextView.class);
    target.packageCount = Utils.findRequiredViewAsType(source, R.id.package_count, "field 'packageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidPackageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.packageInfo = null;
    target.packageCount = null;
  }
}

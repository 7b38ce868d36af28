/*
 * Binds the eight view fields of an invoice row holder to views found by id under the row's root
 * view, and clears them again. Each lookup is required and typed, so a missing view or one of the
 * wrong class fails at bind time, with the quoted field name in the message. unbind nulls the same
 * eight fields and works only once per binding.
 */
package com.rs.dhb.me.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MyInvoiceAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyInvoiceAdapter.mViewHolder target;

  @UiThread
  public MyInvoiceAdapter$mViewHolder_ViewBinding(MyInvoiceAdapter.mViewHolder target,
      View source) {
    this.target = target;

    // The search starts at source, the row's root view, so every id below must exist in the row
    // layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_invoice_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_invoice_number, "field 'number'", TextView.class);
    target.defaultIcon = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_icon, "field 'defaultIcon'", TextView.class);
    target.defaultSelect = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_select, "field 'defaultSelect'", ImageButton.class);
    target.defaultLabel = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_label, "field 'defaultLabel'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.item_invoice_edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.item_invoice_delete, "field 'delete'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.item_invoice_edit_layout, "field 'editLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceAdapter.mViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the holder even though the
    // fields are then reset.
    this.target = null;

    target.name = null;
    target.number = null;
    target.defaultIcon = null;
    target.defaultSelect = null;
    target.defaultLabel = null;
    target.edit = null;
    target.delete = null;
    target.editLayout = null;
  }
}

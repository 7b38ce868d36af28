/*
 * Binds the thirteen view fields of the invoice form activity to views found by id, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view, so it must
 * run after the content view is set. Each lookup is required and typed, so a missing view or one
 * of the wrong class fails immediately with the quoted field name in the message. unbind nulls all
 * thirteen fields and throws if called a second time.
 */
package com.rs.dhb.me.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; null after unbind, which marks the bindings as cleared.
   */
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // The search covers the tree under source, so each id should appear once there for the
    // intended view to be returned.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.defaultInvoice = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_invoice_default, "field 'defaultInvoice'", ImageButton.class);
    target.invoiceTypeLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_invoice_type_rg, "field 'invoiceTypeLayout'", RadioGroup.class);
    target.edtComOpenBank = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_open_bank, "field 'edtComOpenBank'", EditText.class);
    target.edtComBankAccount = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_bank_account, "field 'edtComBankAccount'", EditText.class);
    target.edtComTaxNum = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_tax_num, "field 'edtComTaxNum'", EditText.class);
    target.edtComInvoiceTitle = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_invoice_title, "field 'edtComInvoiceTitle'", EditText.class);
    target.edtComRegAddr = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.reg_addr, "field 'edtComRegAddr'", EditText.class);
    target.edtComRegPhone = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.reg_phone, "field 'edtComRegPhone'", EditText.class);
    target.etMailAddress = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.etMailAddress, "field 'etMailAddress'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.company_info_title, "field 'title'", TextView.class);
    target.plusLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.com_plus_invoice_layout, "field 'plusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the activity.
    this.target = null;

    target.ibtnBack = null;
    target.defaultInvoice = null;
    target.invoiceTypeLayout = null;
    target.edtComOpenBank = null;
    target.edtComBankAccount = null;
    target.edtComTaxNum = null;
    target.edtComInvoiceTitle = null;
    target.edtComRegAddr = null;
    target.edtComRegPhone = null;
    target.etMailAddress = null;
    target.tvConfirm = null;
    target.title = null;
    target.plusLayout = null;
  }
}

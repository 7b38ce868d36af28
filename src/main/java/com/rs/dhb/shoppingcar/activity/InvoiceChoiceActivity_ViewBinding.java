/*
 * Binds each view field of InvoiceChoiceActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root and passes it to the two-argument constructor, which performs
 * every lookup. unbind nulls the stored target and then each bound field, so calling it a second
 * time throws. Any field added to the activity with @BindView has to appear both in the
 * constructor lookups and in the unbind clearing.
 */
package com.rs.dhb.shoppingcar.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class InvoiceChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and dropped by unbind; a null value means the bindings have already
   * been cleared.
   */
  private InvoiceChoiceActivity target;

  @UiThread
  public InvoiceChoiceActivity_ViewBinding(InvoiceChoiceActivity target) {
    // The decor view holds the whole window content, so the activity's layout must be set before
    // binding, as onCreate does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceChoiceActivity_ViewBinding(InvoiceChoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception whose message includes the quoted field
    // description when the id is missing or the view is not of the given class. A layout change
    // can therefore break the screen at bind time rather than later in use.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1'", TextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2'", TextView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3'", TextView.class);
    target.check1TV = Utils.findRequiredViewAsType(source, R.id.invoice_check1_tv, "field 'check1TV'", TextView.class);
    target.check2TV = Utils.findRequiredViewAsType(source, R.id.invoice_check2_tv, "field 'check2TV'", TextView.class);
    target.check3TV = Utils.findRequiredViewAsType(source, R.id.invoice_check3_tv, "field 'check3TV'", TextView.class);
    target.selectNormalInvoice = Utils.findRequiredViewAsType(source, R.id.select_normal_invoice, "field 'selectNormalInvoice'", TextView.class);
    target.selectPlusInvoice = Utils.findRequiredViewAsType(source, R.id.select_plus_invoice, "field 'selectPlusInvoice'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceLayout1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout1, "field 'invoiceLayout1'", LinearLayout.class);
    target.titleET1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et1, "field 'titleET1'", ClearEditText.class);
    target.contentET1 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et1, "field 'contentET1'", ClearEditText.class);
    target.titleET2 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET2'", ClearEditText.class);
    target.contentET2 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET2'", ClearEditText.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
    target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
    target.taxET1 = Utils.findRequiredViewAsType(source, R.id.normal_taxpayer_number, "field 'taxET1'", ClearEditText.class);
    target.taxET2 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "field 'taxET2'", ClearEditText.class);
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
    target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
    target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", RelativeLayout.class);
    // These four lookups come last, but the order has no effect because each lookup is independent
    // of the others.
    target.mRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mRegPhoneEt'", ClearEditText.class);
    target.mRegAddrEt = Utils.findRequiredViewAsType(source, R.id.reg_addr_et, "field 'mRegAddrEt'", ClearEditText.class);
    target.etVatMailAddress = Utils.findRequiredViewAsType(source, R.id.etVatMailAddress, "field 'etVatMailAddress'", ClearEditText.class);
    target.etMailAddress = Utils.findRequiredViewAsType(source, R.id.etMailAddress, "field 'etMailAddress'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceChoiceActivity target = this.target;
    // The target reference is dropped on the first call, so a repeated unbind fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views after unbind; any later
    // access to these fields from the activity's methods will find null.
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check1TV = null;
    target.check2TV = null;
    target.check3TV = null;
    target.selectNormalInvoice = null;
    target.selectPlusInvoice = null;
    target.invoiceLayout = null;
    target.invoiceLayout1 = null;
    target.titleET1 = null;
    target.contentET1 = null;
    target.titleET2 = null;
    target.contentET2 = null;
    target.bankLayout = null;
    target.openBankET = null;
    target.accountLayout = null;
    target.accountET = null;
    target.taxLayout = null;
    target.taxET1 = null;
    target.taxET2 = null;
    target.check1Layout = null;
    target.check2Layout = null;
    target.check3Layout = null;
    target.bankTV = null;
    target.accountTV = null;
    target.taxIDTV = null;
    target.ibBack = null;
    target.tvSave = null;
    target.line = null;
    target.line1 = null;
    target.mRegPhoneEt = null;
    target.mRegAddrEt = null;
    target.etVatMailAddress = null;
    target.etMailAddress = null;
  }
}

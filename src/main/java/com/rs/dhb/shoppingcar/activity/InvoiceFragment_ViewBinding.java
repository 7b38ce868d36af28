/*
 * Connects each view field of InvoiceFragment to the view with the matching id in the inflated
 * layout, and clears those fields again on unbind. The constructor does all the lookups at once
 * through Butter Knife's Utils, so the fields are set when ButterKnife.bind returns in
 * onCreateView, before setupViews uses them. unbind nulls every field and the stored target, and
 * may run only once.
 */
package com.rs.dhb.shoppingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set. unbind nulls it, which is how a second unbind is detected.
   */
  private InvoiceFragment target;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and it uses the quoted field name in the message. A layout change that drops or
    // retypes any of these views therefore fails at bind time. Each @BindView field in
    // InvoiceFragment needs a matching line here and a matching null reset in unbind.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1'", TextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2'", TextView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3'", TextView.class);
    target.check1TV = Utils.findRequiredViewAsType(source, R.id.invoice_check1_tv, "field 'check1TV'", TextView.class);
    target.check2TV = Utils.findRequiredViewAsType(source, R.id.invoice_check2_tv, "field 'check2TV'", TextView.class);
    target.check3TV = Utils.findRequiredViewAsType(source, R.id.invoice_check3_tv, "field 'check3TV'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceHit = Utils.findRequiredViewAsType(source, R.id.invoice_hit, "field 'invoiceHit'", TextView.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET'", ClearEditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET'", ClearEditText.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
    target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
    target.taxET = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "field 'taxET'", ClearEditText.class);
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.invoice_content_tv, "field 'contentTV'", TextView.class);
    target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
    target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target be cleared first, so a second call throws "Bindings already
    // cleared." instead of nulling the fields twice.
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these fields, since each one is null.
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check1TV = null;
    target.check2TV = null;
    target.check3TV = null;
    target.invoiceLayout = null;
    target.invoiceHit = null;
    target.titleET = null;
    target.contentET = null;
    target.bankLayout = null;
    target.openBankET = null;
    target.accountLayout = null;
    target.accountET = null;
    target.taxLayout = null;
    target.taxET = null;
    target.check1Layout = null;
    target.check2Layout = null;
    target.check3Layout = null;
    target.titleTV = null;
    target.contentTV = null;
    target.bankTV = null;
    target.accountTV = null;
    target.taxIDTV = null;
  }
}

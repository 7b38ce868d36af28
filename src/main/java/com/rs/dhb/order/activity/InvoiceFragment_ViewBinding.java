/*
 * ButterKnife binder for InvoiceFragment. The constructor looks up each annotated view in the
 * inflated root by id and assigns it to the matching fragment field, and unbind clears those
 * fields again. The binding can be cleared only once.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private InvoiceFragment target;

    @UiThread
    public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name is used in that error message.
        target.titleV = Utils.findRequiredViewAsType(source, R.id.od_in_title_name, "field 'titleV'", TextView.class);
        target.detailV = Utils.findRequiredViewAsType(source, R.id.od_in_content_name, "field 'detailV'", TextView.class);
        target.bankV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_name, "field 'bankV'", TextView.class);
        target.accountV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_account_name, "field 'accountV'", TextView.class);
        target.taxIdV = Utils.findRequiredViewAsType(source, R.id.od_in_tax_name, "field 'taxIdV'", TextView.class);
        // The three bank_layout ids are bound to the bank, account and taxpayer-number rows in
        // that order.
        target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout2, "field 'accountLayout'", LinearLayout.class);
        target.taxIdLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout3, "field 'taxIdLayout'", LinearLayout.class);

        target.regAddrTv = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'regAddrTv'", TextView.class);
        target.regPhoneTv = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhoneTv'", TextView.class);
        target.regAddrLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddrLayout'", LinearLayout.class);
        target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", LinearLayout.class);
        // The id string and the field name must match the @BindView declarations in
        // InvoiceFragment, or the lookup fails at bind time.
        target.tvMailAddress=Utils.findRequiredViewAsType(source,R.id.tvMailAddress,"field 'tvMailAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceFragment target = this.target;
        // A second unbind call throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call is caught by the check above.
        this.target = null;

        // Nulling the view references lets the fragment outlive its view hierarchy without holding
        // on to it.
        target.titleV = null;
        target.detailV = null;
        target.bankV = null;
        target.accountV = null;
        target.taxIdV = null;
        target.bankLayout = null;
        target.accountLayout = null;
        target.taxIdLayout = null;

        target.regAddrTv = null;
        target.regPhoneTv = null;
        target.regAddrLayout = null;
        target.regPhoneLayout = null;
        target.tvMailAddress=null;
    }
}

/*
 * Finds each invoice-detail view of MInvoiceFragment by id inside a given source view and assigns
 * it to the matching field, and unbind clears them all. Unlike the activity binding there is only
 * the constructor taking an explicit source view, which suits a fragment that binds against the
 * view it inflates itself. Each listed id must exist with a compatible type or construction
 * throws, and unbind works only once.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MInvoiceFragment_ViewBinding implements Unbinder {
    private MInvoiceFragment target;

    @UiThread
    public MInvoiceFragment_ViewBinding(MInvoiceFragment target, View source) {
        this.target = target;

        target.titleV = Utils.findRequiredViewAsType(source, R.id.od_in_title_name, "field 'titleV'", TextView.class);
        target.detailV = Utils.findRequiredViewAsType(source, R.id.od_in_content_name, "field 'detailV'", TextView.class);
        target.bankV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_name, "field 'bankV'", TextView.class);
        target.accountV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_account_name, "field 'accountV'", TextView.class);
        target.onNeedV = Utils.findRequiredViewAsType(source, R.id.od_in_none, "field 'onNeedV'", TextView.class);
        target.taxIdV = Utils.findRequiredViewAsType(source, R.id.od_in_tax_name, "field 'taxIdV'", TextView.class);
        target.regAddr = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'regAddr'", TextView.class);
        target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", TextView.class);

        target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout2, "field 'accountLayout'", LinearLayout.class);
        target.taxIdLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout3, "field 'taxIdLayout'", LinearLayout.class);
        target.regAddLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddLayout'", LinearLayout.class);
        target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", LinearLayout.class);
        target.invoiceInfoLayout = Utils.findRequiredViewAsType(source, R.id.od_invoice_info_layout, "field 'invoiceInfoLayout'", LinearLayout.class);
        target.tvMailAddress = Utils.findRequiredViewAsType(source, R.id.tvMailAddress, "field 'tvMailAddress'", TextView.class);
    }


    /**
     * Overrides must call super; a null target marks the bindings as already cleared, so a second
     * call throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        MInvoiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is nulled here so the fragment stops referencing
        // the views; adding a binding means adding a line in both places.
        target.titleV = null;
        target.detailV = null;
        target.bankV = null;
        target.accountV = null;
        target.onNeedV = null;
        target.taxIdV = null;
        target.regAddr = null;
        target.regPhone = null;
        target.bankLayout = null;
        target.accountLayout = null;
        target.taxIdLayout = null;
        target.regAddLayout = null;
        target.regPhoneLayout = null;
        target.invoiceInfoLayout = null;
        target.tvMailAddress = null;
    }
}

/*
 * Looks up each invoice-edit view by id under a source view and stores it in the matching
 * package-visible field of the MInvoiceEditActivity, and later clears those fields. The
 * constructor does all lookups at once, so every listed id must be present in the inflated layout
 * with a compatible view type, or construction throws before the activity can use any field. The
 * binding holds its activity until unbind runs. Unbind may be called only once, and afterwards
 * every bound field of the activity is null, so code touching those fields after unbind gets null.
 */
package rs.dhb.manager.order.activity;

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

public class MInvoiceEditActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private MInvoiceEditActivity target;

    /**
     * Binds against the activity's whole window by using its decor view as the search root, so the
     * content view must already be set when this runs or the lookups find nothing and throw.
     */
    @UiThread
    public MInvoiceEditActivity_ViewBinding(MInvoiceEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Writes into the target's fields in place rather than returning views; the source view is the
     * root searched for every id.
     */
    @UiThread
    public MInvoiceEditActivity_ViewBinding(MInvoiceEditActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id or a wrong type raises an exception whose message includes the quoted field
        // description, which is why each call carries the field name.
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
        target.invoiceHit = Utils.findRequiredViewAsType(source, R.id.invoice_hit, "field 'invoiceHit'", TextView.class);

        // The editable fields are ClearEditText, so the activity's fields must be declared with
        // that type or a supertype. Field names ending in 1 map to ids ending in et1, while
        // titleET2 and contentET2 map to ids with no suffix, so renaming an id means editing both
        // the layout and this line.
        target.titleET1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et1, "field 'titleET1'", ClearEditText.class);
        target.contentET1 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et1, "field 'contentET1'", ClearEditText.class);
        target.titleET2 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET2'", ClearEditText.class);
        target.contentET2 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET2'", ClearEditText.class);

        target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
        target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
        target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);

        target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);

        target.taxET1 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et1, "field 'taxET1'", ClearEditText.class);
        target.taxET2 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "field 'taxET2'", ClearEditText.class);

        target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
        target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
        target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);

        target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", RelativeLayout.class);
        target.regAddrLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddrLayout'", RelativeLayout.class);

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'titleTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.invoice_content_tv, "field 'contentTV'", TextView.class);
        target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
        target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
        target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class);
        target.regAddrTV = Utils.findRequiredViewAsType(source, R.id.reg_addr_tv, "field 'regAddrTV'", TextView.class);
        target.regPhoneTV = Utils.findRequiredViewAsType(source, R.id.reg_phone_tv, "field 'regPhoneTV'", TextView.class);

        target.mRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mRegPhoneEt'", ClearEditText.class);
        target.mRegAddrEt = Utils.findRequiredViewAsType(source, R.id.reg_addr_et, "field 'mRegAddrEt'", ClearEditText.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
        // The back button id is taken from another package's R class rather than the com.rs.ipc
        // one used elsewhere, so the id this constant holds must match the one in the inflated
        // layout.
        target.backbtn = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
        target.etMailAddress = Utils.findRequiredViewAsType(source, R.id.etMailAddress, "field 'etMailAddress'", ClearEditText.class);
        target.etVatMailAddress = Utils.findRequiredViewAsType(source, R.id.etVatMailAddress, "field 'etVatMailAddress'", ClearEditText.class);
    }


    /**
     * Subclasses overriding unbind must call super so the fields are cleared and the single-use
     * guard stays in place.
     */
    @CallSuper
    @Override
    public void unbind() {
        MInvoiceEditActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so the binding no longer holds the activity while the
        // local copy is used to clear its fields below.
        this.target = null;

        // Every field assigned in the constructor is nulled so the activity stops referencing the
        // views; this list must match the constructor's, or a field left out keeps its view.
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
        target.invoiceHit = null;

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

        target.regPhoneLayout = null;
        target.regAddrLayout = null;

        target.titleTV = null;
        target.contentTV = null;
        target.bankTV = null;
        target.accountTV = null;
        target.taxIDTV = null;
        target.regAddrTV = null;
        target.regPhoneTV = null;

        target.mRegPhoneEt = null;
        target.mRegAddrEt = null;

        target.tvTitle = null;
        target.btn2 = null;
        target.backbtn = null;

        target.etMailAddress = null;
        target.etVatMailAddress = null;
    }
}

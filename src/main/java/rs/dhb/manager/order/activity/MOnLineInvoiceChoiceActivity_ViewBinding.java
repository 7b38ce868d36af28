/*
 * Connects MOnLineInvoiceChoiceActivity's annotated view fields to views in its layout, and clears
 * them again. Each field is found by id in the source view and cast to its declared type. The form
 * editors are not part of this; the activity looks them up itself in bindInputViews.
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

public class MOnLineInvoiceChoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private MOnLineInvoiceChoiceActivity target;

  @UiThread
  public MOnLineInvoiceChoiceActivity_ViewBinding(MOnLineInvoiceChoiceActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOnLineInvoiceChoiceActivity_ViewBinding(MOnLineInvoiceChoiceActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout changes must keep these ids and types.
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
    // The tab rows only need to be a View, so they are looked up without a type check.
    target.check1Layout = Utils.findRequiredView(source, R.id.invoice_check_layout1, "field 'check1Layout'");
    target.check2Layout = Utils.findRequiredView(source, R.id.invoice_check_layout2, "field 'check2Layout'");
    target.check3Layout = Utils.findRequiredView(source, R.id.invoice_check_layout3, "field 'check3Layout'");
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOnLineInvoiceChoiceActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the views are no longer held through the activity.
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
    target.check1Layout = null;
    target.check2Layout = null;
    target.check3Layout = null;
    target.tvSave = null;
  }
}

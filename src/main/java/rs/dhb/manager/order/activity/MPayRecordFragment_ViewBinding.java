/*
 * Fills the fragment's six view fields from the inflated layout and clears them again on unbind.
 * Each lookup by id fails if the view is missing or has another type. After unbind the binding no
 * longer holds the fragment, and a second unbind throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MPayRecordFragment_ViewBinding implements Unbinder {
  private MPayRecordFragment target;

  @UiThread
  public MPayRecordFragment_ViewBinding(MPayRecordFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_item, "field 'pullLV'", ListView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_rcd_btn, "field 'payBtn'", Button.class);
    target.sd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_pay_name, "field 'sd_payV'", TextView.class);
    target.hs_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_paied_name, "field 'hs_payV'", TextView.class);
    target.nd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_needpay_name, "field 'nd_payV'", TextView.class);
    target.pend_receipt_price_name = Utils.findRequiredViewAsType(source, R.id.pend_receipt_price_name, "field 'pend_receipt_price_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayRecordFragment target = this.target;
    // The target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.payBtn = null;
    target.sd_payV = null;
    target.hs_payV = null;
    target.nd_payV = null;
    target.pend_receipt_price_name = null;
  }
}

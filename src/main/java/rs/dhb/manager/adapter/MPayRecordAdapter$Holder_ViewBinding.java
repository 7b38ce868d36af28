/*
 * Binds the four text views of a payment-record row into an MPayRecordAdapter.Holder by resource
 * id, throwing if any is missing, and unbind nulls them again, throwing if called a second time.
 */
package rs.dhb.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MPayRecordAdapter$Holder_ViewBinding implements Unbinder {
  private MPayRecordAdapter.Holder target;

  @UiThread
  public MPayRecordAdapter$Holder_ViewBinding(MPayRecordAdapter.Holder target, View source) {
    this.target = target;

    // numberV receives the payment type id, not a record number.
    target.numberV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_name, "field 'numberV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_status, "field 'statusV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_time, "field 'timeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_price, "field 'priceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayRecordAdapter.Holder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberV = null;
    target.statusV = null;
    target.timeV = null;
    target.priceV = null;
  }
}

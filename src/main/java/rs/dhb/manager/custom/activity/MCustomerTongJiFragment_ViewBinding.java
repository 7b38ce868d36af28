/*
 * Fills the statistics fragment's four text fields by id from its inflated view and nulls them
 * again in unbind.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MCustomerTongJiFragment_ViewBinding implements Unbinder {
  private MCustomerTongJiFragment target;

  @UiThread
  public MCustomerTongJiFragment_ViewBinding(MCustomerTongJiFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not a TextView, throws with the
    // quoted field name in its message.
    target.last_login_value = Utils.findRequiredViewAsType(source, R.id.last_login_value, "field 'last_login_value'", TextView.class);
    target.last_order_value = Utils.findRequiredViewAsType(source, R.id.last_order_value, "field 'last_order_value'", TextView.class);
    target.yck_money_value = Utils.findRequiredViewAsType(source, R.id.yck_money_value, "field 'yck_money_value'", TextView.class);
    target.qk_money_value = Utils.findRequiredViewAsType(source, R.id.qk_money_value, "field 'qk_money_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomerTongJiFragment target = this.target;
    // The target is cleared before the fields are nulled, so calling unbind a second time throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's fields are null, so any later setText on them would fail.
    target.last_login_value = null;
    target.last_order_value = null;
    target.yck_money_value = null;
    target.qk_money_value = null;
  }
}

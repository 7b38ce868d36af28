/*
 * Binds the customer list and the no-permission overlay of the customer fragment from its inflated
 * view, and nulls both in unbind, which throws if called a second time.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MCustomerFragment_ViewBinding implements Unbinder {
  private MCustomerFragment target;

  @UiThread
  public MCustomerFragment_ViewBinding(MCustomerFragment target, View source) {
    this.target = target;

    target.customList = Utils.findRequiredViewAsType(source, R.id.custom_list, "field 'customList'", PullToRefreshListView.class);
    // The overlay is bound as a plain View, so no type check is made, but a missing id still
    // throws.
    target.lNoPermission = Utils.findRequiredView(source, R.id.lNoPermission, "field 'lNoPermission'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customList = null;
    target.lNoPermission = null;
  }
}

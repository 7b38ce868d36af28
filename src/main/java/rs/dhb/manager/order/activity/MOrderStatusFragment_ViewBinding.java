/*
 * Finds the fragment's list view and order-number text under the root view passed in and stores
 * them in the fragment's fields; unbind clears both fields and throws if it is called a second
 * time.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOrderStatusFragment_ViewBinding implements Unbinder {
  private MOrderStatusFragment target;

  @UiThread
  public MOrderStatusFragment_ViewBinding(MOrderStatusFragment target, View source) {
    this.target = target;

    // A missing view or a view of another type makes the lookup throw, and the quoted text appears
    // in that error.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_sd_lv, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_sd_status, "field 'orderNumV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.orderNumV = null;
  }
}

/*
 * Connects MOperateLogFragment's ListView field to the fragment's inflated view, and clears it
 * again. unbind may be called only once; a second call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class MOperateLogFragment_ViewBinding implements Unbinder {
  private MOperateLogFragment target;

  @UiThread
  public MOperateLogFragment_ViewBinding(MOperateLogFragment target, View source) {
    this.target = target;

    // Throws if operate_log_lv is missing from the layout or is not a ListView.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOperateLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}

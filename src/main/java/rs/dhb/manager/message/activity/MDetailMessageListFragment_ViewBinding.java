/*
 * Binds the fragment's pull-to-refresh list and hint text from the inflated view, and sets both to
 * null on unbind.
 */
package rs.dhb.manager.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MDetailMessageListFragment_ViewBinding implements Unbinder {
  private MDetailMessageListFragment target;

  /**
   * Unlike the activity binding there is no one-argument form. The source must be the fragment's
   * inflated view, which ButterKnife.bind(this, v) passes.
   */
  @UiThread
  public MDetailMessageListFragment_ViewBinding(MDetailMessageListFragment target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.hitV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list_hit, "field 'hitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailMessageListFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.hitV = null;
  }
}

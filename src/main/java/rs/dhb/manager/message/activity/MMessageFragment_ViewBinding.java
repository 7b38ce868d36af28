/*
 * Connects MMessageFragment's msgListV to the msg_list view inside the fragment's inflated root,
 * and nulls it on unbind.
 */
package rs.dhb.manager.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MMessageFragment_ViewBinding implements Unbinder {
  private MMessageFragment target;

  @UiThread
  public MMessageFragment_ViewBinding(MMessageFragment target, View source) {
    // source is the root view returned by onCreateView, which is where msg_list is searched.
    this.target = target;

    target.msgListV = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgListV'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMessageFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListV = null;
  }
}

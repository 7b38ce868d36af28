/*
 * Finds the fragment's pull-to-refresh list in the inflated root view, assigns it to msgListV, and
 * clears it on unbind.
 */
package com.rs.dhb.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    // source is the root view given to ButterKnife.bind, here the layout inflated in onCreateView.
    this.target = target;

    target.msgListV = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgListV'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListV = null;
  }
}

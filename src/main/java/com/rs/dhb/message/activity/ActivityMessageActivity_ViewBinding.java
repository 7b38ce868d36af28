/*
 * Assigns ActivityMessageActivity's back button, list and empty-hint views by id and clears them
 * on unbind. The one-argument constructor looks them up in the window's decor view.
 * findRequiredViewAsType fails if an id is missing or its view has the wrong type, so the layout
 * set in onCreate must contain all three ids before binding.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class ActivityMessageActivity_ViewBinding implements Unbinder {
  private ActivityMessageActivity target;

  @UiThread
  public ActivityMessageActivity_ViewBinding(ActivityMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMessageActivity_ViewBinding(ActivityMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.od_msg_back, "field 'backBtn'", ImageButton.class);
    target.listV = Utils.findRequiredViewAsType(source, R.id.od_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.msgHit = Utils.findRequiredViewAsType(source, R.id.od_msg_list_no, "field 'msgHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.listV = null;
    target.msgHit = null;
  }
}

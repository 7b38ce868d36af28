/*
 * Assigns DetailMessageActivity's back button and title view by id and nulls them on unbind. The
 * one-argument constructor searches the window's decor view. A missing id or a view of the wrong
 * type makes findRequiredViewAsType fail.
 */
package com.rs.dhb.message.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class DetailMessageActivity_ViewBinding implements Unbinder {
  private DetailMessageActivity target;

  @UiThread
  public DetailMessageActivity_ViewBinding(DetailMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMessageActivity_ViewBinding(DetailMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMessageActivity target = this.target;
    // Unbinding twice throws. The target is dropped before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleV = null;
  }
}

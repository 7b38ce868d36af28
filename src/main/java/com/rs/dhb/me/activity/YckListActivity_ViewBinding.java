/*
 * Assigns YckListActivity's four view fields from views found by ID and sets them back to null on
 * unbind.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.hongfubaicao.com.R;

public class YckListActivity_ViewBinding implements Unbinder {
  private YckListActivity target;

  @UiThread
  public YckListActivity_ViewBinding(YckListActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YckListActivity_ViewBinding(YckListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has the wrong
    // type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.header_back, "field 'mBackBtn'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.header_title, "field 'titleText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.empty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YckListActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mBackBtn = null;
    target.titleText = null;
    target.emptyLayout = null;
  }
}

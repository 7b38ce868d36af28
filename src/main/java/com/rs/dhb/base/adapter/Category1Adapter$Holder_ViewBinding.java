/*
 * Binds Category1Adapter.Holder's title to the row's category1_lv_title TextView, throwing through
 * ButterKnife's Utils if that view is absent. unbind nulls it again and throws if called twice.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class Category1Adapter$Holder_ViewBinding implements Unbinder {
  private Category1Adapter.Holder target;

  @UiThread
  public Category1Adapter$Holder_ViewBinding(Category1Adapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Category1Adapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

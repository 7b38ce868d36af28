/*
 * Reached when the Holder constructor calls ButterKnife.bind. It looks up the four views a
 * HomeRemotionAdapter.Holder needs by id and assigns them to its fields, throwing with the field
 * name when a view is missing or has the wrong type. unbind clears those fields and works once; a
 * second call throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;

public class HomeRemotionAdapter$Holder_ViewBinding implements Unbinder {
  private HomeRemotionAdapter.Holder target;

  @UiThread
  public HomeRemotionAdapter$Holder_ViewBinding(HomeRemotionAdapter.Holder target, View source) {
    this.target = target;

    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.statuc, "field 'statusV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemotionAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check above
    // instead of touching the holder again.
    this.target = null;

    target.imgV = null;
    target.titleV = null;
    target.timeV = null;
    target.statusV = null;
  }
}

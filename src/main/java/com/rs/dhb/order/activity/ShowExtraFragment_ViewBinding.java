/*
 * Binds ShowExtraFragment's two view fields to the views with ids show_extra_l and show_extra_img
 * inside the given root, failing if either is missing or of the wrong type. unbind clears target
 * before nulling both fields, so a second call throws IllegalStateException.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.ImageTouchView;

public class ShowExtraFragment_ViewBinding implements Unbinder {
  private ShowExtraFragment target;

  @UiThread
  public ShowExtraFragment_ViewBinding(ShowExtraFragment target, View source) {
    this.target = target;

    target.bigImgLayout = Utils.findRequiredViewAsType(source, R.id.show_extra_l, "field 'bigImgLayout'", RelativeLayout.class);
    target.bitPicture = Utils.findRequiredViewAsType(source, R.id.show_extra_img, "field 'bitPicture'", ImageTouchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowExtraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgLayout = null;
    target.bitPicture = null;
  }
}

/*
 * Wires the four view fields of an ActivityMessageAdapter.Holder to the widgets of one message
 * row, then clears them again. The constructor looks up each view by id inside source and casts it
 * to the field's type. A missing id fails the bind. unbind drops the target and nulls the fields,
 * so a Holder is bound once and released once.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ActivityMessageAdapter$Holder_ViewBinding implements Unbinder {
  private ActivityMessageAdapter.Holder target;

  @UiThread
  public ActivityMessageAdapter$Holder_ViewBinding(ActivityMessageAdapter.Holder target,
      View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_title, "field 'titleV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_time, "field 'timeV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_content, "field 'contentV'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageAdapter.Holder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.timeV = null;
    target.contentV = null;
    target.btnLayout = null;
  }
}

/*
 * Connects the four view fields of OrderMessageAdapter.Holder to one message row, and releases
 * them again. The constructor finds each id in source and casts it to the field's type, throwing
 * with the quoted field name if it is missing or of another class. unbind nulls the fields and may
 * be called only once.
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

public class OrderMessageAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private OrderMessageAdapter.Holder target;

  @UiThread
  public OrderMessageAdapter$Holder_ViewBinding(OrderMessageAdapter.Holder target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_title, "field 'titleV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_time, "field 'timeV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_content, "field 'contentV'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state reads as unbound even while the clearing runs.
    this.target = null;

    target.titleV = null;
    target.timeV = null;
    target.contentV = null;
    target.btnLayout = null;
  }
}

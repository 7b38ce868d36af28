/*
 * Fills the three view fields of MessageDetailAdapter.Holder from a row view, and clears them on
 * unbind; this is the ButterKnife binding that the holder's ButterKnife.bind call uses.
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

public class MessageDetailAdapter$Holder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.Holder target;

  @UiThread
  public MessageDetailAdapter$Holder_ViewBinding(MessageDetailAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, and names the
    // field in the message.
    target.time = Utils.findRequiredViewAsType(source, R.id.dtl_msg_lv_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dtl_msg_lv_title, "field 'title'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAdapter.Holder target = this.target;
    // A second unbind throws instead of passing silently. Nulling the fields releases the views
    // held by the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.layLine = null;
  }
}

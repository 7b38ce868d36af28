/*
 * ButterKnife binder for the extra-info row holder. The constructor fills the title, content,
 * arrow and item layout fields from the row view, and unbind sets them back to null.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ExtraInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private ExtraInfoAdapter.InfoViewHolder target;

  @UiThread
  public ExtraInfoAdapter$InfoViewHolder_ViewBinding(ExtraInfoAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the field name
    // goes into the message.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowV'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraInfoAdapter.InfoViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.contentV = null;
    target.arrowV = null;
    target.layout = null;
  }
}

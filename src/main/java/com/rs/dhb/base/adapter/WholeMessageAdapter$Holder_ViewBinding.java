/*
 * Binds the five view fields of WholeMessageAdapter.Holder to views found by id in a row, and sets
 * them back to null on unbind.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class WholeMessageAdapter$Holder_ViewBinding implements Unbinder {
  private WholeMessageAdapter.Holder target;

  @UiThread
  public WholeMessageAdapter$Holder_ViewBinding(WholeMessageAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.msg_lv_icon, "field 'iconV'", ImageView.class);
    target.numberV = Utils.findRequiredViewAsType(source, R.id.msg_lv_num, "field 'numberV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.msg_lv_title, "field 'titleV'", TextView.class);
    target.subTitleV = Utils.findRequiredViewAsType(source, R.id.msg_lv_subtitle, "field 'subTitleV'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeMessageAdapter.Holder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconV = null;
    target.numberV = null;
    target.titleV = null;
    target.subTitleV = null;
    target.layLine = null;
  }
}

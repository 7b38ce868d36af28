/*
 * Fills the contact screen's four view fields by id and clears them on unbind. The back button
 * resolves through com.rs.hongfubaicao.com.R and the rest through com.rs.ipc.R, matching the
 * activity's annotations.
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

public class ContactProviderActivity_ViewBinding implements Unbinder {
  private ContactProviderActivity target;

  @UiThread
  public ContactProviderActivity_ViewBinding(ContactProviderActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactProviderActivity_ViewBinding(ContactProviderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or if the view has a different type.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.lv = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.lv, "field 'lv'", RecyclerView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.contact_p_no_data, "field 'failLoadLayout'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, com.rs.ipc.R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    ContactProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.lv = null;
    target.failLoadLayout = null;
    target.failureTipsV = null;
  }
}

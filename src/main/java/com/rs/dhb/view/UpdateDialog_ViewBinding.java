/*
 * Assigns and clears the five view fields of UpdateDialog: the constructors find each view by id
 * under a source view, and unbind sets every field back to null.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the dialog window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.versionV = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'versionV'", TextView.class);
    target.sizeV = Utils.findRequiredViewAsType(source, R.id.update_pkg_size, "field 'sizeV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'contentV'", TextView.class);
    target.cancelV = Utils.findRequiredViewAsType(source, R.id.update_btn_cancel, "field 'cancelV'", Button.class);
    target.okV = Utils.findRequiredViewAsType(source, R.id.update_btn_ok, "field 'okV'", SkinTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionV = null;
    target.sizeV = null;
    target.contentV = null;
    target.cancelV = null;
    target.okV = null;
  }
}

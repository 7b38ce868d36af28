/*
 * Binds the single WebView field of NotifyQuikPayActivity by id and clears it on unbind.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class NotifyQuikPayActivity_ViewBinding implements Unbinder {
  private NotifyQuikPayActivity target;

  @UiThread
  public NotifyQuikPayActivity_ViewBinding(NotifyQuikPayActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyQuikPayActivity_ViewBinding(NotifyQuikPayActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.manag_yjf_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyQuikPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, onDestroy's webView calls would find the field null, so unbind should follow
    // them.
    target.webView = null;
  }
}

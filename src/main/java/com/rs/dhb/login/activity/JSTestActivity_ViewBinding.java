/*
 * Finds the single WebView by id in the activity layout and assigns it to the test activity.
 * unbind clears it again.
 */
package com.rs.dhb.login.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class JSTestActivity_ViewBinding implements Unbinder {
  private JSTestActivity target;

  @UiThread
  public JSTestActivity_ViewBinding(JSTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSTestActivity_ViewBinding(JSTestActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.js_test_webv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSTestActivity target = this.target;
    // Only the first unbind succeeds, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

/*
 * ButterKnife binding for ADActivity. The one-argument constructor binds against the window's
 * decor view. The two-argument form looks up the web view and the two layouts by id, fails if any
 * is missing or of the wrong type, and writes them into the activity's fields. unbind() clears
 * those fields and the target, so a second call throws IllegalStateException.
 */
package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.tencent.smtt.sdk.WebView;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  @UiThread
  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.loadingBackground = Utils.findRequiredViewAsType(source, R.id.xiaodian_loading, "field 'loadingBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADActivity target = this.target;
    // target is nulled before the fields, so the check above catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ll_main = null;
    target.loadingBackground = null;
  }
}

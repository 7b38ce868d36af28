/*
 * Binds H5HomeFragment's web view and failed layout from a view tree and clears both again on
 * unbind.
 */
package com.rs.dhb.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.tencent.smtt.sdk.WebView;

public class H5HomeFragment_ViewBinding implements Unbinder {
  private H5HomeFragment target;

  @UiThread
  public H5HomeFragment_ViewBinding(H5HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the error
    // message names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.failed_layout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'failed_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mWebView = null;
    target.failed_layout = null;
  }
}

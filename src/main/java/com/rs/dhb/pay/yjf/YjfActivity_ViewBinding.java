/*
 * Butter Knife binding for YjfActivity. The constructor finds R.id.yjf_pay_web in the given view,
 * or in the window's decor view, and stores it in webView; unbind clears that field again.
 */
package com.rs.dhb.pay.yjf;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class YjfActivity_ViewBinding implements Unbinder {
  private YjfActivity target;

  @UiThread
  public YjfActivity_ViewBinding(YjfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YjfActivity_ViewBinding(YjfActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.yjf_pay_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YjfActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

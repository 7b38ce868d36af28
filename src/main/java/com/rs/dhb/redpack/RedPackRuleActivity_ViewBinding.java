/*
 * A ButterKnife binder for RedPackRuleActivity. It looks up the WebView and the back button by id
 * in the given view tree and throws if either is missing or has the wrong type. unbind sets both
 * fields and the target to null.
 */
package com.rs.dhb.redpack;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class RedPackRuleActivity_ViewBinding implements Unbinder {
  private RedPackRuleActivity target;

  @UiThread
  public RedPackRuleActivity_ViewBinding(RedPackRuleActivity target) {
    // The decor view is searched by default, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackRuleActivity_ViewBinding(RedPackRuleActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackRuleActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pageBack = null;
  }
}

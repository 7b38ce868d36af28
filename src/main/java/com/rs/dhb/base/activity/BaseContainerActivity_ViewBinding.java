/*
 * Fills the view fields of a BaseContainerActivity from its view hierarchy and clears them again
 * on unbind. The single-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time instead of leaving a null
 * field.
 */
package com.rs.dhb.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BaseContainerActivity_ViewBinding implements Unbinder {
  private BaseContainerActivity target;

  @UiThread
  public BaseContainerActivity_ViewBinding(BaseContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseContainerActivity_ViewBinding(BaseContainerActivity target, View source) {
    this.target = target;

    target.content_frameLayout = Utils.findRequiredViewAsType(source, R.id.content_frameLayout, "field 'content_frameLayout'", FrameLayout.class);
    target.navBar = Utils.findRequiredView(source, R.id.company_info_nav, "field 'navBar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'title'", TextView.class);
    target.ibtn_back = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseContainerActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_frameLayout = null;
    target.navBar = null;
    target.title = null;
    target.ibtn_back = null;
  }
}

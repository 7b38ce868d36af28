/*
 * Assigns WebPushDialog's pager, indicator, close button and countdown text by looking up their
 * ids under a root view. unbind clears those fields again.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WebPushDialog_ViewBinding implements Unbinder {
  private WebPushDialog target;

  @UiThread
  public WebPushDialog_ViewBinding(WebPushDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content view must already
    // be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPushDialog_ViewBinding(WebPushDialog target, View source) {
    this.target = target;

    // The ButterKnife helper fails if a view with this id is missing or has a different type, and
    // the quoted field name is used in that error.
    target.paggerV = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'paggerV'", ViewPager.class);
    target.indicatorV = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'indicatorV'", MagicIndicator.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close_btn'", ImageView.class);
    target.countTime = Utils.findRequiredViewAsType(source, R.id.countTime, "field 'countTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPushDialog target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paggerV = null;
    target.indicatorV = null;
    target.close_btn = null;
    target.countTime = null;
  }
}

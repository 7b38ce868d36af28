/*
 * Assigns the coupon dialog's four view fields from its window and clears them in unbind. Nothing
 * binds clicks here; the dialog sets its own listeners in initViews.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class CouponGetDialog_ViewBinding implements Unbinder {
  private CouponGetDialog target;

  @UiThread
  public CouponGetDialog_ViewBinding(CouponGetDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponGetDialog_ViewBinding(CouponGetDialog target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'content_layout'", RelativeLayout.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeBtn'", ImageButton.class);
    target.couponListV = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponListV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGetDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.content_layout = null;
    target.closeBtn = null;
    target.couponListV = null;
  }
}

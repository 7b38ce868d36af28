/*
 * Assigns SaleGiftDialog's listView and rv fields by id lookup and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view. Each lookup throws if the
 * id is absent or the view has another type.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class SaleGiftDialog_ViewBinding implements Unbinder {
  private SaleGiftDialog target;

  @UiThread
  public SaleGiftDialog_ViewBinding(SaleGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleGiftDialog_ViewBinding(SaleGiftDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_sub_v, "field 'listView'", RealHeightListView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'rv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleGiftDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rv = null;
  }
}

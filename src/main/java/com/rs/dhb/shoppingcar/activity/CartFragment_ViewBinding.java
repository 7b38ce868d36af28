/*
 * Finds the fourteen views CartFragment uses by id, stores each in a field of the fragment, and
 * sets them all back to null on unbind. Every lookup goes through Utils.findRequiredViewAsType, so
 * a missing id or a view of an unexpected class fails during binding instead of later when the
 * field is used. Fields are valid only between construction and unbind.
 */
package com.rs.dhb.shoppingcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * There is no one-argument form that uses a window. The caller must pass the root view to
   * search, which has to already contain every id below.
   */
  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // The field cart_goods_rv holds the TwinklingRefreshLayout with id refreshLayout, while cartRv
    // holds the RecyclerView whose id is cart_goods_rv. Keep this pairing in mind when renaming
    // either one.
    target.cart_goods_rv = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'cart_goods_rv'", TwinklingRefreshLayout.class);
    target.cartRv = Utils.findRequiredViewAsType(source, R.id.cart_goods_rv, "field 'cartRv'", RecyclerView.class);
    target.showHintBtn = Utils.findRequiredViewAsType(source, R.id.show_hint, "field 'showHintBtn'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editBtn'", TextView.class);
    target.scBtn = Utils.findRequiredViewAsType(source, R.id.sc, "field 'scBtn'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", TextView.class);
    target.countInfo2 = Utils.findRequiredViewAsType(source, R.id.count_info2, "field 'countInfo2'", TextView.class);
    target.countInfo = Utils.findRequiredViewAsType(source, R.id.count_info, "field 'countInfo'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceV'", TextView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectBtn'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.invalid_goods_count = Utils.findRequiredViewAsType(source, R.id.invalid_goods_count, "field 'invalid_goods_count'", TextView.class);
    target.checkInvalidBtn = Utils.findRequiredViewAsType(source, R.id.check_invalid, "field 'checkInvalidBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so fragment code that runs after unbind, such as late
    // callbacks, must not touch these views.
    target.cart_goods_rv = null;
    target.cartRv = null;
    target.showHintBtn = null;
    target.editBtn = null;
    target.scBtn = null;
    target.addBtn = null;
    target.countInfo2 = null;
    target.countInfo = null;
    target.priceLayout = null;
    target.priceV = null;
    target.selectBtn = null;
    target.tipsLayout = null;
    target.invalid_goods_count = null;
    target.checkInvalidBtn = null;
  }
}

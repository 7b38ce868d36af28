/*
 * Connects a CartSubAdapter.CartItemHolder to the views of one cart option row, and later lets
 * them go. The constructor looks up each view by id in the given row and stores it in the matching
 * holder field. ButterKnife's Utils throws if a view is missing or has the wrong type, and the
 * message names the quoted field. unbind drops its own target first and then nulls every field, so
 * the holder stops holding the row's views.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.SwipeListLayout;

public class CartSubAdapter$CartItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run.
   */
  private CartSubAdapter.CartItemHolder target;

  @UiThread
  public CartSubAdapter$CartItemHolder_ViewBinding(CartSubAdapter.CartItemHolder target, View source) {
    this.target = target;

    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.storeV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", NewMinusPlusEditView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.sll_main = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'sll_main'", SwipeListLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartSubAdapter.CartItemHolder target = this.target;
    // A second unbind call ends here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsV = null;
    target.nameV = null;
    target.storeV = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.sll_main = null;
    target.tv_delete = null;
  }
}

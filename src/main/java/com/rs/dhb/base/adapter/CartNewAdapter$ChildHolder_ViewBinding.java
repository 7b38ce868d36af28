/*
 * Binds the views of a CartNewAdapter.ChildHolder to widgets found under a row view, and later
 * clears them again. The constructor writes thirteen holder fields, one id lookup each, and checks
 * each widget against the class its field expects. unbind nulls the same thirteen fields and
 * detaches this binding from its holder. The two must run in that order, and unbind only once: the
 * target field is the only state, and a second unbind finds it null and throws.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;

public class CartNewAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set from construction until the first unbind, and its null value
   * is how a repeated unbind is detected.
   */
  private CartNewAdapter.ChildHolder target;

  @UiThread
  public CartNewAdapter$ChildHolder_ViewBinding(CartNewAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup searches the view tree of source for the id and casts the result to the given
    // class. A missing id, or a widget of another type, raises an IllegalStateException whose
    // message names the field using the quoted text.
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.min_order_tv = Utils.findRequiredViewAsType(source, R.id.item_cart_option_min_order, "field 'min_order_tv'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.containerInner = Utils.findRequiredViewAsType(source, R.id.container_inner, "field 'containerInner'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still reaches the holder
    // after this binding lets go of it.
    CartNewAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row's widgets; a field added to
    // the constructor needs a matching line here.
    target.swplLayout = null;
    target.delBtn = null;
    target.selBtn = null;
    target.tipsV = null;
    target.tvNote = null;
    target.nameV = null;
    target.priceV = null;
    target.min_order_tv = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.containerInner = null;
  }
}

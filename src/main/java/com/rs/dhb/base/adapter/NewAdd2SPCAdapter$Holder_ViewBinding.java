/*
 * Binds and releases the views of a NewAdd2SPCAdapter.Holder. The constructor looks up each view
 * in the row's root and stores it in the holder field of the same name, and unbind clears those
 * fields again. Every lookup is required, so a layout that lacks one of the ids fails at bind time
 * instead of later with a null field.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SaleView;
import com.rs.dhb.view.VolatileInputView;

public class NewAdd2SPCAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks this binding as released.
   */
  private NewAdd2SPCAdapter.Holder target;

  @UiThread
  public NewAdd2SPCAdapter$Holder_ViewBinding(NewAdd2SPCAdapter.Holder target, View source) {
    this.target = target;

    target.tagV = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagV'", TextView.class);
    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'optionsNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.orderTipsBuilder = Utils.findRequiredViewAsType(source, R.id.orderTipsBuilder, "field 'orderTipsBuilder'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'orderUnitV'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.volatileInputView, "field 'inputV'", VolatileInputView.class);
    target.noGoodsV = Utils.findRequiredViewAsType(source, R.id.goods_no, "field 'noGoodsV'", TextView.class);
    // inputLayout is a plain View, so it is looked up without a type.
    target.inputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.saleView = Utils.findRequiredViewAsType(source, R.id.saleView, "field 'saleView'", SaleView.class);
    // This id is taken from a different R class than the other ids, matching the @BindView on
    // Holder.numberPrice.
    target.numberPrice = Utils.findRequiredViewAsType(source, com.rs.hongfubaicao.com.R.id.numberPrice, "field 'numberPrice'", RecyclerView.class);
    target.managerCheckIv = Utils.findRequiredViewAsType(source, R.id.managerCheckIv, "field 'managerCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAdd2SPCAdapter.Holder target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
    target.tagV = null;
    target.optionsNameV = null;
    target.tipsV = null;
    target.orderTipsBuilder = null;
    target.priceV = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.noGoodsV = null;
    target.inputLayout = null;
    target.saleView = null;
    target.numberPrice = null;
    target.managerCheckIv = null;
  }
}

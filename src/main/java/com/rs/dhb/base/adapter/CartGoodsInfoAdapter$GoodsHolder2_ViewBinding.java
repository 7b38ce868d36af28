/*
 * Connects a GoodsHolder2 to the views of one inflated cart row: the constructor looks up each
 * view by its id inside source and writes it into the matching holder field, and unbind() sets
 * every one of those fields back to null. The holder can be used only after the constructor has
 * run, and unbind() works once, since a second call throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CartGoodsInfoAdapter$GoodsHolder2_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  private CartGoodsInfoAdapter.GoodsHolder2 target;

  @UiThread
  public CartGoodsInfoAdapter$GoodsHolder2_ViewBinding(CartGoodsInfoAdapter.GoodsHolder2 target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is not found in source or the
    // view is not of the given type.
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.goods_info_count = Utils.findRequiredViewAsType(source, R.id.goods_info_count, "field 'goods_info_count'", TextView.class);
    target.extra_info = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extra_info'", TextView.class);
    target.count_v = Utils.findRequiredViewAsType(source, R.id.count_v, "field 'count_v'", TextView.class);
    target.sui_fee = Utils.findRequiredViewAsType(source, R.id.sui_fee, "field 'sui_fee'", TextView.class);
    target.sf_layout = Utils.findRequiredViewAsType(source, R.id.sf_layout, "field 'sf_layout'", RelativeLayout.class);
    target.yf_fee = Utils.findRequiredViewAsType(source, R.id.yf_fee, "field 'yf_fee'", TextView.class);
    target.goods_img_list = Utils.findRequiredViewAsType(source, R.id.goods_img_list, "field 'goods_img_list'", TagFlowLayout.class);
    target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remark_text'", TextView.class);
    // Plain View field, so it is looked up without a type check.
    target.feeTipsLl = Utils.findRequiredView(source, R.id.feeTipsLl, "field 'feeTipsLl'");
    target.feeTipsTv = Utils.findRequiredViewAsType(source, R.id.feeTipsTv, "field 'feeTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartGoodsInfoAdapter.GoodsHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_name = null;
    target.goods_info_count = null;
    target.extra_info = null;
    target.count_v = null;
    target.sui_fee = null;
    target.sf_layout = null;
    target.yf_fee = null;
    target.goods_img_list = null;
    target.remark_text = null;
    target.feeTipsLl = null;
    target.feeTipsTv = null;
  }
}

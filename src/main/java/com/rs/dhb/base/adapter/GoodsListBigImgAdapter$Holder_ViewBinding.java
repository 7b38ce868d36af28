/*
 * Wires the big-image goods list row holder to its views. The constructor looks up each view field
 * of GoodsListBigImgAdapter.Holder in the row by resource id and assigns it. unbind later sets
 * each of those fields back to null. The holder is kept only so that unbind can reach it, and each
 * binding may be unbound only once.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.ListAddView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SkinTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsListBigImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private GoodsListBigImgAdapter.Holder target;

  @UiThread
  public GoodsListBigImgAdapter$Holder_ViewBinding(GoodsListBigImgAdapter.Holder target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the quoted
    // field if the id is absent from source or the view has another type, so the row layout must
    // carry all fifteen ids.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.inCartV = Utils.findRequiredViewAsType(source, R.id.in_cart, "field 'inCartV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", SkinTextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.noseal, "field 'stopV'", TextView.class);
    // rootLayout here and onLineRoot below are fetched as plain View with no cast, which matches
    // their declared View type.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", TagFlowLayout.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", ListAddView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsText'", TextView.class);
    target.cuV = Utils.findRequiredViewAsType(source, R.id.cu, "field 'cuV'", ImageView.class);
    target.onLineRoot = Utils.findRequiredView(source, R.id.onLineRoot, "field 'onLineRoot'");
    target.specialTipsTv = Utils.findRequiredViewAsType(source, R.id.specialTipsTv, "field 'specialTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListBigImgAdapter.Holder target = this.target;
    // The field is cleared before the views, so a repeated call throws here instead of running the
    // field clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.imgV = null;
    target.inCartV = null;
    target.titleV = null;
    target.cartBtn = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.stopV = null;
    target.rootLayout = null;
    target.tagLayout = null;
    target.priceLayout = null;
    target.inputV = null;
    target.tipsText = null;
    target.cuV = null;
    target.onLineRoot = null;
    target.specialTipsTv = null;
  }
}

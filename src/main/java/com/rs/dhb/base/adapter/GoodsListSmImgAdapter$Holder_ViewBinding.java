/*
 * Looks up each view of a goods row by id in the given source view and assigns it to the matching
 * field of a GoodsListSmImgAdapter.Holder, then sets all those fields back to null on unbind. The
 * constructor fills the holder, and unbind may run only once: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.ImageView;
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
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsListSmImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. Setting it to null is how unbind marks the bindings as
   * cleared.
   */
  private GoodsListSmImgAdapter.Holder target;

  @UiThread
  public GoodsListSmImgAdapter$Holder_ViewBinding(GoodsListSmImgAdapter.Holder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view or the view has a
    // different class, so the row layout must contain every id listed here.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", SkinTextView.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", ListAddView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", TagFlowLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'infoLayout'", TagFlowLayout.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.lineRelation = Utils.findRequiredViewAsType(source, R.id.line_relative_rv, "field 'lineRelation'", TextView.class);
    target.lineRelation1 = Utils.findRequiredViewAsType(source, R.id.line_relative_rv1, "field 'lineRelation1'", TextView.class);
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", RealHeightListView.class);
    target.cuV = Utils.findRequiredViewAsType(source, R.id.cu, "field 'cuV'", ImageView.class);
    // onLineRoot is fetched as a plain View, so no class check is made for it.
    target.onLineRoot = Utils.findRequiredView(source, R.id.onLineRoot, "field 'onLineRoot'");
    target.specialTipsTv = Utils.findRequiredViewAsType(source, R.id.specialTipsTv, "field 'specialTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListSmImgAdapter.Holder target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    // Clearing every view field stops the holder from keeping the row's views reachable once it is
    // unbound.
    target.imgV = null;
    target.titleV = null;
    target.cartBtn = null;
    target.stopV = null;
    target.unitsChangeBtn = null;
    target.inputV = null;
    target.tagLayout = null;
    target.priceLayout = null;
    target.infoLayout = null;
    target.tipsText = null;
    target.tvRelation = null;
    target.lineRelation = null;
    target.lineRelation1 = null;
    target.infoLv = null;
    target.cuV = null;
    target.onLineRoot = null;
    target.specialTipsTv = null;
  }
}

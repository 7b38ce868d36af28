/*
 * Wires each view of a quick-buy goods row to the matching field of
 * QuickBuyGoodsListAdapter.Holder, and later releases them. The constructor looks up every field
 * by its layout id inside the given root view, and unbind nulls the same fields. The two field
 * lists must therefore stay in step whenever a field is added or removed.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

public class QuickBuyGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder whose fields are filled in; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private QuickBuyGoodsListAdapter.Holder target;

  @UiThread
  public QuickBuyGoodsListAdapter$Holder_ViewBinding(QuickBuyGoodsListAdapter.Holder target,
      View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType fails if the id is missing from
    // source or the view is not of the given class. The quoted field name appears in that failure
    // message.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mLlGroupHead = Utils.findRequiredViewAsType(source, R.id.ll_group_head, "field 'mLlGroupHead'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'imgV'", SimpleDraweeView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleV'", TextView.class);
    target.cvsV = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'cvsV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'cartBtn'", TextView.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.sgInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'sgInfoLayout'", RelativeLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    // onLineRoot is typed as a plain View, so only its presence is checked, not its class.
    target.onLineRoot = Utils.findRequiredView(source, R.id.onLineRoot, "field 'onLineRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyGoodsListAdapter.Holder target = this.target;
    // A second call finds target already null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released, while the local copy is still
    // used to null each field below.
    this.target = null;

    target.mTvGroupName = null;
    target.mLlGroupHead = null;
    target.mTvInfo = null;
    target.imgV = null;
    target.titleV = null;
    target.cvsV = null;
    target.tipsV = null;
    target.stockV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.stopV = null;
    target.singleLayout = null;
    target.sgInfoLayout = null;
    target.unitsChangeBtn = null;
    target.inputV = null;
    target.TvFullPromotion = null;
    target.tagLayout = null;
    target.tagGroup = null;
    target.onLineRoot = null;
  }
}

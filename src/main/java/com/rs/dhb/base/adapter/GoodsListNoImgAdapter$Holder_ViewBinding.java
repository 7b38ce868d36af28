/*
 * Binds each view field of a no-image goods-list row holder to its layout id, then clears the
 * fields again. The constructor looks each id up under the given source view and stores the result
 * on the holder. unbind nulls the same sixteen fields and may run only once for each binding
 * object.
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

import com.rs.ipc.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.SkinTextView;

public class GoodsListNoImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private GoodsListNoImgAdapter.Holder target;

  @UiThread
  public GoodsListNoImgAdapter$Holder_ViewBinding(GoodsListNoImgAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.storeNameV = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    target.cvsV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", SkinTextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    // Bound with findRequiredView, which only checks that the view exists, because the field is
    // typed as plain View and needs no cast.
    target.onLineRoot = Utils.findRequiredView(source, R.id.onLineRoot, "field 'onLineRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListNoImgAdapter.Holder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.titleV = null;
    target.storeNameV = null;
    target.tipsV = null;
    target.stockV = null;
    target.cvsV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.stopV = null;
    target.inputV = null;
    target.TvFullPromotion = null;
    target.tagLayout = null;
    target.tagGroup = null;
    target.onLineRoot = null;
  }
}

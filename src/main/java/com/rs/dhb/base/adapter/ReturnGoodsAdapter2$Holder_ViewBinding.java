/*
 * Looks up each view of a read-only return row by resource id in the source view and stores it in
 * the matching field of a ReturnGoodsAdapter2.Holder, and unbind clears those fields again. It
 * differs from the first adapter's binding by a RelativeLayout, controllV, in place of the
 * promotion tag view. unbind may succeed only once: the first call drops the target and nulls the
 * same ten fields, and any later call throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.view.MinusPlusEditView;

public class ReturnGoodsAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private ReturnGoodsAdapter2.Holder target;

  @UiThread
  public ReturnGoodsAdapter2$Holder_ViewBinding(ReturnGoodsAdapter2.Holder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is missing from source or the view has another
    // type, and it names the quoted field in its error.
    target.pictureV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_img, "field 'pictureV'", SimpleDraweeView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_gnum, "field 'goodsNumV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_name, "field 'titleV'", TextView.class);
    target.checkV = Utils.findRequiredViewAsType(source, R.id.return_gds_check, "field 'checkV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_price, "field 'priceV'", TextView.class);
    target.canReturnV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_r_count, "field 'canReturnV'", TextView.class);
    target.numControllV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_num_unit_l_et, "field 'numControllV'", MinusPlusEditView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_unit, "field 'unitV'", TextView.class);
    // controllV is bound to return_gds_info_layout, which the adapter hides on rows that have
    // goods.
    target.controllV = Utils.findRequiredViewAsType(source, R.id.return_gds_info_layout, "field 'controllV'", RelativeLayout.class);
    target.optionsName = Utils.findRequiredViewAsType(source, R.id.return_options_name, "field 'optionsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsAdapter2.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // clearing again.
    this.target = null;

    target.pictureV = null;
    target.goodsNumV = null;
    target.titleV = null;
    target.checkV = null;
    target.priceV = null;
    target.canReturnV = null;
    target.numControllV = null;
    target.unitV = null;
    target.controllV = null;
    target.optionsName = null;
  }
}

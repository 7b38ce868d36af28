/*
 * Fills each view field of a ReturnsGoodsAdapter.Holder from a row view by resource id, and can
 * clear those fields again later. The constructor looks up all nine views at once through
 * ButterKnife's Utils, which throws if an id is absent or the view has another class. unbind can
 * run only once: it drops the stored target, so a second call finds nothing and throws.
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

public class ReturnsGoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ReturnsGoodsAdapter.Holder target;

  @UiThread
  public ReturnsGoodsAdapter$Holder_ViewBinding(ReturnsGoodsAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when a lookup fails.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
    target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_num, "field 'numV'", TextView.class);
    target.orderNumLayout = Utils.findRequiredViewAsType(source, R.id.rt_gds_order_num_l, "field 'orderNumLayout'", RelativeLayout.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.rt_gds_order_num, "field 'orderNumV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnsGoodsAdapter.Holder target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind is refused with an
    // exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.imgV = null;
    target.textV = null;
    target.optionsV = null;
    target.priceV = null;
    target.unitV = null;
    target.holdV = null;
    target.numV = null;
    target.orderNumLayout = null;
    target.orderNumV = null;
  }
}

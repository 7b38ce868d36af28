/*
 * Wires the views of OrderGoodsFragment's layout into its fields and releases them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching
 * fragment field. unbind is then called once, after which those fragment fields are null.
 */
package com.rs.dhb.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;

public class OrderGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderGoodsFragment target;

  @UiThread
  public OrderGoodsFragment_ViewBinding(OrderGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another type.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.od_gds_btn, "field 'button'", SkinTextView.class);
    target.layDown = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout, "field 'layDown'", RelativeLayout.class);
    target.od_gds_btn_layout_confirm = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout_confirm, "field 'od_gds_btn_layout_confirm'", LinearLayout.class);
    target.order_detail_let_msg = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'order_detail_let_msg'", Button.class);
    target.order_detail_recv_ok = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'order_detail_recv_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsFragment target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.button = null;
    target.layDown = null;
    target.od_gds_btn_layout_confirm = null;
    target.order_detail_let_msg = null;
    target.order_detail_recv_ok = null;
  }
}

/*
 * Connects each view field of OutStoreAdapter.Holder to its widget in an inflated shipment row,
 * and releases those links again. The constructor looks up each of the twenty widgets by id on the
 * row's root view and assigns it to the matching Holder field. unbind drops the reference to the
 * Holder first and then nulls the same twenty fields. It can run only once per binding object.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class OutStoreAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The Holder being filled. unbind sets this to null, and that null is what marks the binding as
   * released.
   */
  private OutStoreAdapter.Holder target;

  @UiThread
  public OutStoreAdapter$Holder_ViewBinding(OutStoreAdapter.Holder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a widget of another class, makes ButterKnife
    // throw, and the quoted field name goes into the error message. The ids here have to match the
    // @BindView ids declared on the Holder.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.out_st_num, "field 'titleV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.out_st_num_status, "field 'statusV'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.out_st_record_layout, "field 'infoLayout'", LinearLayout.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.out_st_record_price, "field 'countV'", TextView.class);
    target.outTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_st_time, "field 'outTimeV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_sd_time, "field 'sendTimeV'", TextView.class);
    target.shipsV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_name, "field 'shipsV'", TextView.class);
    target.shipsNumV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_num, "field 'shipsNumV'", TextView.class);
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_wl, "field 'shipsBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_ok, "field 'okBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.out_st_btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.out_st_sd_layout2, "field 'layout2'", LinearLayout.class);
    target.clickedLayout = Utils.findRequiredViewAsType(source, R.id.out_st_num_layout, "field 'clickedLayout'", RelativeLayout.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", RelativeLayout.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.out_st_num_aw, "field 'arrowV'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.shop_name2, "field 'name2'", TextView.class);
    // shopRl is declared as a plain View, so it is found with no type check or cast.
    target.shopRl = Utils.findRequiredView(source, R.id.shop_rl, "field 'shopRl'");
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", RelativeLayout.class);
    target.extraCount = Utils.findRequiredViewAsType(source, R.id.extra_count, "field 'extraCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStoreAdapter.Holder target = this.target;
    // A second call to unbind fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects every later call.
    this.target = null;

    target.titleV = null;
    target.statusV = null;
    target.infoLayout = null;
    target.countV = null;
    target.outTimeV = null;
    target.sendTimeV = null;
    target.shipsV = null;
    target.shipsNumV = null;
    target.shipsBtn = null;
    target.okBtn = null;
    target.btnLayout = null;
    target.layout2 = null;
    target.clickedLayout = null;
    target.layLine = null;
    target.arrowV = null;
    target.name1 = null;
    target.name2 = null;
    target.shopRl = null;
    target.extraLayout = null;
    target.extraCount = null;
  }
}

/*
 * Assigns each @BindView field of ReturnGoodsDetailFragment from the inflated layout and clears
 * them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this binding with
 * the fragment as target and the root view as source. The constructor looks up every id in source
 * and casts the view to the field's declared type; the "field '...'" string names the field in the
 * error raised when a view is missing or has the wrong type. unbind can run only once, after which
 * the fragment's view fields are all null.
 */
package com.rs.dhb.returngoods.activity;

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
import com.rs.dhb.view.SkinTextView;

public class ReturnGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReturnGoodsDetailFragment target;

  @UiThread
  public ReturnGoodsDetailFragment_ViewBinding(ReturnGoodsDetailFragment target, View source) {
    this.target = target;

    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.shipsLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_layout, "field 'shipsLayout'", RelativeLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_gds_l, "field 'goodsLayout'", RelativeLayout.class);
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_back, "field 'shipsBtn'", Button.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra_layout, "field 'extraLayout'", RelativeLayout.class);
    target.extraCountV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra, "field 'extraCountV'", TextView.class);
    target.extraAWV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_extra_aw, "field 'extraAWV'", ImageView.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_opr_layout, "field 'operateLayout'", RelativeLayout.class);
    // letMsgV is cast to SkinTextView, so that id must refer to that view class in the layout.
    target.letMsgV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_letmsg, "field 'letMsgV'", SkinTextView.class);
    target.returnsNum = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_number2, "field 'returnsNum'", TextView.class);
    target.returnsStatus = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_status2, "field 'returnsStatus'", TextView.class);
    target.returnsPrice = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_price, "field 'returnsPrice'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_gd_price, "field 'goodsPrice'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_g_count, "field 'goodsCount'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_time2, "field 'createTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.return_detail_remark, "field 'remark'", TextView.class);
    target.totleLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_Layout, "field 'totleLayout'", LinearLayout.class);
    target.sendMethodLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_od_method_layout, "field 'sendMethodLayout'", RelativeLayout.class);
    target.recAddrLayout = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_add_layout, "field 'recAddrLayout'", LinearLayout.class);
    target.contactV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_person_name, "field 'contactV'", TextView.class);
    target.contactPhoneV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_rcv_person_phone, "field 'contactPhoneV'", TextView.class);
    target.contactAddrV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_gds_rcv_addr, "field 'contactAddrV'", TextView.class);
    target.sendMethodV = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_status2, "field 'sendMethodV'", TextView.class);
    target.sendCompany = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_number2, "field 'sendCompany'", TextView.class);
    target.sendNum = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_method_time2, "field 'sendNum'", TextView.class);
    target.remarkTag = Utils.findRequiredViewAsType(source, R.id.return_detail_od_get_remark, "field 'remarkTag'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_like, "field 'sendBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.return_detail_detail_cancle, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the views are
    // released.
    ReturnGoodsDetailFragment target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so adding or removing a bound field
    // needs a change in both places.
    target.statusLayout = null;
    target.shipsLayout = null;
    target.goodsLayout = null;
    target.shipsBtn = null;
    target.extraLayout = null;
    target.extraCountV = null;
    target.extraAWV = null;
    target.operateLayout = null;
    target.letMsgV = null;
    target.returnsNum = null;
    target.returnsStatus = null;
    target.returnsPrice = null;
    target.goodsPrice = null;
    target.goodsCount = null;
    target.createTime = null;
    target.remark = null;
    target.totleLayout = null;
    target.sendMethodLayout = null;
    target.recAddrLayout = null;
    target.contactV = null;
    target.contactPhoneV = null;
    target.contactAddrV = null;
    target.sendMethodV = null;
    target.sendCompany = null;
    target.sendNum = null;
    target.remarkTag = null;
    target.sendBtn = null;
    target.cancelBtn = null;
  }
}

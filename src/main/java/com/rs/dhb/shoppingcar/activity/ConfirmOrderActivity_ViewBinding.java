/*
 * Finds the 44 views ConfirmOrderActivity uses by id, stores each in a field of the activity, and
 * sets all of them back to null on unbind. Each lookup fails at binding time if the id is missing
 * or, where a class is given, if the view has another type. The fields are usable only between
 * construction and unbind, so activity code outside that span must not read them.
 */
package com.rs.dhb.shoppingcar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the activity window's decor view, so this must run after the activity has set its
    // content view. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    target.addr = Utils.findRequiredViewAsType(source, R.id.order_addr, "field 'addr'", ConstraintLayout.class);
    target.addr_line = Utils.findRequiredViewAsType(source, R.id.addr_line, "field 'addr_line'", TextView.class);
    // Bound with findRequiredView and no class check, so dipatch is only known to be a View.
    // Casting it elsewhere relies on the layout.
    target.dipatch = Utils.findRequiredView(source, R.id.order_dispatch, "field 'dipatch'");
    target.invoice = Utils.findRequiredViewAsType(source, R.id.order_invoice, "field 'invoice'", RelativeLayout.class);
    target.tax_line = Utils.findRequiredViewAsType(source, R.id.tax_line, "field 'tax_line'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'delivery'", RelativeLayout.class);
    target.date_line = Utils.findRequiredViewAsType(source, R.id.date_line, "field 'date_line'", TextView.class);
    target.sdMethod = Utils.findRequiredViewAsType(source, R.id.send_method, "field 'sdMethod'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'timeV'", TextView.class);
    // billType is the TextView with id addod_gds_tax, and tax_line above is a separate view. The
    // field names do not follow the ids.
    target.billType = Utils.findRequiredViewAsType(source, R.id.addod_gds_tax, "field 'billType'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.addod_all_price_price, "field 'realPrice'", TextView.class);
    target.choisePerson = Utils.findRequiredViewAsType(source, R.id.addod_rcv_add, "field 'choisePerson'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.addod_rcv_person_phone, "field 'personPhone'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.rlDiscounts = Utils.findRequiredViewAsType(source, R.id.rl_discounts, "field 'rlDiscounts'", RelativeLayout.class);
    target.personAddr = Utils.findRequiredViewAsType(source, R.id.addod_gds_rcv_addr, "field 'personAddr'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit button is a SkinTextView found under the id addBtn. The same id is used by
    // CartFragment's binding for its own layout.
    target.subMitBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'subMitBtn'", SkinTextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.shopMethodV = Utils.findRequiredViewAsType(source, R.id.shop_method, "field 'shopMethodV'", TextView.class);
    target.shopMethodV2 = Utils.findRequiredViewAsType(source, R.id.shop_method2, "field 'shopMethodV2'", TextView.class);
    target.taskMethodLayout = Utils.findRequiredViewAsType(source, R.id.task_method_layout, "field 'taskMethodLayout'", RelativeLayout.class);
    target.iss_layout = Utils.findRequiredViewAsType(source, R.id.iss_layout, "field 'iss_layout'", LinearLayout.class);
    target.taskMethodV = Utils.findRequiredViewAsType(source, R.id.task_method, "field 'taskMethodV'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.task_content, "field 'taskContent'", TextView.class);
    // ssEdt is the only EditText in this set, so it is the one field here that takes text input.
    target.ssEdt = Utils.findRequiredViewAsType(source, R.id.shouru_edt, "field 'ssEdt'", EditText.class);
    target.mmlV = Utils.findRequiredViewAsType(source, R.id.maoll, "field 'mmlV'", TextView.class);
    target.deliveryTimeTxt = Utils.findRequiredViewAsType(source, R.id.delivery_time_txt, "field 'deliveryTimeTxt'", TextView.class);
    // The jf and ye views form two parallel groups of six: tips, text, info, switch, discount and
    // a ConstraintLayout holding them. A change to one group usually has a counterpart in the
    // other.
    target.jfTipsV = Utils.findRequiredViewAsType(source, R.id.jf_tips, "field 'jfTipsV'", TextView.class);
    target.jfTextV = Utils.findRequiredViewAsType(source, R.id.jf_txt, "field 'jfTextV'", TextView.class);
    target.jfInfoV = Utils.findRequiredViewAsType(source, R.id.jf_totle_tips, "field 'jfInfoV'", TextView.class);
    target.yeTipsV = Utils.findRequiredViewAsType(source, R.id.ye_tips, "field 'yeTipsV'", TextView.class);
    target.yeTextV = Utils.findRequiredViewAsType(source, R.id.ye_txt, "field 'yeTextV'", TextView.class);
    target.yeInfoV = Utils.findRequiredViewAsType(source, R.id.ye_totle_tips, "field 'yeInfoV'", TextView.class);
    // Both switches are bound as plain TextViews, not as a switch widget, so any on/off state has
    // to be tracked by the activity.
    target.jfSwitch = Utils.findRequiredViewAsType(source, R.id.jf_switch, "field 'jfSwitch'", TextView.class);
    target.jfDiscount = Utils.findRequiredViewAsType(source, R.id.jf_rmb, "field 'jfDiscount'", TextView.class);
    target.yeSwitch = Utils.findRequiredViewAsType(source, R.id.ye_switch, "field 'yeSwitch'", TextView.class);
    target.yeDiscount = Utils.findRequiredViewAsType(source, R.id.ye_rmb, "field 'yeDiscount'", TextView.class);
    target.jfLayout = Utils.findRequiredViewAsType(source, R.id.jf_layout, "field 'jfLayout'", ConstraintLayout.class);
    target.yeLayout = Utils.findRequiredViewAsType(source, R.id.ye_layout, "field 'yeLayout'", ConstraintLayout.class);
    target.mRlUnFreeGoodsLayout = Utils.findRequiredViewAsType(source, R.id.rl_fare_un_free_goods, "field 'mRlUnFreeGoodsLayout'", RelativeLayout.class);
    // A RealHeightListView bound by class, so the layout must use that exact type or a subclass.
    target.goods_info_list = Utils.findRequiredViewAsType(source, R.id.goods_info_list, "field 'goods_info_list'", RealHeightListView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, and the two lists must stay in step when
    // views are added or removed.
    target.addr = null;
    target.addr_line = null;
    target.dipatch = null;
    target.invoice = null;
    target.tax_line = null;
    target.delivery = null;
    target.date_line = null;
    target.sdMethod = null;
    target.timeV = null;
    target.billType = null;
    target.realPrice = null;
    target.choisePerson = null;
    target.personName = null;
    target.personPhone = null;
    target.tvDiscounts = null;
    target.rlDiscounts = null;
    target.personAddr = null;
    target.tvTitle = null;
    target.subMitBtn = null;
    target.ibBack = null;
    target.shopMethodV = null;
    target.shopMethodV2 = null;
    target.taskMethodLayout = null;
    target.iss_layout = null;
    target.taskMethodV = null;
    target.taskContent = null;
    target.ssEdt = null;
    target.mmlV = null;
    target.deliveryTimeTxt = null;
    target.jfTipsV = null;
    target.jfTextV = null;
    target.jfInfoV = null;
    target.yeTipsV = null;
    target.yeTextV = null;
    target.yeInfoV = null;
    target.jfSwitch = null;
    target.jfDiscount = null;
    target.yeSwitch = null;
    target.yeDiscount = null;
    target.jfLayout = null;
    target.yeLayout = null;
    target.mRlUnFreeGoodsLayout = null;
    target.goods_info_list = null;
    target.tipsTv = null;
  }
}

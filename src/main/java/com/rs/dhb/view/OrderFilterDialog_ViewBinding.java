/*
 * Fills OrderFilterDialog's @BindView fields from its window and clears them again.
 * ButterKnife.bind(dialog) in onCreate creates this binding, which looks up each id under the
 * dialog's decor view, checks and casts it to the declared type and assigns the dialog's
 * package-visible field. unbind() sets every field back to null and may run only once.
 */
package com.rs.dhb.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

public class OrderFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private OrderFilterDialog target;

  @UiThread
  public OrderFilterDialog_ViewBinding(OrderFilterDialog target) {
    // Uses the decor view as the search root, so the content view must already be set; onCreate
    // calls bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterDialog_ViewBinding(OrderFilterDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so the layout and the field declarations must change together.
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_pp, "field 'orderStatusLayout'", RelativeLayout.class);
    target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_pay, "field 'payStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_cancel, "field 'cancel'", Button.class);
    // ok is looked up as SkinTextView to match its field type, not as a Button.
    target.ok = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_ok, "field 'ok'", SkinTextView.class);
    target.orderLV = Utils.findRequiredViewAsType(source, R.id.order_filter_order_listv, "field 'orderLV'", ListView.class);
    target.payLV = Utils.findRequiredViewAsType(source, R.id.order_filter_pay_listv, "field 'payLV'", ListView.class);
    target.orderStatusTV = Utils.findRequiredViewAsType(source, R.id.order_filter_pp_stv, "field 'orderStatusTV'", TextView.class);
    target.payStatusTV = Utils.findRequiredViewAsType(source, R.id.order_filter_pay_stv, "field 'payStatusTV'", TextView.class);
    target.scr1Layout = Utils.findRequiredViewAsType(source, R.id.order_filter_sc1, "field 'scr1Layout'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.order_filter_price1, "field 'startTime'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.order_filter_price2, "field 'endTime'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_cancel, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_ok, "field 'okBtn'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_tag, "field 'checkLayout'", RelativeLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_like, "field 'checkBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored target first so a repeated call throws, then drops every view reference
    // the dialog holds.
    OrderFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.orderStatusLayout = null;
    target.payStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.orderLV = null;
    target.payLV = null;
    target.orderStatusTV = null;
    target.payStatusTV = null;
    target.scr1Layout = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.checkLayout = null;
    target.checkBtn = null;
  }
}

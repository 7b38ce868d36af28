/*
 * Binds PaymentFilterDialog's eighteen annotated view fields to views found by id, and clears them
 * again as the ButterKnife Unbinder for that dialog. The one-argument constructor searches the
 * dialog window's decor view, and the two-argument one accepts any root view. A missing or
 * mistyped view throws during binding, and unbind nulls every field and can succeed only once.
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

public class PaymentFilterDialog_ViewBinding implements Unbinder {
  private PaymentFilterDialog target;

  /**
   * Requires the dialog's content view to be set already, since the search starts from the
   * window's decor view.
   */
  @UiThread
  public PaymentFilterDialog_ViewBinding(PaymentFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentFilterDialog_ViewBinding(PaymentFilterDialog target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is absent or the view is not of the
    // given class, so a layout mismatch surfaces here rather than as a later null.
    target.layout = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.budgetStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp, "field 'budgetStatusLayout'", RelativeLayout.class);
    target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay, "field 'payStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_cancel, "field 'cancel'", Button.class);
    // ok is looked up as a SkinTextView, not a Button, so the layout must declare that view type
    // for the type check to pass.
    target.ok = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_ok, "field 'ok'", SkinTextView.class);
    target.payLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_listv, "field 'payLV'", ListView.class);
    target.budgetLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_order_listv, "field 'budgetLV'", ListView.class);
    target.budgetStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp_stv, "field 'budgetStatusTV'", TextView.class);
    target.payStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_stv, "field 'payStatusTV'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price1, "field 'startTime'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price2, "field 'endTime'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_cancel, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_ok, "field 'okBtn'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_sc1, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFilterDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any repeat call.
    this.target = null;

    // After this the dialog's view fields are null, and any click or layout callback that touches
    // them would fail.
    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.budgetStatusLayout = null;
    target.payStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.payLV = null;
    target.budgetLV = null;
    target.budgetStatusTV = null;
    target.payStatusTV = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.inputLayout = null;
  }
}

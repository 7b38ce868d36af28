/*
 * Binds every annotated view field of the filter dialog by id, as ButterKnife.bind does for a
 * Dialog. Each lookup checks that the id exists and has the declared type. The field name in the
 * message is used when that check fails. unbind nulls the same fields and can run only once per
 * binder.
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

public class RebateFilterDialog_ViewBinding implements Unbinder {
  private RebateFilterDialog target;

  @UiThread
  public RebateFilterDialog_ViewBinding(RebateFilterDialog target) {
    // A dialog has no root view of its own, so lookups start from its window's decor view. This
    // needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateFilterDialog_ViewBinding(RebateFilterDialog target, View source) {
    this.target = target;

    // Fields are assigned straight into the dialog's package-private members, so they must not be
    // private. A missing id or wrong type fails here instead of at first use.
    target.mFilterTitleV = Utils.findRequiredViewAsType(source, R.id.budget_filter_title, "field 'mFilterTitleV'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.budgetStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp, "field 'budgetStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_cancel, "field 'cancel'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_ok, "field 'ok'", SkinTextView.class);
    target.budgetLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_order_listv, "field 'budgetLV'", ListView.class);
    target.budgetStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp_stv, "field 'budgetStatusTV'", TextView.class);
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
    RebateFilterDialog target = this.target;
    // The cleared target marks the binder as spent, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterTitleV = null;
    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.budgetStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.budgetLV = null;
    target.budgetStatusTV = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.inputLayout = null;
  }
}

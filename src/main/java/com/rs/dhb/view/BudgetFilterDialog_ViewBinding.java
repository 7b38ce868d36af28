/*
 * Binds the views of a BudgetFilterDialog's layout to the dialog's fields under ButterKnife's
 * Unbinder contract, and clears them again on unbind. The one-argument constructor searches the
 * dialog window's decor view, while the two-argument form takes any root that holds the layout.
 * Each lookup fails at once, naming the field, when its id is missing or the view has the wrong
 * class.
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

public class BudgetFilterDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind(); null afterwards marks the binding as cleared.
   */
  private BudgetFilterDialog target;

  @UiThread
  public BudgetFilterDialog_ViewBinding(BudgetFilterDialog target) {
    // The window's content must already be set, or the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetFilterDialog_ViewBinding(BudgetFilterDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException carrying the quoted field description
    // when the id is absent or the view cannot be cast to the given class.
    target.budgetLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_order_listv, "field 'budgetLV'", ListView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_sc1, "field 'inputLayout'", RelativeLayout.class);
    target.payLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_listv, "field 'payLV'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.budgetStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp, "field 'budgetStatusLayout'", RelativeLayout.class);
    target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay, "field 'payStatusLayout'", RelativeLayout.class);
    target.payStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_stv, "field 'payStatusTV'", TextView.class);
    target.budgetStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp_stv, "field 'budgetStatusTV'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price1, "field 'startTime'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price2, "field 'endTime'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_cancel, "field 'cancel'", Button.class);
    // ok is looked up as a SkinTextView, not a Button, so the view under that id must be of that
    // class or a subclass.
    target.ok = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_ok, "field 'ok'", SkinTextView.class);
    // DatePicker is the imported plugin picker class, not android.widget.DatePicker; the layout
    // must use the same class.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_cancel, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_ok, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetFilterDialog target = this.target;
    // A second unbind throws, so each binding may be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, which marks this binding as used up.
    this.target = null;

    // Nulling every field drops the dialog's references to its views; any field read after unbind
    // gives null.
    target.budgetLV = null;
    target.btnLayout = null;
    target.inputLayout = null;
    target.payLV = null;
    target.layout = null;
    target.layout2 = null;
    target.budgetStatusLayout = null;
    target.payStatusLayout = null;
    target.payStatusTV = null;
    target.budgetStatusTV = null;
    target.startTime = null;
    target.endTime = null;
    target.cancel = null;
    target.ok = null;
    target.datePicker = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}

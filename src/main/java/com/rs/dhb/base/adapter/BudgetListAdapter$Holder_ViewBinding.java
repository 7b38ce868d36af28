/*
 * Binds the eight view fields of a BudgetListAdapter.Holder to one budget row: the group header
 * layout and its title, the time, type and method texts, the amount and balance texts, and the
 * clickable ConstraintLayout. Each view is looked up by id inside source and cast to the field's
 * type, and a missing id fails the bind. unbind nulls all eight fields and the target, and throws
 * if called again.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class BudgetListAdapter$Holder_ViewBinding implements Unbinder {
  private BudgetListAdapter.Holder target;

  @UiThread
  public BudgetListAdapter$Holder_ViewBinding(BudgetListAdapter.Holder target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
    target.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.budget_lv_method, "field 'methodV'", TextView.class);
    target.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
    // This clickable area is a ConstraintLayout, unlike the RelativeLayout header. The class
    // passed here must match the view in the layout.
    target.layUseful = Utils.findRequiredViewAsType(source, R.id.budget_item_useful, "field 'layUseful'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleV = null;
    target.subTimeV = null;
    target.typeV = null;
    target.methodV = null;
    target.creatMoneyV = null;
    target.blanceV = null;
    target.layUseful = null;
  }
}

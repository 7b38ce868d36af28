/*
 * Binds the fragment's refresh layout, list, empty-state layout and empty-state text to its fields
 * by id, failing at once if a view is missing or has another type. unbind() nulls the fields and
 * the target so views are no longer referenced after teardown. It can run only once.
 */
package com.rs.dhb.integral.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class IncomeAndExpenseFragment_ViewBinding implements Unbinder {
  private IncomeAndExpenseFragment target;

  @UiThread
  public IncomeAndExpenseFragment_ViewBinding(IncomeAndExpenseFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_rev, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenseFragment target = this.target;
    // A second unbind() throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.noDataTv = null;
  }
}

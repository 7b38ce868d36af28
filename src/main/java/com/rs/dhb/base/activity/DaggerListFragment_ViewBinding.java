/*
 * Binder for DaggerListFragment. The constructor looks up the four views by id in the inflated
 * source and stores them in the fragment's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field in
 * its message.
 */
package com.rs.dhb.base.activity;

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

public class DaggerListFragment_ViewBinding implements Unbinder {
  private DaggerListFragment target;

  @UiThread
  public DaggerListFragment_ViewBinding(DaggerListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_integral_income_expense_rev, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaggerListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.noDataTv = null;
  }
}

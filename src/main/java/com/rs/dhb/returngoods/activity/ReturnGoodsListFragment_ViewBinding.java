/*
 * Connects the three view fields of ReturnGoodsListFragment to views in the inflated layout, then
 * clears them again. The constructor looks up each id in source and casts it to the field's type.
 * unbind nulls the fields so the fragment no longer holds the views.
 */
package com.rs.dhb.returngoods.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class ReturnGoodsListFragment_ViewBinding implements Unbinder {
  private ReturnGoodsListFragment target;

  @UiThread
  public ReturnGoodsListFragment_ViewBinding(ReturnGoodsListFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view has another type.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_gds_item, "field 'pullLV'", PullToRefreshListView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.return_gds_load_f, "field 'failLoadLayout'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsListFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.failLoadLayout = null;
    target.failureTipsV = null;
  }
}

/*
 * Links ComboDetailFragment's annotated fields to the views of an inflated layout and releases
 * them afterwards. The constructor looks up each of the twelve ids in the source view, checks its
 * type and assigns it to the matching field. unbind nulls those same fields and the target
 * reference, and throws IllegalStateException if it runs a second time.
 */
package com.rs.dhb.promotion.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class ComboDetailFragment_ViewBinding implements Unbinder {
  private ComboDetailFragment target;

  @UiThread
  public ComboDetailFragment_ViewBinding(ComboDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view is not of the given class; the
    // quoted field name is used in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    target.mComboList = Utils.findRequiredViewAsType(source, R.id.combo_list, "field 'mComboList'", RecyclerView.class);
    target.mTimeIcon = Utils.findRequiredViewAsType(source, R.id.time_icon, "field 'mTimeIcon'", ImageView.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.place_text, "field 'mGG'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTcSalePrice = Utils.findRequiredViewAsType(source, R.id.tc_sale_price, "field 'mTcSalePrice'", TextView.class);
    target.mTcPrice = Utils.findRequiredViewAsType(source, R.id.tc_price, "field 'mTcPrice'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboDetailFragment target = this.target;
    // Clearing target first makes any later unbind call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mStatus = null;
    target.mTitleLayout = null;
    target.mComboList = null;
    target.mTimeIcon = null;
    target.mGG = null;
    target.mRefreshLayout = null;
    target.mTcSalePrice = null;
    target.mTcPrice = null;
    target.shareBtn = null;
  }
}

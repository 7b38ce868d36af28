/*
 * Finds the five views of a QuickBuyFragment's layout under a given root, stores them in the
 * fragment's fields, and nulls them on unbind. Any missing or mistyped view stops binding with an
 * error naming the field. unbind may run only once.
 */
package com.rs.dhb.quickbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;

public class QuickBuyFragment_ViewBinding implements Unbinder {
  private QuickBuyFragment fragment;

  @UiThread
  public QuickBuyFragment_ViewBinding(QuickBuyFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.quickBuyGoodsListRv, "field 'mRvGoodsList'", RecyclerView.class);
    // trans_view is bound as a plain View, so no class check is made for it.
    fragment.mTransView = Utils.findRequiredView(source, R.id.trans_view, "field 'mTransView'");
    fragment.mIvNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNoData'", TextView.class);
    fragment.mTlRefresh = Utils.findRequiredViewAsType(source, R.id.tl_refresh, "field 'mTlRefresh'", TwinklingRefreshLayout.class);
    fragment.mIvBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyFragment fragment = this.fragment;
    // Only a second unbind gets here, because the first one already cleared this.fragment.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mRvGoodsList = null;
    fragment.mTransView = null;
    fragment.mIvNoData = null;
    fragment.mTlRefresh = null;
    fragment.mIvBackTop = null;
  }
}

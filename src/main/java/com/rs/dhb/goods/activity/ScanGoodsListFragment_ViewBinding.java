/*
 * Connects the fragment's list view to the inflated layout. The constructor looks up the required
 * RecyclerView and assigns it to the fragment's field. unbind clears that field and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.rs.dhb.goods.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

public class ScanGoodsListFragment_ViewBinding implements Unbinder {
  private ScanGoodsListFragment target;

  @UiThread
  public ScanGoodsListFragment_ViewBinding(ScanGoodsListFragment target, View source) {
    this.target = target;

    target.goodsRV = Utils.findRequiredViewAsType(source, R.id.id_scan_goods_list_rv, "field 'goodsRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRV = null;
  }
}

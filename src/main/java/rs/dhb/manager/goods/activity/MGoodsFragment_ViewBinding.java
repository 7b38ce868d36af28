/*
 * Wires the goods list fragment's views to its fields and releases them again. The constructor
 * looks up each view under the given root by id and stores it, typed, into the fragment. unbind
 * hands the fragment back once: it clears its own reference, then nulls every field it set. No
 * listeners are attached here, so unbind only drops references.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MGoodsFragment_ViewBinding implements Unbinder {
  private MGoodsFragment target;

  @UiThread
  public MGoodsFragment_ViewBinding(final MGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so the layout must hold all seven views.
    target.screeingBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_scr, "field 'screeingBtn'", ImageView.class);
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_img, "field 'categoryBtn'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch, "field 'searchBtn'", RelativeLayout.class);
    target.barCodeBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_scan, "field 'barCodeBtn'", ImageView.class);
    target.goodsListV = Utils.findRequiredViewAsType(source, R.id.goodslist_item, "field 'goodsListV'", PullToRefreshListView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHint'", TextView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_content, "field 'searchContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind hit the check above and throw.
    this.target = null;

    target.screeingBtn = null;
    target.categoryBtn = null;
    target.searchBtn = null;
    target.barCodeBtn = null;
    target.goodsListV = null;
    target.searchHint = null;
    target.searchContent = null;
  }
}

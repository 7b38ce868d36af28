/*
 * ButterKnife view binding for the fragment. The constructor looks up the seven annotated views in
 * the inflated layout and assigns them to the fragment's fields, and unbind sets those fields back
 * to null.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;

public class MGoodsListFragment_ViewBinding implements Unbinder {
  private MGoodsListFragment target;

  @UiThread
  public MGoodsListFragment_ViewBinding(MGoodsListFragment target, View source) {
    this.target = target;

    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_img, "field 'categoryBtn'", ImageView.class);
    target.screeingBtn = Utils.findRequiredViewAsType(source, R.id.goods_order_d_scr, "field 'screeingBtn'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch, "field 'searchBtn'", RelativeLayout.class);
    target.goodsListV = Utils.findRequiredViewAsType(source, R.id.goodslist_item, "field 'goodsListV'", PullToRefreshListView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_content, "field 'searchContent'", TextView.class);
    target.searchHint = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHint'", TextView.class);
    target.barCodeBtn = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_scan, "field 'barCodeBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGoodsListFragment target = this.target;
    // unbind works only once, because the target is dropped on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryBtn = null;
    target.screeingBtn = null;
    target.searchBtn = null;
    target.goodsListV = null;
    target.searchContent = null;
    target.searchHint = null;
    target.barCodeBtn = null;
  }
}

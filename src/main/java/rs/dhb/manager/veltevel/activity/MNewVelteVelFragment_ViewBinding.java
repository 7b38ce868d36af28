/*
 * Connects the view fields of an MNewVelteVelFragment to views found under a given root view, and
 * clears them again later. The constructor looks up each view by resource id, casts it to the
 * field's type, and fails if any view is absent. After binding, unbind may be called only once,
 * and it sets every one of the fragment's view fields back to null.
 */
package rs.dhb.manager.veltevel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MNewVelteVelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private MNewVelteVelFragment target;

  @UiThread
  public MNewVelteVelFragment_ViewBinding(MNewVelteVelFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or its view has another type, so every one of these ids must exist in the inflated
    // layout.
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    target.mTlRefresh = Utils.findRequiredViewAsType(source, R.id.tl_refresh, "field 'mTlRefresh'", TwinklingRefreshLayout.class);
    target.mLlEmLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mLlEmLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
    target.mCategoryBtn = Utils.findRequiredViewAsType(source, R.id.category_btn, "field 'mCategoryBtn'", ImageButton.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'mClearEditText'", ClearEditText.class);
    target.mScanBtn = Utils.findRequiredViewAsType(source, R.id.ib_scan, "field 'mScanBtn'", ImageButton.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.countTipsV = Utils.findRequiredViewAsType(source, R.id.count_tips, "field 'countTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MNewVelteVelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.mRvGoodsList = null;
    target.mTlRefresh = null;
    target.mLlEmLayout = null;
    target.rootView = null;
    target.mCategoryBtn = null;
    target.mClearEditText = null;
    target.mScanBtn = null;
    target.mSearchLayout = null;
    target.countTipsV = null;
  }
}

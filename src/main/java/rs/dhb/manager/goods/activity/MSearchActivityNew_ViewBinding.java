/*
 * Assigns six views of MSearchActivityNew's layout to its package-visible fields by resource id
 * and clears them again on unbind. A view that is missing or of the wrong type makes construction
 * fail, and the description string names the field in that error.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MSearchActivityNew_ViewBinding implements Unbinder {
  private MSearchActivityNew target;

  @UiThread
  public MSearchActivityNew_ViewBinding(MSearchActivityNew target) {
    // The one-argument form looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSearchActivityNew_ViewBinding(MSearchActivityNew target, View source) {
    this.target = target;

    target.mNoHistory = Utils.findRequiredViewAsType(source, R.id.search_no_info, "field 'mNoHistory'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.search_goods_right, "field 'mTvSearch'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_goods_sch, "field 'et'", ClearEditText.class);
    target.mHisFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_his, "field 'mHisFlowLayout'", TagFlowLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSearchGoodsHisTv = Utils.findRequiredViewAsType(source, R.id.search_goods_his_tv, "field 'mSearchGoodsHisTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSearchActivityNew target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, then each bound field is nulled so the activity no longer
    // holds the views through them.
    this.target = null;

    target.mNoHistory = null;
    target.mTvSearch = null;
    target.et = null;
    target.mHisFlowLayout = null;
    target.mIvBack = null;
    target.mSearchGoodsHisTv = null;
  }
}

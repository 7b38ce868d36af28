/*
 * Fills the sub-fragment's view fields from the view inflated in its onCreateView, and clears them
 * again on unbind. There is only a constructor taking an explicit root, because the fragment binds
 * against the view it has just inflated rather than a window. Every lookup is required and
 * type-checked, failing with the quoted field description if the id is missing or holds another
 * view class. Any edit to fgm_m_home_sub must therefore keep these ids and types.
 */
package rs.dhb.manager.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rs.ipc.R;

public class MHomeSubFragment_ViewBinding implements Unbinder {
  private MHomeSubFragment target;

  @UiThread
  public MHomeSubFragment_ViewBinding(MHomeSubFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollv, "field 'scrollView'", PullToRefreshScrollView.class);
    target.yjTitleV = Utils.findRequiredViewAsType(source, R.id.yj_tv, "field 'yjTitleV'", TextView.class);
    target.xsTitleV = Utils.findRequiredViewAsType(source, R.id.xsyj_tv, "field 'xsTitleV'", TextView.class);
    target.xsValueV = Utils.findRequiredViewAsType(source, R.id.tbss_tv, "field 'xsValueV'", TextView.class);
    target.xsMoneyV = Utils.findRequiredViewAsType(source, R.id.yj_money_tv, "field 'xsMoneyV'", TextView.class);
    target.hkTitleV = Utils.findRequiredViewAsType(source, R.id.hkyj_tv, "field 'hkTitleV'", TextView.class);
    target.hkValueV = Utils.findRequiredViewAsType(source, R.id.tbjd_tv, "field 'hkValueV'", TextView.class);
    target.hkMoneyV = Utils.findRequiredViewAsType(source, R.id.hk_money_tv, "field 'hkMoneyV'", TextView.class);
    target.zr_yjTitleV = Utils.findRequiredViewAsType(source, R.id.zr_yj_tv, "field 'zr_yjTitleV'", TextView.class);
    target.zr_xsTitleV = Utils.findRequiredViewAsType(source, R.id.zr_xsyj_tv, "field 'zr_xsTitleV'", TextView.class);
    target.zr_xsMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_yj_money_tv, "field 'zr_xsMoneyV'", TextView.class);
    target.zr_hkTitleV = Utils.findRequiredViewAsType(source, R.id.zr_hkyj_tv, "field 'zr_hkTitleV'", TextView.class);
    target.zr_hkMoneyV = Utils.findRequiredViewAsType(source, R.id.zr_hk_money_tv, "field 'zr_hkMoneyV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHomeSubFragment target = this.target;
    // A repeated unbind throws here because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so bindInfo's check on xsValueV makes it
    // return early.
    target.scrollView = null;
    target.yjTitleV = null;
    target.xsTitleV = null;
    target.xsValueV = null;
    target.xsMoneyV = null;
    target.hkTitleV = null;
    target.hkValueV = null;
    target.hkMoneyV = null;
    target.zr_yjTitleV = null;
    target.zr_xsTitleV = null;
    target.zr_xsMoneyV = null;
    target.zr_hkTitleV = null;
    target.zr_hkMoneyV = null;
  }
}

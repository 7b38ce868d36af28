/*
 * Binds MOrderContainerFragment's view fields to views in the inflated layout and sends clicks on
 * the sync banner to onViewClicked. unbind clears those fields and the banner's click listener,
 * and a second call throws.
 */
package rs.dhb.manager.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;

public class MOrderContainerFragment_ViewBinding implements Unbinder {
  private MOrderContainerFragment target;

  /**
   * The banner view is kept separately so unbind can remove its click listener after the target's
   * field is cleared.
   */
  private View orderSyncView;

  @UiThread
  public MOrderContainerFragment_ViewBinding(final MOrderContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNumOrderNoSync = Utils.findRequiredViewAsType(source, R.id.tv_num_order_no_sync, "field 'mTvNumOrderNoSync'", TextView.class);
    target.mTvSyncOrder = Utils.findRequiredViewAsType(source, R.id.tv_sync_order, "field 'mTvSyncOrder'", TextView.class);
    // The banner is looked up once and used both as the mRlOrderSync field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_order_sync, "field 'mRlOrderSync' and method 'onViewClicked'");
    target.mRlOrderSync = Utils.castView(view, R.id.rl_order_sync, "field 'mRlOrderSync'", RelativeLayout.class);
    orderSyncView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap opens the sync
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderContainerFragment target = this.target;
    // A null target means unbind already ran, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumOrderNoSync = null;
    target.mTvSyncOrder = null;
    target.mRlOrderSync = null;
    target.mVpContainer = null;
    target.mTabLayout = null;

    // Removing the listener stops the cleared fragment from being called back from the view.
    orderSyncView.setOnClickListener(null);
    orderSyncView = null;
  }
}

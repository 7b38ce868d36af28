/*
 * Links MUnionActivity's annotated fields to views in its layout and sends clicks on the filter,
 * logout and more buttons to its onViewClicked. The constructor finds each required view by id;
 * the lookup helpers take a description of the field for the error raised when a view is missing
 * or of the wrong type. The three clickable views are kept here so unbind can detach their
 * listeners. unbind works once: it nulls the activity's fields and this object's references, and a
 * second call throws.
 */
package rs.dhb.manager.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;

public class MUnionActivity_ViewBinding implements Unbinder {
  private MUnionActivity target;

  private View filterView;

  private View logoutView;

  private View moreView;

  @UiThread
  public MUnionActivity_ViewBinding(MUnionActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MUnionActivity_ViewBinding(final MUnionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    filterView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives in quick succession, so
    // one tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logout, "field 'mIvLogout' and method 'onViewClicked'");
    target.mIvLogout = Utils.castView(view, R.id.iv_logout, "field 'mIvLogout'", ImageView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.home_right, "field 'mMoreBtn' and method 'onViewClicked'");
    target.mMoreBtn = Utils.castView(view, R.id.home_right, "field 'mMoreBtn'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionActivity target = this.target;
    // target is nulled on the first call, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFilter = null;
    target.mTvTitle = null;
    target.mIvLogout = null;
    target.mIvArrow = null;
    target.mVpContainer = null;
    target.mTabLayout = null;
    target.mMoreBtn = null;

    // Listeners are removed so the views stop referring to the activity through this binding.
    filterView.setOnClickListener(null);
    filterView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

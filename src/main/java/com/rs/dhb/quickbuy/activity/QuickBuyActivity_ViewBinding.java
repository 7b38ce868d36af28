/*
 * Finds the views of a QuickBuyActivity's layout, stores them in the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any root it is given. Each lookup must find a view of the stated
 * class, or binding fails with the quoted field name in the error. unbind works only once, because
 * it drops its activity reference first and throws if that reference is already gone.
 */
package com.rs.dhb.quickbuy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.ipc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuickBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in; unbind nulls it, and that null is how a second unbind is
   * detected.
   */
  private QuickBuyActivity activity;

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity activity) {
    // Searches the whole window, so the activity's content view must be set before this runs, or
    // every lookup below fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QuickBuyActivity_ViewBinding(QuickBuyActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    activity.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearch'", ImageButton.class);
    activity.mIvBottomLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'mIvBottomLine1'", ImageView.class);
    activity.mRlTag1 = Utils.findRequiredViewAsType(source, R.id.rl_tag1, "field 'mRlTag1'", RelativeLayout.class);
    activity.mIvLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line3, "field 'mIvLine3'", ImageView.class);
    activity.mRlTag2 = Utils.findRequiredViewAsType(source, R.id.rl_tag2, "field 'mRlTag2'", RelativeLayout.class);
    activity.mIvLine5 = Utils.findRequiredViewAsType(source, R.id.iv_line5, "field 'mIvLine5'", ImageView.class);
    activity.mRlTag3 = Utils.findRequiredViewAsType(source, R.id.rl_tag3, "field 'mRlTag3'", RelativeLayout.class);
    activity.mMiCategory = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'mMiCategory'", MagicIndicator.class);
    activity.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    activity.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    activity.mTotleGoods = Utils.findRequiredViewAsType(source, R.id.totle_goods, "field 'mTotleGoods'", TextView.class);
    activity.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    activity.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", RelativeLayout.class);
    activity.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    activity.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    activity.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    activity.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    // Bound as a plain ViewGroup, so any container class in the layout satisfies this lookup.
    activity.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", ViewGroup.class);
    activity.BottomLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'BottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyActivity activity = this.activity;
    // Only a repeat call reaches this, since the first call cleared this.activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // After this runs, every bound field reads as null, so activity code that runs after unbind
    // must check these fields before use.
    activity.mIbBack = null;
    activity.mTvTitle = null;
    activity.mIbSearch = null;
    activity.mIvBottomLine1 = null;
    activity.mRlTag1 = null;
    activity.mIvLine3 = null;
    activity.mRlTag2 = null;
    activity.mIvLine5 = null;
    activity.mRlTag3 = null;
    activity.mMiCategory = null;
    activity.mVpContent = null;
    activity.mPrice = null;
    activity.mTotleGoods = null;
    activity.mNumber = null;
    activity.mAddLayout = null;
    activity.mTvTab1 = null;
    activity.mTvTab2 = null;
    activity.mTvTab3 = null;
    activity.iconLayout = null;
    activity.mFlRoot = null;
    activity.BottomLayout = null;
  }
}

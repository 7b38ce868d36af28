/*
 * Connects HomeFragment's banner, search bar, promotion entries, notice flipper, category, brand,
 * goods and combo lists, tab layouts and scroll views to its fields. It also routes seven
 * clickable views to the single onViewClicked handler. The constructor looks up each view in the
 * given tree; for each clickable view it attaches a debouncing listener and keeps that view in a
 * private field of the binding. unbind first nulls the fragment's fields and then detaches the
 * listeners through the kept views, which is why those views are stored. A binding can be unbound
 * only once.
 */
package com.rs.dhb.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.ipc.R;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These seven fields exist only so that unbind can remove the click listeners; they are the
   * binding's own handles on the clickable views.
   */
  private View searchLayoutView;
  private View discountsView;
  private View promotionView;
  private View quickBuyView;
  private View allView;
  private View backTopView;
  private View tcAllView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, in this order: found as a plain View, cast with a class
    // check, stored in a handle field, then given its listener.
    View view;
    // The order of these lookups does not matter, since each one reads source alone and writes one
    // field.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'vpBanner'", AutoScrollViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", MagicIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_sv, "field 'scrollView'", HomeScrollView.class);
    // The description names both the field and the method, so the exception for a missing id says
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.home_sch_sch, "field 'mSearchLayout' and method 'onViewClicked'");
    target.mSearchLayout = Utils.castView(view, R.id.home_sch_sch, "field 'mSearchLayout'", FrameLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled;
    // doClick passes the clicked view so the one handler can tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts' and method 'onViewClicked'");
    target.tvDiscounts = Utils.castView(view, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    discountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    // Stored as plain View, so any view class passes.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onViewClicked'");
    target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_buy, "field 'mTvQuickBuy' and method 'onViewClicked'");
    target.mTvQuickBuy = Utils.castView(view, R.id.tv_quick_buy, "field 'mTvQuickBuy'", TextView.class);
    quickBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_top, "field 'mIvBackTop' and method 'onViewClicked'");
    target.mIvBackTop = Utils.castView(view, R.id.back_top, "field 'mIvBackTop'", ImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Until tv_tc_all below, these are plain field bindings with class checks and no listeners.
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mScrollFilter = Utils.findRequiredViewAsType(source, R.id.h_scroll_view_filter, "field 'mScrollFilter'", HorizontalScrollView.class);
    target.mRvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'mRvBrand'", RecyclerView.class);
    target.mRvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'mRvPromotion'", RecyclerView.class);
    target.mFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'mFlipperNotice'", ViewFlipper.class);
    target.mTabLayoutGoods = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods, "field 'mTabLayoutGoods'", TabLayout.class);
    target.mTabLayoutGoodsFloat = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods_float, "field 'mTabLayoutGoodsFloat'", TabLayout.class);
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
    target.mTvNameFloat = Utils.findRequiredViewAsType(source, R.id.tv_name_float, "field 'mTvNameFloat'", TextView.class);
    target.mLlFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'mLlFloat'", LinearLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
    target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.home_sch_sch_hint, "field 'mTvSearch'", TextView.class);
    target.mTvNoticeMore = Utils.findRequiredViewAsType(source, R.id.home_notice_more_tv, "field 'mTvNoticeMore'", TextView.class);
    target.mTcRv = Utils.findRequiredViewAsType(source, R.id.rv_tc, "field 'mTcRv'", RecyclerView.class);
    // The seventh clickable view follows the same steps: find, cast, store the handle, attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tc_all, "field 'mTcAllBtn' and method 'onViewClicked'");
    target.mTcAllBtn = Utils.castView(view, R.id.tv_tc_all, "field 'mTcAllBtn'", TextView.class);
    tcAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mComboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'mComboLayout'", RelativeLayout.class);
    target.mLine6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'mLine6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to its views.
    target.vpBanner = null;
    target.mBannerIndicator = null;
    target.scrollView = null;
    target.mSearchLayout = null;
    target.tvDiscounts = null;
    target.noticeLayout = null;
    target.rootView = null;
    target.tvPromotion = null;
    target.mRvGoods = null;
    target.mLineBottom = null;
    target.refreshLayout = null;
    target.mTvQuickBuy = null;
    target.mTvAll = null;
    target.mIvBackTop = null;
    target.mRvCategory = null;
    target.mScrollFilter = null;
    target.mRvBrand = null;
    target.mRvPromotion = null;
    target.mFlipperNotice = null;
    target.mTabLayoutGoods = null;
    target.mTabLayoutGoodsFloat = null;
    target.mLine1 = null;
    target.mTvNameFloat = null;
    target.mLlFloat = null;
    target.mLlTab = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mTvCategoryName = null;
    target.mTvBrandName = null;
    target.mTvGoodsName = null;
    target.mTvSearch = null;
    target.mTvNoticeMore = null;
    target.mTcRv = null;
    target.mTcAllBtn = null;
    target.mComboLayout = null;
    target.mLine6 = null;

    // Listeners are removed through the kept handles because the fragment's fields are already
    // null; each anonymous listener holds target, so leaving them attached would keep the fragment
    // reachable from its views.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    discountsView.setOnClickListener(null);
    discountsView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    quickBuyView.setOnClickListener(null);
    quickBuyView = null;
    allView.setOnClickListener(null);
    allView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    // After this step no field of the binding refers to a view or to the fragment.
    tcAllView.setOnClickListener(null);
    tcAllView = null;
  }
}

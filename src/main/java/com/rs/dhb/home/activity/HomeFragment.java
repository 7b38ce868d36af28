/*
 * Drives the home screen inside HomeActivity: a scrolling page with a banner carousel, a notice
 * flipper, a tag strip, category and brand grids, combos, promotions and a paged two-column goods
 * list with topic tabs. It implements HomeView, so HomePresenter fetches data and calls the show*
 * methods back. The chain starts on the first global layout, which calls loadSystemSet; that
 * result arrives in showAppConfig, which stores the config and asks for the top, mid, version and
 * multi data, while showBottom receives each goods page. Paging state (pageNumber, topicId,
 * goodsList) is shared by showBottom, the refresh layout's load-more callback and the topic tab
 * listeners, and resetAndReload clears it for pull-to-refresh. Scrolling swaps the host's title
 * and search views and shows a floating copy of the topic tabs once the inline tabs reach the
 * title bar.
 */
package com.rs.dhb.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.HomeComboAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBrandAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeCategoryAdapter;
import com.rs.dhb.base.adapter.homefragment.HomePromotionAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.home.view.HomeView;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.ADActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.message.activity.DetailMessageActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.notify.PushHelper;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.IMHelper;
import com.rs.dhb.utils.ThemeChangeListener;
import com.rs.dhb.view.CodeInputDialog;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.DiscountsDialog;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.MyLinePagerIndicator;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.UpdateDialog;
import com.rs.dhb.view.WebPushDialog;
import com.rs.dhb.view.imicon.IMIconController;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.rs.dhb.view.other.GridItemDecoration2;
import com.rs.dhb.view.other.HomeBrandGridItemDecoration;
import com.rs.dhb.view.textview.mSimplePagerTitleView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;

import data.dhb.db.PackageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class HomeFragment extends DHBFragment implements HomeView {
    /**
     * Page name reported to the analytics agent, pairing onPageStart in onResume with onPageEnd in
     * onPause.
     */
    public final static String TAG4 = "HomeFragment";
    @BindView(R.id.rv_brand)
    RecyclerView mRvBrand;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.rv_promotion)
    RecyclerView mRvPromotion;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.home_notice_more_tv)
    TextView mTvNoticeMore;
    @BindView(R.id.h_scroll_view_filter)
    HorizontalScrollView mScrollFilter;
    @BindView(R.id.view_flipper_notice)
    ViewFlipper mFlipperNotice;
    @BindView(R.id.indicator_banner)
    MagicIndicator mBannerIndicator;
    @BindView(R.id.fgm_goods_act)
    AutoScrollViewPager vpBanner;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.tab_layout_goods)
    TabLayout mTabLayoutGoods;
    @BindView(R.id.line_bottom)
    LinearLayout mLineBottom;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tab_layout_goods_float)
    TabLayout mTabLayoutGoodsFloat;
    @BindView(R.id.back_top)
    ImageView mIvBackTop;
    @BindView(R.id.home_sv)
    HomeScrollView scrollView;
    @BindView(R.id.tv_name_float)
    TextView mTvNameFloat;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.home_sch_sch)
    FrameLayout mSearchLayout;
    @BindView(R.id.home_sch_sch_hint)
    TextView mTvSearch;
    @BindView(R.id.ll_float)
    LinearLayout mLlFloat;
    @BindView(R.id.tv_tc_all)
    TextView mTcAllBtn;
    @BindView(R.id.rv_tc)
    RecyclerView mTcRv;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_brand_name)
    TextView mTvBrandName;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.combo_layout)
    RelativeLayout mComboLayout;
    @BindView(R.id.line1)
    TextView mLine1;
    @BindView(R.id.line2)
    TextView mLine2;
    @BindView(R.id.line3)
    TextView mLine3;
    @BindView(R.id.line4)
    TextView mLine4;
    @BindView(R.id.line6)
    TextView mLine6;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_quick_buy)
    TextView mTvQuickBuy;
    /**
     * Host cached in onAttach and used as the Context for intents, inflated views and toasts
     * throughout.
     */
    private HomeActivity homeActivity;
    /**
     * The same list object is handed to GoodsListBigImgAdapter when it is first built, and later
     * pages change it in place; reassigning the field would leave the adapter showing the old
     * list. It is cleared only when a page 0 response arrives.
     */
    private List<GoodsItem> goodsList = new ArrayList<>();
    /**
     * Topic of the goods list on screen. Null means the tab rows must be rebuilt: resetAndReload
     * sets it to null, showBottom builds both rows only while it is null and then stores the
     * server's topic id for later load-more requests.
     */
    private String topicId;
    /**
     * Id of the goods item the user last acted on in the grid; set by every item action except
     * code 201 and cleared from outside through clearSelectedGoodsId.
     */
    private String selectedGoodsId;
    /**
     * Current goods page. A value of 0 makes the next showBottom replace the list instead of
     * appending. showBottom overwrites it with the server's cpage, and onLoadMore pre-increments
     * it before requesting, so a response reporting page 2 leads to a request for page 3.
     */
    private int pageNumber = 0;
    /**
     * Null until the first goods page arrives in showBottom; from then on the same adapter is
     * reused and only notified.
     */
    private GoodsListBigImgAdapter goodsAdapter;
    /**
     * Created lazily in loadHomeData, which first runs from the global layout listener.
     */
    private HomePresenter homePresenter;
    private IMIconController imIconController;
    private View navTitleView;
    private View searchLayoutView;
    private IndexedCallback cartHelper;
    /**
     * Kept so showUpdateDialog does not open a second dialog over a visible one, and so onDestroy
     * can close it.
     */
    private UpdateDialog updateDialog;
    /**
     * Held in a field so the close button and image click handlers can dismiss it.
     */
    private Dialog adDialog;
    /**
     * Download location read by downloadCallback; checkAppUpdate replaces this default with the
     * package URL from the update info before the update dialog appears.
     */
    private String apkUrl = "https://mobile.download.example/app/app.apk";

    /**
     * Passed to UpdateDialog. Whatever code the dialog reports, it opens a download dialog for
     * apkUrl; the field is read when the callback runs, not when it is created, so the URL set by
     * checkAppUpdate is the one used.
     */
    private ResponseCallback downloadCallback = new ResponseCallback() {
        @Override
        public void callBack(int what, Object obj) {
            DHBDownloadDialog dialog = new DHBDownloadDialog(getHostActivity(), apkUrl, R.style.Translucent_NoTitle);
            dialog.show();
        }
    };
    /**
     * Latest version info from the presenter; checkAppUpdate returns at once while it is null.
     */
    private UpdateDHBResult.UpdateDHBData updateInfo;
    /**
     * Link of the last advert shown; read when the advert image is tapped to open ADActivity.
     */
    private String adUrl;
    /**
     * Set after the web push dialog appears, so showBannerItems shows it at most once per fragment
     * instance.
     */
    private boolean webPushShown;
    /**
     * Last non-empty banner list given to showBannerItems. A null or empty call keeps the previous
     * value, which lets setCartVisible call showBannerItems(null) and still show the dialog.
     */
    private List<HomeTopBean.HomeTopData.BannerBean> bannerList;
    /**
     * True once setCartVisible has cleared the visitor check, either because the user is not a
     * visitor or because the code dialog reported result 1; the web push dialog waits on it.
     */
    private boolean visitorCodeChecked;

    /**
     * Builds a fresh config object and copies each listed field into it; any field not copied here
     * keeps the default of a new APPConfigData. showAppConfig stores the result as
     * DhbApplication.appConfigData, so a field other code reads from there has to be added here.
     * configData must not be null.
     */
    private APPConfigResult.APPConfigData copyConfigData(APPConfigResult.APPConfigData configData) {
        final APPConfigResult.APPConfigData data = new APPConfigResult.APPConfigData();
        data.setOpen_set(configData.getOpen_set());
        data.setGoods_set(configData.getGoods_set());
        data.setOrder_set(configData.getOrder_set());
        data.setInventory_set(configData.getInventory_set());
        data.setCollaborator_set(configData.getCollaborator_set());
        data.setIm_set(configData.getIm_set());
        data.setApp_set(configData.getApp_set());
        data.setClearing_form(configData.getClearing_form());
        data.setCart_count(configData.getCart_count());
        data.setCompany_name(configData.getCompany_name());
        data.setAccounts_name(configData.getAccounts_name());
        data.setCompany_id(configData.getCompany_id());
        data.setAccounts_id(configData.getAccounts_id());
        data.setClients_id(configData.getClients_id());
        data.setIs_more(configData.getIs_more());
        data.setIs_noread(configData.isIs_noread());
        data.setNeed_verificate(configData.getNeed_verificate());
        data.setCompany_feature(configData.getCompany_feature());
        data.setClient_rebate(configData.getClient_rebate());
        data.setCompany_logo(configData.getCompany_logo());
        return data;
    }

    /**
     * Closes the update dialog only if it is still on screen; any exception from the check or the
     * dismiss is logged and ignored.
     */
    private void dismissUpdateDialog() {
        try {
            if (null != updateDialog && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up goodsId in goodsList and returns a two-element array holding the Integer position
     * and the GoodsItem. The loop does not stop at a match, so with duplicates the last one wins:
     * ids [a, b, a] and goodsId a give {2, item}. A null list, an empty id or no match gives {-1,
     * null}, and items with a null id are skipped.
     */
    private Object[] findGoodsIndex(String goodsId) {
        int index = -1;
        GoodsItem goods = null;
        if (goodsList == null || StringUtils.isEmpty(goodsId)) {
            return new Object[]{index, goods};
        }
        GoodsItem goodsItem;
        for (int i = 0; i < goodsList.size(); i++) {
            goodsItem = goodsList.get(i);
            if (goodsItem.getGoods_id() != null && goodsItem.getGoods_id().equals(goodsId)) {
                index = i;
                goods = goodsItem;
            }
        }
        return new Object[]{index, goods};
    }

    /**
     * Left empty, so this fragment puts nothing into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be HomeActivity; any other activity throws
        // ClassCastException here.
        homeActivity = (HomeActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout parameters from the container are applied to the
        // root view.
        View view = inflater.inflate(R.layout.fgm_home, null);
        // Binding has to run before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        imIconController = new IMIconController(getHostActivity());
        EventBusUtils.postSticky(this);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus so onAddCartEvent is not delivered after destruction,
        // then closes any update dialog.
        EventBusUtils.unregister(this);
        dismissUpdateDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-renders the goods grid from the current item data each time the fragment becomes
        // visible again after being hidden.
        if (!hidden) {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }

    @OnClick({R.id.back_top, R.id.tv_discounts, R.id.tv_promotion, R.id.home_sch_sch, R.id.tv_tc_all, R.id.tv_all, R.id.tv_quick_buy})
    public void onViewClicked(View view) {
        // Every button here needs the application config first. Without it nothing opens, and one
        // of two toasts appears depending on whether the network is reachable.
        if (null != DhbApplication.appConfigData) {
            switch (view.getId()) {
                case R.id.back_top:
                    //回到顶部
                    scrollView.smoothScrollTo(0, 0);
                    break;
                case R.id.home_sch_sch:
                    openSearch();
                    break;
                case R.id.tv_tc_all:
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), ComboListActivity.class), getHostActivity());
                    break;
                case R.id.tv_all:
                    startActivity(new Intent(homeActivity, GoodsListActivity.class));
                    break;
                case R.id.tv_promotion:
                    startActivity(new Intent(homeActivity, SaleListActivity.class));
                    break;
                case R.id.tv_discounts:
                    // Visitors get the visitor prompt instead of the discount screen.
                    if (ConfigHelper.isVisitor()) {
                        ConfigHelper.showVisitor(getContext());
                        return;
                    }
                    Intent intent = new Intent(getHostActivity(), DiscountActivity.class);
                    intent.putExtra("DISCOUNT_ACTION",2);
                    intent.putExtra("DISCOUNT_HIDE_RIGHT",false);
                    startActivity(intent);
                    break;
                case R.id.tv_quick_buy:
                    Intent in = new Intent(homeActivity, QuickBuyActivity.class);
                    in.putExtra("type", 0);
                    startActivity(in);
                    break;
            }
        } else {
            if (!ZenviDexNet.checkNetworkState(homeActivity)) {
                IntentUtils.showToast(homeActivity, getString(R.string.wangluowei_ij7));
            } else {
                IntentUtils.showToast(homeActivity, getString(R.string.xitongjia_ofe));
            }
        }
    }

    private void openSearch() {
        Intent intent = new Intent(homeActivity, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides the analytics page start, the goods grid is re-rendered so item views match the
        // current data on return.
        MobclickAgent.onPageStart(TAG4);
        GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG4);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Caches the host's title and search views; both the scroll listener and
        // updateTitleVisibility compare screen positions against them, so they must exist on
        // HomeActivity before this fragment's view is created.
        navTitleView = ((HomeActivity) getHostActivity()).nav_title;
        searchLayoutView = ((HomeActivity) getHostActivity()).searchLayout;
        setupScrollListener();
        setupRefreshLayout();

        // Loading waits for the first global layout, when views have sizes. The listener removes
        // itself on that first call, so the load chain starts once per created view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLayout.setNestedScrollingEnabled(false);
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // measure(0, 0) passes unspecified specs, giving the search layout a measured size
                // even while it is hidden.
                searchLayoutView.measure(0, 0);
                loadHomeData();
                // showBanners does nothing for a null list, so this call leaves the carousel
                // untouched.
                showBanners(null);
            }
        });

        mTvNoticeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors get the visitor prompt instead of the notice list.
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(getContext());
                    return;
                }
                //消息通知
                Intent intent = new Intent(getHostActivity(), DetailMessageActivity.class);
                intent.putExtra("a", "custom");
                intent.putExtra("title", getString(R.string.gonggao_xyg));
                AppUtils.startActivityWithAnim(intent, getHostActivity());
            }
        });

        // The divider drawable separates the horizontally laid out combo cards; it is added here
        // because initView runs once per created view, so decorations do not pile up.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.sapace_bg2));
        mTcRv.addItemDecoration(decoration);
        mTcRv.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Full refresh of the grid when the adapter exists; before the first goods page there is
     * nothing to notify.
     */
    private void notifyGoodsChanged() {
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page to goodsList and, when the total is odd, adds one blank GoodsItem so the
     * two-column grid ends on a full row: 15 items become 16. A null page changes nothing, and an
     * empty page added to an even list adds nothing.
     */
    private void appendGoodsList(List<GoodsItem> loadListItems) {
        if (loadListItems != null) {
            for (int j = 0; j < loadListItems.size(); j++) {
                GoodsItem item = loadListItems.get(j);
                goodsList.add(item);
            }
            // keep an even count for the two-column grid
            if (goodsList.size() % 2 != 0) {
                GoodsItem item = new GoodsItem();
                goodsList.add(item);
            }
        }
    }

    /**
     * On every scroll step it first swaps the host's title and search bar, then shows the floating
     * tab row once the inline tab row's top edge reaches the bottom of the nav title. With the
     * title at screen y 60 and 120 pixels tall, the floating row appears once the tabs' top is at
     * y 180 or less and hides again below that.
     */
    private void setupScrollListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                updateTitleVisibility();
                int[] tabLocations = new int[2];
                int[] searchLocations = new int[2];
                mLlTab.getLocationOnScreen(tabLocations);
                navTitleView.getLocationOnScreen(searchLocations);
                if (tabLocations[1] <= searchLocations[1] + navTitleView.getMeasuredHeight()) {
                    mLlFloat.setVisibility(View.VISIBLE);
                } else {
                    mLlFloat.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pull-down rebuilds the page from scratch; pull-up asks for the page after pageNumber for the
     * current topic. homePresenter is created in loadHomeData, which runs from the first layout
     * before either gesture can complete a load.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableLoadmore(true);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(getContext());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                resetAndReload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                homePresenter.loadHomeBottom(topicId, ++pageNumber);
            }
        });
    }

    /**
     * Applies the freshly stored config step by step: saves the company id for other processes,
     * logs out if the goods, inventory, open or order settings are missing, starts the top and mid
     * loads only when client_view_goods is "T", records the title image flag, then lets the host
     * refresh its config-dependent views. The logout branch does not return, so the later steps
     * still run.
     */
    private void applyAppConfig() {
        Context context = getContext();
        // getContext is null once the fragment is detached; the application context keeps the
        // preference writes working then.
        if (context == null) {
            context = DhbApplication.getAppContext();
        }
        APPConfigResult.APPConfigData data = DhbApplication.appConfigData;
        if (data != null) {
            PrefsStore.putStringMultiProcess(context, "companyid", data.getCompany_id());
        }
        data = DhbApplication.appConfigData;
        if (data == null || data.getGoods_set() == null || DhbApplication.appConfigData.getInventory_set() == null
                || DhbApplication.appConfigData.getOpen_set() == null || DhbApplication.appConfigData.getOrder_set() == null) {
            homePresenter.logout();
            IntentUtils.showToast(getContext().getApplicationContext(), getString(R.string.xitongpei_fp3));
        }
        data = DhbApplication.appConfigData;
        if (data != null && data.getOpen_set() != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getOpen_set().getClient_view_goods())) {
            if ("T".equals(DhbApplication.appConfigData.getOpen_set().getClient_view_goods())) {
                AppUtils.accountsId = DhbApplication.appConfigData.getAccounts_id();
                AppUtils.clientsId = DhbApplication.appConfigData.getClients_id();

                homePresenter.loadHomeTop();
                homePresenter.loadHomeMid();
            }
        }

        data = DhbApplication.appConfigData;
        // is_more equal to "T" stores false under hometitleimg; any other value, a null value or a
        // missing config stores true.
        if (data != null && data.getIs_more() != null && "T".equals(DhbApplication.appConfigData.getIs_more())) {
            PrefsStore.putBoolean(context, "hometitleimg", false);
        } else {
            PrefsStore.putBoolean(context, "hometitleimg", true);
        }

        if (getHostActivity() != null) {
            ((HomeActivity) getHostActivity()).refreshConfigViews();
        }
    }

    /**
     * Creates the presenter on first use and restarts the chain from the system settings, whose
     * result comes back through showAppConfig.
     */
    private void loadHomeData() {
        if (null == homePresenter) {
            homePresenter = new HomePresenter(this);
        }
        homePresenter.loadSystemSet();
    }

    /**
     * Resets paging so the next showBottom clears the list and rebuilds both tab rows. Old tab
     * listeners are removed first because setupTopicTabs adds a new one on every rebuild; without
     * this each refresh would stack another listener and repeat loads. With no listeners attached,
     * the first tab that addTab selects automatically also triggers no load.
     */
    private void resetAndReload() {
        pageNumber = 0;
        topicId = null;

        mTabLayoutGoods.clearOnTabSelectedListeners();
        mTabLayoutGoodsFloat.clearOnTabSelectedListeners();
        loadHomeData();
    }

    /**
     * Posted to the root view's message queue so the icon is added after the current layout pass,
     * and only when IM is enabled.
     */
    private void showImIcon() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isOpenIM()) {
                    imIconController.addIconToGroup((ViewGroup) rootView);
                }
            }
        });
    }

    /**
     * Rebuilds one topic tab row from listBeans, which must not be null; layoutIndex 0 is the
     * inline row and 1 the floating row, and each row's listener mirrors its selection into the
     * other. Resource colors are used while attached and fixed colors otherwise, because
     * getResources needs an attached fragment.
     */
    private void setupTopicTabs(final List<HomeBottomBean.HomeBottomData.TopicListBean> listBeans, TabLayout tabLayout, final int layoutIndex) {
        tabLayout.removeAllTabs();
        for (HomeBottomBean.HomeBottomData.TopicListBean listBean : listBeans) {
            tabLayout.addTab(tabLayout.newTab().setText(listBean.getTopic_name()));
        }
        if (isAdded()) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.new_black_text_color4), getResources().getColor(R.color.text_light_logo));
        } else {
            tabLayout.setTabTextColors(Color.parseColor("#444444"), Color.parseColor("#ff5a00"));
        }
        // The bold and normal typeface switches in this listener depend on TabLayout's internal
        // view tree: child 0 is the tab strip, each tab view is a LinearLayout, and its child at
        // index 1 is the title TextView. A tab with a custom view or a library version laid out
        // differently would fail these casts.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // keep the inline tabs and the floating tabs on the same selection
                TabLayout.Tab currentTab;
                int selectedTabPosition;
                // Trace: tapping inline tab 2 while the floating row is still on 0 finds the
                // positions differ, so paging resets and topic 2 loads, then floating tab 2 is
                // selected. That fires the floating row's listener, which now sees the inline row
                // already on 2 and skips a second load, so one tap sends one request.
                if (layoutIndex == 0) {
                    currentTab = mTabLayoutGoodsFloat.getTabAt(tab.getPosition());
                    selectedTabPosition = mTabLayoutGoodsFloat.getSelectedTabPosition();
                } else {
                    currentTab = mTabLayoutGoods.getTabAt(tab.getPosition());
                    selectedTabPosition = mTabLayoutGoods.getSelectedTabPosition();
                }
                if (null != currentTab) {
                    if (selectedTabPosition != tab.getPosition()) {
                        pageNumber = 0;
                        // Uses the topic id of the tapped tab; page 0 makes showBottom replace the
                        // list instead of appending.
                        homePresenter.loadHomeBottom(listBeans.get(tab.getPosition()).getTopic_id(), pageNumber);
                    }
                    currentTab.select();
                }
                ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Bolds the tab that addTab selected automatically, since that selection happened before
        // this listener was attached.
        if (tabLayout.getSelectedTabPosition() >= 0) {
            ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tabLayout.getSelectedTabPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Shows the update dialog only when the parsed remote version_code is above the app's build
     * number: build 120 against "121" shows it, against "120" returns. Both the update info and an
     * attached context are required.
     */
    private void checkAppUpdate() {
        if (updateInfo == null || getContext() == null) {
            return;
        }
        if (AppUtils.getBuildNumber() >= NumberUtils.parseDouble(updateInfo.getVersion_code())) {
            return;
        }
        // Must be set before the dialog appears because downloadCallback reads apkUrl when
        // UpdateDialog invokes it.
        apkUrl = updateInfo.getPackage_url();
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        // The map keys version, size, content and force are what UpdateDialog receives; force
        // carries the server's is_force_update value as it came.
        Map<String, String> updateInfo1 = new HashMap<>();
        updateInfo1.put("version", updateInfo.getVersion());
        updateInfo1.put("size", updateInfo.getPackage_size());
        updateInfo1.put("content", updateInfo.getUpdate_content());
        updateInfo1.put("force", updateInfo.getIs_force_update());

        // A dialog still on screen is left alone so repeated version responses do not stack
        // dialogs; a dismissed one is replaced by a new instance.
        if (updateDialog == null || !updateDialog.isShowing()) {
            updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, downloadCallback, updateInfo1);
            updateDialog.setWindowAnimation(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }

    @Override
    public void showMsgList(List<HomeTopBean.HomeTopData.MsgListBean> updateList) {
        // No messages hides the notice row and its divider. Otherwise old entries are removed
        // first so a refresh does not add duplicates to the flipper; each entry is a single-line
        // text ending in an ellipsis that opens that notice's detail by its affiche_notice_id.
        if (updateList == null || updateList.size() == 0) {
            CommonUtil.setViewVisible(View.GONE, noticeLayout, mLine1);
            return;
        }
        mFlipperNotice.removeAllViews();
        CommonUtil.setViewVisible(View.VISIBLE, noticeLayout, mLine1);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (final HomeTopBean.HomeTopData.MsgListBean msg : updateList) {
            TextView tv_msg = new TextView(homeActivity);
            tv_msg.setText(msg.getDocument_title());
            tv_msg.setGravity(Gravity.CENTER_VERTICAL);
            tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_29_dip));
            tv_msg.setTextColor(CommonUtil.getColor(R.color.new_black_text_color4));
            tv_msg.setSingleLine();
            tv_msg.setEllipsize(TextUtils.TruncateAt.END);
            tv_msg.setLayoutParams(params);
            tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentHomeIcon = new Intent(homeActivity, DetailSingleMessageActivity.class);
                    intentHomeIcon.putExtra("detailItem", msg.getAffiche_notice_id());
                    startActivity(intentHomeIcon);
                }
            });
            mFlipperNotice.addView(tv_msg);
        }
    }

    @Override
    public void showBrands(List<HomeTopBean.HomeTopData.BrandListBean> brandList) {
        // An empty list hides the header, grid and divider. The layout manager and adapter are
        // replaced on each call, but the spacing decoration is added only when none exists,
        // because decorations accumulate across calls.
        if (brandList == null || brandList.size() == 0) {
            CommonUtil.setViewVisible(View.GONE, mTvBrandName, mRvBrand, mLine4);
            return;
        }
        CommonUtil.setViewVisible(View.VISIBLE, mTvBrandName, mRvBrand, mLine4);
        // Vertical scrolling is off, so the grid lays out all rows and the outer HomeScrollView
        // moves it.
        mRvBrand.setLayoutManager(new GridLayoutManager(homeActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (mRvBrand.getItemDecorationCount() == 0) {
            mRvBrand.addItemDecoration(new HomeBrandGridItemDecoration(3));
        }
        BaseQuickAdapter<HomeTopBean.HomeTopData.BrandListBean, BaseViewHolder> adapter = new HomeBrandAdapter(brandList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //品牌
                Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                intent.putExtra("brand", brandList.get(position).getBrand_id());
                intent.putExtra("title", brandList.get(position).getBrand_name());
                startActivity(intent);
            }
        });

        mRvBrand.setAdapter(adapter);
    }

    @Override
    public void showTags(List<HomeTopBean.HomeTopData.TagsBean> list) {
        // The strip is shown first and hidden again for an empty list, which is swapped for an
        // empty one so the rest still runs and leaves an empty row in place.
        CommonUtil.setViewVisible(View.VISIBLE, mScrollFilter, mLine3);
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            CommonUtil.setViewVisible(View.GONE, mScrollFilter, mLine3);
        }

        // A HorizontalScrollView accepts only one direct child, so the previous row has to be
        // removed before the new one is added.
        if (mScrollFilter.getChildCount() > 0) {
            mScrollFilter.removeViewAt(0);
        }

        LinearLayout layout = new LinearLayout(homeActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (final HomeTopBean.HomeTopData.TagsBean tag : list) {
            View view = LayoutInflater.from(homeActivity).inflate(R.layout.item_home_filter, layout, false);
            SimpleDraweeView imgView = view.findViewById(R.id.image_view);
            imgView.setImageURI(tag.getImage());
            if (!StringUtils.isEmpty(tag.getName())) {
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(tag.getName());
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //其他标签
                    Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                    // Tapping a tag opens the goods list filtered by that tag's functionid.
                    intent.putExtra("tag_id", tag.getFunctionid());
                    startActivity(intent);
                }
            });
            layout.addView(view);
        }
        mScrollFilter.addView(layout);
    }

    /**
     * Builds the looping carousel. Empty image entries are skipped, and with more than one banner
     * the URL list is padded with the last image in front and the first at the end: banners A, B,
     * C give pages [C, A, B, C, A]. A null list does nothing at all, and a single banner gets no
     * padding, one page and no looping.
     */
    @Override
    public void showBanners(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans) {
        final List<String> imageUrls = new ArrayList<>();
        if (bannerBeans != null) {
            for (HomeTopBean.HomeTopData.BannerBean bean : bannerBeans) {
                if (StringUtils.isEmpty(bean.getImg())) {
                    continue;
                }
                imageUrls.add(bean.getImg());
            }
            // pad both ends with the opposite image so the banner can loop
            if (bannerBeans.size() > 1) {
                imageUrls.add(0, bannerBeans.get(bannerBeans.size() - 1).getImg());
                imageUrls.add(bannerBeans.get(0).getImg());
            }

            // Keeps up to three pages on each side of the current one alive, so neighbours are
            // ready as the carousel moves.
            vpBanner.setOffscreenPageLimit(3);
            vpBanner.setAdapter(new HomeBannerAdapter(homeActivity, new ThemeChangeListener() {
                @Override
                public void onThemeChanged(int position) {
                    if (bannerBeans == null || bannerBeans.size() <= 0) {
                        return;
                    }

                    // Adapter positions include the front padding page, so position minus 1 is the
                    // banner index, and anything out of range falls back to 0. With A, B, C, page
                    // 2 opens B, and page 4, the trailing copy of A, gives index 3, which is out
                    // of range and opens A.
                    HomeTopBean.HomeTopData.BannerBean item = bannerBeans.get(position - 1 >= bannerBeans.size() || position - 1 < 0 ? 0 : position - 1);
                    // Banners missing either a link type or an item id do nothing when tapped.
                    if (StringUtils.isEmpty(item.getLink()) || StringUtils.isEmpty(item.getItem())) {
                        return;
                    }
                    // The link type picks the screen to open; unknown types do nothing.
                    switch (item.getLink()) {
                        case "notice": {
                            Intent intent = new Intent(getHostActivity(), DetailSingleMessageActivity.class);
                            intent.putExtra("detailItem", item.getItem());
                            intent.putExtra("type", "custom");
                            AppUtils.startActivityWithAnim(intent, getHostActivity());
                        }
                        break;
                        case "goods": {
                            Intent intent = new Intent(getHostActivity(), NewGoodsDetailActivity.class);
                            intent.putExtra("goodsItemId", item.getItem());
                            AppUtils.startActivityWithAnim(intent, getHostActivity());
                        }
                        break;
                        case "promotion": {
                            Intent intent = new Intent(getHostActivity(), SaleDetailActivity.class);
                            intent.putExtra("promotion_id", item.getItem());
                            AppUtils.startActivityWithAnim(intent, getHostActivity());
                        }
                        break;
                        // The package link goes through showToast, which opens the combo detail
                        // screen for this id.
                        case "package": {
                            showToast(item.getItem());
                        }
                        break;
                        case "fullgift": {
                            Intent intent = new Intent(getHostActivity(), GoodsListActivity.class);
                            intent.putExtra("full_gift_id", item.getItem());
                            AppUtils.startActivityWithAnim(intent, getHostActivity());
                        }
                        break;
                        case "chain": {
                            // The chain link treats the item as a URI and hands it to any app that
                            // can view it; parse or launch failures, such as no matching activity,
                            // are swallowed.
                            try {
                                Uri uri = Uri.parse(item.getItem());
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            } catch (Exception e) {
                            }
                        }
                        break;
                    }
                }
            }, imageUrls.toArray(new String[]{})));
            vpBanner.setInterval(5000);
            vpBanner.setAutoScrollDurationFactor(3);

            CommonNavigator commonNavigator = new CommonNavigator(homeActivity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // One title fewer than pages: pages [C, A, B, C, A] give four titles, and
                    // title 0 gets the dimen_0_dip width, leaving three visible marks for the
                    // three real banners. A single banner gives a count of 0.
                    return imageUrls.size() - 1;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                    indicator.setXOffset(CommonUtil.getDimens(R.dimen.dimen_5_dip));
                    indicator.setLineHeight(CommonUtil.getDimens(R.dimen.dimen_5_dip));
                    indicator.setSelectColor(Color.parseColor("#f5f5f5"));
                    indicator.setRoundRadius(CommonUtil.getDimens(R.dimen.dimen_2_dip));
                    indicator.setUnSelectColor(Color.parseColor("#77A0A0A0"));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    mSimplePagerTitleView simpleTitleView = new mSimplePagerTitleView(context);

                    if (imageUrls.size() > 0) {
                        if (index == 0) {
                            simpleTitleView.setWidth(CommonUtil.getDimens(R.dimen.dimen_0_dip));
                            simpleTitleView.setFirstPosition(true);
                        } else {
                            simpleTitleView.setWidth(CommonUtil.getDimens(R.dimen.dimen_35_dip));
                        }
                    }
                    return simpleTitleView;
                }
            });
            mBannerIndicator.setNavigator(commonNavigator);
            // Binds the indicator to the pager so scroll offsets and page changes move its marks.
            ViewPagerHelper.bind(mBannerIndicator, vpBanner);
            vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // A single page has nothing to loop.
                    if (vpBanner.getAdapter().getCount() <= 1) {
                        return;
                    }
                    // jump from the padding pages back to the real ones
                    if (positionOffset == 0.0f && position == vpBanner.getAdapter().getCount() - 1) {
                        // Once the pager settles on the trailing copy, page 4 of 5, it jumps
                        // without animation to page 1, the real first banner; settling on page 0
                        // jumps to count minus 2, page 3, the real last banner. The 20 ms delay
                        // runs the jump after this scroll callback has returned.
                        vpBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vpBanner.setCurrentItem(1, false);
                            }
                        }, 20);
                    } else if (positionOffset == 0.0f && position == 0) {
                        vpBanner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vpBanner.setCurrentItem(vpBanner.getAdapter().getCount() - 2, false);
                            }
                        }, 20);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });

            // Starts on page 1, the first real banner, because page 0 is padding.
            if (vpBanner.getAdapter().getCount() > 1) {
                vpBanner.setCurrentItem(1);
            }
            vpBanner.startAutoScroll(3500);

        }
    }

    @Override
    public void showCategories(List<HomeTopBean.HomeTopData.CategoryListBean> updateList) {
        // An empty list hides the grid, its divider and header; otherwise a five-column
        // non-scrolling grid is built whose items open the goods list for their category id and
        // name.
        if (updateList == null || updateList.size() == 0) {
            CommonUtil.setViewVisible(View.GONE, mRvCategory, mLine2, mTvCategoryName);
            return;
        }
        CommonUtil.setViewVisible(View.VISIBLE, mRvCategory, mLine2, mTvCategoryName);
        mRvCategory.setLayoutManager(new DHBGridLayoutManager(homeActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseQuickAdapter<HomeTopBean.HomeTopData.CategoryListBean, BaseViewHolder> categoryAdapter = new HomeCategoryAdapter(updateList);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //分类
                Intent intent = new Intent(homeActivity, GoodsListActivity.class);
                intent.putExtra("category_id", updateList.get(position).getCategory_id());
                intent.putExtra("title", updateList.get(position).getCategory_name());
                startActivity(intent);
            }
        });
        mRvCategory.setAdapter(categoryAdapter);
    }

    /**
     * Handles one goods page. A null result hides the grid, tabs and header. Otherwise it first
     * requests promotions for the new page's goods and reports cart packages, builds both tab rows
     * only after a reset, then merges the page into goodsList and updates the adapter and
     * load-more state.
     */
    @Override
    public void showBottom(HomeBottomBean.HomeBottomData bottomBean) {
        if (bottomBean == null) {
            CommonUtil.setViewVisible(View.GONE, mRvGoods, mTabLayoutGoods, mTvGoodsName);
            return;
        }

        homePresenter.loadPromotionsForGoods(bottomBean.getList());
        showCartPackages(bottomBean.getCart_package());

        if (topicId == null) {
            setupTopicTabs(bottomBean.getTopic_list(), mTabLayoutGoods, 0);
            setupTopicTabs(bottomBean.getTopic_list(), mTabLayoutGoodsFloat, 1);
        }
        topicId = bottomBean.getTopic_id();
        // Size taken before any clearing; on later pages it is the start of the inserted range.
        int currentCount = goodsList.size();

        // Page 0 means a refresh or a newly selected topic, so the old items are dropped.
        if (pageNumber == 0) {
            goodsList.clear();
        }

        appendGoodsList(bottomBean.getList());

        // The adapter is built once around goodsList; after that only notifications are sent,
        // because it reads the same list.
        if (goodsList != null) {
            if (goodsAdapter == null) {
                mRvGoods.setBackgroundColor(Color.parseColor("#f6f6f6"));
                // The decoration is added only when none exists and the fragment is attached,
                // since its spacing comes from resources.
                if (mRvGoods.getItemDecorationCount() <= 0 && isAdded()) {
                    GridItemDecoration2 itemDecoration = new GridItemDecoration2(getResources().getDimensionPixelSize(R.dimen.dimen_15_dip));
                    mRvGoods.addItemDecoration(itemDecoration);
                }
                DHBGridLayoutManager layoutManager = new DHBGridLayoutManager(homeActivity, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mRvGoods.setLayoutManager(layoutManager);
                goodsAdapter = new GoodsListBigImgAdapter(goodsList);
                goodsAdapter.setItemActionListener(goodsItemListener);
                mRvGoods.setAdapter(goodsAdapter);
            } else {
                if (pageNumber == 0) {
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    // Every item the page added after the old end is announced as inserted.
                    goodsAdapter.notifyItemRangeInserted(currentCount, goodsList.size() - currentCount);
                    // With 16 items and a 10-item page the inserted range runs from 16 to 26. The
                    // load-more spinner is closed on this path; a page 0 response relies on
                    // finishRefreshing in showAppConfig or on dismissLoading.
                    refreshLayout.finishLoadmore();
                }
            }
        }

        // The server's current page replaces the local counter, so the next onLoadMore requests
        // cpage plus 1.
        pageNumber = bottomBean.getCpage();
        // On the last page pull-up is disabled and the end-of-list line appears; otherwise pull-up
        // is enabled again and the line hidden.
        if (bottomBean.getIs_end()) {
            refreshLayout.setEnableLoadmore(false);
            mLineBottom.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnableLoadmore(true);
            mLineBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData ngoodsDetailData) {
    }

    @Override
    public void showCombos(List<HomeMidBean.PromotionBean.ComboListBean> comboList, AdapterListener listener) {
        // Reveals the combo section if it is hidden and swaps in a new adapter with the caller's
        // click listener; showLoadFinished hides the same three views again.
        if (!mComboLayout.isShown()) {
            mComboLayout.setVisibility(View.VISIBLE);
            mTcRv.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
        }
        HomeComboAdapter adapter = new HomeComboAdapter(R.layout.item_combo_layout, comboList);
        adapter.setClickListener(listener);
        mTcRv.setAdapter(adapter);
    }

    @Override
    public void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> packages) {
        // Counts the entries inside all cart packages and posts the total on the event bus as a
        // map under package_num: packages with 2 and 3 entries post 5. A null or empty list posts
        // nothing, and the first package with an empty key ends the method without posting, even
        // if earlier packages were counted.
        List<PackageItem> packageItems = new ArrayList<>();
        if (ListUtils.isNullOrEmpty(packages)) {
            return;
        }

        int packageNum = 0;
        for (final HomeBottomBean.HomeBottomData.CartPackage cartPackage : packages) {
            final String comboId = cartPackage.getPackage_key();
            if (StringUtils.isEmpty(comboId)) {
                return;
            }
            PackageItem packageItem = new PackageItem();
            packageItem.setComboId(comboId);
            packageItem.setPackagePrice(NumberUtils.parseDouble(cartPackage.getPackage_amount()));
            packageItem.setPackageId(cartPackage.getPackage_id());
            packageItem.setNumber(NumberUtils.parseDouble(cartPackage.getNumber()));
            packageItem.setPackages(JsonUtils.toJsonText(cartPackage.getPackages()));
            // getPackages must be non-null for every package, since its size feeds both the kind
            // and the running total.
            packageItem.setKind(cartPackage.getPackages().size());
            packageItem.setAcount(NumberUtils.parseDouble(cartPackage.getGoods_number()));
            packageItem.setAccountId(AppUtils.accountsId);
            packageItems.add(packageItem);
            packageNum += cartPackage.getPackages().size();
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("package_num", packageNum);
        EventBusUtils.post(map);
    }

    @Override
    public void showAppConfig(APPConfigResult.APPConfigData data) {
        // Entry point of the chain after loadSystemSet. Stops the pull-to-refresh spinner, stores
        // a copy of the config globally and emits it to appConfigSubject before anything reads it,
        // shows the IM icon, applies the config, then starts the version and multi loads.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }

        DhbApplication.appConfigData = copyConfigData(data);
        DhbApplication.instance.appConfigSubject.onNext(DhbApplication.appConfigData);

        showImIcon();
        applyAppConfig();

        // The company name becomes the host title; an empty or missing name falls back to the app
        // name.
        String title = DhbApplication.appConfigData.getCompany_name();
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        homeActivity.setTitleName(title);

        homePresenter.loadVersion();
        homePresenter.loadHomeMulti();
        // getIm_set must be non-null here or this line throws; the login callbacks do nothing with
        // the result.
        IMHelper.login(getContext(), DhbApplication.appConfigData.getIm_set().getIm_account(),
                DhbApplication.appConfigData.getIm_set().getIm_password(), new IMLoginInfoCallback.Stub() {
                    @Override
                    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                    }

                    @Override
                    public void onLoginInfo(IMLoginInfo loginInfo) throws RemoteException {
                    }
                });
        CartManager.refreshCartInfo(getHostActivity(), null);

    }

    @Override
    public void showDiscounts(DiscountsModel.DataBean dataBean) {
        // Shown only when at least one discount exists; the dialog cannot be closed by tapping
        // outside, and its callback broadcasts com.me.change.discounts with discount_account set
        // to true.
        if (dataBean != null && dataBean.getCount() > 0) {
            DiscountsDialog dialog = new DiscountsDialog(getContext(), dataBean, new ResponseCallback() {
                @Override
                public void callBack(int what, Object data) {
                    Intent intent = new Intent("com.me.change.discounts");
                    intent.putExtra("discount_account",true);
                    homeActivity.sendBroadcast(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void showAdvert(final HomeMultiResult.HomeMultiData.Advert advert, Bitmap bitmap) {
        // Wraps the advert bitmap in a custom dialog. The close button dismisses it; tapping the
        // image dismisses it and opens ADActivity with the advert's URL kept in adUrl.
        adDialog = new Dialog(getContext(), R.style.HomeDialog);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            @SuppressLint("InflateParams")
            View v = layoutInflater.inflate(R.layout.dialog_home_ad, null);
            v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adDialog.dismiss();
                }
            });
            SimpleDraweeView iv = v.findViewById(R.id.iv_ad_img);
            iv.setImageBitmap(bitmap);
            adUrl = advert.getUrl();
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adDialog.dismiss();
                    Intent intent = new Intent(homeActivity, ADActivity.class);
                    intent.putExtra("adUrl", adUrl);
                    startActivity(intent);
                }
            });

            adDialog.setContentView(v);
            adDialog.setCanceledOnTouchOutside(false);
            Window w = adDialog.getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                // The dialog takes a fixed fraction of the screen: width times 645 over 750 and
                // height times 800 over 1335, multiplied before dividing so integer division loses
                // little. A 1080 by 1920 screen gives 928 by 1150, centred and shifted up by
                // dimen_110_dip.
                Display display = homeActivity.getWindowManager().getDefaultDisplay();
                int ipadWidth = display.getWidth();
                int ipadHeight = display.getHeight();
                w.setGravity(Gravity.CENTER);
                lp.y = -CommonUtil.getDimens(R.dimen.dimen_110_dip);
                lp.width = ipadWidth * 645 / 750;//设置宽度
                lp.height = ipadHeight * 800 / 1335;
                w.setAttributes(lp);
                w.setWindowAnimations(R.style.DialogAnim);
            }
            adDialog.show();
        }

    }

    @Override
    public void showLoadFinished() {
        mComboLayout.setVisibility(View.GONE);
        mTcRv.setVisibility(View.GONE);
        mLine6.setVisibility(View.GONE);
    }

    @Override
    public void logout() {
        // Clears the push cache, stored filters, the stored session key and the in-memory skey,
        // then opens the login screen and finishes the host.
        PushHelper.clearRemoteCache();
        PrefsStore.putString(getContext(), "budgetFilter", null);
        PrefsStore.putString(getContext(), "order_screening", null);
        PrefsStore.putString(getContext(), "paymentrecordFilter", null);
        PrefsStore.putString(getContext(), "newversion", null);
        PrefsStore.putString(getContext(), "p_skey", null);
        AppUtils.skey = null;
        Intent intent = new Intent(getHostActivity(), LoginActivity.class);
        AppUtils.startActivityWithAnim(intent, getHostActivity());
        getHostActivity().finish();
    }

    @Override
    public void showToast(String packageId) {
        // Opens the combo detail screen for the given package id; the carousel's package link goes
        // through here.
        Intent comboDetailIntent = new Intent(getHostActivity(), ComboDetailActivity.class);
        comboDetailIntent.putExtra("package_id", packageId);
        AppUtils.startActivityWithAnim(comboDetailIntent, getHostActivity());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only the start of a refresh sends the budget broadcast; false does nothing.
        if (refreshing) {
            BroadcastUtils.sendBroadcast(getContext(), null, "com.home.msg.budget");
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            // Expects JSON with data.title holding comma-separated tags: {"data":{"title":"a,b"}}
            // adds tags a and b. Malformed JSON or a missing key throws JSONException, which is
            // only logged.
            JSONObject jsonObject = new JSONObject(message);
            String tagsString = jsonObject.getJSONObject("data").get("title").toString();
            if (!StringUtils.isEmpty(tagsString)) {
                PushHelper.addRemoteTags(tagsString.split(","));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNetworkError() {
        // Drops cached cart data when the network fails.
        CartManager.clearCache();
        // cartHelper is never assigned in this class, so this call is skipped while it is unset.
        if (cartHelper != null) {
            cartHelper.onValueSet(0, 0, null);
        }
    }

    /**
     * Routes goods grid actions by numeric code. Every code except 201 first records the goods id
     * at position as selectedGoodsId, so position must be a valid index into goodsList.
     */
    GoodsListBigImgAdapter.ItemActionListener goodsItemListener = new GoodsListBigImgAdapter.ItemActionListener() {
        // One CartManager instance serves all add-to-cart actions of this listener.
        private CartManager cartManager = new CartManager();

        @Override
        public void onItemAction(int actionName, final int position, Object obj, View view) {
            // Code 100 asks the presenter for the item's options using obj's string form; the
            // result reaches showOptions, which opens the spec dialog.
            if (actionName == 100) {
                selectedGoodsId = goodsList.get(position).getGoods_id();
                homePresenter.loadMultiOptions(obj.toString());
            } else if (actionName == 200) {
                selectedGoodsId = goodsList.get(position).getGoods_id();
                // Code 200 plays the fly-to-cart animation from the tapped view to the host's tab
                // bar, and only when it finishes adds obj to the cart, provided obj is a
                // CartRequest; any other object is ignored.
                CartManager.animateAddToCart(view, ((HomeActivity) getHostActivity()).tabBarLayout, ((HomeActivity) getHostActivity()).layout, getContext().getApplicationContext(), new CartManager.FinishListener() {
                    @Override
                    public void onFinished() {
                        if (obj instanceof CartRequest) {
                            List<CartRequest> list = new ArrayList<>();
                            CartRequest cartRequest = ((CartRequest) obj);
                            list.add(cartRequest);
                            cartManager.addCartQuiet(getHostActivity(), list);
                        }
                    }
                });

            } else if (actionName == 400) {
                selectedGoodsId = goodsList.get(position).getGoods_id();
                // Code 400 expects obj to be a map of camelCase cart fields, which buildCartParams
                // renames before the change goes to CartManager; any other type throws
                // ClassCastException.
                Map<String, String> map = (Map<String, String>) obj;
                List<Map<String, String>> list = new ArrayList<>();
                list.add(buildCartParams(map));
                CartManager.onCartItemsChanged(getHostActivity(), list);
            } else if (actionName == 300) {
                // Code 300 opens goods detail: a String obj becomes the name extra, and a tapped
                // ImageView's drawing cache is shared through AppUtils.sharedBitmap for the next
                // screen.
                selectedGoodsId = goodsList.get(position).getGoods_id();
                Intent intentTo = new Intent(getHostActivity(), NewGoodsDetailActivity.class);
                if (obj instanceof String) {
                    intentTo.putExtra("name", (String) obj);
                }
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setDrawingCacheEnabled(true);
                    AppUtils.sharedBitmap = imageView.getDrawingCache();
                }
                GoodsItem goodsItem = goodsList.get(position);

                intentTo.putExtra("goodsItemId", goodsItem.getGoods_id());
                intentTo.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                AppUtils.startFragmentForResultWithAnim(intentTo, HomeFragment.this, 0);
            } else if (actionName == 201) {
                // Code 201 expects obj to be a GoodsItem and asks the presenter for its detail.
                GoodsItem goodsItem = (GoodsItem) obj;
                homePresenter.loadGoodsDetail(getHostActivity(), goodsItem.getGoods_id(), null);
            }
        }
    };

    /**
     * Renames the grid's keys to the request keys: priceId to price_id, goodsId to goods_id and
     * optionsId to options_id, while the rest keep their names. A missing source key becomes a
     * null value rather than being left out.
     */
    @NonNull
    private Map<String, String> buildCartParams(Map<String, String> map) {
        Map<String, String> uploadMap = new HashMap<>();
        uploadMap.put("price_id", map.get("priceId"));
        uploadMap.put("goods_id", map.get("goodsId"));
        uploadMap.put("number", map.get("number"));
        uploadMap.put("units", map.get("units"));
        uploadMap.put("options_id", map.get("optionsId"));
        uploadMap.put("offer_whole_price", map.get("offer_whole_price"));
        uploadMap.put("price", map.get("price"));
        uploadMap.put("cvsNumber", map.get("cvsNumber"));
        uploadMap.put("hasStgPrice", map.get("hasStgPrice"));
        uploadMap.put("stgPrice", map.get("stgPrice"));
        return uploadMap;
    }

    @Override
    public void showGoodsPromotions(Map<String, GoodsItem.GoodsPromotion> goodsPromotionMap) {
        // Attaches each promotion to the goods whose id is a key in the map; goods without an
        // entry keep their current promotion. Nothing happens without goods or without a map.
        if (ListUtils.isNullOrEmpty(goodsList) || goodsPromotionMap == null) {
            return;
        }

        for (GoodsItem bean : goodsList) {
            GoodsItem.GoodsPromotion goodsPromotion = goodsPromotionMap.get(bean.getGoods_id());
            if (goodsPromotion != null) {
                bean.setGoodsPromotion(goodsPromotion);
            }
        }

        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same reset and reload as pull-to-refresh.
     */
    @Override
    public void refresh() {
        resetAndReload();
    }

    /**
     * Closes both the load-more and refresh indicators; exceptions from the refresh layout are
     * logged and ignored.
     */
    @Override
    public void dismissLoading() {
        if (refreshLayout != null) {
            try {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showPromotions(List<List<HomeMidBean.PromotionBean.PromotionListBean>> groupList) {
        mRvPromotion.setLayoutManager(new DHBLinearLayoutManager(homeActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        HomePromotionAdapter adapter = new HomePromotionAdapter(groupList, homeActivity);
        mRvPromotion.setAdapter(adapter);
    }

    /**
     * Runs the visitor code check. Visitors get a code dialog: result 0 clears stored data and
     * returns to login, result 1 marks the check passed and retries the web push dialog with the
     * cached banners. Non-visitors pass at once.
     */
    @Override
    public void setCartVisible(boolean isVisitor) {
        if (isVisitor) {
            CodeInputDialog.Builder builder = new CodeInputDialog.Builder(getContext());
            builder.setSkey(AppUtils.skey);
            builder.setCallback(new ResponseCallback() {
                @Override
                public void callBack(int what, Object data) {
                    if (what == 0) {
                        CommonUtil.outClearn(getContext(), true);
                        AppUtils.startActivityWithAnim(new Intent(getHostActivity(), LoginActivity.class), getHostActivity());
                        getHostActivity().finish();
                    } else if (what == 1) {
                        visitorCodeChecked = true;
                        AppUtils.verified = true;
                        showBannerItems(null);
                    }
                }
            });
            CodeInputDialog dialog = builder.build();
            dialog.show();
        } else {
            visitorCodeChecked = true;
            showBannerItems(null);
        }

    }

    @Override
    public void showUpdate(UpdateDHBResult.UpdateDHBData updateInfo) {
        // Stored so checkAppUpdate can compare versions and build the dialog from it.
        this.updateInfo = updateInfo;
        checkAppUpdate();
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData options) {
        // Spec dialog for adding the item to the cart; its callback re-renders the goods grid.
        final NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(options, new ResponseCallback() {
            @Override
            public void callBack(int what, Object data) {
                GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
            }
        }, getHostActivity(), R.style.Dialog_Fullscreen);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 installs the APK found at the download dialog's cache directory plus
        // file name, whatever the resultCode; other codes are ignored.
        if (requestCode == 291) {
            FileHelper.installApk(DHBDownloadDialog.apkCacheDir + DHBDownloadDialog.apkFileName, getHostActivity());
        }
    }

    /**
     * Shows the web push dialog once both banner items and the visitor check are in, whichever
     * arrives last. If banners come first, the dialog waits for setCartVisible, which calls back
     * here with null to use the cached list.
     */
    @Override
    public void showBannerItems(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans) {
        if (!ListUtils.isNullOrEmpty(bannerBeans)) {
            bannerList = bannerBeans;
        }
        if (!ListUtils.isNullOrEmpty(bannerList) && !webPushShown && visitorCodeChecked) {
            WebPushDialog webPushDialog = new WebPushDialog(getHostActivity(), new ResponseCallback() {
                @Override
                public void callBack(int what, Object data) {
                }
            }, bannerList);

            webPushDialog.show();
            webPushShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew event) {
        // Only events tagged with this class's simple name refresh the grid; pageName must not be
        // null.
        if (event.pageName.equals(HomeFragment.class.getSimpleName())) {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }

    /**
     * Compares screen tops: once the in-page search box has scrolled up to or past the host's
     * search bar, the host shows that bar and hides the nav title, and below that the nav title
     * returns. Does nothing before the views are bound and cached.
     */
    public void updateTitleVisibility() {
        if (null == mSearchLayout || null == searchLayoutView || null == navTitleView) {
            return;
        }
        int[] searchViewLocation = new int[2];
        int[] searchLayoutLocation = new int[2];

        mSearchLayout.getLocationOnScreen(searchViewLocation);
        searchLayoutView.getLocationOnScreen(searchLayoutLocation);

        if (searchViewLocation[1] <= searchLayoutLocation[1]) {
            navTitleView.setVisibility(View.GONE);
            searchLayoutView.setVisibility(View.VISIBLE);
        } else {
            navTitleView.setVisibility(View.VISIBLE);
            searchLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host forget the last acted-on goods item.
     */
    public void clearSelectedGoodsId() {
        selectedGoodsId = null;
    }
}

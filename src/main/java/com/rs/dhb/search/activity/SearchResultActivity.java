/*
 * Shows paged goods search results for a keyword, a scanned code or a list of cart items, with
 * sort buttons, a filter dialog, a cart summary bar and hot-word suggestions when a first page
 * comes back empty. Requests go out through loadGoods, which builds its parameters from sortOrder
 * and goodsFilter and sends them through the injected presenter. Answers come back through
 * onDataLoaded and onDataError, which append to goodsItems and either create or notify the
 * adapter. The isLoading flag, staleResponses and page are shared between the scroll, refresh,
 * sort and filter paths, so a sort or filter change must discard the pending request before
 * starting page 1. Cart changes arrive through a local broadcast and EventBus events, which redraw
 * the list and the summary bar.
 */
package com.rs.dhb.search.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.activity.ScanNewActivity;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.EventCartInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.search.presenter.SearchPresenter;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.view.GoodsFilterView;
import com.rs.dhb.shoppingcar.activity.NewCartActivity;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.FilterDialog;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.imicon.IMIconController;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks, the adapter's item actions and the click handling for
 * the toolbar, sort and cart views.
 */
public class SearchResultActivity extends BasePresenterActivity implements GoodsFilterView, GoodsListBigImgAdapter.ItemActionListener, View.OnClickListener {
    public static final String TAG = "SearchResultActivity";
    @Inject
    public SearchPresenter presenter;
    private IMIconController imIconController;

    /**
     * Result code set in hideProgress when the search box is tapped and the caller came neither
     * from home nor from a scan; the caller receives the current code and keyword.
     */
    public static final int RESULT_CODE_SEARCH = 2;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_goods_sch)
    ClearEditText mSearchGoodsSch;
    @BindView(R.id.search_goods_right)
    ImageView mSearchGoodsRight;
    @BindView(R.id.search_goods_nav)
    RelativeLayout mSearchGoodsNav;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.gds_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.totle_goods)
    TextView mTotleGoods;
    @BindView(R.id.tot_text)
    TextView mTotText;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.price)
    TextView priceV;
    @BindView(R.id.addBtn)
    TextView mAddBtn;
    @BindView(R.id.add_layout)
    RelativeLayout mAddLayout;
    @BindView(R.id.btn_layout)
    RelativeLayout mBtnLayout;

    @BindView(R.id.btn_layout2)
    LinearLayout mBtnLayout2;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;


    @BindView(R.id.count_tips)
    TextView mCountTips;

    @BindView(R.id.goods_order_c)
    SkinTextView filterV;
    @BindView(R.id.price_sort)
    SkinTextView priceSortV;
    @BindView(R.id.sale_num)
    SkinTextView saleSortV;
    @BindView(R.id.comprhsv)
    SkinTextView comprhsvV;
    @BindView(R.id.icon_layout)
    LinearLayout iconLayout;

    @BindView(R.id.search_result_flowlayout_hot)
    TagFlowLayout hotFlowLayout;
    /**
     * Rebuilt on every showHotWords call.
     */
    private TagAdapter<String> hotWordsAdapter;
    @BindView(R.id.search_result_goods_hot_tv)
    TextView hotTv;

    private GoodsListSmImgAdapter adapter;
    /**
     * Free-text query; onActivityResult clears it, and a hot-word tap replaces it.
     */
    private String keyword;
    /**
     * Scanned or goods-number query, sent with every search alongside keyword; in cart mode it is
     * taken from the first cart item's goods_num.
     */
    private String code;
    /**
     * When non-empty, pull-to-refresh reruns searchByCart and load-more does nothing.
     */
    private List<Map<String, String>> cartItems;
    private boolean isFromScan;
    private boolean isFromHome;
    private String selectedGoodsId;

    /**
     * One-based page of the last request. Sort, filter and refresh reset it to 1, load-more
     * increments it, and each successful response overwrites it with the server's cpage.
     */
    private int page = 1;
    private List<GoodsItem> goodsItems = new ArrayList<>();
    private boolean isEnd = false;//是否为搜索最后一页
    private boolean isLoading = false;//是否正在加载
    /**
     * Window coordinates of the cart icon. They are refreshed after the first layout and on every
     * response, and they are the end point of the add-to-cart animation.
     */
    private int[] iconLocation = new int[2];
    private MeldaNiaPresenter cartHelper;
    /**
     * Values chosen in the filter dialog (action 300), read under the keys id, price1, price2,
     * topic_id, collaborator_id, brand and type; a brand or collaborator_id of "0000" counts as no
     * selection.
     */
    private Map<String, String> goodsFilter;
    /**
     * Set once a response brings more than one goods item and not cleared afterwards; it gates the
     * position tip in updateCountTips.
     */
    private boolean showCountTips;
    /**
     * Null until the first onSortChanged; buildSearchParams sends "" in that case.
     */
    private String sortOrder = null;

    /**
     * Values sent as the "sort" parameter in "field,direction" form; the empty string asks for the
     * default order.
     */
    private final String defaultSort = "";
    private final String saleSortDesc = "sale_num,desc";
    private final String priceSortDesc = "whole_price,desc";
    private final String priceSortAsc = "whole_price,asc"; // low to high

    private boolean returnResultOnBack = true;

    /**
     * Number of in-flight responses that must be ignored. discardPendingLoad raises it only while
     * a load is pending, and onDataLoaded or onDataError(400) consume one each instead of handling
     * the response. Example: a sort tap while page 2 is pending sets it to 1, and the next answer
     * to arrive is dropped.
     */
    private int staleResponses = 0;

    /**
     * Clearing isLoading lets the following loadGoods pass its guard; the old response is then
     * absorbed by staleResponses instead of being appended to the new list.
     */
    private void discardPendingLoad() {
        if (isLoading) {
            staleResponses++;
            isLoading = false;
        }
    }


    /**
     * Kept between calls, so when the layout manager is neither known type the previous value is
     * reused.
     */
    private int lastVisiblePosition = -1;

    /**
     * Stores the last visible position, moved one further unless it already equals the total, and returns it.
     */
    private int getCurrentVisibleLastPosition(final RecyclerView recyclerView, int totalSize) {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof DHBGridLayoutManager) {
            lastVisiblePosition = ((DHBGridLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof DHBLinearLayoutManager) {
            lastVisiblePosition = ((DHBLinearLayoutManager) layout).findLastVisibleItemPosition();
        }
        // Converts the zero-based index into a one-based count for the tip. Example: with 20 goods
        // and index 19 visible, it returns 20 and the tip reads "20/20". If the index already
        // equals totalSize (for example, a row after the goods), it is left as is, so the tip
        // cannot exceed the total.
        if (lastVisiblePosition != totalSize) {
            lastVisiblePosition += 1;
        }
        return lastVisiblePosition;
    }

    private Map<String, Double> numberCache = new HashMap<>();


    /**
     * Any message fades the position tip out over 200 ms. updateCountTips posts message 0 two
     * seconds after showing the tip.
     */
    private Handler hideTipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCountTips.clearAnimation();

            mCountTips.startAnimation(AnimationUtils2.alphaAnimation(1F, 0F, 200L, 0));

        }
    };

    private void updateCountTips(int newState) {
        int totalSize = goodsItems.size();
        // Dropping the pending fade means a new scroll restarts the two-second timer instead of
        // fading a freshly shown tip.
        hideTipsHandler.removeMessages(0);
        // Only an idle list shows "last/total", for example "10/45"; dragging or settling hides
        // the tip at once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItem = getCurrentVisibleLastPosition(mRecyclerView, totalSize);
            mCountTips.setText(lastVisibleItem + "/" + totalSize);
            mCountTips.clearAnimation();
            if (showCountTips) {
                mCountTips.setVisibility(View.VISIBLE);
                mCountTips.startAnimation(AnimationUtils2.alphaAnimation(0F, 1F, 500L, 0));
                hideTipsHandler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            mCountTips.setVisibility(View.GONE);
        }
    }


    /**
     * isLoading stays true until onDataLoaded or onDataError resets it, or a sort or filter change
     * discards the pending response.
     */
    private void loadGoods(final int page, boolean isFirst) {
        if (isLoading) {
            return;
        }
        // Set before the end-of-list check so the guard above also blocks calls that arrive while
        // that check runs.
        isLoading = true;
        //1.如果是最后一页，直接停止
        if (isEnd && page != 1) {
            // No request is sent on this path, so the flag is released here; nothing else would
            // clear it.
            isLoading = false;
            return;
        }
        //2.重置搜索
        if (page == 1) {
            // A new query empties the list before the request, so the adapter shows no old rows
            // while page 1 loads.
            goodsItems.clear();
            GoodsViewUtil.notifyRecyclerAdapter(adapter);
        }
        presenter.searchGoods(
                isFirst,
                keyword,
                code,
                page,
                buildSearchParams()
        );

    }

    /**
     * Always contains "sort". Each filter value is added only when non-empty, renamed to the
     * request name: id becomes goods_type, price1 becomes min_price, price2 becomes max_price and
     * brand becomes brand_id. Example: {id:"12", brand:"0000", price1:"5"} with no sort gives
     * {sort:"", goods_type:"12", min_price:"5"}.
     */
    private Map<String, String> buildSearchParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sort", sortOrder == null ? "" : sortOrder);
        if (goodsFilter != null) {
            if (!StringUtils.isEmpty(goodsFilter.get("id"))) {
                params.put("goods_type", goodsFilter.get("id"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("price1"))) {
                params.put("min_price", goodsFilter.get("price1"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("price2"))) {
                params.put("max_price", goodsFilter.get("price2"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("topic_id"))) {
                params.put("topic_id", goodsFilter.get("topic_id"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("collaborator_id")) && !"0000".equals(goodsFilter.get("collaborator_id"))) {
                params.put("collaborator_id", goodsFilter.get("collaborator_id"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("brand")) && !"0000".equals(goodsFilter.get("brand"))) {
                params.put("brand_id", goodsFilter.get("brand"));
            }
            if (!StringUtils.isEmpty(goodsFilter.get("type"))) {
                params.put("type", goodsFilter.get("type"));
            }
        }
        return params;
    }

    /**
     * Puts filter and sort back to defaults without loading. The price tag is cleared so the next
     * price tap starts again at descending. No sort label is highlighted afterwards.
     */
    private void resetFilters() {
        // The filter icon is repainted only when a filter was actually set.
        if (goodsFilter != null) {
            goodsFilter = null;
            updateFilterColor();
        }
        sortOrder = "";
        saleSortV.setTextColor(Color.parseColor("#222222"));
        priceSortV.setTextColor(Color.parseColor("#222222"));
        comprhsvV.setTextColor(Color.parseColor("#222222"));

        Drawable drawable = getResources().getDrawable(R.drawable.filter_price_default);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceSortV.setCompoundDrawables(null, null, drawable, null);
        priceSortV.setTag(null);
    }

    private void initView() {
        mSearchGoodsSch.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);

        //扫一扫
        mSearchGoodsRight.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        filterV.setOnClickListener(this);
        priceSortV.setOnClickListener(this);
        saleSortV.setOnClickListener(this);
        comprhsvV.setOnClickListener(this);
        comprhsvV.setSkinTextColor(R.color.skin_logo);


        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));

        // Limits the hot-word tags to three rows.
        hotFlowLayout.setMaxLine(3);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Only keyword and code searches page; in cart mode a load-more pull sends
                // nothing.
                if (ListUtils.isNullOrEmpty(cartItems)) {

                    page++;
                    loadGoods(page, true);
                    // At the end of the list loadGoods returns without a request, so no response
                    // will stop the spinners; they are stopped here instead.
                    if (isEnd) {
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefreshing();
                    }
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (ListUtils.isNullOrEmpty(cartItems)) {
                    page = 1;
                    loadGoods(page, true);
                } else {
                    // Sends the first item's goods_id together with every cart item serialized as
                    // JSON.
                    presenter.searchByCart(cartItems.get(0).get("goods_id"), new Gson().toJson(cartItems));

                }
            }
        });
        // Runs once after the first layout, since the listener removes itself first. It records
        // the cart icon position and places the IM icon relative to the bottom button bar: x is
        // the bar's right edge minus 1.25 icon sizes and y is its top minus 1.5 icon sizes.
        // Example: a bar at x 600, width 200, icon size 40 gives x 750.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                iconLayout.getLocationInWindow(iconLocation);
                int[] backLocation = new int[2];
                mBtnLayout2.getLocationOnScreen(backLocation);
                if (CommonUtil.isOpenIM()) {
                    imIconController.addIconAtPosition(mRootLayout, backLocation[0] + mBtnLayout2.getWidth() - (int) (imIconController.iconSize * 1.25), backLocation[1] - (int) (imIconController.iconSize * 1.5));
                }

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateCountTips(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement hides the tip; it reappears when the list goes idle again.
                mCountTips.setVisibility(View.GONE);
                checkLoadMore();
            }
        });
        mSearchGoodsSch.setOnClearClickListener(new ClearEditText.OnClearClickListener() {

            @Override
            public void onClearClick() {

                // Clearing the box after a scan reopens the search screen with the scanned code;
                // otherwise the screen just closes.
                if (isFromScan) {
                    Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

                // Fills the summary bar from the current cart state at start-up; the event
                // argument is not read.
                updateCartSummary(null);


    }

    /**
     * Prefetches the next page while scrolling, halfway through each 30-item page. A request goes
     * out when the last visible index is 15, 45, 75 and so on. Example: at index 45, (45 - 15) %
     * 30 is 0, so page + 1 is requested with isFirst false. An unknown layout manager leaves
     * visPos at -1, and (-16) % 30 is -16 in Java, so nothing loads.
     */
    private void checkLoadMore() {
        int visPos = -1;
        RecyclerView.LayoutManager layout = mRecyclerView.getLayoutManager();
        if (layout instanceof DHBGridLayoutManager) {
            visPos = ((DHBGridLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof DHBLinearLayoutManager) {
            visPos = ((DHBLinearLayoutManager) layout).findLastVisibleItemPosition();
        }
        int last = visPos;
        if (last == 0) {
            return;
        }
        if ((last - 15) % 30 == 0) {
            loadGoods(++page, false);
        }
    }

    /**
     * Null-checked because the adapter only exists after the first non-empty response and is
     * dropped again in onActivityResult.
     */
    private void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the filter entry as default when no filter value is set, otherwise highlights it.
     */
    private void updateFilterColor() {
        if (goodsFilter == null || StringUtils.isBlank(goodsFilter.get("price1")) && StringUtils.isBlank(goodsFilter.get("price2"))
                && StringUtils.isBlank(goodsFilter.get("id")) && StringUtils.isBlank(goodsFilter.get("topic_id"))
                && StringUtils.isBlank(goodsFilter.get("type"))
                && (StringUtils.isBlank(goodsFilter.get("brand")) || "0000".equals(goodsFilter.get("brand")))) {
            // collaborator_id is checked on its own, with the same "0000" rule. Example:
            // {brand:"0000", collaborator_id:"7"} still falls through to the highlighted style.
            if (goodsFilter == null || StringUtils.isBlank(goodsFilter.get("collaborator_id"))
                    || "0000".equals(goodsFilter.get("collaborator_id"))) {
                filterV.setTextColor(Color.parseColor("#222222"));
                Drawable drawable = getResources().getDrawable(R.drawable.filter);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                filterV.setCompoundDrawables(null, null, drawable, null);
                return;
            }
        }
        // The highlighted style uses skinned colours and a themed icon, so it follows the current
        // skin.
        filterV.setSkinTextColor(R.color.skin_logo);
        Drawable drawable = SkinManager.getInstance().getThemedDrawable(this, R.drawable.filter_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        filterV.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void setupComponent(PresenterComponent presenterComponent) {
        // Fills the injected presenter field from the component.
        presenterComponent.injectSearchResult(this);
    }

    @Override
    public void onDataLoaded(int action, Object data) {
        // Consumes one discarded response; isLoading and the spinners are left to the request that
        // replaced it.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        isLoading = false;
        // Re-read because the list layout may have moved the cart icon.
        iconLayout.getLocationInWindow(iconLocation);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
        // Re-enabled on every response; the layout check below turns it off again when the whole
        // list fits on screen.
        mRefreshLayout.setEnableLoadmore(true);
        //加载的商品数据
        SearchResultModel.searchResult result = (SearchResultModel.searchResult) data;
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            // The server's page number replaces the local one, for example cpage "2" gives 2.
            page = NumberUtils.parseDouble(result.getCpage()).intValue();
            int oldSize = goodsItems.size();
            goodsItems.addAll(presenter.convertGoods(result.getList()));
            if (result.getList().size() > 1) {
                showCountTips = true;
            }
            // Exactly one match is treated as a keyword product; the adapter then shows the
            // related goods that are appended next.
            boolean hasKeywordProduct = result.getList().size() == 1;
            isEnd = "T".equals(result.getIs_end());
            //添加相关商品到adapter中
            goodsItems.addAll(presenter.convertGoods(result.getRelation_list()));
            //修改商品数据成对应格式
            presenter.formatGoods(goodsItems);
            //如果是首次加载,则实例化adapter，否则刷新adapter
            if (adapter == null) {
                // Created on the first non-empty response with the shared goodsItems list; later
                // responses only notify it.
                adapter = new GoodsListSmImgAdapter(goodsItems, hasKeywordProduct);
                adapter.setFooterEnabled(isEnd);
                adapter.setItemClickListener(this);
                adapter.setBackTopListener(new GoodsListSmImgAdapter.BackTopListener() {

                    @Override
                    public void onBackTop() {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                });
                // The linear layout manager set here is the one checkLoadMore and
                // getCurrentVisibleLastPosition look for.
                mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
                // One-shot check after layout. If the list's bottom plus 150dip passes the screen
                // height, the footer is shown. Otherwise the list fits, so the footer is hidden
                // and load-more is turned off. Example: top 300 px, height 900 px, 150dip = 450 px
                // and screen 1600 px gives 1650, so the footer is shown.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] rect = new int[2];
                        mRecyclerView.getLocationInWindow(rect);
                        if (adapter != null) {
                            if (rect[1] + mRecyclerView.getMeasuredHeight() + CommonUtil.getDimens(R.dimen.dimen_150_dip) > (AppUtils.screenHeight)) {
                                adapter.setShowFooter(true);
                            } else {
                                adapter.setShowFooter(false);
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

            } else {
                adapter.setShowRelation(hasKeywordProduct);
                // Page 1 means a new query, so the whole list is redrawn; later pages notify the
                // rows they appended.
                if (page == 1) {
                    adapter.setFooterEnabled(isEnd);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int[] rect = new int[2];
                            mRecyclerView.getLocationInWindow(rect);
                            if (adapter != null) {
                                if (rect[1] + mRecyclerView.getMeasuredHeight() + CommonUtil.getDimens(R.dimen.dimen_150_dip) > (AppUtils.screenHeight)) {
                                    adapter.setShowFooter(true);
                                    // The footer row sits right after the last goods item, at
                                    // index goodsItems.size().
                                    adapter.notifyItemInserted(goodsItems.size());
                                } else {
                                    mRefreshLayout.setEnableLoadmore(false);
                                }
                            }
                            mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                } else {
                    adapter.setFooterEnabled(isEnd);
                    // Covers every row added since oldSize, including related goods and any
                    // footer, by using the adapter's own item count.
                    adapter.notifyItemRangeInserted(oldSize, adapter.getItemCount() - oldSize);
                }
            }
            if (page == 1) {
                // A new query starts at the top instead of at the old scroll position.
                mRecyclerView.scrollToPosition(0);
            }
            mNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // An empty later page leaves the current list alone; only an empty first page shows
            // the no-data view and the hot words.
            if (page == 1) {
                mRecyclerView.setVisibility(View.INVISIBLE);
                mNoData.setVisibility(View.VISIBLE);
                showHotWords(result != null ? result.getHot_search() : null);
            }
        }
        refreshAdapter();
        LoadingDialog.dismiss();
        // Records the query even when the list was empty, as long as a result object arrived.
        if (result != null) {
            presenter.recordSearch(keyword, result.getCount());
        }
    }

    @Override
    public void onDataError(int action, Object data) {
        // Only a failed goods page (request 400) answers loadGoods; other requests fail here too.
        if (action == 400) {
            if (staleResponses > 0) {
                staleResponses--;
                return;
            }
            isLoading = false;
        }
        // Spinners stop for every failed request, not just for goods pages.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotions) {
        if (!ListUtils.isNullOrEmpty(goodsItems) && promotions != null) {
            for (GoodsItem item : goodsItems) {
                GoodsItem.GoodsPromotion promotion = promotions.get(item.getGoods_id());
                if (promotion != null) {
                    item.setGoodsPromotion(promotion);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData optionsData) {
        // The choices made in the dialog come back through resultCallback.
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(optionsData, resultCallback, this, R.style.Dialog_Fullscreen);
        dialog.show();

    }

    @Override
    public void hideProgress() {
        if (pendingAction == 0) {
            finish();
        }

        if (pendingAction == 1) {
            requestCameraPermission(grantor -> {
                Intent it = new Intent(SearchResultActivity.this, ScanNewActivity.class);
                startActivity(it);
            });
            pendingAction = 0;
        }
        if (pendingAction == 2) {
            // A caller other than home or scan gets the code and keyword back as a result; from
            // home or scan a new search screen is opened with the code. Either way this screen
            // closes.
            if (!isFromHome && !isFromScan) {
                if (returnResultOnBack) {
                    Intent data = new Intent();
                    data.putExtra("code", code);
                    data.putExtra("search", keyword);
                    setResult(RESULT_CODE_SEARCH, data);
                }
            } else {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
            pendingAction = 0;
            finish();
        }
    }

    /**
     * Action codes sent by the adapter and matched in onItemAction.
     */
    public static final int ACTION_ITEM_CLICK = 100;
    public static final int ACTION_ADD_TO_CART = 200;
    public static final int ACTION_DETAIL = 300;
    public static final int ACTION_SELECT_OPTIONS = 400;
    public static final int ACTION_QUICK_ADD = 201;

    @Override
    public void onItemAction(int action, int position, Object data, View transitionView) {
        try {
            if (action == ACTION_ITEM_CLICK) {
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                presenter.handleItemClick(this, data.toString());
            } else if (action == ACTION_ADD_TO_CART) {
                selectedGoodsId = goodsItems.get(position).getGoods_id();
                if (data instanceof CartRequest) {
                    CartRequest cartRequest = (CartRequest) data;
                    List<CartRequest> requests = new ArrayList<>();
                    requests.add(cartRequest);
                    // The request is sent as a one-element list.
                    cartManager.addCartQuiet(this, requests);
                    String number1 = goodsItems.get(position).getNumber();
                    double cartNum = 0;
                    if (StringUtils.isNumeric(number1)) {
                        cartNum = NumberUtils.parseDouble(number1);
                    }
                    double changedNum = 0;
                    String quantity = cartRequest.quantity;
                    if (StringUtils.isNumeric(quantity)) {
                        changedNum = NumberUtils.parseDouble(quantity);
                    }
                    // The fly-to-cart animation runs only when the new quantity is larger than the
                    // item's current number; a non-numeric value counts as 0. Example: number "2"
                    // and quantity "3" animates, while quantity "1" does not.
                    if (changedNum > cartNum) {
                        CartManager.animateFromPoint(iconLocation, transitionView, iconLayout, mRootLayout, SearchResultActivity.this.getApplicationContext(), () -> {

                        });
                    }
                }
            } else if (action == ACTION_SELECT_OPTIONS) {
                selectedGoodsId = goodsItems.get(position).getGoods_id();

                // The adapter's camelCase keys are copied into the snake_case keys the cart
                // manager receives.
                Map<String, String> map = (Map<String, String>) data;
                List<Map<String, String>> cartList = new ArrayList<>();
                Map<String, String> cart = new HashMap<>();
                cart.put("price_id", map.get("priceId"));
                cart.put("goods_id", map.get("goodsId"));
                cart.put("number", map.get("number"));
                cart.put("units", map.get("units"));
                cart.put("options_id", map.get("optionsId"));
                cart.put("price", map.get("price"));
                cart.put("cvsNumber", map.get("cvsNumber"));
                cart.put("hasStgPrice", map.get("hasStgPrice"));
                cart.put("offer_whole_price", map.get("offer_whole_price"));
                cart.put("stgPrice", map.get("stgPrice"));
                cartList.add(cart);
                CartManager.onCartItemsChanged(this, cartList);
            } else if (action == ACTION_DETAIL) {
                selectedGoodsId = goodsItems.get(position).getGoods_id();

                GoodsItem goodsItem = goodsItems.get(position);
                Intent detail = new Intent(this, NewGoodsDetailActivity.class);
                if (data instanceof String) {
                    detail.putExtra("name", (String) data);
                }
                if (transitionView instanceof ImageView) {
                    ImageView imageView = (ImageView) transitionView;
                    // The image's drawing cache is handed over through a shared static for the
                    // detail screen's transition.
                    imageView.setDrawingCacheEnabled(true);
                    AppUtils.sharedBitmap = imageView.getDrawingCache();
                }
                detail.putExtra("goodsItemId", goodsItem.getGoods_id());
                detail.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
                startActivity(detail);
            } else if (action == ACTION_QUICK_ADD) {
                final GoodsItem goodsItem = (GoodsItem) data;
                // Asks the cart helper for the goods' options, passing null as the second
                // argument.
                cartHelper.loadOptions(goodsItem.getGoods_id(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew event) {
        // Only events tagged with this activity's simple name redraw the list.
        if (event.pageName.equals(SearchResultActivity.class.getSimpleName())) {
            GoodsViewUtil.notifyRecyclerAdapter(adapter);
        }
    }


    /**
     * Shared by the options dialog and the filter dialog; unknown action types are ignored.
     */
    private com.rs.dhb.callback.ResponseCallback resultCallback = new com.rs.dhb.callback.ResponseCallback() {
        @Override
        public void callBack(final int actionType, Object obj) {
            switch (actionType) {
                // filter values chosen in the screening dialog
                case 300: {
                    goodsFilter = (Map<String, String>) obj;
                    updateFilterColor();
                    // Discards any pending page before the new query, so a late answer for the old
                    // filter is not appended.
                    discardPendingLoad();
                    page = 1;
                    goodsItems.clear();
                    GoodsViewUtil.notifyRecyclerAdapter(adapter);
                    loadGoods(page, true);
                }
                break;

                // Redraws the list without reloading.
                case 9999:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;


            }
        }
    };

    /**
     * Set by onClick and read by hideProgress; 0 means close, 1 means scan and 2 means return to
     * search.
     */
    private int pendingAction = 0;
    /**
     * Registered for "com.cart.numList" in onCreate and unregistered in onDestroy; each broadcast
     * clears the selection and redraws the list.
     */
    private BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.cart.numList")) {
                selectedGoodsId = null;
                refreshAdapter();
            }
        }
    };

    /**
     * Instance used for quiet cart adds; other cart calls go through its static methods.
     */
    private CartManager cartManager = new CartManager();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_goods_sch:
                // The search box is not edited here; tapping it leaves through hideProgress's
                // return-to-search path.
                pendingAction = 2;
                hideProgress();
                break;
            //点击购物车
            case R.id.add_layout: {
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(this);
                } else {
                    Intent intent = new Intent(SearchResultActivity.this, NewCartActivity.class);
                    startActivity(intent);
                }
            }
            break;
            //扫一扫
            case R.id.search_goods_right: {
                pendingAction = 1;
                requestCameraPermission(grantor -> {
                    Intent it = new Intent(SearchResultActivity.this, ScanNewActivity.class);
                    startActivity(it);
                    finish();
                });
            }
            break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.goods_order_c:
                // The presenter answers with showScreening, which opens the filter dialog.
                presenter.loadScreening(this, keyword, "");
                return;
            case R.id.sale_num:
            case R.id.price_sort:
            case R.id.comprhsv: {
                // A tap while the list is moving only stops the scroll; the sort applies on a tap
                // made while it is idle, so the list is not cleared mid-scroll.
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    AnimationUtils2.stopRecyclerScroll(mRecyclerView);
                    return;
                }
                onSortChanged(v.getId());

            }
            return;
        }
    }

    /**
     * Starts a new page-1 query for the chosen sort. All labels are reset and only the chosen one
     * is highlighted, and the price icon is the default one unless price was chosen.
     */
    private void onSortChanged(int resId) {
        page = 1;
        goodsItems.clear();
        GoodsViewUtil.notifyRecyclerAdapter(adapter);
        saleSortV.setTextColor(Color.parseColor("#222222"));
        priceSortV.setTextColor(Color.parseColor("#222222"));
        comprhsvV.setTextColor(Color.parseColor("#222222"));
        Drawable drawable1 = getResources().getDrawable(R.drawable.filter_price_default);
        switch (resId) {

            case R.id.comprhsv: {

                comprhsvV.setSkinTextColor(R.color.skin_logo);
                sortOrder = defaultSort;
                //更新价格图标
                drawable1 = getResources().getDrawable(R.drawable.filter_price_default);

            }
            break;
            case R.id.sale_num: {

                saleSortV.setSkinTextColor(R.color.skin_logo);
                sortOrder = saleSortDesc;
                //更新价格图标
                drawable1 = getResources().getDrawable(R.drawable.filter_price_default);

            }
            break;
            case R.id.price_sort: {
                priceSortV.setSkinTextColor(R.color.skin_logo);
                // The tag carries the price direction between taps: none goes to descending,
                // descending goes to ascending, and ascending goes back to descending. Choosing
                // another sort keeps the tag, so the next price tap flips from the last direction.
                if (priceSortV.getTag() == null) {
                    priceSortV.setTag(priceSortDesc);//down
                    drawable1 = SkinManager.getInstance().getThemedDrawable(this, R.drawable.filter_price_down);

                } else {
                    if (priceSortV.getTag().toString().equals(priceSortDesc)) {
                        priceSortV.setTag(priceSortAsc);//up
                        drawable1 = SkinManager.getInstance().getThemedDrawable(this, R.drawable.filter_price_up);

                    } else {
                        priceSortV.setTag(priceSortDesc);//down
                        drawable1 = SkinManager.getInstance().getThemedDrawable(this, R.drawable.filter_price_down);
                    }
                }
                sortOrder = priceSortV.getTag().toString();
            }
            break;
        }
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        priceSortV.setCompoundDrawables(null, null, drawable1, null);
        // The discard has to come before loadGoods, or the pending flag would make loadGoods
        // return without sending the new query.
        discardPendingLoad();
        loadGoods(page, true);
    }

    private void refreshCartSummaryUi(NewCartResult.DataBean dataBean) {
        // Nothing is drawn without cart data or before the summary views are bound.
        if (dataBean == null || !(priceV != null && mTotleGoods != null && mNumber != null)) {
            return;
        }
        String count = dataBean.getCount();
        // A zero count hides the badge, but the text is still set.
        if (NumberUtils.parseDouble(count) == 0) {
            mNumber.setVisibility(View.GONE);

        } else {
            mNumber.setVisibility(View.VISIBLE);


        }
        mNumber.setText(dataBean.getCount());
        mTotleGoods.setText(getString(R.string.gong_djc) + dataBean.getCount() + getString(R.string.zhongshangpin_sx3) + dataBean.getTotal_quantity() + getString(R.string.ge_e3c));
        priceV.setText(CommonUtil.roundPriceBySystem(dataBean.getTotal_money()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartSummary(EventCartInfo eventCartNum) {
        refreshCartSummaryUi(CartManager.getCartResult());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result drops the adapter and keyword, so the next successful response
        // builds a fresh adapter.
        adapter = null;
        keyword = null;
        switch (requestCode) {
            case 201:
                if (resultCode == RESULT_OK) {
                    // A scanned value with ":" keeps the part after the first colon; otherwise the
                    // first 7 characters are dropped. A value shorter than 7 characters is kept.
                    String barcode = data.getExtras().getBundle("ewm").getString("erweima");
                    if (barcode.contains(":")) {
                        // Example: "xx:123" gives "123"; the -1 limit keeps empty fields, so "xx:"
                        // gives "".
                        barcode = barcode.split(":", -1)[1];
                    } else if (barcode.length() >= 7) {
                        // Example: "ABCDEFG12345" gives "12345", and a value of exactly 7
                        // characters gives "".
                        barcode = barcode.substring(7, barcode.length());
                    }
                    code = barcode;
                    mSearchGoodsSch.setText(code);
                    keyword = null;
                    // Passes page 1 directly; the page field is later set from the response's
                    // cpage.
                    loadGoods(1, true);
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        imIconController = new IMIconController(this);
        // Views must be bound before initView attaches listeners to them.
        ButterKnife.bind(this);
        initView();

        BroadcastUtils.registerReceiver(this, "com.cart.numList", cartReceiver);
        EventBusUtils.postSticky(this);

        isFromHome = getIntent().getBooleanExtra("isHome", false);
        code = getIntent().getStringExtra("code");
        keyword = getIntent().getStringExtra("search");
        cartItems = (List<Map<String, String>>) getIntent().getSerializableExtra("cart");
        isFromScan = getIntent().getBooleanExtra("isScan", false);

        cartHelper = new MeldaNiaPresenter(this);
        // Cart mode searches by the first item and shows its goods_num; otherwise the default sort
        // starts the first keyword or code query.
        if (!ListUtils.isNullOrEmpty(cartItems)) {

            code = cartItems.get(0).get("goods_num");
            presenter.searchByCart(cartItems.get(0).get("goods_id"), new Gson().toJson(cartItems));

        } else {
            onSortChanged(comprhsvV.getId());
        }
        // The box shows the keyword, or the code when there is no keyword.
        mSearchGoodsSch.setText(keyword);
        if (code != null && keyword == null) {
            mSearchGoodsSch.setText(code);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the broadcast registration made in onCreate.
        BroadcastUtils.unregisterReceiver(this, cartReceiver);
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onPause() {
        LoadingDialog.show(this, "");
        LoadingDialog.dismiss();
        super.onPause();
        // Ends the analytics page started in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        numberCache.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);

        // Redraws the list on return, for example after cart changes made on another screen.
        GoodsViewUtil.notifyRecyclerAdapter(adapter);
    }

    /**
     * 热搜词
     */
    public void showHotWords(List<String> hotWords) {
        hotWordsAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout, null);
                tv.setText(t);
                return tv;
            }
        };
        // The hint label and tags are hidden together when there are no hot words.
        if (hotWords == null || hotWords.size() == 0) {
            hotFlowLayout.setVisibility(View.GONE);
            hotTv.setVisibility(View.GONE);
        } else {
            hotFlowLayout.setVisibility(View.VISIBLE);
            hotTv.setVisibility(View.VISIBLE);
            hotFlowLayout.setAdapter(hotWordsAdapter);
            hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    keyword = ((TextView) view).getText().toString();
                    // Filters and sort are reset before the request is built, so
                    // buildSearchParams below uses the cleared ones.
                    resetFilters();
                    // Sends page 0 straight to the presenter instead of going through loadGoods,
                    // so isLoading, staleResponses and the current list are left as they are; the
                    // answer is handled by onDataLoaded.
                    presenter.searchGoods(true, keyword, code, 0, buildSearchParams());
                    mSearchGoodsSch.setText(keyword);
                    if (code != null && keyword == null) {
                        mSearchGoodsSch.setText(code);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData screeningData) {
        // The dialog gets the current filter and resultCallback, and the chosen values come back
        // as action 300.
        FilterDialog dialog = new FilterDialog(this, R.style.Translucent_NoTitle, screeningData, goodsFilter, resultCallback);
        dialog.setAnimationStyle(R.style.dialog_anim);
        dialog.show();
    }
}

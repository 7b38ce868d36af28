/*
 * Shows the product category screen in whichever of three layouts the presenter calls back with,
 * and in the grouped layout also shows a paged goods list that can be sorted and filtered.
 * onCreateView creates GoodsPresenterImpl and asks it to load categories. The presenter answers
 * through showLevel1, showLevel2 or showLevel3, and each of these inflates its own view into
 * rootLayout. Goods requests go out through loadGoods, which builds the query from the sort,
 * filter and paging fields. Results come back through showGoods, which appends them to goodsList
 * and drives the adapter. The isLoading, isLastPage and pageNumber fields and goodsList are shared
 * paging state that hideLoading, showNetworkError and showEmpty reset or release.
 */
package com.rs.dhb.categry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.BaseLevelAdapter;
import com.rs.dhb.base.adapter.Category3Level1Adapter;
import com.rs.dhb.base.adapter.Category3Level2Adapter;
import com.rs.dhb.base.adapter.Category5Adapter;
import com.rs.dhb.base.adapter.CategoryGroupAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.h.presenter.GoodsPresenterImpl;
import com.rs.dhb.h.view.CategoryView;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.FilterDialog;
import com.rs.dhb.view.GroupListView;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the CategoryView for GoodsPresenterImpl and as the click listener for the level adapters
 * used by the two-pane layout.
 */
public class CategoryFragment extends DHBFragment implements CategoryView, BaseLevelAdapter.LevelItemClickListener {
    public static final String TAG2 = "CategoryFragment";
    /**
     * Static, so every instance of this fragment shares it. The goods list scroll listener sets it
     * to true whenever the scroll state is not idle, and sort clicks are ignored while it is true.
     */
    public static boolean isScrolling;
    @BindView(R.id.root)
    FrameLayout rootLayout;
    /**
     * Used only by list action 201, which loads the options for the tapped goods item.
     */
    private MeldaNiaPresenter purchaseHelper;
    private Category3Level1Adapter level1Adapter;
    private Category3Level2Adapter level2Adapter;
    private CategoryResult.CategoryData categoryData;
    private List<CategoryResult.CategoryItem> firstCategories;
    private List<CategoryResult.CategoryItem> secondCategories;
    private GoodsPresenterImpl presenter;
    private View levelView;
    private RecyclerView rightRecycler;
    private RecyclerView leftRecycler;
    private RecyclerView category5Recycler;
    private TextView seeAllText;
    private RecyclerView goodsRecycler;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Id of the goods item that the last list action targeted. It is stored before the presenter
     * is called so that showTitle and bindView can find that item in goodsList.
     */
    private String goodsId;
    /**
     * Backing list shared with goodsAdapter: showGoods appends to it and hideLoading clears it, so
     * the adapter sees changes only through the notify calls made here.
     */
    private List<GoodsItem> goodsList;
    private GoodsListSmImgAdapter goodsAdapter;
    private RelativeLayout buyGiftLayout;
    private TextView buyGiftName;
    private TextView buyGiftTip;
    private ImageView noDataImage;

    private SkinTextView goodsOrderButton;
    private SkinTextView priceSortButton;
    private SkinTextView saleNumButton;
    private SkinTextView comprehensiveButton;

    /**
     * Makes showLevel2 preselect the first category's second-level list only the first time it
     * builds its view.
     */
    private boolean isFirstLoad = true;

    /**
     * Values passed as the sort argument of presenter.loadData, each a field name and a direction
     * separated by a comma. setItemChecked copies one of them into sortOrder.
     */
    private String defaultSort = "";
    private String saleNumSort = "sale_num,desc";
    private String priceDescSort = "whole_price,desc";
    private String priceAscSort = "whole_price,asc";

    /**
     * Query values that loadGoods rebuilds from filterParams on every call; each is null when no
     * filter value applies.
     */
    private String collaboratorId = null;
    private String categoryId = null;
    private String price1 = null;
    private String price2 = null;
    private String brandId = null;
    private String sortOrder = null;
    /**
     * Set only when a group item is clicked in showLevel1; filter results do not change it.
     */
    private String secondCategoryId = null;

    /**
     * Last requested page. loadGoods increments it before each request, so once hideLoading has
     * reset it to 0 the next request is page 1, and showGoods treats page 1 as a fresh list.
     */
    private int pageNumber = 0;
    private int pageSize = 30;

    /**
     * isLoading blocks overlapping requests until a result, an error or an empty page releases it.
     * isLastPage is set from the server's end flag in showGoods.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set through setLevel. showGoods ignores every result while this is above 2.
     */
    private int pageIndex = 1;


    /**
     * Last selection returned by FilterDialog. It is cleared when a group item is clicked, and
     * passed back to the dialog so the dialog can show the current choices.
     */
    private Map<String, String> filterParams;
    /**
     * Shared by FilterDialog and NewAdd2SPCDialog2 so that both can report back to this fragment.
     */
    private ResponseCallback filterCallBack = new ResponseCallback() {

        @Override
        public void callBack(int type, Object obj) {
            switch (type) {
                // Type 300 carries the filter map. The filter button's look is updated first, then
                // any running request is cancelled and the first page is reloaded with the new
                // values.
                case 300:
                    //筛选结果回调
                    filterParams = (Map<String, String>) obj;
                    presenter.setItemChecked(0, true);
                    presenter.cancelLoading();
                    loadGoods(true);
                    break;
                // Type 9999 only redraws the existing rows, for example after a dialog changed a
                // quantity.
                case 9999:
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    };
    /**
     * Lets the adapter's back-to-top control jump the goods list to its first row.
     */
    private GoodsListSmImgAdapter.BackTopListener scrollListener = new GoodsListSmImgAdapter.BackTopListener() {
        @Override
        public void onBackTop() {
            goodsRecycler.scrollToPosition(0);
        }
    };
    private CartManager cartHelper = new CartManager();
    /**
     * Handles the action codes raised by list rows; the position must index goodsList, and the
     * code decides how value is read.
     */
    private GoodsListBigImgAdapter.ItemActionListener itemActionListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position, Object value, View targetView) {
            // Rejects positions past the list end, which can happen if the list was cleared by a
            // reload while a row was still on screen.
            if (ListUtils.isNullOrEmpty(goodsList) || goodsList.size() <= position) {
                IntentUtils.showToast(getHostActivity(), getString(R.string.shangpinxin_fqk));
                return;
            }
            // Action 100 stores the goods id and asks the presenter for the item's options, using
            // value's string form as the request argument.
            if (action == 100) {
                AppEnv.logD("onBack", getString(R.string.dianjile_sdc) + position);
                goodsId = goodsList.get(position).getGoods_id();
                presenter.loadMultOptions(CategoryFragment.this, value.toString());
            } else if (action == 200) {
                //加入购物车
                AppEnv.logD("onBack", getString(R.string.dianjile_jq0) + position);
                // Action 200 adds the item to the cart without a dialog, then passes the quantity
                // to presenter.showTitle, which may call back into showTitle for the add-to-cart
                // animation.
                if (value instanceof CartRequest) {
                    //加入到购物车，需要传入当前商品
                    goodsId = goodsList.get(position).getGoods_id();
                    List<CartRequest> items = new ArrayList<>();
                    CartRequest request = (CartRequest) value;
                    items.add(request);
                    cartHelper.addCartQuiet(getHostActivity(), items);
                    presenter.showTitle(targetView, request.quantity);
                }
            } else if (action == 201) {
                // Action 201 expects value to be the GoodsItem itself and loads its options
                // through purchaseHelper.
                GoodsItem item = (GoodsItem) value;
                purchaseHelper.loadOptions(item.getGoods_id(), null);
            } else {
                // Any other code records the goods id and lets the presenter call back into
                // bindView, which opens the detail screen.
                goodsId = goodsList.get(position).getGoods_id();
                presenter.bindView(value, targetView);
            }

        }

    };

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins. It returns
     * {-1, null} when no item matches, and callers unpack the two slots by casting.
     */
    private Object[] findGoodsWithIndex(String targetId) {
        int targetIndex = -1;
        GoodsItem targetItem = null;
        for (int index = 0; index < goodsList.size(); index++) {
            GoodsItem item = goodsList.get(index);
            if (item.getGoods_id().equals(targetId)) {
                targetIndex = index;
                targetItem = item;
            }
        }
        return new Object[]{targetIndex, targetItem};
    }

    /**
     * Opens the goods list for a gift promotion, keyed by the gift id taken from the category
     * item.
     */
    private void openGiftGoodsList(String goodsId) {
        Intent intent = new Intent(getContext(), GoodsListActivity.class);
        intent.putExtra("full_gift_id", goodsId);
        startActivity(intent);
    }

    /**
     * Requests the next page using the current sort, filter and second-category values; isFull is
     * passed to the presenter unchanged.
     */
    private void loadGoods(boolean isFull) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Stops at the end of the data. The check only applies while goodsList has items, so after
        // a reset has cleared the list a request always goes out even if isLastPage was left true.
        if (goodsList.size() != 0 && isLastPage) {
            isLoading = false;
            return;
        }
        // Incremented before the request is sent, so it names the page being fetched. From 0 it
        // becomes 1, which makes showGoods rebuild the adapter.
        pageNumber++;
        if (filterParams != null) {
            price1 = filterParams.get("price1");
            price2 = filterParams.get("price2");
            categoryId = filterParams.get("id");
            // The value "0000" in the brand or collaborator entry is sent as null rather than
            // passed through.
            if ("0000".equals(filterParams.get("brand"))) {
                brandId = null;
            } else {
                brandId = filterParams.get("brand");
            }
            if ("0000".equals(filterParams.get("collaborator_id"))) {
                collaboratorId = null;
            } else {
                collaboratorId = filterParams.get("collaborator_id");
            }
        } else {
            price1 = null;
            price2 = null;
            categoryId = null;
            brandId = null;
            collaboratorId = null;
        }
        presenter.loadData(isFull, this, sortOrder, categoryId, price1, price2, brandId, collaboratorId, secondCategoryId, pageNumber, pageSize, "");
    }

    /**
     * load more
     */
    private void checkLoadMore() {
        // Starts at -1 so that a layout manager of another type never matches the paging condition
        // below.
        int lastVisibleItem = -1;
        RecyclerView.LayoutManager manager = goodsRecycler.getLayoutManager();
        if (manager instanceof DHBLinearLayoutManager) {
            lastVisibleItem = ((DHBLinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        // Position 0 means the list is at its top, or has a single visible row, so no prefetch is
        // started.
        if (lastVisibleItem == 0) {
            return;
        }
        // Fires when the last visible row is halfway into a page. With pageSize 30 it fires at
        // rows 15, 45, 75 and so on: for row 45, (45 - 15) % 30 is 0. Row 20 gives 5 and does
        // nothing. loadGoods's own guards stop repeated calls.
        if ((lastVisibleItem - pageSize / 2) % pageSize == 0) {
            loadGoods(false);
        }
    }

    /**
     * 初始化view
     * <p>
     * click listener
     */
    private void initView() {
        // Must run after showLevel1 has assigned refreshLayout, the sort buttons and
        // goodsRecycler, because it dereferences each of them.
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setBottomView(new LoadingView(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // If loadGoods finds the last page it returns without a request, so nothing would
                // ever end the loading spinner; it is stopped here instead.
                loadGoods(true);
                if (isLastPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
        CategoryClickListener listener = new CategoryClickListener();
        goodsOrderButton.setOnClickListener(listener);
        priceSortButton.setOnClickListener(listener);
        saleNumButton.setOnClickListener(listener);
        comprehensiveButton.setOnClickListener(listener);
        // Paging is driven from both places: the refresh layout's pull-up and this scroll
        // listener's halfway check.
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * load more
                 */
                checkLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Keeps the static isScrolling flag in step with the list so that sort clicks can
                // be refused while it moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }
        });

    }

    /**
     * Cancels the current request through the presenter before asking for a full reload.
     */
    private void refresh() {
        /**
         * cancel loading
         */
        presenter.cancelLoading();
        loadGoods(true);
    }

    /**
     * 设置level
     *
     * @param pageIndex
     */
    @Override
    public void setLevel(int pageIndex) {
        // Stores the level so that showGoods can ignore results when it is above 2, then lets the
        // presenter pick the layout for it.
        this.pageIndex = pageIndex;
        presenter.showLevel(pageIndex);
    }

    @Override
    public void showTitle(View targetView, String number) {
        // Uses the goodsId that the row action stored. If the item has since left the list,
        // nothing happens.
        int index = (int) findGoodsWithIndex(goodsId)[0];
        if (index == -1) {
            return;
        }
        String stockNumber = goodsList.get(index).getNumber();
        // Text that is not numeric counts as 0 for both stock and quantity.
        double stock = StringUtils.isNumeric(stockNumber) ? Double.valueOf(stockNumber) : 0;
        double inputQuantity = StringUtils.isNumeric(number) ? Double.valueOf(number) : 0;
        // The animation runs only when stock is less than the quantity. Stock "5" with quantity
        // "8" animates; stock "10" with quantity "2" returns here.
        if (stock >= inputQuantity) {
            return;
        }
        // Assumes the host is HomeActivity, whose tab bar and layout give the animation its end
        // point.
        CartManager.animateAddToCart(targetView, ((HomeActivity) getHostActivity()).tabBarLayout, ((HomeActivity) getHostActivity()).layout, getContext(), new CartManager.FinishListener() {
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void showLevel1(final CategoryResult.CategoryData data) {
        // Builds the grouped layout: a category group list next to a goods list with sort and
        // filter buttons and a gift banner.
        View level2View = LayoutInflater.from(getContext()).inflate(R.layout.item_category_layout, null);
        GroupListView groupListView = (GroupListView) level2View.findViewById(R.id.grp_lv);
        CategoryGroupAdapter adapter = new CategoryGroupAdapter(data);
        adapter.setAdapterListener(new AdapterListener() {
            @Override
            public void adapterViewClicked(int position, View view, Object value) {
                // A tap while the goods list is still moving only stops the scroll, so a fling
                // can't switch category by mistake.
                if (goodsRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    AnimationUtils2.stopRecyclerScroll(goodsRecycler);
                    return;
                }
                // The clicked view's tag holds the index into first_category, which picks the gift
                // banner to show.
                showCategoryItem(data.first_category.get((int) view.getTag()));
                // The list is hidden until the new page arrives; showGoods makes it visible again
                // when it rebuilds the adapter.
                goodsRecycler.setVisibility(View.INVISIBLE);
                // Switching group drops any filter, selects the group's second-level id, cancels
                // any running request and resets the sort to the default before loading again.
                filterParams = null;
                secondCategoryId = String.valueOf(value);
                presenter.cancelLoading();
                presenter.setItemChecked(R.id.comprhsv, false);
                loadGoods(true);
            }

            @Override
            public void valueChange(int position, Object value) {

            }


        });
        groupListView.setAdapter(adapter);
        // These fields are read by initView, showGoods, showEmpty and showCategoryItem, so they
        // must be assigned before any of those runs.
        goodsRecycler = (RecyclerView) level2View.findViewById(R.id.gds_rv);
        refreshLayout = (TwinklingRefreshLayout) level2View.findViewById(R.id.refreshLayout);
        buyGiftLayout = (RelativeLayout) level2View.findViewById(R.id.rl_buy_gift);
        buyGiftName = (TextView) level2View.findViewById(R.id.tv_buy_gift_name);
        buyGiftTip = (TextView) level2View.findViewById(R.id.tv_buy_gift_tip);
        noDataImage = (ImageView) level2View.findViewById(R.id.no_data);

        goodsOrderButton = (SkinTextView) level2View.findViewById(R.id.goods_order_c);
        priceSortButton = (SkinTextView) level2View.findViewById(R.id.price_sort);
        saleNumButton = (SkinTextView) level2View.findViewById(R.id.sale_num);
        comprehensiveButton = (SkinTextView) level2View.findViewById(R.id.comprhsv);

        // The view is added before initView runs, and the default sort is applied before the first
        // load so that sortOrder is set when loadGoods reads it.
        rootLayout.addView(level2View);
        initView();
        /**
         * init load
         */
        presenter.setItemChecked(R.id.comprhsv, false);
        // The first load waits until rootLayout has been laid out with the new view. The listener
        // removes itself, so it fires once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                loadGoods(true);
            }
        });
    }

    /**
     * click listener
     *
     * @param targetView
     * @param index
     * @param type
     */
    @Override
    public void onItemClick(View targetView, int index, int type) {
        // Type 1 comes from the left level-one list and type 2 from the right level-two list of
        // the two-pane layout.
        switch (type) {
            case 1:
                // Uses the field references created by showLevel2, so this path only works after
                // showLevel2 has run.
                CategoryResult.CategoryItem item = firstCategories.get(index);
                final String categoryName = item.category_name;
                seeAllText.setText(getString(R.string.jinru_rkp) + categoryName + "\u300d");
                level1Adapter.setSelectedPosition(index);
                level1Adapter.notifyDataSetChanged();
                /**
                 * 二级菜单分类
                 */
                if (item != null && categoryData.second_category != null) {
                    // Second-level lists are looked up in second_category by the first-level
                    // category_id; a missing key gives a null list to the adapter.
                    secondCategories = categoryData.second_category.get(item.category_id);
                    level2Adapter = new Category3Level2Adapter(getHostActivity(), secondCategories, categoryData);
                    rightRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
                    rightRecycler.setAdapter(level2Adapter);
                    rightRecycler.setVisibility(View.VISIBLE);
                    level2Adapter.setListener(this);
                    // Replaces the see-all handler on each selection so that it opens the category
                    // now selected.
                    seeAllText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String categoryId = item.category_id;
                            presenter.openGoodsList(getHostActivity(), categoryId, categoryName);
                        }
                    });
                    showCategoryItem(item);

                } else {
                    rightRecycler.setVisibility(View.INVISIBLE);
                }

                break;
            case 2:

                /**
                 *
                 * 二级菜单列表
                 */
                final String categoryId = secondCategories.get(index).category_id;
                final String secondItemName = secondCategories.get(index).category_name;
                // A second-level tap opens the full goods list for that category instead of
                // loading goods here.
                presenter.openGoodsList(getHostActivity(), categoryId, secondItemName);
                return;

        }
    }

    /**
     * Filters by page name, so add-to-cart events raised for other pages do not redraw this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew event) {
        if (event.pageName.equals(CategoryFragment.class.getSimpleName())) {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }

    /**
     * show promotions
     *
     * @param promotions
     */
    @Override
    public void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotions) {
        // Matches promotions to items by goods id. Items without an entry keep the promotion they
        // already had, and nothing happens when either side is empty.
        if (!ListUtils.isNullOrEmpty(goodsList) && promotions != null) {
            for (GoodsItem item : goodsList) {
                GoodsItem.GoodsPromotion promotion = promotions.get(item.getGoods_id());
                if (promotion != null) {
                    item.setGoodsPromotion(promotion);
                }
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 查看商品详情
     *
     * @param name
     * @param targetView
     */
    @Override
    public void bindView(Object name, View targetView) {
        // Finds the item through the goodsId stored by the row action and sends its id and
        // out-of-stock flag to the detail screen.
        GoodsItem item = (GoodsItem) findGoodsWithIndex(goodsId)[1];
        Intent intent = new Intent(getHostActivity(), NewGoodsDetailActivity.class);
        if (name instanceof String) {
            intent.putExtra("name", (String) name);
        }
        if (targetView instanceof ImageView) {
            ImageView imageView = (ImageView) targetView;
            // Hands the image's drawing cache to the detail screen through AppUtils.sharedBitmap
            // for the transition animation.
            imageView.setDrawingCacheEnabled(true);
            AppUtils.sharedBitmap = imageView.getDrawingCache();
        }

        intent.putExtra("goodsItemId", item.getGoods_id());
        intent.putExtra("isNoGoods", item.getIs_out_of_stock());
        // Started for result with request code 100; onActivityResult here only defers to the
        // superclass.
        AppUtils.startFragmentForResultWithAnim(intent, this, 100);

    }

    @Override
    public void hideLoading() {
        // Resets paging so that the next loadGoods asks for page 1 into an empty list and is not
        // stopped by an old last-page flag.
        pageNumber = 0;
        goodsList.clear();
        isLastPage = false;
    }

    @Override
    public void showNetworkError() {
        // Ends any spinner and clears isLoading so that a failed request does not block later
        // loads.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
        isLoading = false;
    }

    @Override
    public void showOptions(final NOptionsResult.NOptionsData data) {
        // Shows the options dialog, which reports back through filterCallBack.
        NewAdd2SPCDialog2 dialog = new NewAdd2SPCDialog2(data, filterCallBack, getHostActivity(), R.style.Dialog_Fullscreen);
        dialog.show();
    }


    /**
     * init adapter
     *
     * @param result
     */
    @Override
    public void showGoods(GoodsResult.GoodsResult2 result) {
        // Results that arrive while the level set by setLevel is above 2 are dropped.
        if (pageIndex > 2) {
            return;

        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(true);
        }

        // An empty first page shows the empty image and detaches the adapter. showEmpty releases
        // isLoading. Empty later pages fall through and append nothing.
        if (ListUtils.isNullOrEmpty(result.getList()) && pageNumber == 1) {
            showEmpty();
            goodsRecycler.setAdapter(null);
            return;
        }
        if (noDataImage != null) {
            noDataImage.setVisibility(View.GONE);
        }
        /**
         * loaded
         */
        isLoading = false;
        // The view may not exist yet when the layout is not the grouped one.
        if (goodsRecycler == null) {
            return;
        }
        // Only the exact string "T" marks the last page; any other value, including null, means
        // more pages follow.
        isLastPage = "T".equals(result.getIs_end());
        // Taking the old size before appending gives the start of the inserted range. From 30
        // items plus a 30-item page, rows 30 to 59 are announced.
        int oldSize = goodsList.size();
        goodsList.addAll(presenter.filterItems(result.getList()));
        // Promotions are requested for the whole list after each page and are applied later
        // through showPromotions.
        presenter.loadPromotion(this, goodsList);
        // Page 1 builds a new adapter around the shared goodsList, so rows left over from an
        // earlier query are not kept.
        if (pageNumber == 1) {
            DHBLinearLayoutManager manager = new DHBLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
            goodsRecycler.setLayoutManager(manager);
            goodsAdapter = new GoodsListSmImgAdapter(goodsList);
            goodsAdapter.setFooterEnabled(isLastPage);
            goodsAdapter.setItemClickListener(itemActionListener);
            goodsAdapter.setBackTopListener(scrollListener);
            goodsAdapter.setImageSizeType(1);
            goodsRecycler.setVisibility(View.VISIBLE);
            goodsRecycler.setAdapter(goodsAdapter);

        } else {
            if (goodsAdapter != null) {
                goodsAdapter.setFooterEnabled(isLastPage);
                // The inserted range starts after the previously loaded goods. Its count is only
                // the items appended from this page.
                goodsAdapter.notifyItemRangeInserted(oldSize, goodsList.size() - oldSize);


            }
        }
        // Runs once after layout. If the list's top plus its height plus a 150dip allowance is
        // taller than the screen, the footer row is added. Otherwise the footer is hidden and
        // pull-up loading is turned off, because the data fits on one screen.
        goodsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                goodsRecycler.getLocationInWindow(location);
                if (goodsAdapter != null) {
                    if (location[1] + goodsRecycler.getMeasuredHeight() + CommonUtil.getDimens(R.dimen.dimen_150_dip) > AppUtils.screenHeight) {
                        if (!goodsAdapter.isShowFooter()) {
                            goodsAdapter.setShowFooter(true);
                            goodsAdapter.notifyItemInserted(goodsList.size());
                        }
                    } else {
                        goodsAdapter.setShowFooter(false);
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
                goodsRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Stops the refresh and load-more spinners once the page has been applied.
        clearGoods();

    }

    /**
     * Safe to call before showLevel1 has run, because it checks refreshLayout for null.
     */
    @Override
    public void clearGoods() {
        /**
         * stop load
         */
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * @param result
     */
    @Override
    public void showGoodsPage(GoodsResult.GoodsResult2 result) {
        // Passes the raw page back to the presenter, which decides how it reaches this view.
        presenter.onGoodsLoaded(result);
    }

    @Override
    public void showCategoryItem(CategoryResult.CategoryItem item) {
        // Shows the gift banner only when the category has a gift id. The click handler keeps that
        // id, so a later banner update does not change what an earlier click opens.
        final String goodsId = item.full_gift_id;
        if (!StringUtils.isEmpty(goodsId)) {
            buyGiftLayout.setVisibility(View.VISIBLE);
            buyGiftName.setText(item.full_gift_name);
            buyGiftTip.setText(item.explanation);
            buyGiftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGiftGoodsList(goodsId);
                }
            });
        } else {
            buyGiftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScreening(ScreeningItemResult.ScreeningData data) {
        // Passes the current filterParams so that the dialog opens with them, and gets results
        // back as callback type 300.
        FilterDialog dialog = new FilterDialog(getHostActivity(), R.style.Translucent_NoTitle, data, filterParams, filterCallBack);
        dialog.setAnimationStyle(R.style.dialog_anim);
        dialog.show();
    }

    /**
     * fgm_category5
     *
     * @param data
     */
    @Override
    public void showLevel3(final CategoryResult.CategoryData data) {
        // Builds the tree layout, whose entries open goods lists directly.
        if (data == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.fgm_category5, null);
        category5Recycler = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        DHBLinearLayoutManager manager = new DHBLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        category5Recycler.setLayoutManager(manager);

        // Short durations keep the expand and collapse animations quick when entries are inserted
        // or removed.
        category5Recycler.getItemAnimator().setAddDuration(100);
        category5Recycler.getItemAnimator().setRemoveDuration(100);
        category5Recycler.getItemAnimator().setMoveDuration(200);
        category5Recycler.getItemAnimator().setChangeDuration(100);

        final Category5Adapter adapter = new Category5Adapter(getContext(), data);
        // 添加监听
        adapter.setOnCategoryClickListener(new Category5Adapter.OnCategorySelectedListener() {
            @Override
            public void onCategoryClick(String categoryId, String categoryName, String categorySequence, String nodeId) {
                presenter.openGoodsList(getHostActivity(), categoryId, categoryName);
            }
        });

        category5Recycler.setAdapter(adapter);
        // buildChildren(null) gathers the top-level entries. They are inserted at position 0 after
        // the adapter is attached, so the item animator plays the insertion.
        List items = adapter.buildChildren(null);
        Log.e("", items.toString());
        // Inserting the top-level entries at position 0 after the adapter is attached makes the
        // item animator play the insertion.
        adapter.InsertItems(items, 0);
        rootLayout.addView(rootView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // goodsList and the presenter are created before loadCategory so that the show callbacks
        // find them ready. EventBus is registered here and released in onDestroy.
        View rootView = inflater.inflate(R.layout.fgm_category, null);
        ButterKnife.bind(this, rootView);
        EventBusUtils.register(this);
        goodsList = new ArrayList<>();
        presenter = new GoodsPresenterImpl(this);

        presenter.loadCategory(this);
        purchaseHelper = new MeldaNiaPresenter(getHostActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreateView so that EventBus keeps no reference to a
        // destroyed fragment.
        EventBusUtils.unregister(this);
    }

    /**
     * 页面隐藏时通知适配器更新，显示时重置加载状态
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing isLoading on return lets a request that was left unfinished while the fragment
        // was hidden stop blocking new loads.
        if (!hidden) {
            isLoading = false;
        } else {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }

    /**
     * hide the dialog
     */
    @Override
    public void onPause() {
        // Showing and then dismissing the shared loading dialog ensures no dialog stays on screen
        // after the page is left.
        LoadingDialog.show(getContext(), "");
        LoadingDialog.dismiss();
        super.onPause();
        MobclickAgent.onPageEnd("CategoryFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("CategoryFragment");
        /**
         * 通知适配器更新
         */
        GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
    }

    @Override
    public void showEmpty() {
        // noDataImage exists only in the grouped layout.
        noDataImage.setVisibility(View.VISIBLE);
        isLoading = false;
    }

    /**
     * fgm_category_level3
     * two level
     *
     * @param data
     */
    @Override
    public void showLevel2(CategoryResult.CategoryData data) {
        // Builds the two-pane layout and keeps data and its first-level list so that onItemClick
        // can look up the second-level lists later.
        if (data == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }
        categoryData = data;
        firstCategories = data.first_category;
        levelView = View.inflate(getContext(), R.layout.fgm_category_level3, null);
        leftRecycler = (RecyclerView) levelView.findViewById(R.id.level3_rv_left);
        rightRecycler = (RecyclerView) levelView.findViewById(R.id.level3_rv_right);
        seeAllText = (TextView) levelView.findViewById(R.id.tv_see_all);
        buyGiftLayout = (RelativeLayout) levelView.findViewById(R.id.rl_buy_gift);
        buyGiftName = (TextView) levelView.findViewById(R.id.tv_buy_gift_name);
        buyGiftTip = (TextView) levelView.findViewById(R.id.tv_buy_gift_tip);
        if (firstCategories != null) {
            /**
             * setting level1
             */
            level1Adapter = new Category3Level1Adapter(getContext(), data.first_category);
            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(Color.parseColor("#cccccc"))
                    .sizeResId(R.dimen.dimen_0_5_dip)
                    .buildDecoration();
            leftRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
            leftRecycler.addItemDecoration(itemDecoration);
            leftRecycler.setAdapter(level1Adapter);
            level1Adapter.setListener(this);

            if (isFirstLoad) {
                // On the first build the first category is preselected. The right pane stays
                // hidden when that entry is null or there are no second-level lists.
                if (firstCategories.get(0) == null || categoryData.second_category == null) {
                    rightRecycler.setVisibility(View.INVISIBLE);
                } else {
                    seeAllText.setText(getString(R.string.jinru_rkp) + firstCategories.get(0).category_name + "\u300d");
                    secondCategories = data.second_category.get(firstCategories.get(0).category_id);
                    level2Adapter = new Category3Level2Adapter(getContext(), secondCategories, data);
                    rightRecycler.setLayoutManager(new DHBLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
                    rightRecycler.setAdapter(level2Adapter);
                    rightRecycler.setVisibility(View.VISIBLE);
                    level2Adapter.setListener(this);
                }
                isFirstLoad = false;
            }
        }
        // The view is added whether or not first-level data exists, so an empty category set shows
        // an empty two-pane layout.
        rootLayout.addView(levelView);

    }

    /**
     * set filter item clicked
     *
     * @param id
     * @param isCallBack
     */
    @Override
    public void setItemChecked(int id, boolean isCallBack) {
        // isCallBack true only restyles the filter button and ignores id. false restyles the sort
        // buttons and sets sortOrder from id.
        if (isCallBack) {
            // The filter counts as inactive when there is no map, or when the price, category,
            // brand and collaborator entries are all empty, with "0000" for brand or collaborator
            // also counting as empty.
            if (filterParams == null || (StringUtils.isEmpty(filterParams.get("price1")) && StringUtils.isEmpty(filterParams.get("price2")) && StringUtils.isEmpty(filterParams.get("id")) && (StringUtils.isEmpty(filterParams.get("brand")) || "0000".equals(filterParams.get("brand"))) && (StringUtils.isEmpty(filterParams.get("collaborator_id")) || "0000".equals(filterParams.get("collaborator_id"))))) {
                /**
                 * not checked
                 */
                goodsOrderButton.setTextColor(Color.parseColor("#222222"));
                Drawable right = getResources().getDrawable(R.drawable.filter);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                goodsOrderButton.setCompoundDrawables(null, null, right, null);
            } else {
                /**
                 * checked
                 */
                goodsOrderButton.setSkinTextColor(R.color.skin_logo);
                Drawable right = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_orange);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                goodsOrderButton.setCompoundDrawables(null, null, right, null);
            }
        } else {
            // All three sort labels are reset to the plain colour first, so after the switch only
            // the chosen one is highlighted.
            Drawable right = getResources().getDrawable(R.drawable.filter_price_default);
            /**
             * recovery
             */
            saleNumButton.setTextColor(Color.parseColor("#222222"));
            priceSortButton.setTextColor(Color.parseColor("#222222"));
            comprehensiveButton.setTextColor(Color.parseColor("#222222"));

            switch (id) {
                case R.id.comprhsv:
                    comprehensiveButton.setSkinTextColor(R.color.skin_logo);
                    sortOrder = defaultSort;
                    right = getResources().getDrawable(R.drawable.filter_price_default);
                    break;
                case R.id.sale_num:
                    saleNumButton.setSkinTextColor(R.color.skin_logo);
                    sortOrder = saleNumSort;
                    right = getResources().getDrawable(R.drawable.filter_price_default);
                    break;
                case R.id.price_sort:
                    priceSortButton.setSkinTextColor(R.color.skin_logo);
                    // The price sort starts at descending and flips on each later tap: no tag
                    // gives desc, desc gives asc, asc gives desc. The tag stays when another sort
                    // is picked, so returning to price flips from the last direction.
                    if (priceSortButton.getTag() == null) {
                        priceSortButton.setTag(priceDescSort);
                        right = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_down);
                    } else {
                        if (priceSortButton.getTag().toString().equals(priceDescSort)) {
                            priceSortButton.setTag(priceAscSort);
                            right = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_up);
                        } else {
                            priceSortButton.setTag(priceDescSort);
                            right = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_down);
                        }
                    }
                    sortOrder = priceSortButton.getTag().toString();
                    break;
            }
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            // Only the price button shows a direction arrow; every other choice sets it back to
            // the neutral icon.
            priceSortButton.setCompoundDrawables(null, null, right, null);
        }

    }

    /**
     * One listener for the sort buttons and the filter button, switching on the clicked view's id.
     */
    private class CategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // While the list is moving, a tap only stops it, so every action below needs an idle
            // list.
            if (goodsRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                AnimationUtils2.stopRecyclerScroll(goodsRecycler);
                return;
            }

            switch (v.getId()) {
                case R.id.comprhsv:
                case R.id.sale_num:
                case R.id.price_sort:
                    // Each sort choice cancels any running request, applies the new order and
                    // reloads the first page.
                    if (!isScrolling) {
                        presenter.cancelLoading();
                        presenter.setItemChecked(v.getId(), false);
                        loadGoods(true);
                    } else {
                        AnimationUtils2.stopRecyclerScroll(goodsRecycler);
                    }
                    break;
                case R.id.goods_order_c:
                    // The filter button asks the presenter for filter choices scoped to the
                    // current collaborator; they come back through showScreening.
                    presenter.loadScreening(CategoryFragment.this, collaboratorId);
                    break;
            }
        }

    }


}

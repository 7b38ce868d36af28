/*
 * Shows a product category screen with a list of top-level categories and a content area that
 * holds either a sub-category panel or a paged goods list. The panel is chosen by the tapped
 * item's custom_sub_level: a two-level grid, a three-level list or a five-level tree. The fragment
 * implements ListView2, whose callbacks (showCategories, showGoods, showSelection and others)
 * update the screen, and it hands its requests to a CategoryPresenter built with itself. Choosing
 * a category ends in showSelection, which stores selectedCategoryId and calls loadGoods. loadGoods
 * shares its paging state (pageNumber, isLoading, isLastPage) with showGoods and hideLoading. The
 * sort order and filter map are sent with every goods request, and a JSON given to the constructor
 * preselects a category once the categories arrive.
 */
package com.rs.dhb.categry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.rs.dhb.base.adapter.Category2NewAdapter;
import com.rs.dhb.base.adapter.Category3NewAdapter;
import com.rs.dhb.base.adapter.Category5AdapterNew;
import com.rs.dhb.base.adapter.FirstCategoryRvAdapter;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.adapter.cart.holder.CartCategoryHelper;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.h.view.ListView2;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.ItemData;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.EventAddCartNew;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.h.presenter.CategoryPresenter;
import com.rs.dhb.h.view.CenteredImageSpan;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.filter.GoodsViewUtil;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.SkinTextView;
import com.rs.dhb.view.other.RecyclerSpace;
import com.rs.dhb.view.FilterDialog;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.animation.AnimationUtils2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.cart.CartManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CategoryNewFragment extends DHBFragment implements ListView2 {


    /**
     * ui相关
     */

    private View rootView;

    /**
     * Set by showCategoryLevel, showCategoryDetail and showSubCategory, before their null checks.
     * loadCategoryItem and the level-2 "see all" label read it to pick which panel the path bar
     * reopens. It stays unchanged when a top-level item with sub level 0 is picked.
     */
    private int currentLevel = LEVEL_ROOT; //当前显示的界面
    private SkinTextView comprehensiveSortText, saleNumSortText, priceSortText, filterText;
    private RecyclerView categoryRecyclerView;
    private RecyclerView goodsRecyclerView;
    private TwinklingRefreshLayout categoryRefreshLayout;
    private TwinklingRefreshLayout goodsRefreshLayout;
    private CategoryPresenter categoryPresenter;
    private FirstCategoryRvAdapter firstCategoryAdapter = new FirstCategoryRvAdapter();
    private ImageView noDataImage;
    /**
     * Breadcrumb names that showCategoryPath draws. setSinglePath and setPathList replace its
     * contents, and a tap on the path bar clears it.
     */
    private ArrayList<String> categoryPath = new ArrayList<>();

    private GoodsListSmImgAdapter goodsAdapter;

    private Handler handler = new Handler();

    /**
     * Sort values are sent as sortOrder in each goods request, written as a field and a direction
     * joined by a comma. The comprehensive sort sends an empty string rather than null.
     * setItemChecked picks which one is active.
     */
    private String defaultSort = "";
    private String saleNumSort = "sale_num,desc";
    private String priceDescSort = "whole_price,desc";
    private String priceAscSort = "whole_price,asc";
    /**
     * Refilled from filterParams at the start of every loadGoods call and passed on to the
     * presenter, so they mirror the last filter result. selectedCategoryId is set only by
     * showSelection at LEVEL_ROOT and is cleared by a category pull-to-refresh.
     */
    private String collaboratorId = null, // 特有筛选条件
            filterId = null,
            minPrice = null,//最低价格
            maxPrice = null,//最高价格
            brandId = null,//品牌id
            goodsType = null,//商品类型
            sortOrder = null,
            selectedCategoryId = null;
    /**
     * pageNumber holds the page last requested. loadGoods raises it before each request,
     * hideLoading resets it to 0, and showGoods treats 1 as the first page. pageSize 30 goes with
     * every request.
     */
    private int pageNumber = 0, pageSize = 30;
    /**
     * isLoading drops overlapping loadGoods calls. It is cleared by showGoods, showEmpty and
     * showNetworkError, and also when the fragment is shown again. isLastPage comes from the
     * is_end flag of the latest page.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * Goods id of the item last acted on in goodsItemCallback. showTitle and bindView look the
     * item up by this id, so it must be set before the presenter reaches them.
     */
    private String selectedGoodsId;


    /**
     * 数据相关
     */

    private CategoryResult.CategoryData categoryData;
    private List<GoodsItem> goodsList; //加载的商品列表
    /**
     * Result map of the filter dialog, read by the keys price1, price2, id, brand, collaborator_id
     * and type in loadGoods and setItemChecked. Null means no filter has been chosen.
     */
    private Map<String, String> filterParams;

    /**
     * 全局变量
     */

    public static boolean isScrolling = false;

    public static final String TAG = CategoryNewFragment.class.getSimpleName();


    /**
     * 子分类界面
     */

    private View category3Layout, category5Layout, category2Layout;
    private RecyclerView category5RecyclerView;
    private SkinTextView seeAllLevel3Text;
    private RecyclerView level3RecyclerView;
    private Category3NewAdapter category3Adapter;
    private List<CategoryResult.CategoryItem> thirdLevelItems;
    /**
     * Category data last passed to showCategoryDetail. The level-3 adapter and its child lookup
     * are built from it.
     */
    private CategoryResult.CategoryData thirdLevelCategoryData;

    private SkinTextView seeAllLevel2Text;
    private RecyclerView level2RecyclerView;
    /**
     * Built only in handleCategoryJson. loadCategoryItem and isCategoryExists call into it and are
     * reached only from that method, after it has built the helper.
     */
    private CartCategoryHelper cartDataHelper;

    @BindView(R.id.id_title_path_ll)
    View id_title_path_ll;

    @BindView(R.id.id_title_path_tv)
    TextView id_title_path_tv;

    /**
     * 界面层级常量
     */
    public static final int LEVEL_ROOT = 0;
    /**
     * Levels passed to showSelection and showCategoryPath. LEVEL_ROOT only loads goods and shows
     * no path bar. The other levels also show the path bar and name the panel (two-, three- or
     * five-level) that a tap on the bar reopens.
     */
    public static final int LEVEL_2 = 1;
    public static final int LEVEL_3 = 2;
    public static final int LEVEL_5 = 3;


    /**
     * Replaces the breadcrumb with a single name. The "see all" labels use it to show every good
     * of the parent category.
     */
    private void setSinglePath(String path) {
        categoryPath.clear();
        categoryPath.add(path);

    }

    /**
     * Replaces the breadcrumb, rather than appending to it, with the given names ordered from the
     * top level down.
     */
    private void setPathList(ArrayList<String> path) {
        categoryPath.clear();
        categoryPath.addAll(path);

    }

    /**
     * Shows the path bar only when the path has at least one entry; a null or empty path hides it.
     * Callers run it after hideAllLists, which also hides the bar.
     */
    private void showCategoryPath(ArrayList<String> path, final int level) {

        if (path != null && path.size() > 0) {
            id_title_path_ll.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = buildPathText(path);
            id_title_path_tv.setText(spannableString == null ? "" : spannableString);
            // The level is captured when the path is shown. Tapping the path bar goes back to the
            // matching list. LEVEL_ROOT reopens nothing.
            id_title_path_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods list is hidden too, so after the tap only the reopened category
                    // panel is visible. Goods already loaded stay in goodsList.
                    hideAllLists();
                    clearPath();
                    if (level == LEVEL_2) {

                        //二级分类展示

                        category2Layout.setVisibility(View.VISIBLE);
                    } else if (level == LEVEL_3) {

                        //三级分类展示

                        category3Layout.setVisibility(View.VISIBLE);
                    } else if (level == LEVEL_5) {


                        //五级分类展示
                        category5Layout.setVisibility(View.VISIBLE);

                    }
                }
            });

        } else {
            id_title_path_ll.setVisibility(View.GONE);
        }
    }


    private void clearPath() {
        categoryPath.clear();
    }


    /**
     * Scans goodsList comparing ids; when several items share the id, the last one wins. Returns
     * {index, item}, or {-1, null} when nothing matches, boxed in an Object array that callers
     * cast back.
     */
    private Object[] findGoodsById(String goodsId) {
        int index = -1;
        GoodsItem current = null;
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsItem item = goodsList.get(i);
            if (item.getGoods_id().equals(goodsId)) {
                index = i;
                current = item;
            }
        }
        return new Object[]{index, current};
    }


    /**
     * 构建路径文本
     */
    private SpannableStringBuilder buildPathText(ArrayList<String> pathList) {
        // Empty entries are skipped. For ["Food", "Fruit", "Apple"] the text is Food, separator
        // icon, Fruit, separator icon, Apple, and the last entry gets no icon. Returns null for a
        // null or empty list, which showCategoryPath turns into an empty label.
        if (pathList != null && pathList.size() > 0) {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            for (int i = 0; i < pathList.size(); i++) {
                String currentItem = pathList.get(i);
                if (!StringUtils.isEmpty(currentItem)) {
                    if (i < pathList.size() - 1) {
                        // 末尾占位字符替换为分隔图标
                        String itemWithArrow = currentItem + "1";
                        SpannableString spannableItem = new SpannableString(itemWithArrow);
                        CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), R.drawable.ic_category_space,0);
                        // The image span covers exactly the one placeholder character appended
                        // above, from length-1 to length, so that character is drawn as the icon.
                        spannableItem.setSpan(imageSpan, spannableItem.length() - 1, spannableItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableBuilder.append(spannableItem);
                    } else {
                        spannableBuilder.append(currentItem);
                    }
                }
            }
            return spannableBuilder;
        }
        return null;
    }

    /**
     * 生成“全部商品”项
     */
    private ItemData buildAllGoodsItem(CategoryResult.CategoryItem item) {
        // The label is the localized prefix followed by the category name. The random UUID gives
        // the row its own id, while the row's category id is the parent category's id.
        String allGoodsName = getString(R.string.string_category5_all_goods) + item.category_name;
        return new ItemData(UUID.randomUUID().toString(), item.category_id, allGoodsName, null, 1, null, null);
    }




    /**
     * 当一级分类被点击时，根据其子级别显示对应的列表
     */
    private void onFirstCategoryClicked(int position, Object data) {
        // Reads categoryData.first_category, so it must only run after showCategories has stored
        // the data.
        List<CategoryResult.CategoryItem> list = categoryData.first_category;

        // While the goods list is still scrolling, the tap only stops the scroll and is otherwise
        // ignored, so the user has to tap again.
        if (goodsRecyclerView.getScrollState() != goodsRecyclerView.SCROLL_STATE_IDLE) {
            AnimationUtils2.stopRecyclerScroll(goodsRecyclerView);
            return;
        } else {
            hideAllLists();
            clearPath();
            CategoryResult.CategoryItem selectedItem = list.get(position);
            // Sub level 0 loads goods at once, using data's text as the category id. Level 1 opens
            // the two-level grid, level 2 the three-level list, and any other value, negatives
            // included, the five-level tree. For example, selectFirstCategory passes "", so a
            // first item with level 0 loads goods with selectedCategoryId set to the empty string.
            int subLevel = selectedItem.getCustom_sub_level();
            if (subLevel == 0) {
                // 无子分类，直接加载商品
                showSelection(data != null ? data.toString() : "", LEVEL_ROOT);
            } else if (subLevel == 1) {
                // 二级分类列表
                showCategoryLevel(categoryData, selectedItem);
            } else if (subLevel == 2) {
                // 三级分类列表
                showCategoryDetail(categoryData, selectedItem);
            } else {
                // 五级分类列表
                showSubCategory(categoryData, selectedItem);
            }
        }
    }


    /**
     * 初始化事件监听
     */
    private void setupListeners() {
        // 一级分类列表
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        categoryRecyclerView.setAdapter(firstCategoryAdapter);


        // 商品刷新与加载更多
        goodsRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        goodsRefreshLayout.setBottomView(new LoadingView(getContext()));
        // Pulling down reloads through refresh(); pulling up asks loadGoods for the next page.
        goodsRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                loadGoods(true);
                // When the last page is already loaded, loadGoods returns without a request and no
                // answer would end the footer animation, so both animations are finished here.
                if (isLastPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }
        });

        // 一级分类点击
        firstCategoryAdapter.setAdapterCallback(new AdapterListener() {
            @Override
            public void adapterViewClicked(int position, View view, Object data) {
                onFirstCategoryClicked(position, data);
            }

            @Override
            public void valueChange(int position, Object data) {
                // 未使用
            }
        });

        // 分类列表刷新
        categoryRefreshLayout.setEnableRefresh(true);
        categoryRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));

        categoryRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {




            // Drops the pending request, forgets the selected category and hides every panel
            // before reloading the top-level categories. showCategories then rebuilds the list and
            // either reapplies initialJson or reloads goods.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                categoryPresenter.cancelLoading();
                selectedCategoryId = null;
                hideAllLists();
                categoryPresenter.loadCategory(CategoryNewFragment.this);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 不处理加载更多
            }
        });

        // 筛选与排序按钮点击
        CategoryClickListener clickListener = new CategoryClickListener();
        filterText.setOnClickListener(clickListener);
        priceSortText.setOnClickListener(clickListener);
        saleNumSortText.setOnClickListener(clickListener);
        comprehensiveSortText.setOnClickListener(clickListener);

        // 商品列表滚动监听（加载更多）
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isScrolling is static and shared by all instances. It is true while the list is
                // dragging or settling, and the sort labels stop the scroll instead of sorting
                // while it is true.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step; loadMoreIfNeeded decides from the last visible
                // position whether a new page is due.
                loadMoreIfNeeded();
            }
        });
    }

    /**
     * 绑定视图
     */
    private void bindGoodsViews() {
        categoryRecyclerView = rootView.findViewById(R.id.rvCategory);
        goodsRecyclerView = rootView.findViewById(R.id.categoryNewGoodsListRv);
        goodsRefreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        categoryRefreshLayout = rootView.findViewById(R.id.refreshLayoutCategory);
        noDataImage = rootView.findViewById(R.id.no_data);


        filterText = rootView.findViewById(R.id.goods_order_c);


        priceSortText = (SkinTextView) rootView.findViewById(R.id.price_sort);
        saleNumSortText = (SkinTextView) rootView.findViewById(R.id.sale_num);
        comprehensiveSortText = (SkinTextView) rootView.findViewById(R.id.comprhsv);

        // The listeners need the views found above, so this call must stay after the lookups. The
        // presenter must already exist, because the listeners and the next line call it.
        setupListeners();
        // Starts the screen with the comprehensive sort selected, through the presenter.
        categoryPresenter.setItemChecked(R.id.comprhsv, false);
    }

    /**
     * 绑定视图
     */

    private void bindCategoryLayouts() {
        category3Layout = rootView.findViewById(R.id.id_fgm_category3);
        category5Layout = rootView.findViewById(R.id.id_fgm_category5);
        category2Layout = rootView.findViewById(R.id.id_fgm_category2);
    }

    /**
     * 分页加载商品数据
     */
    private void loadGoods(boolean isRefresh) {
        // A call made while a request is in flight is dropped. The page counter advances when the
        // list is empty or more pages remain. Once the last page is loaded and the list holds
        // items, nothing is requested and isLoading is released again.
        if (isLoading) {
            return;
        }
        isLoading = true;

        if (goodsList.size() == 0 || !isLastPage) {
            pageNumber++;
        } else {
            isLoading = false;
            return;
        }

        // 筛选参数赋值
        if (filterParams != null) {
            // A brand or collaborator_id of "0000" is sent as null, the same as an unset value.
            // Without a filter map all six filter fields are cleared, so an old filter does not
            // carry into the request.
            minPrice = filterParams.get("price1");
            maxPrice = filterParams.get("price2");
            filterId = filterParams.get("id");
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
            goodsType = filterParams.get("type");
        } else {
            minPrice = maxPrice = filterId = brandId = goodsType = collaboratorId = null;
        }

        // isRefresh is forwarded unchanged, together with the page number already advanced above
        // and the current sort, filters and category.
        categoryPresenter.loadData(isRefresh, this,
                sortOrder, filterId, minPrice, maxPrice, brandId, collaboratorId,
                selectedCategoryId, pageNumber, pageSize, goodsType);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        categoryPresenter.cancelLoading();
        loadGoods(true);
    }

    /**
     * 商品列表分页加载控制
     */
    private void loadMoreIfNeeded() {
        // Only a DHBLinearLayoutManager reports a position; any other manager leaves -1, which
        // gives -16 and never loads. Otherwise a page is requested when the last visible position
        // minus 15 is a multiple of 30. Positions 15, 45 and 75 call loadGoods and position 16
        // does not, while position 0 is skipped. isLoading inside loadGoods absorbs repeated calls
        // while the same position stays visible.
        RecyclerView.LayoutManager layoutManager = goodsRecyclerView.getLayoutManager();
        int lastVisibleItem = -1;
        if (layoutManager instanceof DHBLinearLayoutManager) {
            lastVisibleItem = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (lastVisibleItem != 0) {
            int pageIndex = lastVisibleItem - 15;
            if (pageIndex % 30 == 0) {
                loadGoods(false);
            }
        }
    }

    /**
     * 隐藏所有子分类列表
     */
    private void hideAllLists() {
        // Hides the goods list, the empty image, all three category panels and the path bar.
        // Callers then show the one view they need.
        goodsRecyclerView.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        category2Layout.setVisibility(View.GONE);
        category3Layout.setVisibility(View.GONE);
        category5Layout.setVisibility(View.GONE);
        id_title_path_ll.setVisibility(View.GONE);
    }

    /**
     * 选中第一个分类
     */
    private void selectFirstCategory() {
        // Marks only the first top-level item as selected and opens it as if it had been tapped.
        // With an empty list, the get(0) in onFirstCategoryClicked throws, and the catch below
        // prints the exception.
        try {
            if (firstCategoryAdapter != null) {
                List<CategoryResult.CategoryItem> categoryList = firstCategoryAdapter.getData();
                if (categoryList != null) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        CategoryResult.CategoryItem categoryItem = categoryList.get(i);
                        if (i == 0) {
                            categoryItem.isSelected = true;
                        } else {
                            categoryItem.isSelected = false;
                        }
                    }
                }
                onFirstCategoryClicked(0, "");
                categoryRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as a field rather than a local, so the delayed scroll in selectCategoryById reads the
     * index found by the latest search.
     */
    int selectedIndex = 0;


    /**
     * 选中指定分类并自动跳转滚动定位
     */
    private CategoryResult.CategoryItem selectCategoryById(String categoryId) throws Exception {
        // Clears every item's selection and marks the one whose id matches; with duplicate ids the
        // last match wins. When nothing matches, the first item is opened and null is returned.
        CategoryResult.CategoryItem selectedCategotyItem = null;
        if (firstCategoryAdapter != null) {
            List<CategoryResult.CategoryItem> categoryList = firstCategoryAdapter.getData();
            if (categoryList != null) {
                selectedIndex = 0;
                for (int i = 0; i < categoryList.size(); i++) {
                    CategoryResult.CategoryItem currentItem = categoryList.get(i);
                    currentItem.isSelected = false;
                    if (!TextUtils.isEmpty(currentItem.category_id)) {
                        if (currentItem.category_id.equals(categoryId)) {
                            currentItem.isSelected = true;
                            selectedIndex = i;
                            selectedCategotyItem = currentItem;
                        } else {
                            currentItem.isSelected = false;
                        }
                    }
                }
                // The adapter is redrawn before the simulated click, so the highlight matches the
                // panel that opens.
                firstCategoryAdapter.notifyDataSetChanged();
                onFirstCategoryClicked(selectedIndex, categoryId);
                // The scroll runs 50 ms later and reads selectedIndex at that moment.
                categoryRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryRecyclerView.smoothScrollToPosition(selectedIndex);
                    }
                }, 50);
            }
        }
        return selectedCategotyItem;
    }

    /**
     * 解析并加载指定的分类选项，生成路径层级并展示
     */
    private void loadCategoryItem(CategoryResult.CategoryItem categoryItem, String categoryId) {
        // The helper turns the category id into breadcrumb names under the given top-level item.
        // That category's goods are then shown with currentLevel, which the preceding
        // onFirstCategoryClicked set from the item's sub level; it stays unchanged when the sub
        // level is 0.
        ItemData itemData = new ItemData();
        itemData.setCategory_id(categoryId);
        ArrayList<String> pathList = cartDataHelper.buildCategoryNames(itemData, categoryItem);
        setPathList(pathList);
        showSelection(categoryId, currentLevel);
    }

    @Override
    public void setLevel(int level) {
        categoryPresenter.showLevel(level);
    }

    @Override
    public void showTitle(View view, String quantity) {

        // Plays the add-to-cart animation only when the requested quantity is larger than the
        // item's current number, and non-numeric values count as 0. For example, number "2" with
        // quantity "3" animates, while "3" with "3" or "1" returns early. Nothing happens when
        // selectedGoodsId is not in the list.
        Object result[] = findGoodsById(selectedGoodsId);
        int index = (int) result[0];

        if (index == -1) {
            return;
        }

        GoodsItem goodsItem = goodsList.get(index);
        String goodsQuantity = goodsItem.getNumber();
        double q1 = StringUtils.isNumeric(goodsQuantity) ? Double.valueOf(goodsQuantity) : 0d;
        double q2 = StringUtils.isNumeric(quantity) ? Double.valueOf(quantity) : 0d;

        // 数量增加时才播放加购动画
        if (q1 >= q2) {
            return;
        }

        // The host activity must be a HomeActivity, because its cart tab icon is the animation's
        // target and its layout is the container.
        CartManager.animateAddToCart(view, ((HomeActivity) getHostActivity()).tabBarLayout.getBar_cart(), ((HomeActivity) getHostActivity()).layout,
                getContext(),

                new CartManager.FinishListener() {
                    @Override
                    public void onFinished() {
                    }
                });
    }


    //添加进弹窗回调
    private ResponseCallback resultCallback = new ResponseCallback() {
        @Override
        public void callBack(int tag, Object o) {
            switch (tag) {
                // Tag 300 carries the filter dialog's map. The map is stored, the presenter
                // restyles the filter label, and goods are requested again with the new filters.
                case 300:
                    filterParams = (Map<String, String>) o;
                    categoryPresenter.setItemChecked(0, true);
                    categoryPresenter.cancelLoading();
                    loadGoods(true);
                    break;
                // Tag 9999 only redraws the goods rows.
                case 9999:
                    if (goodsAdapter != null) {
                        goodsAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private GoodsListSmImgAdapter.BackTopListener goodsScrollCallback = new GoodsListSmImgAdapter.BackTopListener() {
        @Override
        public void onBackTop() {
            goodsRecyclerView.scrollToPosition(0);
        }
    };
    private CartManager cartAnimator = new CartManager();


    /**
     * Builds the five-level tree for the chosen top-level item. currentLevel is set before the
     * null check, so it changes even when only the toast is shown.
     */
    @Override
    public void showSubCategory(CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem categoryItem) {

        currentLevel = LEVEL_5;
        if (categoryData == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }

        category5Layout.setVisibility(View.VISIBLE);

        category5RecyclerView = category5Layout.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        category5RecyclerView.setLayoutManager(layoutManager);
        category5RecyclerView.getItemAnimator().setAddDuration(100);
        category5RecyclerView.getItemAnimator().setRemoveDuration(100);
        category5RecyclerView.getItemAnimator().setMoveDuration(200);
        category5RecyclerView.getItemAnimator().setChangeDuration(100);


        Category5AdapterNew adapter5 = new Category5AdapterNew(getContext(), categoryData, categoryItem);
        // A chosen node replaces the breadcrumb with the adapter's path and loads that node's
        // goods. LEVEL_5 is kept, so a tap on the path bar reopens this tree.
        adapter5.setChooseListener(new Category5AdapterNew.Category5Callback() {
            @Override
            public void onChosen(String categoryId, String categoryPid, String superId, String superName, ArrayList<String> categoryPathList) {
                setPathList(categoryPathList);
                showSelection(categoryId, LEVEL_5);
            }
        });
        category5RecyclerView.setAdapter(adapter5);

        // A root node for the tapped category is built only so the adapter can produce its
        // children; the root itself is never inserted.
        ItemData itemData = new ItemData(UUID.randomUUID().toString(), categoryItem.category_id, categoryItem.category_name, null, 1, null, null);
        List<ItemData> category6Items = adapter5.buildChildren(itemData);


        List<ItemData> al = category6Items;
        // The children go in at position 0 and are expanded. The all-goods row is then also
        // inserted at 0, so it ends up above them.
        adapter5.insertItems(al, 0);
        adapter5.expandAll(al);


        adapter5.insertItem(buildAllGoodsItem(categoryItem), 0);


    }


    @Override
    public void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotionMap) {
        // Attaches each promotion to the goods item with the same id, and items missing from the
        // map keep their current promotion. Does nothing when the list is empty or the map is
        // null.
        if (!ListUtils.isNullOrEmpty(goodsList) && promotionMap != null) {
            for (GoodsItem item : goodsList) {
                GoodsItem.GoodsPromotion promotion = promotionMap.get(item.getGoods_id());
                if (promotion != null) {
                    item.setGoodsPromotion(promotion);
                }
            }
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void bindView(Object tipNum, View goodsImageView) {


        //启动详情页
        Object objGoods[] = findGoodsById(selectedGoodsId);
        // Opens the detail screen for the item found by selectedGoodsId, which goodsItemCallback
        // sets just before it asks the presenter. A String tipNum becomes the name extra, an
        // ImageView's drawing cache is left in AppUtils.sharedBitmap, and request code 100 is
        // used.
        GoodsItem goodsItem = (GoodsItem) objGoods[1];

        Intent intent = new Intent(getHostActivity(), NewGoodsDetailActivity.class);
        if (tipNum instanceof String) {
            intent.putExtra("name", (String) tipNum);
        }

        if (goodsImageView instanceof ImageView) {
            ImageView imgView = (ImageView) goodsImageView;
            imgView.setDrawingCacheEnabled(true);
            AppUtils.sharedBitmap = imgView.getDrawingCache();
        }

        intent.putExtra("goodsItemId", goodsItem.getGoods_id());
        intent.putExtra("isNoGoods", goodsItem.getIs_out_of_stock());
        AppUtils.startFragmentForResultWithAnim(intent, CategoryNewFragment.this, 100);
    }


    @Override
    public void hideLoading() {
        // Resets paging: the page counter becomes 0, the list is emptied and the adapter notified,
        // and isLastPage becomes false, so the next loadGoods asks for page 1.
        pageNumber = 0;
        goodsList.clear();
        GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        isLastPage = false;
    }

    @Override
    public void showNetworkError() {
        // Stops every spinner and clears isLoading, so a later pull, sort or scroll can request
        // again.
        if (goodsRefreshLayout != null) {
            goodsRefreshLayout.finishLoadmore();
            goodsRefreshLayout.finishRefreshing();
        }
        if (categoryRefreshLayout != null) {
            categoryRefreshLayout.finishRefreshing();
        }
        isLoading = false;
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData options) {
        // The options dialog reports back through resultCallback.
        new NewAdd2SPCDialog2(options, resultCallback, getHostActivity(), R.style.Dialog_Fullscreen).show();
    }

    @Override
    public void showGoods(GoodsResult.GoodsResult2 result) {
        if (goodsRefreshLayout != null) {
            goodsRefreshLayout.setEnableLoadmore(true);
        }

        // An empty first page shows the empty image and removes the adapter; showEmpty releases
        // isLoading. An empty later page falls through and appends nothing.
        if (ListUtils.isNullOrEmpty(result.getList()) && pageNumber == 1) {
            showEmpty();
            goodsRecyclerView.setAdapter(null);
            return;
        }
        if (noDataImage != null) {
            noDataImage.setVisibility(View.GONE);
        }
        isLoading = false;
        if (goodsRecyclerView == null) {
            return;
        }
        // Only "T" in is_end marks the last page. Any other value, null included, means more pages
        // may follow.
        isLastPage = "T".equals(result.getIs_end());
        // The presenter filters the items before they are appended, and promotions are then
        // requested for the whole list.
        goodsList.addAll(categoryPresenter.filterItems(result.getList()));
        categoryPresenter.loadPromotion(this, goodsList);

        // Page 1 builds a fresh layout manager and adapter over goodsList. Later pages only update
        // the footer flag and redraw the existing adapter.
        if (pageNumber == 1) {
            RecyclerView.LayoutManager layoutManager = new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            goodsRecyclerView.setLayoutManager(layoutManager);
            goodsAdapter = new GoodsListSmImgAdapter(goodsList);
            goodsAdapter.setFooterEnabled(isLastPage);
            goodsAdapter.setItemClickListener(goodsItemCallback);
            goodsAdapter.setBackTopListener(goodsScrollCallback);
            goodsAdapter.setImageSizeType(1);
            goodsRecyclerView.setVisibility(View.VISIBLE);
            goodsRecyclerView.setAdapter(goodsAdapter);
        } else {
            if (goodsAdapter != null) {
                goodsAdapter.setFooterEnabled(isLastPage);
                goodsAdapter.notifyDataSetChanged();
            }
        }

        // 监听布局完成事件
        goodsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once after the next layout and then removes itself. When the list's
                        // bottom plus 150dip reaches past the screen height, the footer row is
                        // added after the last item. Otherwise the footer is hidden and pull-up
                        // loading is turned off.
                        int[] location = new int[2];
                        goodsRecyclerView.getLocationInWindow(location);
                        if (goodsAdapter != null) {
                            if (location[1] + goodsRecyclerView.getMeasuredHeight() + CommonUtil.getDimens(R.dimen.dimen_150_dip) > AppUtils.screenHeight) {
                                if (!goodsAdapter.isShowFooter()) {
                                    goodsAdapter.setShowFooter(true);
                                    goodsAdapter.notifyItemInserted(goodsList.size());
                                }
                            } else {
                                goodsAdapter.setShowFooter(false);
                                goodsRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                        goodsRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        // Ends the refresh and load-more animations now that the page is in.
        clearGoods();

    }

    @Override
    public void clearGoods() {
        if (goodsRefreshLayout != null) {
            goodsRefreshLayout.finishRefreshing();
            goodsRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showCategories(CategoryResult.CategoryData categoryData) {
        // Stores the data for later clicks and shows the top-level list. When the constructor
        // received a JSON, that JSON picks the category. Otherwise goods load right away with the
        // current selectedCategoryId, which is null on the first load.
        if (categoryRefreshLayout != null) {
            categoryRefreshLayout.finishRefreshing();
        }
        this.categoryData = categoryData;
        List<CategoryResult.CategoryItem> firstCategoryList = categoryData.first_category;
        firstCategoryAdapter.setNewData(firstCategoryList);

        if (initialJson != null) {
            handleCategoryJson(initialJson);
        } else {
            loadGoods(true);
        }
    }

    @Override
    public void showGoodsPage(GoodsResult.GoodsResult2 goodsList) {
        categoryPresenter.onGoodsLoaded(goodsList);
    }


    @Override
    public void showScreening(ScreeningItemResult.ScreeningData data) {
        // The dialog starts from the current filterParams and returns its result through
        // resultCallback, where tag 300 stores a new filter map.
        FilterDialog dialog = new FilterDialog(getHostActivity(), R.style.Translucent_NoTitle, data, filterParams, resultCallback);
        dialog.setAnimationStyle(R.style.dialog_anim);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. ButterKnife fills the path bar fields, goodsList must exist before
        // any page arrives, and the presenter must exist before bindGoodsViews, whose listeners
        // call it.
        rootView = inflater.inflate(R.layout.fgm_new_category, null);

        ButterKnife.bind(this, rootView);

        EventBusUtils.register(this);

        goodsList = new ArrayList<>();

        categoryPresenter = new CategoryPresenter(this);
        categoryPresenter.loadCategory(this);

        goodsOptionPresenter = new MeldaNiaPresenter(getHostActivity());

        bindGoodsViews();
        bindCategoryLayouts();
        return rootView;
    }

    private MeldaNiaPresenter goodsOptionPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Drops anything still posted to handler.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 商品点击事件处理接口
     */
    private GoodsListBigImgAdapter.ItemActionListener goodsItemCallback = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int actionCode, int position, Object data, View view) {
            // A position outside the loaded list only shows a toast.
            if (ListUtils.isNullOrEmpty(goodsList) || goodsList.size() <= position) {
                IntentUtils.showToast(getHostActivity(), getString(R.string.shangpinxin_fqk));
                return;
            }
            // Code 100 records the item and loads options, using data's text as the goods id. Code
            // 200 with a CartRequest adds it through addCartQuiet and passes its quantity to the
            // presenter's showTitle. Code 201 loads options for the item in data without changing
            // selectedGoodsId. Any other code records the item and opens its details through the
            // presenter.
            if (actionCode == 100) {
                AppEnv.logD("onBack", getString(R.string.dianjile_sdc) + position);
                selectedGoodsId = goodsList.get(position).getGoods_id();
                goodsOptionPresenter.loadOptions(data.toString(), null);

            } else if (actionCode == 200) {
                AppEnv.logD("onBack", getString(R.string.dianjile_jq0) + position);

                if (data instanceof CartRequest) {
                    selectedGoodsId = goodsList.get(position).getGoods_id();
                    List<CartRequest> cartRequests = new ArrayList<>();
                    CartRequest request = (CartRequest) data;
                    cartRequests.add(request);
                    cartAnimator.addCartQuiet(getHostActivity(), cartRequests);
                    categoryPresenter.showTitle(view, request.quantity);
                }
            } else if (actionCode == 201) {
                GoodsItem goodsItem = (GoodsItem) data;
                goodsOptionPresenter.loadOptions(goodsItem.getGoods_id(), null);

            } else {
                selectedGoodsId = goodsList.get(position).getGoods_id();
                categoryPresenter.bindView(data, view);
            }
        }
    };

    /**
     * 筛选与排序按钮点击
     */
    private class CategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While the goods list scrolls, a tap only stops it. The filter label loads screening
            // data for the current collaborator. A sort label cancels the current load, restyles
            // itself through the presenter and reloads goods.
            if (goodsRecyclerView.getScrollState() != goodsRecyclerView.SCROLL_STATE_IDLE) {

                AnimationUtils2.stopRecyclerScroll(goodsRecyclerView);
                return;
            }
            switch (v.getId()) {
                case R.id.goods_order_c:
                    categoryPresenter.loadScreening(CategoryNewFragment.this, collaboratorId);
                    break;
                case R.id.comprhsv:
                case R.id.price_sort:
                case R.id.sale_num:
                    if (!isScrolling) {
                        categoryPresenter.cancelLoading();
                        categoryPresenter.setItemChecked(v.getId(), false);
                        loadGoods(true);
                    } else {
                        AnimationUtils2.stopRecyclerScroll(goodsRecyclerView);
                    }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the rows are redrawn. When shown again, isLoading is cleared so that a
        // request left pending while hidden does not block paging.
        if (hidden) {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        } else {
            isLoading = false;
        }
    }

    @Override
    public void onPause() {
        // Shows and at once dismisses the shared loading dialog, then ends the analytics page
        // opened in onResume.
        LoadingDialog.show(getContext(), "");
        LoadingDialog.dismiss();
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
    }

    @Override
    public void showEmpty() {
        // Also releases isLoading, because showGoods returns early on an empty first page.
        noDataImage.setVisibility(View.VISIBLE);
        isLoading = false;
    }
    //----------------------------------关键回调--------------------------------------


    /**
     * 显示二级分类界面
     */
    @Override
    public void showCategoryLevel(CategoryResult.CategoryData data, CategoryResult.CategoryItem categoryItem) {
        // Looks up the item's children in second_category by its id and shows them in a
        // three-column grid under a "see all" label.
        currentLevel = LEVEL_2;
        if (data == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }
        List<CategoryResult.CategoryItem> categoryList = data.second_category.get(categoryItem.category_id);

        category2Layout.setVisibility(View.VISIBLE);
        level2RecyclerView = category2Layout.findViewById(R.id.level2_rv_right);
        seeAllLevel2Text = category2Layout.findViewById(R.id.tv_see_all_ll2);
        // The "see all" label reads currentLevel at tap time instead of fixing LEVEL_2.
        seeAllLevel2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSinglePath(categoryItem.category_name);
                showSelection(categoryItem.category_id, currentLevel);
            }
        });

        if (categoryItem != null) {
            seeAllLevel2Text.setText(getString(R.string.jinru_rkp) + categoryItem.category_name + "】");
            BaseLevelAdapter adapter = new Category2NewAdapter(getContext(), categoryList);
            level2RecyclerView.setLayoutManager(new DHBGridLayoutManager(getContext(), 3));
            // The same layout is reused on every call, so spacing is added only the first time;
            // otherwise each visit would stack another decoration.
            if (level2RecyclerView.getItemDecorationCount() == 0) {
                level2RecyclerView.addItemDecoration(new RecyclerSpace(getResources().getDimensionPixelSize(R.dimen.dimen_10_dip), -1, 0));
            }
            level2RecyclerView.setAdapter(adapter);
            adapter.setListener(new BaseLevelAdapter.LevelItemClickListener() {

                @Override
                public void onItemClick(View view, int pos, int subPos) {
                    // The breadcrumb is the parent name followed by the child name, for example
                    // [Drinks, Tea].
                    CategoryResult.CategoryItem item = categoryList.get(pos);
                    ArrayList<String> categoryPathList = new ArrayList<>();
                    categoryPathList.add(categoryItem.category_name);
                    categoryPathList.add(item.category_name);
                    setPathList(categoryPathList);
                    showSelection(item.category_id, LEVEL_2);
                }
            });
        }
    }

    /**
     * 查询所选分类id的所有商品
     */
    @Override
    public void showSelection(String selectionId, int level) {

        // Every level first hides all panels. LEVEL_ROOT stores the id and reloads goods. Any
        // other level runs the LEVEL_ROOT branch and then shows the path bar, which has to come
        // second because hideAllLists hides it.
        hideAllLists();
        if (level == LEVEL_ROOT) {
            selectedCategoryId = selectionId;
            categoryPresenter.cancelLoading();
            loadGoods(true);
        } else {
            showSelection(selectionId, LEVEL_ROOT);
            showCategoryPath(categoryPath, level);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCartEvent(EventAddCartNew eacn) {
        String pName = CategoryNewFragment.class.getSimpleName();
        // Reacts only to events whose pageName equals this class's simple name.
        if (eacn.pageName.equals(pName)) {
            GoodsViewUtil.notifyRecyclerAdapter(goodsAdapter);
        }
    }


    private JSONObject initialJson;

    /**
     * The JSON is held until showCategories, which applies it once the top-level categories exist.
     */
    public CategoryNewFragment(JSONObject json) {
        this.initialJson = json;
    }

    public CategoryNewFragment() {
    }


    /**
     * 显示三级分类界面
     */
    @Override
    public void showCategoryDetail(CategoryResult.CategoryData categoryData
            , CategoryResult.CategoryItem categoryItem) {

        // Keeps the data in thirdLevelCategoryData and fills a "see all" label for the parent plus
        // a vertical list of its children from second_category. Without second_category the list
        // is made invisible, while the panel and the label stay visible.
        currentLevel = LEVEL_3;
        if (categoryData == null) {
            Toast.makeText(getContext(), getString(R.string.qingjiancha_x4c), Toast.LENGTH_SHORT).show();
            return;
        }


        thirdLevelCategoryData = categoryData;
        category3Layout.setVisibility(View.VISIBLE);

        level3RecyclerView = category3Layout.findViewById(R.id.level3_rv_right);
        seeAllLevel3Text = category3Layout.findViewById(R.id.tv_see_all_ll);
        seeAllLevel3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setSinglePath(categoryItem.category_name);
                showSelection(categoryItem.category_id, LEVEL_3);
            }
        });


        if (categoryItem != null) {

            if (thirdLevelCategoryData.second_category != null) {

                seeAllLevel3Text.setText(getString(R.string.jinru_rkp) + categoryItem.category_name + "】");

                thirdLevelItems = thirdLevelCategoryData.second_category.get(categoryItem.category_id);
                category3Adapter = new Category3NewAdapter(getContext(), thirdLevelItems, thirdLevelCategoryData, categoryItem);
                level3RecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                level3RecyclerView.setAdapter(category3Adapter);
                level3RecyclerView.setVisibility(View.VISIBLE);

                category3Adapter.setOnPathSelectedListener(new Category3NewAdapter.Category3Callback() {
                    @Override
                    public void onPathSelected(String categoryId, ArrayList<String> categoryPathList) {
                        setPathList(categoryPathList);
                        showSelection(categoryId, LEVEL_3);
                    }
                });

            } else {
                level3RecyclerView.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void setItemChecked(int type, boolean needToggle) {

        // With needToggle true, only the filter label is restyled. It is highlighted with the
        // themed icon when price1, price2, id or type is set, or when brand or collaborator_id
        // holds a value other than "0000". Otherwise it gets dark text and the plain icon.
        if (needToggle) {
            if (filterParams != null && (!StringUtils.isEmpty(filterParams.get("price1"))
                    || !StringUtils.isEmpty(filterParams.get("price2"))
                    || !StringUtils.isEmpty(filterParams.get("id"))
                    || !StringUtils.isEmpty(filterParams.get("brand")) && !"0000".equals(filterParams.get("brand")))
                    || !StringUtils.isEmpty(filterParams.get("type"))
                    || !StringUtils.isEmpty(filterParams.get("collaborator_id")) && !"0000".equals(filterParams.get("collaborator_id"))) {
                filterText.setSkinTextColor(R.color.skin_logo);
                Drawable drawable;
                drawable = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                filterText.setCompoundDrawables(null, null, drawable, null);

            } else {
                filterText.setTextColor(Color.parseColor("#222222"));
                Drawable drawable = this.getResources().getDrawable(R.drawable.filter);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                filterText.setCompoundDrawables(null, null, drawable, null);
            }

        } else {
            // With needToggle false, all three sort labels go back to dark text, then the one
            // matching type is highlighted and sortOrder is set.
            saleNumSortText.setTextColor(Color.parseColor("#222222"));
            priceSortText.setTextColor(Color.parseColor("#222222"));
            comprehensiveSortText.setTextColor(Color.parseColor("#222222"));

            Drawable drawable = this.getResources().getDrawable(R.drawable.filter_price_default);
            switch (type) {
                case R.id.comprhsv:
                    comprehensiveSortText.setSkinTextColor(R.color.skin_logo);
                    sortOrder = defaultSort;
                    drawable = this.getResources().getDrawable(R.drawable.filter_price_default);
                    break;
                case R.id.sale_num:
                    saleNumSortText.setSkinTextColor(R.color.skin_logo);
                    sortOrder = saleNumSort;
                    drawable = this.getResources().getDrawable(R.drawable.filter_price_default);
                    break;
                case R.id.price_sort:
                    priceSortText.setSkinTextColor(R.color.skin_logo);
                    // Price sort flips on each tap using the view's tag: the first tap sorts
                    // descending, the next ascending, then descending again. The tag persists, so
                    // the next tap continues the cycle.
                    if (priceSortText.getTag() == null) {
                        priceSortText.setTag(priceDescSort);
                        drawable = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_down);
                    } else if (priceSortText.getTag().toString().equals(priceDescSort)) {
                        priceSortText.setTag(priceAscSort);
                        drawable = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_up);
                    } else {
                        priceSortText.setTag(priceDescSort);
                        drawable = SkinManager.getInstance().getThemedDrawable(getContext(), R.drawable.filter_price_down);
                    }
                    sortOrder = priceSortText.getTag().toString();
                    break;
            }
            // The chosen drawable always goes on the price label. The arrow appears only for the
            // price sort, and the other sorts put the default icon back.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            priceSortText.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * Rebuilds cartDataHelper from the loaded categories, then reads the parent path, category id
     * and target_type from the JSON. With a non-empty path and a known category, the first path
     * entry is selected as the top-level item. Any exception, or a path or id that does not match,
     * falls back to opening the first category.
     */
    public void handleCategoryJson(JSONObject jobj) {
        try {
            cartDataHelper = new CartCategoryHelper(categoryData);
            ArrayList<String> pathList = cartDataHelper.getParentPath(jobj);
            String categoryId = cartDataHelper.getCategoryId(jobj);
            String targetType = cartDataHelper.getJsonString(jobj, "target_type");

            if (pathList.size() > 0 && isCategoryExists(categoryId)) {
                String topLevelCategoryId = pathList.get(0);
                String subCategoryId = pathList.get(pathList.size() - 1);

                //  选中顶层分类并取得对应的CategoryResult.CategoryItem
                CategoryResult.CategoryItem selectedItem = selectCategoryById(topLevelCategoryId);

                // 判断是否需要展示二级及以上的分类列表
                boolean shouldShowSubList = (pathList.size() > 1) || (pathList.size() == 1 && selectedItem.getCustom_sub_level() > 0);

                // A longer path, or a single entry whose item has sub levels, needs the sub-list.
                // Loading is skipped when target_type is "category" and the last path id still has
                // children, which leaves only the panel opened by the selection. For example, path
                // [A, B] with a childless B loads B's breadcrumb and goods.
                boolean isTargetALeafOrEquivalent = targetType.equals("category") && cartDataHelper.hasChild(subCategoryId);

                // 判断是否需要加载二级以及更高层级的分类
                if (shouldShowSubList && !isTargetALeafOrEquivalent) {
                    loadCategoryItem(selectedItem, subCategoryId);
                }
            } else {
                selectFirstCategory();
            }
        } catch (Exception e) {
            e.printStackTrace();
            selectFirstCategory();
        }
    }


    /**
     * True only for a non-empty id found among the top-level items. An exception, such as category
     * data not loaded yet, gives false.
     */
    private boolean isFirstCategory(String categoryId) {
        try {
            List<CategoryResult.CategoryItem> firstCategoryList = categoryData.first_category;
            for (CategoryResult.CategoryItem item : firstCategoryList) {
                if (!TextUtils.isEmpty(item.category_id) && item.category_id.equals(categoryId)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断指定分类是否存在
     */
    private boolean isCategoryExists(String categoryId) {
        // An empty id is never found. Otherwise an id counts when it is a top-level id or when the
        // helper builds at least one breadcrumb name for it.
        try {
            if (!TextUtils.isEmpty(categoryId)) {
                boolean isFirstCategory = isFirstCategory(categoryId);
                ItemData itemData = new ItemData();
                itemData.setCategory_id(categoryId);
                List<String> categoryNames = cartDataHelper.buildCategoryNames(itemData, null);
                if (isFirstCategory || categoryNames.size() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

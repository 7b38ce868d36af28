/*
 * Shows a paged, filterable list of goods and opens the detail screen for a tapped item. loadGoods
 * builds a request from the current filters: category, search keyword, screening map, barcode and
 * the union company. It posts the request with request code 400, and networkSuccess passes
 * non-empty pages to showGoodsList, which either starts a new adapter or appends rows. Paging
 * state is held in totalCount and pageIndex. A totalCount of 0 means the next load starts again
 * from page 1. Category, search, screening and scan screens are started for a result, and
 * onActivityResult sets the matching filter and then reloads.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MGoodsListAdapter;
import rs.dhb.manager.goods.model.MGoodsListResult;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MGoodsFragment extends DHBFragment
        implements RequestCallback {
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String PAGE_NAME = "MDataBoardashFragment";
    private static final int REQUEST_CATEGORY = 107;
    private static final int REQUEST_SCREEN = 106;
    private static final int REQUEST_SCAN = 109;
    private static final int REQUEST_SEARCH = 108;
    /**
     * Selectors for resetFilters only. Every mode except MODE_SCAN also clears the barcode and the
     * paging state.
     */
    private final int MODE_CATEGORY = 0;
    private final int MODE_SEARCH = 1;
    private final int MODE_KEYWORD = 2;
    private final int MODE_SCAN = 3;
    private BaseAdapter adapter;
    /**
     * Item count the server reports for the current query. 0 means nothing is loaded yet, so the
     * next loadGoods asks for page 1 and removes the no-more footer.
     */
    private int totalCount;
    @BindView(R.id.goods_order_d_scr)
    ImageView screeingBtn;
    @BindView(R.id.goods_order_d_img)
    ImageView categoryBtn;
    @BindView(R.id.goodslist_sch)
    RelativeLayout searchBtn;
    @BindView(R.id.goodslist_sch_scan)
    ImageView barCodeBtn;
    @BindView(R.id.goodslist_item)
    PullToRefreshListView goodsListV;
    /**
     * The footer and the two empty-list views are inflated in initViews rather than bound from the
     * layout.
     */
    View noMoreView;
    View emptyView;
    View failView;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHint;
    @BindView(R.id.goodslist_sch_content)
    TextView searchContent;
    /**
     * Replaced by the server's list on the first page and appended to on later pages;
     * resetFilters, reloadGoods and pull-to-refresh clear it.
     */
    private List<MGoodsListResult.MGoodsListItem> goodsList;
    /**
     * Last page requested. loadGoods sets it to 1 when totalCount is 0 and otherwise increments
     * it, so the 0 written by the reset paths is never sent.
     */
    private int pageIndex = 1;
    /**
     * Filters from the screening screen, keyed gds_tag, gds_pp, gds_ck, gds_zt and gds_type;
     * loadGoods sends them under the server's parameter names.
     */
    private Map<String, String> screenMap;
    /**
     * Set to "1" once a barcode search has made its single follow-up request, which blocks any
     * further scroll loads. A new scan sets it back to null.
     */
    private String barcodeQueried = null;
    private String categoryId = null;
    private String searchKeyword = null;
    private String barcode = null;
    private boolean isUnion;
    /**
     * Opens the detail screen for a tapped row. obj.toString() becomes the item id, and the union
     * flag is passed along.
     */
    private final AdapterListener itemClickCallback = new AdapterListener() {

        @Override
        public void adapterViewClicked(int position, View v, Object obj) {
            Intent intent = new Intent(getHostActivity(), MGoodsDetailActivity.class);
            intent.putExtra("goodsItemId", obj.toString());
            intent.putExtra("isUnion", isUnion);
            AppUtils.startActivityWithAnim(intent, getHostActivity());
        }

        @Override
        public void valueChange(int position, Object value) {

        }
    };

    /**
     * Clears the filters belonging to mode and the rows on screen. Every mode except MODE_SCAN
     * also drops the barcode and sets totalCount and pageIndex to 0, so the next load starts at
     * page 1. MODE_SCAN keeps the barcode and paging, and instead clears the keyword and category
     * and shows the search hint. Example: MODE_KEYWORD clears the keyword but leaves categoryId,
     * which is why onCategorySelected sets the new id before calling it.
     */
    private void resetFilters(int mode, boolean keepScreenMap) {

        switch (mode) {
            case MODE_CATEGORY:
                categoryId = null;
                categoryBtn.setImageResource(R.drawable.btn_classification);
                break;

            case MODE_SEARCH:
                searchKeyword = null;
                categoryId = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;

            case MODE_KEYWORD:
                searchKeyword = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if (MODE_SCAN != mode) {
            barcode = null;
            totalCount = 0;
            pageIndex = 0;
        } else {
            searchKeyword = null;
            categoryId = null;
            searchContent.setVisibility(View.GONE);
            searchHint.setVisibility(View.VISIBLE);
        }
        // Every caller passes false, so the screening filters are emptied on each reset.
        if (!keepScreenMap && screenMap != null) {
            screenMap.clear();
        }

        // Clearing the rows here means a later showGoodsList takes its first-page branch and
        // builds a new adapter.
        goodsList.clear();
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
    }

    public MGoodsFragment() {
    }

    /**
     * The union flag goes through the arguments bundle, and onCreateView reads it back, so the
     * fragment must be created here for getArguments to be non-null.
     */
    public static MGoodsFragment newInstance(boolean isUnion) {
        MGoodsFragment fragment = new MGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: views must be bound before initViews uses them, and isUnion must be
        // read before loadGoods sends company_id.
        View v = inflater.inflate(R.layout.fgm_m_goods, null);
        ButterKnife.bind(this, v);
        isUnion = getArguments().getBoolean("isUnion");
        initViews();
        loadGoods();
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hiding, the activity that AppUtils records as resumed is finished, if there is one.
        if (hidden) {
            Activity act = AppUtils.resumedActivity;
            if (act != null) {
                act.finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    private void initViews() {
        ViewClickListener clickListener = new ViewClickListener();
        categoryBtn.setOnClickListener(clickListener);
        screeingBtn.setOnClickListener(clickListener);
        searchBtn.setOnClickListener(clickListener);
        searchContent.setOnClickListener(clickListener);
        barCodeBtn.setOnClickListener(clickListener);
        goodsList = new ArrayList<MGoodsListResult.MGoodsListItem>();

        noMoreView = LayoutInflater.from(getContext())
                .inflate(R.layout.no_more_data, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout,
                null);
        failView = LayoutInflater.from(getContext()).inflate(R.layout.fail_layout,
                null);
        // Scrolling to the last row asks for the next page; loadGoods ignores this when every item
        // is already shown or the barcode search has used its follow-up request.
        goodsListV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadGoods();
            }
        });
        goodsListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                goodsList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                totalCount = 0;
                loadGoods();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goodsListV.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds and posts one request for a page of goods. Filters that are null are left out; the
     * screening entries are always sent while screenMap exists, even when a key is missing. Paging
     * example: totalCount 25 with 20 rows shown and pageIndex 2 requests page 3 with step 10. With
     * 25 rows shown it returns without a request.
     */
    private void loadGoods() {

        Map<String, String> goodReq = new HashMap<>();

        if (categoryId != null) {
            goodReq.put("category_id", categoryId);
        }
        if (searchKeyword != null) {
            goodReq.put("search_content", searchKeyword);
        }

        if (screenMap != null) {
            goodReq.put("goods_type", screenMap.get("gds_tag"));
            goodReq.put("brand_id", screenMap.get("gds_pp"));
            goodReq.put("stock_id", screenMap.get("gds_ck"));
            goodReq.put("putaway", screenMap.get("gds_zt"));
            goodReq.put("type", screenMap.get("gds_type"));
        }

        if (barcode != null) {
            goodReq.put("barcode", barcode);
        }
        // A fresh query: start at page 1 and take away the no-more footer, which showGoodsList
        // adds again once every item is shown.
        if (totalCount == 0) {
            pageIndex = 1;

            ListView listview = goodsListV.getRefreshableView();
            if (listview.getFooterViewsCount() > 0) {
                listview.removeFooterView(noMoreView);
            }
        } else {
            // With a barcode set, only one request is allowed after the first page; the flag stops
            // any later ones until a new scan.
            if (this.barcode != null) {
                if (barcodeQueried != null) {
                    return;
                }
                barcodeQueried = "1";
            } else {
                if (adapter.getCount() >= totalCount) {
                    return;
                } else {
                    pageIndex = pageIndex + 1;
                }
            }
        }

        LoadingDialog.show(getHostActivity(), "加载中...");
        goodReq.put("skey", AppUtils.skey);
        goodReq.put("page", String.valueOf(pageIndex));
        goodReq.put("step", "10");
        if (isUnion) {
            goodReq.put("company_id", MHomeActivity.systemInfo.getCompany_union_goods_id());
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("c", "GoodsManager");
        param.put("a", "goodsList");
        param.put("val", JsonUtils.mapToJsonObjectString(goodReq));
        // The 400 passed here is the request code that networkSuccess, networkFailure and
        // permissionDenied check for.
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 400, param);
    }

    /**
     * Shows a scanned barcode in the search box in place of the keyword. The MODE_SCAN reset
     * clears the keyword, category, screening filters and rows but keeps the barcode and paging.
     * Null or empty content does nothing, so calling this with no barcode is harmless.
     */
    private void showSearchKeyword(String content) {
        if (!TextUtils.isEmpty(content)) {
            resetFilters(MODE_SCAN, false);
            searchContent.setText(content);
            searchContent.setVisibility(View.VISIBLE);
            searchHint.setVisibility(View.GONE);
            categoryBtn.setImageResource(R.drawable.btn_classification);
        }
    }

    /**
     * With no rows yet, the response becomes the list, gets a new adapter and sets totalCount from
     * the count string, which must parse as an integer. Otherwise rows are appended, except for a
     * barcode follow-up: a single match opens its detail screen and clears the barcode, while
     * several matches replace the rows with this response and put the barcode in the search box.
     */
    private void showGoodsList(MGoodsListResult.MGoodsListData data) {

        if (goodsList.size() == 0) {
            goodsList = data.getList();
            adapter = new MGoodsListAdapter(goodsList, getContext(), itemClickCallback);
            goodsListV.setAdapter(adapter);
            totalCount = Integer.valueOf(data.getCount());
        } else {
            if (this.barcode != null) {

                if (data.getList().size() == 1) {
                    Intent intent = new Intent(getHostActivity(), MGoodsDetailActivity.class);
                    intent.putExtra("goodsItemId", data.getList().get(0).getGoods_id());
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                    barcode = null;
                } else {
                    totalCount = Integer.valueOf(data.getCount());
                    showSearchKeyword(barcode);
                    goodsList.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                goodsList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        }

        // Once every item is shown, for example a count of 8 with 8 rows, the no-more footer is
        // removed and then added, so it appears exactly once.
        if (totalCount == adapter.getCount()) {
            ListView listview = goodsListV.getRefreshableView();
            listview.removeFooterView(noMoreView);
            listview.addFooterView(noMoreView);
        }
    }

    /**
     * Setting totalCount to 0 makes loadGoods request page 1 with whatever filters are set at that
     * moment.
     */
    public void reloadGoods() {
        pageIndex = 0;
        totalCount = 0;
        goodsList.clear();
        loadGoods();
    }

    /**
     * cg holds the category name at index 0 and the id at index 1, so a non-null first entry
     * requires at least two entries. A null or empty selection clears the category, keyword,
     * barcode and screening filters and loads everything.
     */
    public void onCategorySelected(String[] cg) {

        if (cg == null || cg.length == 0 || cg[0] == null) {
            categoryBtn.setImageResource(R.drawable.btn_classification);
            resetFilters(MODE_SEARCH, false);
            loadGoods();
            return;
        }
        String categoryName = cg[0];
        String selectedCategoryId = cg[1];

        categoryBtn.setImageResource(R.drawable.btn_classification2);
        // Set before the reset because MODE_KEYWORD keeps categoryId while it clears the keyword,
        // barcode, screening filters and rows.
        categoryId = selectedCategoryId;
        resetFilters(MODE_KEYWORD, false);
        loadGoods();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 400) {
            MGoodsListResult r = JsonUtils.fromJsonSafe(result.toString(),
                    MGoodsListResult.class);
            // A response that fails to parse, or one with an empty list, leaves the current rows
            // alone; the empty view is set only when nothing has been loaded.
            if (r != null
                    && r.getData() != null
                    && r.getData().getList() != null
                    && r.getData().getList().size() > 0) {
                showGoodsList(r.getData());
            } else {
                if (goodsList == null || goodsList.size() == 0) {
                    goodsListV.setEmptyView(emptyView);
                }
                showSearchKeyword(this.barcode);
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        if (requestCode == 400) {
            // For a paged load past page 1, the page number goes back one so the next scroll asks
            // for the same page again. Example: a failed page 3 leaves pageIndex at 2, and the
            // retry increments it back to 3.
            if (totalCount != 0 && barcode == null && pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            goodsListV.setEmptyView(failView);
        }
    }

    @Override
    public void permissionDenied(JSONObject root, int permission, String module,
                                 String doPostName) {
        // Matches the 400 request code used by loadGoods, so only the goods request shows the
        // failure view.
        if (permission == 400) {
            goodsListV.setEmptyView(failView);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH) {

            if (data != null && data.getStringExtra("search") != null) {
                // The keyword is stored before the MODE_CATEGORY reset, which clears the category,
                // barcode and screening filters but not the keyword.
                searchKeyword = data.getStringExtra("search");

                searchContent.setText(searchKeyword);
                searchContent.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);

                categoryBtn.setImageResource(R.drawable.btn_classification);
                resetFilters(MODE_CATEGORY, false);
                reloadGoods();
            }
        } else if (requestCode == REQUEST_SCREEN) {
            if (null != data && null != data.getSerializableExtra("screen_map")) {
                // Replaces the screening filters only; the category, keyword and barcode stay and
                // are sent with them.
                screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                reloadGoods();
            }
        } else if (requestCode == REQUEST_SCAN) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras().getBundle("ewm");
                if (b != null) {
                    String erweimaString = b.getString("erweima");

                    // Take the part after ':' or, without one, drop the first 7 characters
                    if (erweimaString.contains(":")) {

                        // The -1 limit keeps trailing empty strings, so "abc:" gives an empty
                        // barcode instead of a one-element array; with "abc:123:x" the barcode is
                        // "123".
                        String[] erweimaStringArray = erweimaString.split(":", -1);
                        barcode = erweimaStringArray[1];
                    } else {
                        // Without a colon, a string shorter than 7 characters is kept whole.
                        barcode = erweimaString.length() < 7 ? erweimaString : erweimaString.substring(7,
                                erweimaString.length());
                    }
                    // Allows the one follow-up request for this new barcode. reloadGoods does not
                    // reset the other filters, so they are sent along with it.
                    barcodeQueried = null;
                    reloadGoods();
                }
            }
        } else if (requestCode == REQUEST_CATEGORY && data != null) {
            String[] categories = data.getStringArrayExtra("category");
            onCategorySelected(categories);
        }
    }

    private class ViewClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            Intent intent=null;
            switch (v.getId()) {
                case R.id.goods_order_d_img:
                    intent = new Intent(getHostActivity(),
                            MCategoryActivity.class);
                    intent.putExtra("isUnion", isUnion);
                    // The new-task flag is added only outside union mode; in both cases the
                    // category is returned through REQUEST_CATEGORY.
                    if (!isUnion) {

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    }
                    intent.putExtra("home_fragment", true);
                    AppUtils.startFragmentForResultWithAnim(intent,
                            MGoodsFragment.this, REQUEST_CATEGORY);

                    break;

                case R.id.goods_order_d_scr:
                    intent = new Intent(getHostActivity(),
                            MGoodsListScreenningActivity.class);
                    if (screenMap != null) {
                        // The current screening filters go to the screening screen, when there are
                        // any.
                        intent.putExtra("screen_map", (Serializable) screenMap);
                    }
                    AppUtils.startFragmentForResultWithAnim(intent,
                            MGoodsFragment.this, REQUEST_SCREEN);
                    break;

                case R.id.goodslist_sch:
                    AppUtils.startFragmentForResultWithAnim(new Intent(
                            getHostActivity(), MSearchActivity.class), MGoodsFragment.this,
                            REQUEST_SEARCH);
                    break;
                case R.id.goodslist_sch_content:
                    searchContent.setVisibility(View.GONE);
                    searchHint.setVisibility(View.VISIBLE);
                    // Tapping the shown search text clears the keyword, category, barcode and
                    // screening filters and reloads page 1.
                    resetFilters(MODE_SEARCH, false);
                    loadGoods();
                    break;

                case R.id.goodslist_sch_scan:
                    // The scanner is started from the callback given to the inherited
                    // requestCameraPermission, and its result comes back under REQUEST_SCAN.
                    requestCameraPermission(isAuthor -> AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(),
                            HwScanQRCodeActivity.class), MGoodsFragment.this, REQUEST_SCAN));

                    break;
            }
        }
    }

}

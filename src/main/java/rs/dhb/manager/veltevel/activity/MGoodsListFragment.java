/*
 * Shows a paged, filterable product list for one client, and for an order when one is given, and
 * lets the user open a product's details or add multi-option products to the offline cart. Filter
 * state sits in fields: category id, search keyword, screening map and scanned barcode. resetState
 * clears chosen parts of it. loadList turns whatever is set into a request, and its reply comes
 * back through networkSuccess to handleListData, which creates the adapter on the first page and
 * appends later pages. totalCount and page drive paging, with a zero totalCount meaning start
 * again at page 1. The host must be MVelteVelActivity, since the code casts to it.
 */
package rs.dhb.manager.veltevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MGoodsNoOptionsAdapter;
import rs.dhb.manager.adapter.MPLGoodsListAdapter;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.goods.activity.MGoodsListScreenningActivity;
import rs.dhb.manager.goods.activity.MSearchActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.veltevel.model.MOptionsResult;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;
import rs.dhb.manager.view.Add2SPCDialog;

public class MGoodsListFragment extends DHBFragment implements RequestCallback {
    /**
     * Key passed to MobclickAgent in onResume and onPause to mark when this screen starts and
     * ends.
     */
    private static final String pageName = "MDataBoardashFragment";


    @BindView(R.id.goods_order_d_img)
    ImageView categoryBtn;
    @BindView(R.id.goods_order_d_scr)
    ImageView screeingBtn;
    @BindView(R.id.goodslist_sch)
    RelativeLayout searchBtn;
    @BindView(R.id.goodslist_item)
    PullToRefreshListView goodsListV;
    @BindView(R.id.goodslist_sch_content)
    TextView searchContent;
    @BindView(R.id.goodslist_sch_hint)
    TextView searchHint;
    @BindView(R.id.goodslist_sch_scan)
    ImageView barCodeBtn;

    View footerView;
    View emptyView;

    /**
     * Modes passed to resetState to pick which filters it clears.
     */
    private final int categoryMode = 0;
    private final int clearAllMode = 1;
    private final int searchMode = 2;
    private final int screenMode = 3;
    /**
     * Request codes passed with each launched screen and matched again in onActivityResult.
     */
    private static final int CATEGORY_REQUEST = 107;
    private static final int SEARCH_REQUEST = 108;
    private static final int SCREEN_REQUEST = 106;
    private static final int SCAN_REQUEST = 109;

    /**
     * loadList sets this to 1 when totalCount is 0 and increments it before each further page.
     */
    private int page = 1;  //当前可用最大页面

    /**
     * When non-null, loadList sends this instead of page. A barcode follow-up sets it to "1", and
     * loadList skips another barcode request while it is set.
     */
    private String pageOverride = null; //扫码加载时使用的固定page

    /**
     * Total item count reported by the server. Zero makes the next loadList start from page 1.
     */
    private int totalCount;
    private String categoryId = null;
    private String searchKeyword = null;
    private String barcode = null;


    private String orderId;
    private String clientId;
    private BaseAdapter adapter;
    private List<MPLGoodsListResult.MPLGoodsList> goodsList;
    /**
     * Filter from the screening screen. loadList reads its keys gds_tag, gds_pp and gds_ck.
     */
    private Map<String, String> screenMap;

    /**
     * Clears one filter group by type, resets paging and barcode for every mode but screenMode,
     * then empties the list. screenMap is cleared when clearScr is false, and every caller here
     * passes false.
     */
    private void resetState(int type, boolean clearScr) {
        switch (type) {
            case searchMode:
                searchKeyword = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
            case categoryMode:
                categoryId = null;
                categoryBtn.setImageResource(R.drawable.btn_classification);
                break;
            case clearAllMode:
                searchKeyword = null;
                categoryId = null;
                searchContent.setVisibility(View.GONE);
                searchHint.setVisibility(View.VISIBLE);
                break;
        }
        // screenMode keeps page, totalCount and barcode, so a barcode with several matches can
        // still be appended, while search and category are dropped.
        if(screenMode != type) {
            page = 0;
            totalCount = 0;
            barcode = null;
        }else{
            searchKeyword = null;
            categoryId = null;
            searchContent.setVisibility(View.GONE);
            searchHint.setVisibility(View.VISIBLE);
        }

        if(!clearScr && screenMap != null)
            screenMap.clear();
        // An empty goodsList makes handleListData treat the next reply as a first load and rebuild
        // the adapter.
        goodsList.clear();
        if(adapter != null)
            adapter.notifyDataSetInvalidated();
    }

    /**
     * onCreateView reads these arguments back under the keys "client_id" and "orderID".
     */
    public static MGoodsListFragment newInstance(String clientId, String orderId) {
        MGoodsListFragment fragment = new MGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("client_id", clientId);
        bundle.putString("orderID", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One listener that dispatches on the view id. Each launched screen reports back to
     * onActivityResult with the request code it was given.
     */
    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.goods_order_d_scr:
                    intent = new Intent(getHostActivity(), MGoodsListScreenningActivity.class);
                    intent.putExtra("is_show_putway", false);
                    if (screenMap != null)
                        intent.putExtra("screen_map", (Serializable) screenMap);
                    AppUtils.startFragmentForResultWithAnim(intent, MGoodsListFragment.this, SCREEN_REQUEST);
                    break;
                case R.id.goods_order_d_img:
                    intent = new Intent(getHostActivity(), MCategoryActivity.class);
                    intent.putExtra("std_order", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startFragmentForResultWithAnim(intent, MGoodsListFragment.this, CATEGORY_REQUEST);
                    break;
                case R.id.goodslist_sch_scan:
                    // The scanner opens only from the permission callback, so it does not open
                    // until camera permission is granted.
                    requestCameraPermission(permission ->
                    {
                        AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(), HwScanQRCodeActivity.class), MGoodsListFragment.this, SCAN_REQUEST);
                    });
                    break;
                // Tapping the shown search text drops search, category and screen filters and
                // reloads the unfiltered list.
                case R.id.goodslist_sch_content:
                    searchContent.setVisibility(View.GONE);
                    searchHint.setVisibility(View.VISIBLE);
                    resetState(clearAllMode,false);
                    loadList();
                    break;
                case R.id.goodslist_sch:
                    AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(), MSearchActivity.class), MGoodsListFragment.this, SEARCH_REQUEST);
                    break;
            }
        }
    }

    private void initViews() {
        categoryBtn.setOnClickListener(new ClickHandler());
        screeingBtn.setOnClickListener(new ClickHandler());
        searchBtn.setOnClickListener(new ClickHandler());
        searchContent.setOnClickListener(new ClickHandler());
        barCodeBtn.setOnClickListener(new ClickHandler());


        // Created before any loadList or resetState call, since both use it without a null check.
        goodsList = new ArrayList<>();
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);

        // Reaching the end of the list asks for the next page. loadList returns early once
        // everything is loaded.
        goodsListV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadList();
            }
        });
        goodsListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Zeroing totalCount makes loadList restart at page 1, and clearing the list makes
                // handleListData build a new adapter.
                goodsList.clear();
                totalCount = 0;
                loadList();


                // The refresh spinner is closed after a fixed 500 ms, whether or not the request
                // has finished.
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
     * Builds the request from the filters that are set and decides the page. With totalCount 25
     * and step 10, the first call sends page 1. Once 10 items are shown it sends page 2, then page
     * 3 at 20 items, and at 25 items it returns without a request.
     */
    private void loadList() {
        Map<String, String> valparams = new HashMap<>();
        if (categoryId != null)
            valparams.put("category_id", categoryId);
        if (searchKeyword != null)
            valparams.put("search_content", searchKeyword);
        if (screenMap != null) {
            // Missing keys in screenMap put null values here.
            valparams.put("goods_type", screenMap.get("gds_tag"));
            valparams.put("brand_id", screenMap.get("gds_pp"));
            valparams.put("stock_id", screenMap.get("gds_ck"));
        }
        if (barcode != null) {
            valparams.put("barcode", barcode);
        }
        // 如果总条目为0 说明页面为刷新则设置
        if (totalCount == 0) {
            this.page = 1;
            //如果有底部，则删除
            if (goodsListV.getRefreshableView().getFooterViewsCount() > 0) {
                goodsListV.getRefreshableView().removeFooterView(footerView);
            }
        } else {
            //分页还有更多，如果是扫码，最多加载一页
            if(this.barcode != null){
                if(pageOverride != null)
                    return;
                pageOverride = "1";
            }else {
                // Stops once the adapter holds as many rows as the server reported.
                if (adapter.getCount() >= totalCount) {
                    return;
                }
                pageOverride = null;
                page ++;
            }

        }

        LoadingDialog.show(getHostActivity(), "加载中...");

        valparams.put("skey", AppUtils.skey);
        //区分下单扫码时和一般情况下的加载
        valparams.put("page", pageOverride == null? String.valueOf(page) : pageOverride);
        // Page size of ten items.
        valparams.put("step", "10");
        valparams.put("client_id", clientId);

        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        // With no order id the general goods list is used, otherwise the list tied to the order.
        if (StringUtils.isEmpty(orderId)) {
            params.put("a", "goodsList");//传空走这条
        } else {
            params.put("a", "goodsListByOrder");
        }
        params.put("val", JsonUtils.mapToJsonObjectString(valparams));
        // The reply arrives in networkSuccess under what == 400.
        ZenviDexNet.doPostWithHandleError(MGoodsListFragment.this, C.BaseUrl, 400, params);
    }

    /**
     * Requests the option data of one product. The reply arrives under 404 and opens the
     * add-to-cart dialog.
     */
    private void loadOptions(String gdId) {
        Map<String, String> valparams = new HashMap<>();
        LoadingDialog.show(getHostActivity(), "加载中...");
        valparams.put("skey", AppUtils.skey);
        valparams.put("goods_id", gdId);  //商品ID
        valparams.put("client_id", clientId);  //客户ID

        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "goodsMultiOptions");
        params.put("val", JsonUtils.mapToJsonObjectString(valparams));
        ZenviDexNet.doPostWithHandleError(MGoodsListFragment.this, C.BaseUrl, 404, params);
    }

    /**
     * Given to the add-to-cart dialog so the in-cart flags are recomputed after it calls back.
     */
    private ResponseCallback refreshCallback = new ResponseCallback() {
        @Override
        public void callBack(int code, Object object) {
            //刷新已经加入的购物车的状态
            refreshInCarState();
        }
    };

    /**
     * Type 9000 is the cart action. With no view it loads options for the goods id in object. With
     * a view it updates the host's cart badge from offlineGoodsCart and re-marks the rows. Any
     * other type opens the product detail screen for the id in object.
     */
    private AdapterListener itemListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int type, View v, Object object) {
            Intent intent;
            if (type == 9000) {
                //没有view时加载规格
                if (v == null)
                    loadOptions(object.toString());
                else {
                    Map item = (Map) object;
                    ((MVelteVelActivity)getHostActivity()).updateCartCount(MHomeActivity.offlineGoodsCart.size());
                    refreshInCarState();
                }
            } else {
                intent = new Intent(getHostActivity(), MODGoodsDetailActivity.class);
                intent.putExtra("goodsItemId", object.toString());
                intent.putExtra("client_id", clientId);
                intent.putExtra("orders_id", orderId);
                // Casts the host to MVelteVelActivity, so this fragment only works inside that
                // activity.
                intent.putExtra("client_name", ((MVelteVelActivity)getHostActivity()).clientNameV.getText());
                AppUtils.startActivityWithAnim(intent, getHostActivity());
            }

        }

        @Override
        public void valueChange(int type, Object object) {

        }
    };




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initViews, and initViews must run before loadList because
        // loadList uses goodsList and footerView.
        View view = inflater.inflate(R.layout.fgm_m_goods, null);
        ButterKnife.bind(this, view);
        // Assumes the arguments were set through newInstance. Without them getArguments returns
        // null and this line throws.
        clientId = getArguments().getString("client_id");
        orderId = getArguments().getString("orderID");

        initViews();
        loadList();
        return view;
    }

    @Override
    public void onDestroy() {
        // Finishing AppUtils.resumedActivity here also closes whatever activity is held there when
        // this fragment is destroyed.
        if(AppUtils.resumedActivity != null)
            AppUtils.resumedActivity.finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume for page-time tracking.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }


    /**
     * Shows a scanned barcode as the search text. resetState(screenMode) keeps barcode and
     * totalCount but empties the list.
     */
    private void showSearchText(String word) {
        resetState(screenMode,false);
        searchContent.setText(word);
        searchContent.setVisibility(View.VISIBLE);
        searchHint.setVisibility(View.GONE);
        categoryBtn.setImageResource(R.drawable.btn_classification);
    }

    /**
     * Marks rows to ignore availability when an order is set. An empty goodsList means a first
     * load: the reply's list becomes the adapter's backing list and totalCount is taken from the
     * reply. For a later reply during a barcode lookup, one match opens its detail screen and
     * clears the barcode. Several matches show the code as search text and list them. Otherwise
     * rows are appended.
     */
    private void handleListData(MPLGoodsListResult.MPLGoodsListData data){
        if(!StringUtils.isEmpty(orderId) && data.getList() != null && data.getList().size() > 0){
            for(MPLGoodsListResult.MPLGoodsList goods: data.getList())
                goods.setIgnore_available(true);
        }
        //首次加载
        if (goodsList.size() == 0) {
            goodsList = data.getList();
            // A goods_multi setting of "F" selects the adapter without options. A missing
            // systemInfo falls back to the options adapter.
            if(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set().getGoods_multi().equals("F")){
                adapter = new MGoodsNoOptionsAdapter(goodsList, getContext(), itemListener);
            }else {
                adapter = new MPLGoodsListAdapter(goodsList, getContext(), itemListener);
            }
            goodsListV.setAdapter(adapter);
            // Integer.valueOf throws NumberFormatException if the count is not numeric.
            totalCount = Integer.valueOf(data.getCount());
        }else {
            if (barcode != null) {
                //有多个结果时二维码内容展示在搜索框
                if(data.getList().size() == 1){
                    Intent intent = new Intent(getHostActivity(), MODGoodsDetailActivity.class);
                    intent.putExtra("goodsItemId", data.getList().get(0).getGoods_id());
                    intent.putExtra("client_id", clientId);
                    intent.putExtra("orders_id", orderId);
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                    barcode = null;
                }else {
                    totalCount = Integer.valueOf(data.getCount());

                    showSearchText(barcode);
                    goodsList.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                goodsList.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        }
        // The "no more data" footer is added only when the row count equals totalCount exactly.
        // loadList removes it on the next restart.
        if (totalCount == adapter.getCount())
            goodsListV.getRefreshableView().addFooterView(footerView);
    }

    /**
     * A null or empty array clears the category and search filters. Otherwise element 0 is only
     * tested for null and element 1 becomes the category id, so a non-empty array needs at least
     * two elements. resetState(searchMode) then drops the keyword but keeps the new category.
     */
    public void applyCategory(String[] tryCid) {
        String tryCate = null;
        String tryCateId = null;
        if(tryCid != null && tryCid.length != 0) {
            tryCate = tryCid[0];
            tryCateId = tryCid[1];
        }
        if (tryCate == null) {
            categoryBtn.setImageResource(R.drawable.btn_classification);
            resetState(clearAllMode,false);
            loadList();
        } else {
            categoryBtn.setImageResource(R.drawable.btn_classification2);
            categoryId = tryCateId;
            resetState(searchMode,false);
            loadList();
        }
    }

    /**
     * Sets each row's in-cart flag by scanning offlineGoodsCart's keys for its goods id, then
     * redraws the list.
     */
    public void refreshInCarState(){
        if(goodsList == null)
            return;
        for (MPLGoodsListResult.MPLGoodsList obj:
                goodsList) {
            boolean flag = false;
            for(String key: MHomeActivity.offlineGoodsCart.keySet()){
                if(key.equals(obj.getGoods_id())){
                    flag = true;
                    obj.setInCar(true);
                    break;
                }
            }
            if(!flag)
                obj.setInCar(false);
        }
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void networkSuccess(int what, Object object) {
        switch (what) {
            case 400:
                MPLGoodsListResult goodsListResult = JsonUtils.fromJsonSafe(object.toString(), MPLGoodsListResult.class);
                // An unparseable or empty reply clears the list and shows the empty view. This
                // also happens when a later page comes back empty, which wipes the rows already
                // shown.
                if(goodsListResult == null || goodsListResult.getData() == null || goodsListResult.getData().getList() == null || goodsListResult.getData().getList().size() <= 0){
                    goodsList.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    goodsListV.setEmptyView(emptyView);
                }else
                    handleListData(goodsListResult.getData());
                break;
            case 404:
                MOptionsResult result = JsonUtils.fromJsonSafe(object.toString(), MOptionsResult.class);
                if(result != null && result.getData() != null){
                    // In an order context the option data also ignores availability, matching the
                    // list rows.
                    if(!StringUtils.isEmpty(orderId) && result.getData().getGoods_order() != null)
                        result.getData().getGoods_order().setIgnore_available(true);
                    Add2SPCDialog dialog = new Add2SPCDialog(result.getData(), refreshCallback, getContext(), R.style.Translucent_NoTitle
                    );
                    dialog.setWindowAnimations(R.style.dialog_up_anim);
                    // The dialog updates the host's right button as its cart badge.
                    dialog.setBadgeButton(((MVelteVelActivity)getHostActivity()).rightBtn);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Failures for both 400 and 404 are left unhandled here.
     */
    @Override
    public void networkFailure(int what, Object object) {

    }

    /**
     * resultCode is not checked. Each branch acts only on the extras it needs and returns when
     * they are missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_REQUEST) {
            if (data == null || data.getStringExtra("search") == null)
                return;
            searchKeyword = data.getStringExtra("search");
            searchContent.setText(searchKeyword);
            searchContent.setVisibility(View.VISIBLE);
            searchHint.setVisibility(View.GONE);
            categoryBtn.setImageResource(R.drawable.btn_classification);
            // categoryMode clears the category but not the keyword just set, and resetState also
            // clears screenMap and resets paging.
            resetState(categoryMode,false);
            loadList();
            return;
        }
        if (requestCode == SCREEN_REQUEST) {
            if (data == null || data.getSerializableExtra("screen_map") == null)
                return;
            // Replacing screenMap and zeroing paging makes loadList restart at page 1. The search
            // and category filters stay as they were.
            screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
            page = 0;
            totalCount = 0;
            goodsList.clear();
            loadList();
            return;
        }
        if (requestCode == SCAN_REQUEST) {
            //需要页面1请求内容
            if(data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
                String ercode = data.getExtras().getBundle("ewm").getString("erweima");
                // The barcode is the text after the first ':'; without a ':' the first 7
                // characters are dropped. A code shorter than 7 characters gives an empty barcode.
                if (ercode.contains(":")) {
                    barcode = ercode.split(":", -1)[1];
                } else {
                    barcode = ercode.substring(Math.min(7, ercode.length()), ercode.length());
                }
                // Cleared so loadList can send one page-1 request for the barcode when a list is
                // already loaded.
                pageOverride = null;
                loadList();
            }
        }
    }

    @Override
    public void permissionDenied(JSONObject info, int requestCode, String permission, String fullTip) {
        // Passes the denied-permission details to PermissionHelper2 to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, info, requestCode, permission, fullTip);
    }


}

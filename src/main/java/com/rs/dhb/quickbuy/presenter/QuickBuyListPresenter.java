/*
 * Drives a paged quick-buy goods list for one fragment. loadData asks the model for a page.
 * parseData handles replies by code: 400 is a goods page, 424 hides loading, and 404 is option
 * data for a dialog. onFailed rolls back a failed page request. pageIndex, loading and isEnd are
 * shared among these three methods. createAdapter attaches itemListener, which routes item actions
 * to cart add, goods detail or option loading. It must run before any item action, because every
 * action reads the list through the adapter.
 */
package com.rs.dhb.quickbuy.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.QuickGoodsItem;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyListModel;
import com.rs.dhb.quickbuy.model.QuickBuyResult;
import com.rs.dhb.quickbuy.view.QuickBuyListView;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.cart.CartManager;

public class QuickBuyListPresenter extends AbstractNetworkPresenter implements QuickBuyListContract {
    private Fragment fragment;

    /**
     * 加载类型常量
     */
    public static final int TYPE_REFRESH = 1;   // 刷新
    public static final int TYPE_LOAD_MORE = 2; // 加载更多
    public static final int TYPE_SWITCH = 3;    // 切换分组

    @Inject
    public QuickBuyListPresenter(PresenterView mActivity, Fragment fragment) {
        this.mActivity = mActivity;
        this.fragment = fragment;
        // The activity must implement QuickBuyListView, or this cast throws ClassCastException.
        this.listView = (QuickBuyListView) mActivity;
        this.model = new QuickBuyListModel();
        // The options presenter is built from whatever fragment.getActivity() returns, so the fragment must
        // be ready to supply it when this presenter is constructed.
        this.cartManager = new MeldaNiaPresenter(fragment.getActivity());
    }

    private QuickBuyGoodsListAdapter adapter;

    /**
     * The action ids work as follows. 200 adds to the cart. 300 opens details. 100 loads options
     * from data. 201 loads options for the item at position, with a null second argument. Any
     * other id is ignored.
     */
    private GoodsListBigImgAdapter.ItemActionListener itemListener = new GoodsListBigImgAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int actionId, int position, Object data, View sharedView) {
            switch (actionId) {
                case 200:
                    addToCart(position, data, sharedView);
                    break;
                case 300:   // 打开商品详情
                    openGoodsDetail(position, data, sharedView);
                    break;
                case 100:   // 添加多种配数
                    loadOptions(position, data);
                    break;
                case 201:
                    List<QuickGoodsItem> goodsList = getGoodsList();
                    cartManager.loadOptions(goodsList.get(position).getGoods_id(), null);
                    break;
            }
        }
    };

    /**
     * Sends a single request quietly. The add animation plays only when the requested quantity is
     * greater than the item's number. For example, number "3" with quantity "5" animates, while
     * quantity "2" returns early. A non-numeric string counts as 0.
     */
    private void addToCart(int position, Object data, View sharedView) {
        List<QuickGoodsItem> goodsList = getGoodsList();
        selectedGoodsId = goodsList.get(position).getGoods_id();
        if (data instanceof CartRequest) {
            CartRequest request = (CartRequest) data;
            List<CartRequest> requests = new ArrayList<>();
            requests.add(request);
            cartHelper.addCartQuiet(fragment.getActivity(), requests);

            // A goods id that is null ends the method here, after the cart call has already been
            // made.
            if (selectedGoodsId == null) {
                return;
            }

            String totalNumStr = goodsList.get(position).getNumber();
            double totalNum = StringUtils.isNumeric(totalNumStr) ? Double.valueOf(totalNumStr) : 0;

            String currentNumStr = request.quantity;
            double currentNum = StringUtils.isNumeric(currentNumStr) ? Double.valueOf(currentNumStr) : 0;

            if (totalNum >= currentNum) {
                return;
            }
            listView.showAddAnimation(sharedView);
        }
    }

    /*清除重复的分组*/
    private void clearDuplicateGroups(List<QuickGoodsItem> goodsList) {
        // The comparison uses each item's original group, read before it is cleared. So groups
        // A,A,A,B,B become A,null,null,B,null.
        String prevGroup = null;
        for (int i = 0; i < goodsList.size(); i++) {
            QuickGoodsItem item = goodsList.get(i);
            String currentGroup = item.getBuy_group();
            if (prevGroup != null && prevGroup.equals(currentGroup)) {
                item.setBuy_group(null);
            }
            prevGroup = currentGroup;
        }
    }

    /*添加多份*/
    private void loadOptions(int position, Object data) {
        // The reply to this request comes back through parseData with code 404.
        QuickGoodsItem item = getGoodsList().get(position);
        this.selectedGoodsId = item.getGoods_id();
        model.loadMultOptions(this.fragment, data.toString(), this);
    }

    /**
     * 响应回调监听
     */
    private ResponseCallback refreshListener = new ResponseCallback() {
        @Override
        public void callBack(int flag, Object obj) {
            switch (flag) {
                case 9999:
                    // Flag 9999 refreshes the adapter only when the fragment is a
                    // QuickBuyFragment. Other flags do nothing.
                    if (fragment instanceof QuickBuyFragment) {
                        ((QuickBuyFragment) fragment).refreshAdapter();
                    }
                    break;
            }
        }
    };

    /**
     * Hides the loading view whatever the argument. It is called from refresh() and from a 424
     * reply.
     */
    private void updateLoading(boolean isLoading) {
        listView.hideLoading();
    }

    /**
     * Holds the page number last requested. It is 0 before the first request and 1-based after
     * that.
     */
    private int pageIndex = 0;
    private String sortType = "brand", categoryId;
    /**
     * isEnd becomes true only when a page reply's is_end is exactly "T". loading blocks
     * overlapping load-more requests.
     */
    private boolean loading = false, isEnd = false;
    private int loadType;

    public int getLoadType() {
        return loadType;
    }

    /**
     * 获取统一加载数据
     *
     * @param isAuto    是否自动加载
     * @param sortType  排序
     * @param loadType  刷新类型
     */
    @Override
    public void loadData(boolean isAuto, String sortType, String categoryId, int loadType) {
        // loadType is stored before any early return, so getLoadType reports the last requested
        // type even when nothing is fetched.
        this.loadType = loadType;
        // After the last page, load-more only stops the refresh indicator, and only for automatic
        // loads.
        if (loadType == TYPE_LOAD_MORE && isEnd) {  // loadmore
            if (isAuto)
                listView.stopRefresh();
            return;
        }
        this.sortType = sortType;
        this.categoryId = categoryId;
        // Refresh and switch do not check loading, so they can start while a request is still in
        // flight. For example, a refresh sets 0 and then asks for page 1, while a load-more after
        // page 2 asks for page 3.
        if (loadType == TYPE_REFRESH) {     // refresh：加载第一页
            pageIndex = 0;
        } else if (loadType == TYPE_LOAD_MORE) {   // loadmore
            if (isEnd || loading) {
                if (isAuto)
                    listView.stopRefresh();
                return;
            }
        } else if (loadType == TYPE_SWITCH) {     // switch
            pageIndex = 0;
        }
        // The flag is cleared by a 400 response or by a failed page request, which also takes
        // pageIndex back so the failed page is asked for again.
        loading = true;
        // pageIndex names the page in flight from here until its reply arrives.
        pageIndex++;
        model.loadData(isAuto, fragment, this, this.sortType, this.categoryId, String.valueOf(pageIndex));
    }

    /**
     * 清除上次数据
     */
    @Override
    public void reset() {
        // loading and isEnd are left unchanged here.
        pageIndex = 0;
        selectedGoodsId = null;
    }

    /**
     * 清除数量缓存
     */
    private Map<String, Double> numberCache = new HashMap<>();
    public QuickBuyListView listView;
    public QuickBuyListModel model;

    @Override
    public void clearCache() {
        numberCache.clear();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void refresh() {
        updateLoading(false);
    }

    @Override
    public void clearSelection(List dataList) {
        selectedGoodsId = null;
    }

    @Override
    public QuickBuyGoodsListAdapter createAdapter(List<QuickGoodsItem> list, String sortType) {
        // The adapter is kept so that item positions in listener callbacks refer to its list.
        adapter = new QuickBuyGoodsListAdapter(list, sortType);
        adapter.setClickListener(itemListener);
        return adapter;
    }

    /**
     * 加载数据
     */
    @Override
    public void parseData(int code, Object data) {
        switch (code) {
            case 400:
                loading = false;
                QuickBuyResult result = JsonUtils.fromJsonSafe(data.toString(), QuickBuyResult.class);
                if (result != null && result.getData() != null) {
                    List<QuickGoodsItem> goodsList = result.getData().getList();
                    // 如果当前是「开单时间」排序，则清除重复分组
                    if (!ListUtils.isNullOrEmpty(goodsList) && "time".equals(sortType)) {
                        clearDuplicateGroups(goodsList);
                    }
                    // isEnd is updated only when the reply parses and has data.
                    isEnd = "T".equals(result.getData().getIs_end());
                    listView.stopRefresh();
                    listView.showGoods(goodsList, result.getData().getIs_end());
                }
                break;
            case 424:
                updateLoading(true);
                break;
            case 404:    // 规格，加载多个规格弹框
                // refreshListener is handed to the options dialog, so flag 9999 from the dialog
                // refreshes the list.
                NOptionsResult oResult = JsonUtils.fromJsonSafe(data.toString(), NOptionsResult.class);
                if (oResult != null && oResult.getData() != null) {
                    NOptionsResult.NOptionsData oData = oResult.getData();
                    listView.showMeldaNia(oData, refreshListener);
                }
                break;
            default:
                break;
        }
    }

    private String selectedGoodsId;

    public List<QuickGoodsItem> getGoodsList() {
        // Valid only after createAdapter, because adapter is null before that call.
        return adapter.getGoodsList();
    }

    @Override
    public void onFailed(int code, Object object) {
        // Only a failed page request rolls back. For example, if page 3 fails, pageIndex returns
        // to 2 and the next load-more asks for 3 again.
        if (code == 400) {
            loading = false;
            pageIndex--;
            listView.stopRefresh();
        }
    }

    private MeldaNiaPresenter cartManager;

    private CartManager cartHelper = new CartManager();


    public void openGoodsDetail(int position, Object data, View sharedView) {
        List<QuickGoodsItem> goodsList = getGoodsList();
        selectedGoodsId = goodsList.get(position).getGoods_id();
        // Each list item must be a GoodsItem at runtime, or this cast throws ClassCastException.
        AbsGoodsOptionModel goodsItem = (GoodsItem) goodsList.get(position);

        Bundle bundle = new Bundle();
        // The "name" key is present only when data is a String.
        if (data instanceof String) {
            String name = (String) data;
            bundle.putString("name", name);
        }
        if (sharedView instanceof ImageView) {
            ImageView imageView = (ImageView) sharedView;
            // The drawing-cache bitmap goes into the static AppUtils.sharedBitmap, so it outlives
            // this call.
            imageView.setDrawingCacheEnabled(true);
            AppUtils.sharedBitmap = imageView.getDrawingCache();
        }
        bundle.putString("goodsItemId", goodsItem.getGoods_id());
        bundle.putString("isNoGoods", goodsItem.getIs_out_of_stock());
        listView.navigateToGoodsDetail(bundle);
    }

}

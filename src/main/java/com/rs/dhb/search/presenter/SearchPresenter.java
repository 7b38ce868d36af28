/*
 * Builds the search-result requests and turns their JSON replies into view calls. Goods searches
 * go through GoodsListModel or a direct goodsList post, and option and filter loads go through the
 * model. Every reply lands in parseData, keyed by its request code. A goods page that holds items
 * starts a promotion request for their ids, and that reply is shown separately. The view must
 * implement GoodsFilterView, because parseData casts to it.
 */
package com.rs.dhb.search.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.search.model.SearchResultModel;
import com.rs.dhb.search.view.GoodsFilterView;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Search results: pages the goods matching a keyword or barcode, with options, filters and promotions. */
public class SearchPresenter extends AbstractNetworkPresenter<PresenterView> {
    public static final int PAGE_SIZE = 20;
    /**
     * Request codes that route each reply in parseData; RECORD replies have no case and are
     * dropped.
     */
    private static final int GOODS = 400, OPTIONS = 404, SCREENING = 406, RECORD = 410, PROMOTION = 466;
    /**
     * Shared model for the paged goods, option, screening and promotion loads, all of which answer
     * to this presenter.
     */
    private final GoodsListModel model = new GoodsListModel();

    public SearchPresenter(PresenterView view) {
        this.mActivity = view;
    }

    private Activity activity() {
        return (Activity) mActivity;
    }

    /**
     * Reads the filter values from p, which must not be null; a missing key passes null for that
     * filter. The cart flag is always false and the page size is always PAGE_SIZE.
     */
    public void searchGoods(boolean showLoading, String keyword, String code, int page, Map<String, String> p) {
        model.loadData(showLoading, activity(), p.get("topic_id"), keyword, code, p.get("sort"), p.get("goods_type"),
                p.get("min_price"), p.get("max_price"), p.get("brand_id"), p.get("collaborator_id"), p.get("category_id"),
                false, page, PAGE_SIZE, this, null, p.get("type"));
    }

    /**
     * Posts goodsList directly with the cart JSON, always for page 1 of 20 items; its reply is
     * parsed as a GOODS page.
     */
    public void searchByCart(String goodsId, String cartJson) {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goodsId);
        params.put("cart", cartJson);
        params.put("page", "1");
        params.put("step", String.valueOf(PAGE_SIZE));
        Map<String, String> val = new HashMap<>();
        val.put("c", C.ControllerDH);
        val.put("a", "goodsList");
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(activity(), this, C.BaseUrl, GOODS, val);
    }

    public List<GoodsItem> convertGoods(List<GoodsItem> list) {
        // Null becomes a new empty list, so callers can iterate without a check.
        return list == null ? new ArrayList<GoodsItem>() : list;
    }

    /** Goods without a cart quantity read as 0 in the rows. */
    public void formatGoods(List<GoodsItem> list) {
        for (GoodsItem item : list) {
            if (StringUtils.isEmpty(item.getNumber())) item.setNumber("0");
        }
    }

    public void recordSearch(String keyword, String count) {
        // Blank keywords are not recorded; a null count is sent as "0".
        if (StringUtils.isEmpty(keyword)) return;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("keyword", keyword);
        params.put("count", count == null ? "0" : count);
        Map<String, String> val = new HashMap<>();
        val.put("c", C.ControllerDH);
        val.put("a", "searchRecord");
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(activity(), this, C.BaseUrl, RECORD, val);
    }

    public void handleItemClick(Activity activity, String goodsId) {
        model.loadMultOptions(activity, goodsId, this);
    }

    public void loadScreening(Activity activity, String keyword, String categoryId) {
        // Passes an empty string as the model's third argument.
        model.loadScreeningData(activity, keyword, "", categoryId, this);
    }

    @Override
    public void parseData(int requestCode, Object data) {
        String json = String.valueOf(data);
        // The cast runs for every reply, so a view that does not implement GoodsFilterView throws
        // here.
        GoodsFilterView view = (GoodsFilterView) mActivity;
        switch (requestCode) {
            case GOODS: {
                SearchResultModel result = JsonUtils.fromJsonSafe(json, SearchResultModel.class);
                // Unparsable JSON, or a reply without data, reaches the view as a null page.
                SearchResultModel.searchResult page = result == null ? null : result.getData();
                view.onDataLoaded(requestCode, page);
                if (page != null && page.getList() != null && !page.getList().isEmpty()) {
                    // Joins the ids with commas, e.g. items 12, 15 and 30 give "12,15,30", which
                    // is sent as one promotion request.
                    StringBuilder ids = new StringBuilder();
                    for (GoodsItem item : page.getList()) {
                        if (ids.length() > 0) ids.append(',');
                        ids.append(item.getGoods_id());
                    }
                    model.loadPromotion(activity(), ids.toString(), this);
                }
                break;
            }
            case OPTIONS: {
                NOptionsResult result = JsonUtils.fromJsonSafe(json, NOptionsResult.class);
                // Options, filters and promotions reach the view only when they parse with data;
                // otherwise nothing is shown.
                if (result != null && result.getData() != null) view.showOptions(result.getData());
                break;
            }
            case SCREENING: {
                ScreeningItemResult result = JsonUtils.fromJsonSafe(json, ScreeningItemResult.class);
                if (result != null && result.getData() != null) view.showScreening(result.getData());
                break;
            }
            case PROMOTION: {
                OrgPromotionBean result = JsonUtils.fromJsonSafe(json, OrgPromotionBean.class);
                if (result != null && result.getData() != null) view.showPromotions(result.getData());
                break;
            }
        }
    }
}

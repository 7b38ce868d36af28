/*
 * Builds and sends the goods-related requests: goods list pages, spec options, promotions and
 * screening data. Each loader shows a loading dialog (optional only in loadData) and puts
 * AppUtils.skey into a parameter map. It then wraps that map in an outer map whose c and a entries
 * hold fixed strings, such as DingHuo and goodsList, and posts it to C.BaseUrl with the caller's
 * RequestCallback.
 */
package com.rs.dhb.goods.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListModel {
    /**
     * Cart operation codes and data-source codes share the values 1 and 2, so a bare number does
     * not tell which group it came from.
     */
    public static final int ADD = 1;
    public static final int UPDATE = 2;
    public static final int MINUS = 3;

    public static final int DATESRC_CART = 1;
    public static final int DATESRC_OPTIONS = 2;


    /**
     * Loads one page of the goods list. Each filter is sent only when non-empty, under a name that
     * differs from the parameter name: filter becomes goods_type, lowPrice becomes min_price,
     * hightPrice becomes max_price, brand becomes brand_id, collaborator becomes collaborator_id
     * and catego_id becomes category_id.
     */
    public void loadData(boolean showLoading, Activity context, String topic_id,
                         String searchContent, String barcode, String sort, String filter, String lowPrice,
                         String hightPrice, String brand, String collaborator, String catego_id, boolean needstorage_search, int pindex, int step, RequestCallback callback, String fullGiftId, String type
    ) {
        if (showLoading) {
            LoadingDialog.show(context, "加载中...");
        }
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!StringUtils.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);
        }
        if (!StringUtils.isEmpty(searchContent)) {
            params.put("search_content", searchContent);
        }
        if (!StringUtils.isEmpty(barcode)) {
            params.put("barcode", barcode);
        }
        if (!StringUtils.isEmpty(filter)) {
            params.put("goods_type", filter);
        }
        if (!StringUtils.isEmpty(lowPrice)) {
            params.put("min_price", lowPrice);
        }

        if (!StringUtils.isEmpty(hightPrice)) {
            params.put("max_price", hightPrice);
        }

        if (!StringUtils.isEmpty(brand)) {
            params.put("brand_id", brand);
        }

        if (!StringUtils.isEmpty(collaborator)) {
            params.put("collaborator_id", collaborator);
        }

        if (!StringUtils.isEmpty(fullGiftId)) {
            params.put("full_gift_id", fullGiftId);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!StringUtils.isEmpty(catego_id))
            params.put("category_id", catego_id);
        // skey, page and step are always sent; for example, pindex 2 and step 20 add page "2" and
        // step "20" next to any filters.
        params.put("skey", AppUtils.skey);
        params.put("page", String.valueOf(pindex));
        params.put("step", String.valueOf(step));
        Map<String, String> val = new HashMap<>();
        val.put("c", "DingHuo");
        val.put("a", "goodsList");
        // All parameters travel as one JSON string under val, built by
        // JsonUtils.mapToJsonObjectString.
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        // The fixed number 400 is passed along with the callback; the two spec-option loaders pass
        // 404 instead.
        ZenviDexNet.doPostWithHandleError(context, callback, url, 400, val);
    }


    /**
     * Loads the spec options of one goods id; here the loading dialog is always shown.
     */
    public void loadMultOptions(Activity context, String goods_id, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goods_id);
        Map<String, String> val = new HashMap<>();
        val.put("c", "DingHuo");
        val.put("a", "goodsMultiOptions");
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(context, callback, url, 404, val);
    }

    /**
     * Uses the same c and a pair as loadMultOptions, but params is a map of objects so it can
     * carry a nested list, and val receives the map itself rather than a JSON string.
     */
    public void loadMultOptionsByCart(Activity context, String goods_id, String operateType
            , String priceId, String promitionId, String promotionType, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goods_id);
        if (!StringUtils.isEmpty(operateType)) {
            params.put("operateType", operateType);
        }

        // The list holds exactly one map with priceId, promotionId and promotionType, any of which
        // may be null. It is attached as pricePromotion only when promitionId is non-empty, so a
        // priceId on its own is never sent.
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> promotionMap = new HashMap<>();
        promotionMap.put("priceId", priceId);
        promotionMap.put("promotionId", promitionId);
        promotionMap.put("promotionType", promotionType);

        list.add(promotionMap);

        if (!StringUtils.isEmpty(promitionId)) {
            params.put("pricePromotion", list);
        }

        Map<String, Object> val = new HashMap<>();
        val.put("c", "DingHuo");
        val.put("a", "goodsMultiOptions");
        val.put("val", params);

        ZenviDexNet.doPostWithHandleError(context, callback, url, 404, val);
    }

    /**
     * Fetches the promotions of one goods id; it is the only loader here whose c entry is
     * Promotion instead of DingHuo, and it passes 466.
     */
    public void loadPromotion(Activity context, String goods_id, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("goods_id", goods_id);
        Map<String, String> val = new HashMap<>();
        val.put("c", "Promotion");
        val.put("a", "goodsPromotion");
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(context, callback, url, 466, val);
    }



    /**
     * Posts goodsScreening with skey, plus search_content and category_id when they are non-empty,
     * and passes 406 to the post helper.
     */
    public void loadScreeningData(Activity context,String searchContent,String barcode,String catego_id,RequestCallback callback){
        LoadingDialog.show(context, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(searchContent)) {
            params.put("search_content", searchContent);
        }

        if (!StringUtils.isEmpty(catego_id))
            params.put("category_id", catego_id);

        Map<String, String> val = new HashMap<>();
        val.put("c", "DingHuo");
        val.put("a", "goodsScreening");
        val.put("val", JsonUtils.mapToJsonObjectString(params));

        ZenviDexNet.doPostWithHandleError(context, callback, url, 406, val);
    }
}

/*
 * Builds and sends the category screen's server requests: the category tree, a page of the goods
 * list, gift coupons, a goods item's promotions, its multi-option list and the screening filters.
 * Every method posts to C.BaseUrl through ZenviDexNet.doPostWithHandleError with the same
 * two-level shape. An outer form holds fixed "c" and "a" values plus "val", which is the inner
 * parameter map serialised to a JSON string. The session key AppUtils.skey goes into every inner
 * map, and each method hands the fragment, the caller's RequestCallback and its own integer code
 * to the network call.
 */
package com.rs.dhb.categry.model;

import androidx.fragment.app.Fragment;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CategoryModel {

    /**
     * 获取总分类表
     */
    public void loadCategory(Fragment fragment,
                             RequestCallback requestCallback) {
        LoadingDialog.show(fragment.getContext(), "");
        final String url = C.BaseUrl;
        Map<String, String> allParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        allParams.put("c", "DingHuo");
        allParams.put("a", "goodsNewCategory");
        // Only the session key travels inside val, because the category request takes no other
        // parameters.
        allParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 303, allParams);
    }

    /**
     * Requests one page of the goods list. Each filter is added to the inner map only when
     * StringUtils.isEmpty reports it as not empty, so unset filters are left out rather than sent
     * blank. skey, page and step are always included. Note that type comes after the callback in
     * the argument list.
     */
    public void loadData(boolean isShow, Fragment fragment,
                         String searchContent, String barCode, String sort, String goodsType, String minPrice, String maxPrice,
                         String brandId, String collaboratorId, String categoryId,
                         int current_page, int step,
                         RequestCallback requestCallback, String type) {
        // With isShow false no dialog is opened, and the request goes out without any visible
        // loading state.
        if (isShow){
            LoadingDialog.show(fragment.getContext(), "加载中...");
        }
        Map<String, String> params;
        final String url = C.BaseUrl;
        Map<String, String> allParams = new HashMap<>();

        params = new HashMap<>();
        if (!StringUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!StringUtils.isEmpty(searchContent)) {
            params.put("search_content", searchContent);
        }
        if (!StringUtils.isEmpty(barCode)) {
            params.put("barcode", barCode);
        }
        if (!StringUtils.isEmpty(goodsType)){
            params.put("goods_type", goodsType);
        }
        if (!StringUtils.isEmpty(minPrice)){
            params.put("min_price", minPrice);
        }
        if (!StringUtils.isEmpty(maxPrice)){
            params.put("max_price", maxPrice);
        }
        if (!StringUtils.isEmpty(brandId)){
            params.put("brand_id", brandId);
        }
        if (!StringUtils.isEmpty(collaboratorId)){
            params.put("collaborator_id", collaboratorId);
        }
        if (!StringUtils.isEmpty(categoryId)){
            params.put("category_id", categoryId);
        }
        if (!StringUtils.isEmpty(type)){
            params.put("type", type);
        }
        params.put("skey", AppUtils.skey);
        // Paging values are turned into strings because the inner map is String to String. For
        // current_page 2 and step 20, the JSON carries "page":"2" and "step":"20".
        params.put("page", String.valueOf(current_page));
        params.put("step", String.valueOf(step));
        allParams.put("c", "DingHuo");
        allParams.put("a", "goodsList");
        allParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 400, allParams);
    }

    /**
     * Requests the coupon home data limited to type gift. Unlike the other methods, its dialog
     * text comes from a string resource read through AppUtils.appContext.
     */
    public void loadDiscounts(Fragment fragment,
                              RequestCallback requestCallback) {
        LoadingDialog.show(fragment.getContext(), AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        final String url = C.BaseUrl;

        Map<String, String> params;
        Map<String, String> allParams = new HashMap<>();

        params = new HashMap<>();

        params.put("skey", AppUtils.skey);
        params.put("type", "gift");

        allParams.put("c", "Coupon");
        allParams.put("a", "couponHome");
        allParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 2010, allParams);
    }

    public void loadPromotion(Fragment fragment,String goodsId,
                              RequestCallback requestCallback) {
        // A null goodsId sends nothing and never reaches the callback. No dialog is shown in
        // either case, and an empty string is still sent.
        if (goodsId !=null){
            final String url = C.BaseUrl;
            Map<String, String> params;
            Map<String, String> allParams = new HashMap<>();

            params = new HashMap<>();
            params.put("skey", AppUtils.skey);
            params.put("goods_id", goodsId);

            allParams.put("c", "Promotion");
            allParams.put("a", "goodsPromotion");
            allParams.put("val", JsonUtils.mapToJsonObjectString(params));
            ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 466, allParams);
        }

    }
    /**
     * 加载多属性列表数据
     */
    public void loadMultOptions(Fragment fragment, String goods_id,
                                RequestCallback requestCallback) {
        // goods_id is sent as given, with no null or empty check in this method.
        LoadingDialog.show(fragment.getContext(), "加载中...");
        final String url = C.BaseUrl;

        Map<String, String> params;
        Map<String, String> allParams = new HashMap<>();

        params = new HashMap<>();

        params.put("skey", AppUtils.skey);
        params.put("goods_id", goods_id);

        allParams.put("c", "DingHuo");
        allParams.put("a", "goodsMultiOptions");
        allParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 404, allParams);
    }

    /**
     * Loads the screening filter data for the current search. Only skey is mandatory, and
     * search_content and collaborator_id are added only when not empty, the same rule loadData
     * uses.
     */
    public void loadScreeningData(Fragment fragment,
                         String searchContent, String collaboratorId,RequestCallback requestCallback) {
        LoadingDialog.show(fragment.getContext(), "加载中...");
        final String url = C.BaseUrl;
        Map<String, String> allParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(searchContent)) {
            params.put("search_content", searchContent);
        }
        if (!StringUtils.isEmpty(collaboratorId)) {
            params.put("collaborator_id", collaboratorId);
        }
        allParams.put("c", "DingHuo");
        allParams.put("a", "goodsScreening");
        allParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(fragment, requestCallback, url, 406, allParams);
    }
}

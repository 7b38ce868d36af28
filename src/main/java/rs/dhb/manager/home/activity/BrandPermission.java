/*
 * Keeps the current brand permission string (comma-separated brand ids, or "all") in a static
 * cache backed by multi-process preferences, and filters order, return and cart collections in
 * place by it. getBrandPermission reads through the cache and loads from preferences only when the
 * cache is empty; saveBrandPermission and clearBrandPermission update the cache and the stored
 * value together. Each filter first asks isAllPermitted and leaves the collection untouched when
 * it is true. Otherwise each goods id goes through hasGoodsPermission, which looks the goods up in
 * CartManager and checks its brand id against the stored list.
 */
package rs.dhb.manager.home.activity;

import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import data.dhb.db.BaseGoods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

import com.rs.dhb.base.app.AppUtils;

import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;

/**
 * 按品牌权限过滤商品
 */

public class BrandPermission {

    /**
     * Null or empty means the next read goes back to preferences, so a stored empty value is read
     * again on every call.
     */
    private static String brandIdsCache;

    /**
     * Both "all" and an empty or null value mean no restriction, which lets the filters return
     * without looking up any goods.
     */
    public static boolean isAllPermitted() {
        return "all".equals(getBrandPermission()) || StringUtils.isEmpty(getBrandPermission());
    }

    public static void clearBrandPermission() {
        brandIdsCache = null;
        // The key ends with AppUtils.skey, so each session key has its own stored entry; clearing
        // writes null under it.
        PrefsStore.putStringMultiProcess(AppUtils.appContext, "brand_permission" + AppUtils.skey, null);
    }

    public static String getBrandPermission() {
        if (StringUtils.isEmpty(brandIdsCache))
            brandIdsCache = PrefsStore.getStringMultiProcess(AppUtils.appContext, "brand_permission" + AppUtils.skey);
        return brandIdsCache;
    }

    public static boolean hasGoodsPermission(String goods_id) {
        // Goods not found by CartManager count as permitted. Otherwise the check is whether the
        // stored comma-separated ids include the brand id.
        BaseGoods goods = CartManager.findGoodsById(goods_id);
        if (goods != null)
            return Arrays.asList(getBrandPermission().split(",")).contains(goods.getBrand_id());
        return true;
    }

    /**
     * 订单列表过滤无权限品牌
     */
    public static void filterSubmitList(List<MSubmitReturnModel.DataBean.ListBean> list) {
        if (isAllPermitted())
            return;

        // Removals are collected first and applied with removeAll, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        List<MSubmitReturnModel.DataBean.ListBean> removeList = new ArrayList<>();
        for (MSubmitReturnModel.DataBean.ListBean listBean : list) {
            if (!hasGoodsPermission(listBean.getGoods_id())) {
                removeList.add(listBean);
            }
        }
        list.removeAll(removeList);
    }

    public static Map<String, MCartOfflineGoodsModel> filterCartMap(Map<String, MCartOfflineGoodsModel> cartMap) {
        if (!isAllPermitted()) {
            // Iterator.remove deletes the entry from the caller's map, and that same map is
            // returned.
            Iterator<String> iterator = cartMap.keySet().iterator();
            while (iterator.hasNext()) {
                if (!hasGoodsPermission(iterator.next()))
                    iterator.remove();
            }
        }
        return cartMap;
    }

    public static void filterReturnCarts(List<MSubmitReturnModel.ReturnCart> returnCarts) {
        if (isAllPermitted())
            return;

        List<MSubmitReturnModel.ReturnCart> removeList = new ArrayList<>();
        for (MSubmitReturnModel.ReturnCart returnCart : returnCarts) {
            if (!hasGoodsPermission(returnCart.getGoods_id())) {
                removeList.add(returnCart);
            }
        }
        returnCarts.removeAll(removeList);
    }

    public static void saveBrandPermission(String brandPermission) {
        // The cache is set alongside the stored value so later reads in this process see the new
        // value without reloading it.
        brandIdsCache = brandPermission;
        PrefsStore.putStringMultiProcess(AppUtils.appContext, "brand_permission" + AppUtils.skey, brandPermission);
    }
}

/*
 * Sends goods-detail requests to the server at C.BaseUrl, each through ZenviDexNet with the
 * caller's RequestCallback. Every method builds an inner map holding AppUtils.skey, read at call
 * time, and the goods id. It then wraps that map in an outer map whose c and a entries choose the
 * server action, and posts it with a different integer for each method. Results reach the caller
 * only through the callback. Six of the eight methods show a LoadingDialog before sending;
 * loadCombinedDetailData and loadRelationGoods do not. No method in this class closes the dialog.
 */
package com.rs.dhb.goods.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of calls in any order. Each call builds
 * fresh maps.
 */
public class GoodsDetailModel {
    /**
     * 加载商品详情页数据
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void loadDetailData(Activity activity, String goods_id, String fullGiftId, RequestCallback cb) {
        // The dialog opens before the request is built. Nothing here closes it, so closing it when
        // the call finishes is left to other code.
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);
        // The key is left out completely when there is no gift id, rather than sent with a null
        // value. goods_id, by contrast, is put into the map even when it is null.
        if (fullGiftId != null) {
            map0.put("full_gift_id", fullGiftId);
        }

        // the parameters are sent as a map here, not as a JSON string
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("c", "DingHuo");
        map.put("a", "goodsContent");
        // Here val is the map itself, while every other call in this class sends val as a JSON
        // string. Keep the two forms as they are, because each goes through a different ZenviDexNet
        // method.
        map.put("val", map0);

        // The only call here that uses the NoHandleError variant. Every other method uses
        // doPostWithHandleError.
        ZenviDexNet.doPostNoHandleError(activity, cb, url, 405, map);
    }


    /**
     * 加入收藏
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void likeGoods(Activity activity, String goods_id, RequestCallback cb) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "followGoods");
        // val becomes a JSON object string built from map0 by JsonUtils, so the outer map holds
        // only Strings.
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 420, map);
    }

    /**
     * 获取商品价格组
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void loadCombinedDetailData(Activity activity, String goods_id, RequestCallback cb) {
        // No loading dialog is shown here, unlike likeGoods and loadDetailData. A caller that
        // wants one must open it itself.
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "getGoodsPriceGroup");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 2033, map);
    }


    /**
     * 加载分享数据
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void loadShareData(Activity activity, String goods_id, String share_title, String price, RequestCallback cb) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        // share_title and price are passed through unchanged. A null value is still put into the
        // map as that key's value.
        map0.put("share_title", share_title);
        map0.put("goods_id", goods_id);
        map0.put("price", price);
        // The device source is a fixed literal, unlike the other inner values, which come from the
        // caller or AppUtils.
        map0.put("source_device", "android");

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "shareGoodsConfirm");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 458, map);
    }

    /**
     * Same request shape as loadShareData, but with the shareGoods action and only skey and
     * goods_id in val.
     */
    public void loadShareInfo(Activity activity, String goods_id, RequestCallback cb) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "shareGoods");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 465, map);
    }


    public void loadOptionsData(Activity activity, String goods_id, RequestCallback cb) {
        Map<String, String> map0 = new HashMap<>();
        // The dialog is shown in the middle of building the map, before the request is sent.
        // Moving this call has no effect on the data that is sent.
        LoadingDialog.show(activity, "加载中...");
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);
        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "goodsMultiOptions");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));
        // The base URL is read directly instead of through a local variable; the request target is
        // the same as in the other methods.
        ZenviDexNet.doPostWithHandleError(activity, cb, C.BaseUrl, 404, map);
    }


    /**
     * 获取关联商品
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void loadRelationGoods(Activity activity, String goods_id, RequestCallback cb) {
        // Like loadCombinedDetailData, this call shows no loading dialog.
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        map0.put("goods_id", goods_id);

        Map<String, String> map = new HashMap<String, String>();
        map.put("c", "DingHuo");
        map.put("a", "getRelationGoods");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 426, map);
    }

    /**
     * 获取IM账号
     *
     * @param activity
     * @param goods_id
     * @param cb
     */
    public void getImAccount(Activity activity, String goods_id, RequestCallback cb) {
        LoadingDialog.show(activity, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> map0 = new HashMap<>();
        map0.put("skey", AppUtils.skey);
        // from is a fixed inner value, sent inside val together with the goods id.
        map0.put("from", "android");
        map0.put("goods_id", goods_id);

        Map<String, String> map = new HashMap<String, String>();
        // The only method that uses the Index controller instead of DingHuo.
        map.put("c", "Index");
        map.put("a", "getIMaccount");
        // appname sits in the outer map next to c and a, not inside the JSON val.
        map.put("appname", "IM");
        map.put("val", JsonUtils.mapToJsonObjectString(map0));

        ZenviDexNet.doPostWithHandleError(activity, cb, url, 460, map);
    }
}

/*
 * Posts two quick-order requests to C.BaseUrl through ZenviDexNet. loadData asks for a page of
 * goods with request code 400, and loadMultOptions asks for one goods item's options with code
 * 404. Each puts the session key in an args map, sends it as a JSON string under val, and names
 * the action with the c and a fields.
 */
package com.rs.dhb.quickbuy.model;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.QuickGoodsItem;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickBuyListModel {


    public void loadData(boolean isLoading,Fragment activity, RequestCallback callback, String catPnum,String searchStr,String pageNum) {
        // The loading dialog appears only when isLoading is true and uses the fragment's context.
        if (isLoading)LoadingDialog.show(activity.getContext(), "\u52a0\u8f7d\u4e2d...");
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppUtils.skey);
        // catPnum is sent under sort and searchStr under pnum; need_pnum is always "F".
        args.put("sort", catPnum);
        args.put("pnum", searchStr);
        args.put("need_pnum", "F");
        args.put("page", pageNum);
        // The page size sent is always 30.
        args.put("step", "30");

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "quickOrderGoods");
        dataMap.put("val", JsonUtils.mapToJsonObjectString(args));
        ZenviDexNet.doPostWithHandleError(activity, callback, C.BaseUrl, 400, dataMap);
    }

    /**
     * Returns the given list unchanged.
     */
    public List<QuickGoodsItem> mergeDBData(List<QuickGoodsItem> data) {

        return data;
    }

    public void loadMultOptions(Fragment dhbQuickByDetailActivity, String goods_id, RequestCallback callback) {
        // Unlike loadData, this always shows the loading dialog before posting.
        LoadingDialog.show(dhbQuickByDetailActivity.getContext(), "\u52a0\u8f7d\u4e2d...");
        String push = C.BaseUrl;
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppUtils.skey);
        args.put("goods_id", goods_id);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "goodsMultiOptions");
        dataMap.put("val", JsonUtils.mapToJsonObjectString(args));
        ZenviDexNet.doPostWithHandleError(dhbQuickByDetailActivity, callback, push, 404, dataMap);
    }
}

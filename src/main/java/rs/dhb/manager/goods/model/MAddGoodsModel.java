/*
 * Sends the requests behind the add-goods screen. Each method shows a loading dialog, puts the
 * session skey and any non-empty ids into a map, and serializes that map to JSON as val. It names
 * the GoodsManager controller and an action, then posts to C.BaseUrl through ZenviDexNet with a
 * request code the callback can use to tell replies apart. The methods share no state and can run
 * in any order. None of them dismisses the dialog.
 */
package rs.dhb.manager.goods.model;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加商品.
 */
public class MAddGoodsModel {

    /**
     * Only skey is sent. The reply arrives under request code 2032.
     */
    public void SplitType(Context context, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsSplitType");
        // The map is turned into a JSON string and nested inside the form parameters, not sent as
        // separate fields.
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, 2032, params);
    }


    /**
     * Brand request with no filters. It uses request code 2030.
     */
    public void getBrandData(Context context, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsBrand");
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, 2030, params);
    }

    /**
     * Category request with no filters. Its code is 303, which lies outside the 1026 to 2032 range
     * the other fixed codes here use.
     */
    public void getCategoryData(Context context, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsCategory");
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, 303, params);
    }

    /**
     * The goods_id key is added only when goodsId is non-empty, so an empty or null id sends skey
     * alone. The reply arrives under code 1026.
     */
    public void getDefaultData(Context context, String goodsId, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        if(!StringUtils.isEmpty(goodsId)){
            m.put("goods_id", goodsId);        }
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsDefault");
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, 1026, params);
    }


    /**
     * The request code comes from the caller, so the same unit-defaults request can be routed to
     * different handlers depending on where it was started.
     */
    public void loadDefaultUnitData(Context context, String goodsId, RequestCallback callback, int code) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(goodsId)) {
            m.put("goods_id", goodsId);
        }
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsUnitsDefault");
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, code, params);
    }

    /**
     * Each id is added independently. For example, goodsId "12" with a null option_Id sends val
     * containing skey and goods_id "12" but no options_id. The reply arrives under code 2031.
     */
    public void loadDefaultPrice(Context context, String goodsId, String option_Id, RequestCallback callback) {
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> m = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        m.put("skey", AppUtils.skey);
        if(!StringUtils.isEmpty(goodsId)){
            m.put("goods_id", goodsId);
        }
        if(!StringUtils.isEmpty(option_Id)){
            m.put("options_id", option_Id);
        }
        params.put("c", "GoodsManager");
        params.put("a", "getGoodsPrice");
        params.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPost(context, callback, apiUrl, 2031, params);
    }




    /**
     * The val value is the entire bean converted to JSON, with no separate skey map, so the bean
     * must already hold skey. The reply arrives under code 1031.
     */
    public void  submit(Context context, RequestCallback callback, GoodsSubmitBean goodsSubmitBean){
        LoadingDialog.show(context, "加载中...");
        String apiUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "GoodsManager");
        params.put("a", "saveGoods");
        params.put("val",JsonUtils.toJsonText(goodsSubmitBean));
        ZenviDexNet.doPost(context, callback, apiUrl, 1031, params);
    }


}

/*
 * Sends order shipping requests through ZenviDexNet.doPost: loadData asks for a ship list and
 * confirmShip submits goods to ship. Both build a params map, encode it as JSON under "val",
 * choose the action "a" from the company flag, and, when that flag is set, add company_id read
 * from MHomeActivity.systemInfo, which must already be loaded. Replies go to the caller's
 * RequestCallback.
 */
package rs.dhb.manager.order.model;

import android.content.Context;

import com.google.gson.Gson;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class MOutStoreCartModel {

    private Context mContext;

    public MOutStoreCartModel(Context context) {
        this.mContext = context;
    }

    public void loadData(String skey, String orders_id, boolean company, RequestCallback callback) {
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("orders_id", orders_id);
        Map<String, String> mPostParam = new HashMap<>();
        mPostParam.put("c", "OrderManager");
        if (company) {
            mPostParam.put("a", "getAffOrderShipList");
            params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            mPostParam.put("a", "orderShipList");
        }
        mPostParam.put("val", JsonUtils.mapToJsonObjectString(params));
        // Passes 1034 as the request code argument, while confirmShip passes 1035.
        ZenviDexNet.doPost(mContext, callback, baseUrl, 1034, mPostParam);
    }

    public void confirmShip(String skey, String orders_id, boolean company, int type, List<Map<String, String>> bodyBeanList, String remark, RequestCallback callback) {
        // A null list ends the call silently: no request is sent and the callback is never
        // invoked.
        if (bodyBeanList == null) {
            return;
        }
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("orders_id", orders_id);
        params.put("remark", remark);
        // The goods list becomes a JSON string and is then placed as one string value inside the
        // val JSON, so it reaches the server encoded twice.
        String goodsDetail = new Gson().toJson(bodyBeanList);
        params.put("order_goods_list", goodsDetail);
        Map<String, String> mPostParam = new HashMap<>();
        // When company is true and type is neither 0 nor 1, no "a" entry and no company_id are
        // added, yet the request is still posted.
        if (company) {
            if (type == 0) {
                mPostParam.put("a", "orderAffConfirmDelivery");
                params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
            } else if (type == 1) {
                mPostParam.put("a", "orderAffConfirmShip");
                params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
            }

        } else {
            mPostParam.put("a", "orderConfirmShip");
        }
        mPostParam.put("c", "OrderManager");
        mPostParam.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(mContext, callback, baseUrl, 1035, mPostParam);
    }
}

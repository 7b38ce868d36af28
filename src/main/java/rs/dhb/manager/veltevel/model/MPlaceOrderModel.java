/*
 * Requests stock data for one goods item and client from the server, showing a loading dialog
 * first and passing the reply to the caller's RequestCallback.
 */
package rs.dhb.manager.veltevel.model;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MPlaceOrderModel {

    private Context mContext;

    public MPlaceOrderModel(Context context) {
        mContext = context;
    }

    /**
     * Encodes skey, client_id and goods_id as a JSON string under "val", next to the "c" and "a"
     * keys that select the server call; the dialog opened here is not closed in this method.
     */
    public void loadStockWithGoodsId(String clientID, String goodID, RequestCallback requestCallback) {
        String urlstr = C.BaseUrl;
        LoadingDialog.show(mContext, "加载中...");
        Map<String, String> params1 = new HashMap<>();
        params1.put("skey", AppUtils.skey);
        params1.put("client_id", clientID);
        params1.put("goods_id", goodID);
        Map<String, String> lastMap = new HashMap<>();
        lastMap.put("c", "SynManager");
        lastMap.put("a", "getGoodsListStock");
        lastMap.put("val", JsonUtils.mapToJsonObjectString(params1));
        ZenviDexNet.doPost(mContext,
                requestCallback,
                urlstr,
                2007,
                lastMap);
    }
}

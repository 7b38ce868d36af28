package rs.dhb.manager.goods.model;

import android.content.Context;

import com.google.gson.Gson;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and posts goods-option requests; both calls show a loading dialog before posting, and the
 * callback is passed straight to ZenviDexNet.doPost.
 */
public class MOptionsPriceModel {

	public void loadDefaultData(Context context, String goods_id, RequestCallback callback) {
		LoadingDialog.show(context,"加载中...");
		String url = C.BaseUrl;

		Map<String, String> connectionMap = new HashMap<>();
		connectionMap.put("skey", AppUtils.skey);
		connectionMap.put("goods_id", goods_id);

		Map<String, String> param = new HashMap<>();
		param.put("c","GoodsManager");
		param.put("a", "getMeldaNia");
		// The request fields are nested as a JSON string under "val", next to the controller "c"
		// and action "a".
		param.put("val", JsonUtils.mapToJsonObjectString(connectionMap));

		// 1027 is the request id passed to ZenviDexNet.doPost along with the callback.
		ZenviDexNet.doPost(context, callback, url, 1027, param);
	}

	public void saveMultiOptions(Context context, String goods_id, List<MMultiPriceResult.MOptionsList> listItems, RequestCallback callback) {
		LoadingDialog.show(context,"加载中...");
		String url = C.BaseUrl;

		Map<String, String> connectionMap = new HashMap<>();
		connectionMap.put("skey", AppUtils.skey);
		connectionMap.put("goods_id", goods_id);
		// The option list is embedded as a JSON string inside the outer JSON, so it is encoded
		// twice.
		connectionMap.put("options_list", new Gson().toJson(listItems));

		Map<String, String> param = new HashMap<>();
		param.put("c","GoodsManager");
		param.put("a", "saveMultiOptions");
		param.put("val", JsonUtils.mapToJsonObjectString(connectionMap));

		// 404 is the request id for this call, as passed to ZenviDexNet.doPost.
		ZenviDexNet.doPost(context, callback, url, 404, param);
	}
}

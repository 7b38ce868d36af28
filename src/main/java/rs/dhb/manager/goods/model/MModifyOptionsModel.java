/*
 * Sends spec-level detail requests for one price entry of a goods item: loadData fetches it by
 * goods_id and price_id, and modifyData posts an edited MModifyGoodsDetail. The request map layout
 * matches MModifyModel; only the action names and request codes differ.
 */
package rs.dhb.manager.goods.model;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class MModifyOptionsModel {

	public void loadData(Fragment fragment, String goodsId, String price_id, RequestCallback callback) {
		String baseUrl = C.BaseUrl;
		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppUtils.skey);
		data.put("goods_id", goodsId);
		data.put("price_id", price_id);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "goodsSpecDetail");
		map.put("val", JsonUtils.mapToJsonObjectString(data));
		ZenviDexNet.doPostWithHandleError(fragment, callback, baseUrl, 1027, map);
	}

	public void modifyData(Fragment fragment, MModifyGoodsDetail detail, RequestCallback callback) {
		String baseUrl = C.BaseUrl;
		detail.setSkey(AppUtils.skey);
		Map<String, String> map = new HashMap<>();
		map.put("c", "GoodsManager");
		map.put("a", "updateGoodsSpecDetail");
		map.put("val", JsonUtils.toJsonText(detail));

		// Passes the same request code, 1028, as MModifyModel.modifyData; only the action name in
		// the map differs between the two updates.
		ZenviDexNet.doPostWithHandleError(fragment, callback, baseUrl, 1028, map);
	}
}

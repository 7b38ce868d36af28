/*
 * Sends goods-level detail requests: loadData fetches one goods item's detail and modifyData sends
 * an edited MModifyGoodsDetail back. Both post to C.BaseUrl with a parameter map of c, a and val
 * through ZenviDexNet.doPostWithHandleError, passing the fragment and callback on.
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

public class MModifyModel {

	public void loadData(Fragment fragment, String goodsId, RequestCallback callback){
		String baseUrl = C.BaseUrl;
		// The val parameter is this small map turned into a JSON object string, carrying the
		// session key and the goods id.
		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppUtils.skey);
		data.put("goods_id", goodsId);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "goodsDetail");
		map.put("val", JsonUtils.mapToJsonObjectString(data));

		ZenviDexNet.doPostWithHandleError(fragment, callback, baseUrl, 1026, map);
	}

	public void modifyData(Fragment fragment, MModifyGoodsDetail detail, RequestCallback callback) {
		String baseUrl = C.BaseUrl;
		// Mutates the caller's object: its skey is overwritten before serializing.
		detail.setSkey(AppUtils.skey);
		Map<String, String> map = new HashMap<>();
		map.put("c", "GoodsManager");
		map.put("a", "updateGoodsDetail");
		map.put("val", JsonUtils.toJsonText(detail));
		ZenviDexNet.doPostWithHandleError(fragment, callback, baseUrl, 1028, map);
	}
}

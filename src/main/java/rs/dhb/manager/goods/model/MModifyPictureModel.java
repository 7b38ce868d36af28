/*
 * Fetches the resource detail for one goods item: it builds a JSON val from the session key and
 * goods id and posts it with action goodsResourceDetail and request code 1030 through
 * ZenviDexNet.doPostWithHandleError, using the same map layout as the other goods models.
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

public class MModifyPictureModel {

	public void loadData(Fragment fragment, String goodsId, RequestCallback callback) {
		String baseUrl = C.BaseUrl;
		Map<String, String> data = new HashMap<String, String>();
		data.put("skey", AppUtils.skey);
		data.put("goods_id", goodsId);

		Map<String, String> map = new HashMap<String, String>();
		map.put("c", "GoodsManager");
		map.put("a", "goodsResourceDetail");
		map.put("val", JsonUtils.mapToJsonObjectString(data));

		ZenviDexNet.doPostWithHandleError(fragment, callback, baseUrl, 1030, map);
	}
}

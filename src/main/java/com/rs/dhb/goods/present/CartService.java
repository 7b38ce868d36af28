/*
 * Builds and posts the getCart request, which always carries the session key under "skey". The
 * response is delivered to the caller's callback with request code 700 through
 * ZenviDexNet.doPostNoHandleError.
 */
package com.rs.dhb.goods.present;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cart.CartManager;

public class CartService {

	public static void requestCart(Context context,RequestCallback callback2,boolean isAdd){
    	String url = C.BaseUrl;
    	Map<String,Object> request = new HashMap<>();
    	Map<String, Object> values = new HashMap<>();
    	values.put("skey", AppUtils.skey);

		// 需要时附带本地购物车商品列表
		if (isAdd) {
			List<CartRequest> list = CartManager.buildCartRequests();
			// An empty local cart sends no "list" key at all, rather than an empty list, even when
			// isAdd is true.
			if (list.size() > 0) {
				values.put("list", list);
			}
		}
    	request.put("c", "cart");
    	request.put("a", "getCart");
    	request.put("val", values);
    	ZenviDexNet.doPostNoHandleError(context, callback2, url, 700, request);
    }
}

/*
 * Lists the goods returned by the getFreightFreeGoods server call for a given address and delivery
 * mode. initData reads the request values from the launching Intent. onFragmentReady sends the
 * POST once the list fragment exists, and onDataLoaded parses the reply and installs the adapter.
 * layoutType decides which session key and controller the request uses.
 */
package com.rs.dhb.shoppingcar.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.listActivity.ListActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.shoppingcar.adapter.NeedFareGoodsListAdapter;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeedFareGoodsListActivity extends ListActivity {

    private String addressId;
    private String distribMode;
    private String totalOrdersPrice;
    private String goodsId;
    private String goodsNum;
    private String clientId;
    private String goodsCart;
    private NeedFareGoodsListAdapter adapter;
    /**
     * False by default; the "cart" parameter is added only when this is true.
     */
    private boolean useCart = false;


    @Override
    protected String getHeaderTitle() {
        return getString(R.string.order_fare_un_free_goods_list);
    }

    @Override
    protected void onDataLoaded(int requestId, Object data) {
        // If fromJsonSafe returns null, the empty message and a toast are shown. An empty or null
        // freeGoods list shows only the message.
        NeedFareGoodsResult bean = JsonUtils.fromJsonSafe(data.toString(), NeedFareGoodsResult.class);
        if (bean == null) {
            listFragment.showNoDataMessage("暂无免运费商品数据");
            IntentUtils.showToast(NeedFareGoodsListActivity.this, getString(R.string.order_no_fare_goods_tip));
            return;
        }
        List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> freeGoods = bean.getData().getFreeGoods();
        if (freeGoods == null || freeGoods.size() == 0) {
            listFragment.showNoDataMessage("暂无免运费商品数据");
            return;
        }
        adapter = new NeedFareGoodsListAdapter(freeGoods);
        listFragment.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onFragmentReady(Fragment fragment) {
        LoadingDialog.show(this, getString(R.string.loading));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        // With layoutType 1, the request sends AppUtils.skey and goes to the "DingHuo" controller.
        // With 2, it sends AppUtils.mskey plus client_id and goes to "OrderManager". Any other
        // value sends no key and still goes to "OrderManager".
        if (layoutType == 1) {
            val.put("skey", AppUtils.skey);
        } else if (layoutType == 2) {
            val.put("skey", AppUtils.mskey);
            val.put("client_id", clientId);
        }
        val.put("address_id", addressId);
        val.put("distrib_mode", distribMode);
        val.put("source_device", "android");
        if (useCart) {
            val.put("cart", goodsCart);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", layoutType == 1 ? "DingHuo" : "OrderManager");
        params.put("a", "getFreightFreeGoods");
        // The request fields travel as one JSON string under "val", while "c" and "a" name the
        // controller and the action.
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // 2027 is the request id handed back to onDataLoaded, which does not branch on it.
        ZenviDexNet.doPostWithHandleError(fragment, url, 2027, params);
    }

    @Override
    protected void initData() {
        setRefreshEnabled(false, false);
        Intent intent = getIntent();
        // An extra missing from the Intent stays null and is still put into val as null.
        addressId = intent.getStringExtra("address_id");
        distribMode = intent.getStringExtra("distrib_mode");
        totalOrdersPrice = intent.getStringExtra("total_orders_price");
        goodsId = intent.getStringExtra("goods_id");
        goodsNum = intent.getStringExtra("goods_num");
        clientId = intent.getStringExtra("client_id");
        goodsCart = intent.getStringExtra("goods_cart");
    }
}

/*
 * Builds the server calls behind the combo detail screen. loadDetailData shows a loading dialog
 * and posts a PackageGroup getPackageGroupContent request, whose reply goes to the shared callback
 * with request code 3001. submitPackage flattens the chosen packages into cart requests and hands
 * them to one CartManager in a single addCartQuiet call.
 */
package com.rs.dhb.promotion.model;

import android.app.Activity;

import app.cart.CartManager;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.combo.contract.ComboDetailContract;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CartRequest;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboDetailModel implements ComboDetailContract.ComboDetailDataSource {
    private Activity         mActivity;
    private RequestCallback  mCallBack;
    private CartManager mCartHelper = new CartManager();

    public ComboDetailModel(Activity activity,RequestCallback callback) {
        this.mActivity = activity;
        this.mCallBack = callback;
    }

    @Override
    public void loadDetailData(String packageId, String goodsId) {
        LoadingDialog.show(mActivity,"加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey",AppUtils.skey);
        // Each id is sent only when non-empty, so either or both may be left out of the request.
        if (!StringUtils.isEmpty(packageId)) {
            params.put("package_id",packageId);
        }

        if (!StringUtils.isEmpty(goodsId)) {
            params.put("goods_id",goodsId);
        }

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("c","PackageGroup");
        requestParams.put("a","getPackageGroupContent");
        requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
        // The code 3001 travels with this request to the callback; the list model uses 3000 for
        // its own.
        ZenviDexNet.doPostWithHandleError(mActivity, mCallBack, url, 3001, requestParams);
    }


    @Override
    public void submitPackage(List<ComboSubmitItem> items) {

        List<CartRequest> requests = new ArrayList<>();

        // Every goods entry of a package gets that package's number and id. One item with number
        // "2" and three goods yields three requests, each with "2" and type "package". An empty
        // item list yields an empty request list.
        for (ComboSubmitItem item: items) {
            String package_id = item.package_id;
            String number = item.number;

            for (ComboSubmitItem.ComboItem singleItem: item.packages) {
                CartRequest request = CartRequest.getRequestInstance(singleItem.goods_id,
                        singleItem.price_id, number, package_id,"package");
                requests.add(request);

            }
        }

        mCartHelper.addCartQuiet(mActivity, requests);
    }


}

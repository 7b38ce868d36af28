/*
 * Sends the three coupon requests: the coupon center list, claiming one coupon, and the user's own
 * coupons. Each method shows a loading dialog and puts the session key AppUtils.skey into a JSON
 * string under "val". It names handler "Coupon" with an action in "a" and posts to C.BaseUrl
 * through ZenviDexNet. Each post is tagged with its own request code: 2012, 2015 or 2011. The
 * dialog is not dismissed in this class.
 */
package com.rs.dhb.coupon;

import android.app.Activity;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.coupon.api.CouponAction;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CouponApi implements CouponAction {

    @Override
    public void loadCenter(Activity activity, RequestCallback callback){
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> contentsParam = new HashMap<>();
        contentsParam.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "couponCenter");
        params.put("val", JsonUtils.mapToJsonObjectString(contentsParam));

        ZenviDexNet.doPostWithHandleError(activity, callback, url, 2012, params);

    }

    @Override
    public void receive(Activity activity, RequestCallback callback, int couponId) {
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> contentsParam = new HashMap<>();
        contentsParam.put("skey", AppUtils.skey);
        // The id is sent as text, so couponId 7 yields val {"skey":<skey>,"coupon_id":"7"}.
        contentsParam.put("coupon_id", couponId + "");

        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "couponReceive");
        params.put("val", JsonUtils.mapToJsonObjectString(contentsParam));

        // Code 2015 marks a claim, distinct from the list codes 2012 and 2011.
        ZenviDexNet.doPostWithHandleError(activity, callback, url, 2015, params);
    }

    @Override
    public void loadMine(Activity activity, RequestCallback callback) {
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> contentsParam = new HashMap<>();
        contentsParam.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "myCoupon");
        params.put("val", JsonUtils.mapToJsonObjectString(contentsParam));

        ZenviDexNet.doPostWithHandleError(activity, callback, url, 2011, params);
    }
}

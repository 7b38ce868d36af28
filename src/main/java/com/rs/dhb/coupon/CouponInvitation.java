/*
 * Loads coupon invitation data. It shows a loading dialog, wraps the session key in the JSON "val"
 * parameter and posts action couponInvitation of handler Coupon to C.BaseUrl. The post carries
 * request code 2013, which sits beside the codes used by the other coupon requests.
 */
package com.rs.dhb.coupon;

import android.app.Activity;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.coupon.api.InvitationAction;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CouponInvitation implements InvitationAction{

    @Override
    public void load(Activity activity, RequestCallback callback){
        LoadingDialog.show(activity, AppUtils.appContext.getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> contentsParam = new HashMap<>();
        contentsParam.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "Coupon");
        params.put("a", "couponInvitation");
        params.put("val", JsonUtils.mapToJsonObjectString(contentsParam));

        ZenviDexNet.doPostWithHandleError(activity, callback, url, 2013, params);

    }

}

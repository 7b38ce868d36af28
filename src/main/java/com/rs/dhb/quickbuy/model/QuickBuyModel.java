/*
 * Posts one quick-order goods request with request code 400 after showing a loading dialog with
 * empty text. The JSON args go under val, beside the DingHuo controller and the quickOrderGoods
 * action.
 */
package com.rs.dhb.quickbuy.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class QuickBuyModel {

    public void loadData(Activity activity, RequestCallback callback, String catPnum, String searchStr, String pageNum, String step) {
        LoadingDialog.show(activity, "");
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppUtils.skey);
        // Parameters are sent under keys other than their own names: searchStr as sort, pageNum as
        // pnum, catPnum as need_pnum and step as page. The step key itself is always "0".
        args.put("sort", searchStr);
        args.put("pnum", pageNum);
        args.put("need_pnum", catPnum);
        args.put("page", step);
        args.put("step", "0");

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("c", "DingHuo");
        dataMap.put("a", "quickOrderGoods");
        dataMap.put("val", JsonUtils.mapToJsonObjectString(args));
        ZenviDexNet.doPostWithHandleError(activity, callback, C.BaseUrl, 400, dataMap);
    }
}

/*
 * Builds the request for one page of the combo list. It shows a loading dialog and posts a
 * PackageGroup getPackageGroupList call, whose reply goes to the callback with request code 3000.
 */
package com.rs.dhb.promotion.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.combo.contract.ComboListContract;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ComboListModel implements ComboListContract.ComboListDataSource {
    private Activity         mActivity;
    private RequestCallback mCallBack;

    public ComboListModel(Activity activity,RequestCallback callback) {
        this.mActivity = activity;
        this.mCallBack = callback;
    }

    @Override
    public void loadList(int page, int step) {
        LoadingDialog.show(mActivity,"加载中...");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey",AppUtils.skey);
        // page and step go out as decimal strings inside the JSON val; page 2 and step 10 become
        // "2" and "10". No range check is made here.
        params.put("page", String.valueOf(page));
        params.put("step", String.valueOf(step));

        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("c","PackageGroup");
        requestParams.put("a","getPackageGroupList");
        requestParams.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(mActivity, mCallBack, url, 3000, requestParams);
    }
}

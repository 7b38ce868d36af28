/*
 * Builds requests for a client's points-record list from a fragment. requestFirstPage sends only
 * the session key, and requestPage adds a page number and a fixed step of "10". Both go through
 * requestRecords, which wraps the fields as a JSON string under "val", next to the controller and
 * action names, and posts them with event code 400. Failures go to the view's onDataError, and
 * parseData ignores successful results here.
 */
package com.rs.dhb.integral.presenter;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BaseIntegralPresenter<T extends PresenterView> extends AbstractNetworkPresenter<T> {

    @Inject
    public BaseIntegralPresenter(T mActivity)
    {
        this.mActivity = mActivity;
    }

    public void requestRecords(Fragment fragment, Map<String,String> params) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("c", "IntegralManager");
        mapParams.put("a", "getClientIntegralRecordList");
        mapParams.put("val", JsonUtils.mapToJsonObjectString(params));
        // Event code 400 tags this request; IntegralRecordPresenter sends the same controller and
        // action under 1038.
        ZenviDexNet.doPostWithHandleError(fragment,this, C.BaseUrl, 400,mapParams);
    }

    public void requestFirstPage(Fragment fragment) {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        requestRecords(fragment, params);
    }

    public void requestPage(Fragment fragment, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("page", page);
        params.put("step", "10");
        requestRecords(fragment, params);
    }

    @Override
    public void onFailed(int event, Object result) {
        mActivity.onDataError(event, result);
    }

    @Override
    public void parseData(int event, Object result) {}
}

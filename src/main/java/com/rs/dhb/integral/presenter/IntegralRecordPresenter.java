/*
 * Loads a page of a client's points income and expense records and hands the parsed result to an
 * IncomeRecordsView. requestPage puts the session key, the page and a step of "10" into a map.
 * requestRecords serialises that map to JSON under "val" and posts it with event code 1038.
 * parseData accepts only that code, converts the reply to IncomeAndExpenseBean and calls
 * showIncomeRecords, while errors reach onDataError.
 */
package com.rs.dhb.integral.presenter;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.integral.view.IntegralView.IncomeRecordsView;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class IntegralRecordPresenter extends AbstractNetworkPresenter<IncomeRecordsView> {

    @Inject
    public IntegralRecordPresenter(IncomeRecordsView mActivity)
    {
        this.mActivity = mActivity;
    }

    public void requestRecords(Fragment fragment, Map<String,String> params) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("c", "IntegralManager");
        mapParams.put("a", "getClientIntegralRecordList");
        mapParams.put("val", JsonUtils.mapToJsonObjectString(params));
        // 1038 must match the check in parseData, or replies to this request are dropped.
        ZenviDexNet.doPostWithHandleError(fragment,this, C.BaseUrl, 1038,mapParams);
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
    public void parseData(int event, Object result) {
        // A null reply is ignored, so the view is not called at all.
        if (result==null) return;

        if (event==1038){
            // The reply is parsed from its toString() form, so result may be any object whose text
            // is the JSON body.
            IncomeAndExpenseBean recordsBean = JsonUtils.fromJsonSafe(result.toString(), IncomeAndExpenseBean.class);
            mActivity.showIncomeRecords(recordsBean);
        }
    }
}

/*
 * Sends a single searchContent post carrying only the session key, and passes the parsed reply to
 * the view under SEARCH_CONTENT.
 */
package com.rs.dhb.search.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.search.model.SearchContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/** Search entry: loads the buyer's recent and the shop's hot keywords. */
public class SearchPresenter2 extends AbstractNetworkPresenter<PresenterView> {
    /**
     * Request code for that post; parseData treats every code alike.
     */
    public static final int SEARCH_CONTENT = 1;

    public SearchPresenter2(PresenterView view) {
        this.mActivity = view;
    }

    public void loadSearchContent() {
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        Map<String, String> val = new HashMap<>();
        val.put("c", C.ControllerDH);
        val.put("a", "searchContent");
        val.put("val", JsonUtils.mapToJsonObjectString(params));
        // Casts the view to Activity for the network call, so a view that is not an Activity
        // throws here.
        ZenviDexNet.doPostWithHandleError((Activity) mActivity, this, C.BaseUrl, SEARCH_CONTENT, val);
    }

    @Override
    public void parseData(int requestCode, Object data) {
        // An unreadable reply yields null, which is still handed on, so the view may receive null.
        SearchContentModel model = JsonUtils.fromJsonSafe(String.valueOf(data), SearchContentModel.class);
        mActivity.onDataLoaded(requestCode, model);
    }
}

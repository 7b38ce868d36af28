/*
 * Base presenter that acts as the callback of its own network requests and routes each outcome by
 * request code. Successes go to parseData and failures to onFailed, which passes them to the view.
 * Permission denials go to the shared PermissionHelper2 tip.
 */
package com.rs.dhb.daggerbase;

import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

/** Presenter that is the callback of its own requests: successes go to parseData, failures to onFailed. */
public abstract class AbstractNetworkPresenter<T extends PresenterView> implements RequestCallback {
    /**
     * The view that receives results. While it is null, the failures that onFailed passes on are
     * dropped.
     */
    protected T mActivity;

    public abstract void parseData(int requestCode, Object data);

    /**
     * Subclasses may override this to handle errors themselves instead of passing them to the
     * view.
     */
    public void onFailed(int requestCode, Object data) {
        if (mActivity != null) mActivity.onDataError(requestCode, data);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        parseData(requestType, resultObj);
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        onFailed(requestType, result);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

/*
 * Ties one goods-search request to an RxJava emitter. A success reply goes, together with the
 * emitter, to MInboundGoodsSearchVM.onGoodsSearchResponse, and failures and permission denials go
 * to PermissionHelper2.
 */
package rs.dhb.manager.business.inboundOrder.viewmodel;

import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;

import org.json.JSONObject;

public final class GoodsSearchCallback implements RequestCallback{

    /**
     * Fixed at construction so that the success handler can push the search result to the same
     * emitter the request was made for.
     */
    public final ObservableEmitter observer;

    public GoodsSearchCallback(ObservableEmitter observer) {
        this.observer = observer;
    }

    @Override
    public final void networkSuccess(int requestCode, Object bodyObj) {
        MInboundGoodsSearchVM.onGoodsSearchResponse(observer, requestCode, bodyObj);
    }

    @Override
    public void networkFailure(int requestCode, Object errorMessage) {
        PermissionHelper2.handleNetworkResult(this, requestCode, errorMessage);
    }
    @Override
    public void permissionDenied(JSONObject originalResponse, int requestCode, String path, String method) {
        PermissionHelper2.showPermissionDeniedTip(this, originalResponse, requestCode, path, method);
    }
}

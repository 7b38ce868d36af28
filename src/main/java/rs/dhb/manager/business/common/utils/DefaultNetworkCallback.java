/*
 * A single shared callback for network requests. Successful replies go on to
 * DebugTestViewHelper.ItemSelectHandler.forward, and denied-permission and failure cases go to
 * PermissionHelper2, with this instance passed as the callback. It holds no fields apart from the
 * static instance, so the one object can serve any request.
 */
package rs.dhb.manager.business.common.utils;

import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

/**
 * DefaultNetworkCallback — 单例回调实现。
 *
 * <p>接线：{@link #networkSuccess} 转发给 {@link DebugTestViewHelper.ItemSelectHandler#forward}；
 * {@link #permissionDenied} / {@link #networkFailure} 委托 {@link PermissionHelper2}。</p>
 */
public final class DefaultNetworkCallback implements RequestCallback {

    /**
     * Created eagerly when the class loads; with the private constructor, this is the only
     * instance.
     */
    public static final DefaultNetworkCallback instance = new DefaultNetworkCallback();

    private DefaultNetworkCallback() {
        // singleton
    }

    @Override
    public void permissionDenied(JSONObject responseJson,
                                 int requestCode,
                                 String url,
                                 String method) {
        PermissionHelper2.showPermissionDeniedTip(
                this, responseJson, requestCode, url, method);
    }

    @Override
    public final void networkSuccess(int requestCode, Object bodyObj) {
        DebugTestViewHelper.ItemSelectHandler.forward(requestCode, bodyObj);
    }

    @Override
    public void networkFailure(int requestCode, Object errorMessage) {
        PermissionHelper2.handleNetworkResult(this, requestCode, errorMessage);
    }
}

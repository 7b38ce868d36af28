/*
 * Fetches the getDistributionModeList result for one client and reports to a DistributionModeView.
 * load shows a loading dialog, posts with the stored client id and the manager session key, and
 * handles the reply in an inline callback. A parsed list goes to showDistributionModes; a network
 * failure, an empty body, a model without data or a setup exception goes to
 * onDistributionModeFailed with an empty message.
 */
package app.goods.presenter;

import android.app.Activity;

import app.manager.order.valet.view.DistributionModeView;

import com.rs.dhb.config.C;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.shoppingcar.model.getDistributionModeListModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 配送方式列表的加载
 */

public class DistributionModeLoader {
    private DistributionModeView view;
    private Activity activity;
    private String clientId;

    public DistributionModeLoader(DistributionModeView view, Activity activity, String clientId) {
        this.view = view;
        this.activity = activity;
        this.clientId = clientId;
    }

    public void load() {
        try {
            LoadingDialog.show(activity, "");
            String httpUrl = C.BaseUrl;
            Map<String, String> params = new HashMap<String, String>();
            params.put("skey", AppUtils.mskey);
            params.put("client_id", clientId);
            Map<String, String> pm = new HashMap<String, String>();
            pm.put("c", "OrderManager");
            pm.put("a", "getDistributionModeList");
            pm.put("val", JsonUtils.mapToJsonObjectString(params));
            ZenviDexNet.doPostWithHandleError(activity, new RequestCallback() {
                @Override
                public void networkFailure(int requestCode, Object response) {
                    view.onDistributionModeFailed("");
                }

                @Override
                public void networkSuccess(int requestCode, Object response) {
                    // An empty body or a model without data falls through to the failure call
                    // below, so each reply gives the view exactly one outcome.
                    if (!StringUtils.isEmpty(response.toString())) {
                        getDistributionModeListModel model = JsonUtils.fromJson(response.toString(), getDistributionModeListModel.class);
                        if (null != model && null != model.getData()) {
                            view.showDistributionModes(model.getData().getList());
                            return;
                        }
                    }
                    view.onDistributionModeFailed("");
                }

                @Override
                public void permissionDenied(JSONObject requestParams, int requestCode, String api, String permissionName) {
                    // Permission refusals go to the shared helper and do not call the view's
                    // failure method.
                    PermissionHelper2.showPermissionDeniedTip(this, requestParams, requestCode, api, permissionName);
                }
            }, httpUrl, 2046, pm);
        } catch (Exception e) {
            // An exception while building or posting the request is reported to the view the same
            // way as a failed reply.
            e.printStackTrace();
            view.onDistributionModeFailed("");
        }
    }
}

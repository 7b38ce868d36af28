/*
 * Shows a loading dialog, then posts the device details, company and target client together with
 * the current session key, and waits for a client session key in the reply. On success it sets
 * static valet flags on AppUtils, drops the cached app config and cart, and opens HomeActivity
 * with the new key. On any failure it shows a toast and closes, so this page never stays open
 * without a pending request.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.DeviceIdUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import app.cart.CartManager;
import rs.dhb.manager.Utils.RouteConstants;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.order.model.OnLineOrderTransition;

/**
 * 线上过渡页: the manager orders as a client (MOpenOrderPresenter.onMockOrder). Asks the shop for the
 * client's session key (DingHuo/getSkeyValueMock) and opens the buyer's home under it as a valet order;
 * HomeActivity's exit-order action ends it.
 */
@Route(path = RouteConstants.ManagerRoutes.OrderRoutes.ONLINE_TRANSITION)
public class MOnLineOrderTransitionActivity extends DHBActivity implements RequestCallback {

    /**
     * Only one request is sent, so neither callback checks this code.
     */
    private static final int REQUEST_MOCK_SKEY = 2083;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> map = new HashMap<>();
        map.put("app_version", AppUtils.getAppVersionTag());
        map.put("source_device", "android");
        map.put("equipment_systerm", "android");
        map.put("equipment_mode", DeviceUtils.getModel());
        map.put("equipment_version", DeviceUtils.getOsVersion());
        map.put("equipment_uuid", DeviceUtils.getDeviceId(getApplicationContext()));
        map.put("company_id", C.getCurrentCompanyId());
        // The target client id comes from the intent under MOpenOrderPresenter.MOCK_CLIENT_ID; the
        // skey below is still the current session's key.
        map.put("relation_client_id", getIntent().getStringExtra(MOpenOrderPresenter.MOCK_CLIENT_ID));
        map.put("mac_device", DeviceIdUtils.getDeviceId(getApplicationContext()));
        map.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", C.getSkeyValueMock);
        params.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_MOCK_SKEY, params);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // The reply is parsed leniently; an unparsable body, a missing data block or an empty skey
        // all take the failure path.
        OnLineOrderTransition model = JsonUtils.fromJsonSafe(String.valueOf(resultObj), OnLineOrderTransition.class);
        if (model == null || model.getData() == null || TextUtils.isEmpty(model.getData().getSkey())) {
            networkFailure(requestType, resultObj);
            return;
        }
        LoadingDialog.dismiss();
        // The flags are set before HomeActivity is started, so they are already in place when it
        // opens.
        AppUtils.isValetOrder = true;
        AppUtils.skipManagerLogin = true;
        // nothing of another account's buyer session is kept
        DhbApplication.appConfigData = null;
        CartManager.clearCache();
        Intent intent = new Intent(this, HomeActivity.class);
        // The client key goes to HomeActivity as "f_m_skey"; AppUtils.skey itself is not changed
        // here.
        intent.putExtra("f_m_skey", model.getData().getSkey());
        AppUtils.startActivityWithAnim(intent, this);
        // Finishing removes this page, so going back from the buyer home does not land on this
        // spent loading screen.
        finish();
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        // Also reached from networkSuccess, so the dialog is dismissed on both paths.
        LoadingDialog.dismiss();
        IntentUtils.showToast(getApplicationContext(), getString(R.string.string_mock_network_fail));
        finish();
    }
}

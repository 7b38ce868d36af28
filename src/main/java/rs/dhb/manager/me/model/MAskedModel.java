/*
 * Sends one POST for the manager's invite details: the skey goes as JSON under "val" beside
 * controller "MyManager" and action "getOtherInfo". The reply reaches the given callback under
 * sign 1029.
 */
package rs.dhb.manager.me.model;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class MAskedModel {

    public void loadData(Activity a, RequestCallback rc) {
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "getOtherInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(val));

        ZenviDexNet.doPostWithHandleError(a, rc, url, 1029, params);
    }
}

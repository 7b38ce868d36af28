/*
 * Loads the staff list for one client and hands it to the presenter's view. loadStaff posts one
 * request with the manager session key, device type, app version and client id under code 3002,
 * and the shared callback parses replies with that code and passes the list on. The view must be
 * an Activity, since loadStaff casts it to post.
 */
package app.goods.presenter;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.daggerbase.AbstractNetworkPresenter;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rs.dhb.manager.order.model.ChooseStaffResultModel;

public class StaffListPresenter2 extends AbstractNetworkPresenter {
    public static final int PAGE_SIZE = 30;
    private int page = 0;
    private List<ChooseStaffResultModel> staffList;

    @Inject
    public StaffListPresenter2(PresenterView mActivity) {
        this.mActivity = mActivity;
        staffList = new ArrayList<>();
    }

    private RequestCallback callback = new RequestCallback() {
        @Override
        public void networkFailure(int requestCode, Object response) {
            // Any network failure, whatever its request code, sends the same fixed message to the
            // view.
            mActivity.onDataError(0, "加载失败");
        }

        @Override
        public void networkSuccess(int requestCode, Object response) {
            // Replies with any other request code are ignored.
            if (requestCode == 3002) {
                ChooseStaffResultModel list = JsonUtils.fromJsonSafe(response.toString(), ChooseStaffResultModel.class);
                // Unparsable data or a missing data block only dismisses the loading dialog; the
                // view gets neither data nor an error.
                if (null != list && null != list.getData()) {
                    ChooseStaffResultModel.ChooseStaffResult data = list.getData();
                    if (data != null) {
                        // The list is passed as it came, so a null list reaches onDataLoaded
                        // unchanged.
                        mActivity.onDataLoaded(0, data.getList());
                    }
                } else {
                    LoadingDialog.dismiss();
                }
            }
        }

        @Override
        public void permissionDenied(JSONObject requestParams, int requestCode, String api, String permissionName) {
            PermissionHelper2.showPermissionDeniedTip(this, requestParams, requestCode, api, permissionName);
        }
    };

    public void reset() {
        page = 0;
        staffList.clear();
    }

    public void loadStaff(String client_id) {
        String httpUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppUtils.mskey);
        params.put("device_type", C.getDeviceType());
        params.put("current_version", AppUtils.getAppVersionTag());
        params.put("client_id", client_id);

        Map<String, String> pm = new HashMap<String, String>();
        pm.put("c", "SynManager");
        pm.put("a", "synStaffList");
        pm.put("val", JsonUtils.mapToJsonObjectString(params));
        // Posts with this class's own callback, so replies bypass parseData and onFailed, which
        // are empty.
        ZenviDexNet.doPostWithHandleError(((Activity) mActivity), callback, httpUrl, 3002, pm);
    }

    @Override
    public void parseData(int flag, Object data) {

    }

    @Override
    public void onFailed(int reqCode, Object error) {

    }
}

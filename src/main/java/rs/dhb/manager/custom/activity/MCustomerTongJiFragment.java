/*
 * Shows statistics for one customer: last login and last order dates plus two money values,
 * fetched each time the view is created. newInstance stores the base client id in the arguments.
 * loadData reads it back and posts a ClientManager getClientContentStatistics request.
 * networkSuccess then passes the response JSON to handleResult, which fills the four text views.
 */
package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.home.model.CustomTongJiResult;

/**
 * 客户详情-common
 */
public class MCustomerTongJiFragment extends DHBFragment implements RequestCallback {
    private static final String PAGE_NAME = "MCustomerTongJiFragment";
    @BindView(R.id.last_login_value)
    TextView last_login_value;
    @BindView(R.id.last_order_value)
    TextView last_order_value;
    @BindView(R.id.yck_money_value)
    TextView yck_money_value;
    @BindView(R.id.qk_money_value)
    TextView qk_money_value;

    /**
     * The id is stored under "data" and sent by loadData as base_client_id.
     */
    public static MCustomerTongJiFragment newInstance(String clientId) {
        MCustomerTongJiFragment fragment = new MCustomerTongJiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handleResult(String result) {
        // A null parse result or a missing data section leaves the four views showing their layout
        // text.
        CustomTongJiResult customTongJiResult = JsonUtils.fromJson(result, CustomTongJiResult.class);
        if (customTongJiResult != null) {
            if (customTongJiResult.getData() != null) {
                last_login_value.setText(customTongJiResult.getData().getLast_login_date());
                last_order_value.setText(customTongJiResult.getData().getLast_order_date());
                yck_money_value.setText(customTongJiResult.getData().getBalance());
                qk_money_value.setText(customTongJiResult.getData().getDiscount_total());
            }
        }
    }

    private String argData;

    private void loadData() {
        // With no arguments or an empty id, nothing is requested and no loading dialog is shown.
        if (getArguments() == null) return;
        argData = getArguments().getString("data");
        if (StringUtils.isEmpty(argData)) return;
        LoadingDialog.show(getContext(), "");
        String urlString = C.BaseUrl;
        Map<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("skey", AppUtils.skey);
        contentMap.put("base_client_id", argData);
        Map<String, String> composeParams = new HashMap<String, String>();
        composeParams.put("c", "ClientManager");
        composeParams.put("a", "getClientContentStatistics");
        composeParams.put("val", JsonUtils.mapToJsonObjectString(contentMap));
        // Request code 1001 is the only code networkSuccess acts on. Failures reach
        // networkFailure, which does nothing.
        ZenviDexNet.doPostWithHandleError(this, urlString, 1001, composeParams);
    }

    @Override
    public void networkFailure(int requestCode, Object response) {

    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        if (requestCode == 1001) {
            handleResult(response.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_custom_tj, null);
        ButterKnife.bind(this, view);
        // The statistics are fetched on every view creation, so recreating the view fetches them
        // again.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-view analytics are recorded under this fragment's own PAGE_NAME, paired with
        // onResume.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void permissionDenied(JSONObject jsonObj, int requestCode, String method, String tips) {
        // Denials are passed to the shared helper along with the original request code, method and
        // tips.
        PermissionHelper2.showPermissionDeniedTip(this, jsonObj, requestCode, method, tips);
    }
}

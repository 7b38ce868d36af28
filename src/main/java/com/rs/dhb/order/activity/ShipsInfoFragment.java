/*
 * Shows the shipping details of one shipment together with its tracking steps. newInstance stores
 * an OrderShipsList in the arguments. onCreateView binds the views; initData reads the list back,
 * and initView fills the status, date, carrier and number labels before sending the getLogistics
 * request under tag 556. The reply is parsed in networkSuccess, and showShips either lists the
 * steps or shows the no-information text. initData must run before initView, since initView does
 * nothing while shipsData is null.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.ShipsListViewAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExpressResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 物流信息界面
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class ShipsInfoFragment extends DHBFragment implements RequestCallback {

    private final static String TAG = "ShipsInfoFragment";

    /*---------------------   成员变量声明   ---------------------*/
    View rootView;

    /*---------------------   内部变量声明   ---------------------*/
    private List<ShipsItem> shipsList;
    // Read from the arguments in initData; null when there were no arguments, in which case no
    // labels are filled and no request is sent.
    private OrderDetailResult.OrderShipsList shipsData;


    /*---------------------   视图自动绑定   ---------------------*/
    @BindView(R.id.shipsinfo_lv)
    ListView shipsLV;
    @BindView(R.id.shipsinfo_no)
    TextView noInfo;
    @BindView(R.id.shipsinfo_sd_status)
    TextView statusV;
    @BindView(R.id.shipsinfo_sd_time)
    TextView shipsTimeV;
    @BindView(R.id.shipsinfo_ships_info)
    TextView shipsNameV;
    @BindView(R.id.shipsinfo_ships_num)
    TextView shipsNoV;

    /*---------------------   Fragment 生命周期   ---------------------*/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_shipsinfo, null);
        ButterKnife.bind(this, rootView);

        // Order matters: initView reads shipsData, which initData sets, and both need the views
        // bound just above.
        initData();

        initView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as in onResume, so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("ShipsInfoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShipsInfoFragment");

    }

    /*---------------------   函数入口   ---------------------*/

    public static ShipsInfoFragment newInstance(OrderDetailResult.OrderShipsList shipsList) {

        Bundle bundle = new Bundle();
        // The key must match the one initData reads; the OrderShipsList is stored as a
        // Serializable.
        bundle.putSerializable("ShipsInfoFragment", shipsList);
        ShipsInfoFragment shipsListFragment = new ShipsInfoFragment();
        shipsListFragment.setArguments(bundle);
        return shipsListFragment;
    }

    /*---------------------   内部函数处理   ---------------------*/
    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments shipsData stays null.
        if (bundle == null) {
            return;
        }
        shipsData = (OrderDetailResult.OrderShipsList) bundle.getSerializable("ShipsInfoFragment");
    }

    private void initView() {
        if (shipsData != null) {
            statusV.setText(shipsData.getStatus());
            shipsTimeV.setText(shipsData.getShips_date());
            shipsNameV.setText(shipsData.getLogistics_name());
            shipsNoV.setText(shipsData.getExpress_num());
            //loadLogistics
            loadLogistics(shipsData.getLogistics_code(), shipsData.getExpress_num(), shipsData.getShips_id());
        }

    }

    private void showShips(List<ExpressResult.ExpressData> data) {
        // ShipsItem.getShipsItem converts the server's ExpressData list; a null or empty result
        // shows the no-information text and hides the list, otherwise the list gets a new adapter.
        shipsList = ShipsItem.getShipsItem(data);
        if (shipsList == null || shipsList.size() == 0) {
            noInfo.setVisibility(View.VISIBLE);
            shipsLV.setVisibility(View.GONE);
        } else {
            noInfo.setVisibility(View.GONE);
            shipsLV.setVisibility(View.VISIBLE);
            shipsLV.setAdapter(new ShipsListViewAdapter(getContext(), shipsList));
        }
    }

    @Override
    public void networkSuccess(int tag, Object resultObj) {
        switch (tag) {
            case 556:
                ExpressResult expressResult = JsonUtils.fromJsonSafe(resultObj.toString(), ExpressResult.class);

                // When parsing yields null the view is left as it is.
                if (expressResult != null) {
                    showShips(expressResult.getData());
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void networkFailure(int tag, Object result) {
    }

    /**
     * 获取订单物流信息
     */
    private void loadLogistics(String lCode, String lNumber, String shipsId) {

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        Map<String, String> actionVal = new HashMap<>();

        actionVal.put("skey", AppUtils.skey);
        // The carrier's logistics code is sent under the express_name key, and the express number
        // under express_number.
        actionVal.put("express_name", lCode);
        actionVal.put("express_number", lNumber);
        actionVal.put("ships_id", shipsId);

        params.put("c", "DingHuo");

        params.put("a", "getLogistics");

        params.put("val", JsonUtils.mapToJsonObjectString(actionVal));

        // Tag 556 routes the reply to the matching case in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 556, params);

    }

    /*---------------------   PermissionGranted START   ---------------------*/
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission refusals are passed to PermissionHelper2 unchanged.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
    /*---------------------   PermissionGranted END   ---------------------*/

}

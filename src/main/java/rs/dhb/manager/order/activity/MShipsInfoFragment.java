/*
 * Shows one shipment's stored status, date, logistics name and tracking number from a serialized
 * argument. It then requests that shipment's tracking entries as request 556 and shows them in a
 * list, or a no-info view when there are none.
 */
package rs.dhb.manager.order.activity;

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

public class MShipsInfoFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "ShipsInfoFragment";
    @BindView(R.id.shipsinfo_sd_status)
    TextView statusV;
    @BindView(R.id.shipsinfo_sd_time)
    TextView shipsTimeV;
    @BindView(R.id.shipsinfo_ships_info)
    TextView shipsNameV;
    @BindView(R.id.shipsinfo_ships_num)
    TextView shipsNoV;
    @BindView(R.id.shipsinfo_no)
    TextView noInfo;
    @BindView(R.id.shipsinfo_lv)
    ListView shipsLV;
    /**
     * Read from the "shipsList" argument in onCreateView; when it is null nothing is filled and no
     * request is sent.
     */
    private OrderDetailResult.OrderShipsList ships;

    /**
     * The reply data is converted with ShipsItem.getShipsItem. A null or empty result shows the
     * no-info view and hides the list, and each call builds a new adapter.
     */
    private void showShipsList(List<ExpressResult.ExpressData> data) {
        List<ShipsItem> shipsItems = ShipsItem.getShipsItem(data);
        if (shipsItems != null && shipsItems.size() != 0) {
            noInfo.setVisibility(View.GONE);
            shipsLV.setVisibility(View.VISIBLE);
            ShipsListViewAdapter shipsListViewAdapter = new ShipsListViewAdapter(getContext(),shipsItems);
            shipsLV.setAdapter(shipsListViewAdapter);
        } else {
            noInfo.setVisibility(View.VISIBLE);
            shipsLV.setVisibility(View.GONE);
        }
    }

    /**
     * express_name carries the shipment's logistics code, not its display name.
     */
    private void loadLogistics(String expressCode, String expressNo, String shipsId) {
        String url = C.BaseUrl;
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("express_name", expressCode);
        map.put("express_number", expressNo);
        map.put("ships_id", shipsId);

        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "OrderManager");
        map1.put("a", "getLogistics");
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        // The reply is handled in networkSuccess under 556.
        ZenviDexNet.doPostWithHandleError(this, url, 556, map1);
    }

    private void initView() {
        // All four header fields and the tracking request depend on the argument being present.
        if (ships != null) {
            statusV.setText(ships.getStatus());
            shipsTimeV.setText(ships.getShips_date());
            shipsNameV.setText(ships.getLogistics_name());
            shipsNoV.setText(ships.getExpress_num());
            loadLogistics(ships.getLogistics_code(), ships.getExpress_num(), ships.getShips_id());
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object o) {
        // Only 556 is handled; a reply that fails to parse leaves the list and no-info view as
        // they were.
        if (requestCode == 556) {
            ExpressResult expressResult = JsonUtils.fromJsonSafe(o.toString(), ExpressResult.class);
            if (expressResult != null) {
                showShipsList(expressResult.getData());
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fgm_shipsinfo, null);
        ButterKnife.bind(this, inflate);
        // The key must match newInstance, and the shipment is stored with putSerializable, so it
        // must be Serializable.
        ships = (OrderDetailResult.OrderShipsList) getArguments().getSerializable("shipsList");
        initView();
        return inflate;
    }

    public static MShipsInfoFragment newInstance(OrderDetailResult.OrderShipsList shipsList) {
        MShipsInfoFragment fragment = new MShipsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shipsList", shipsList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Failures are ignored, so the views keep their layout defaults.
     */
    @Override
    public void networkFailure(int requestCode, Object o) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the same string as TAG and matches onPageStart in onResume.
        MobclickAgent.onPageEnd("ShipsInfoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShipsInfoFragment");
    }

    @Override
    public void permissionDenied(JSONObject o, int requestCode, String permissionName, String reason) {
        // Permission denials are handed to PermissionHelper2 to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, o, requestCode, permissionName, reason);
    }
}

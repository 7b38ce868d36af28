/*
 * Shows the status history of one order as a list. A caller builds the fragment through
 * newInstance with a map, and onCreateView binds the views, reads the order id and number from
 * that map, shows the number and starts loadStatus. loadStatus posts a request tagged 501, and
 * networkSuccess parses the reply and passes its data to showOrderFlows. showOrderFlows reverses
 * the step list, flags one step as current and gives the list to OrderStatusAdapter. onResume and
 * onPause report the start and end of the page to MobclickAgent.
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
import com.rs.dhb.base.adapter.OrderStatusAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderStatusItem;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MOrderStatusFragment extends DHBFragment implements RequestCallback{
    /**
     * The same name goes to onPageStart and onPageEnd, so the analytics agent can pair the two
     * calls.
     */
    private static final String pageName = "MOrderStatusFragment";
    @BindView(R.id.od_sd_lv)
    ListView pullLV;
    @BindView(R.id.od_sd_status)
    TextView orderNumV;

    private String orderId;

    public static MOrderStatusFragment instance;

    /**
     * The map must be Serializable at runtime, for example a HashMap, or the cast throws
     * ClassCastException; onCreateView later reads its "orderid" and "orderNum" keys.
     */
    public static MOrderStatusFragment newInstance(Map<String, String> map) {
        MOrderStatusFragment fragment = new MOrderStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("map", (Serializable) map);
        fragment.setArguments(args);
        return fragment;
    }

    private void showOrderFlows(OrderStatusItem.OrderStatusData orderStatusData) {
        List<OrderStatusItem.OrderStatusFlow> orderFlows = orderStatusData.getOrders_flow();
        // The list is reversed in place, so the list held by orderStatusData changes order as
        // well; for steps [placed(dated), paid(dated), shipped(no date)] the result is [shipped,
        // paid, placed].
        Collections.reverse(orderFlows);
        // mark the latest step that already has a date as the current one
        for (OrderStatusItem.OrderStatusFlow flow : orderFlows) {
            if (!StringUtils.isEmpty(flow.getCreate_date())) {
                flow.setDoing(true);
                // With the example above, the loop skips shipped, flags paid and stops here, so at
                // most one step is flagged; if no step has a date, none is flagged.
                break;
            }
        }

        // Each reply builds a new adapter, which replaces whatever the list showed before.
        OrderStatusAdapter flowAdapter = new OrderStatusAdapter(getContext(), orderFlows);
        pullLV.setAdapter(flowAdapter);
    }

    private void loadStatus() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap = new HashMap<>();
        valMap.put("skey", AppUtils.skey);
        valMap.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "ordersStatus");
        params.put("val", JsonUtils.mapToJsonObjectString(valMap));
        // 501 is the request type that comes back in networkSuccess, so the check there must use
        // the same number; this fragment receives the callbacks as the RequestCallback.
        ZenviDexNet.doPostWithHandleError(this, url, 501, params);
    }

    @Override
    public void networkFailure(int requestType, Object result) {

    }

    @Override
    public void networkSuccess(int requestType, Object result) {
        // Replies tagged with any other request type are ignored.
        if (requestType == 501) {
            // A null parse result, or a parsed item whose data is null, is skipped.
            OrderStatusItem statusItem = JsonUtils.fromJson(result.toString(), OrderStatusItem.class);
            if (statusItem != null && statusItem.getData() != null) {
                showOrderFlows(statusItem.getData());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no parent layout parameters are applied to
        // its root.
        View root = inflater.inflate(R.layout.fgm_m_order_status, null);
        ButterKnife.bind(this, root);

        // This assumes the fragment came from newInstance; if there are no arguments, getArguments
        // returns null and this line throws NullPointerException.
        Map<String, String> map = (Map<String, String>) getArguments().getSerializable("map");

        // A missing "orderid" key yields null, and that null is then put into the request values.
        orderId = map.get("orderid");
        String orderNum = map.get("orderNum");

        orderNumV.setText(orderNum);

        // The request starts each time the view is created, so a recreated view fetches the status
        // again.
        loadStatus();

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void permissionDenied(JSONObject object, int requestCode, String errCode, String errMsg) {
        // Permission refusals reported for a request are handed to PermissionHelper2, which
        // displays them.
        PermissionHelper2.showPermissionDeniedTip(this, object, requestCode, errCode, errMsg);
    }
}

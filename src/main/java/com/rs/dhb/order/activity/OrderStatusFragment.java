/*
 * Shows the status history of one order. The order id, number and time arrive as fragment
 * arguments set by newInstance. onCreateView reads them, fills the two header texts and posts an
 * ordersStatus request under code 501. When the response arrives, networkSuccess parses it and
 * showOrderFlow fills the list with the flow steps in reverse order, marking one as current. Page
 * visibility is reported to analytics in onResume and onPause.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单状态
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class OrderStatusFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "OrderStatusFragment";
    View rootView;
    @BindView(R.id.od_sd_lv)
    ListView pullLV;
    @BindView(R.id.od_sd_status)
    TextView orderNumV;
    @BindView(R.id.od_sd_time)
    TextView orderCreatDateV;
    private String orderId;
    private String orderNum;
    private String orderTime;

    private void showOrderFlow(OrderStatusItem.OrderStatusData orders_data) {
        List<OrderStatusItem.OrderStatusFlow> flows = orders_data.getOrders_flow();
        // Reverses the parsed list in place, then flags the first step with a non-empty create
        // date. For example, steps A and B dated and C undated become C, B, A, and B is flagged.
        // If no step has a date, none is flagged.
        Collections.reverse(flows);
        for (OrderStatusItem.OrderStatusFlow flow : flows) {
            if (!StringUtils.isEmpty(flow.getCreate_date())) {
                flow.setDoing(true);
                break;
            }
        }
        pullLV.setAdapter(new OrderStatusAdapter(getContext(), flows));
    }

    private void requestOrderStatus() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("orders_id", orderId);

        // The server call is named by c and a; the skey and order id travel as one JSON string in
        // val.
        Map<String, String> map_ = new HashMap<>();
        map_.put("c", "DingHuo");
        map_.put("a", "ordersStatus");
        map_.put("val", JsonUtils.mapToJsonObjectString(params));
        // 501 is the request code echoed back to networkSuccess, which handles only that code.
        ZenviDexNet.doPostWithHandleError(this, url, 501, map_);
    }

    public static OrderStatusFragment newInstance(Map<String, String> params) {
        Bundle args = new Bundle();
        // Only the keys orderid, orderNum and ordertime are copied; a key absent from params
        // becomes a null argument.
        args.putString("orderid", params.get("orderid"));
        args.putString("orderNum", params.get("orderNum"));
        args.putString("ordertime", params.get("ordertime"));
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        Bundle args = getArguments();
        // Without arguments the three fields stay null, so the headers show nothing and the
        // request carries a null order id.
        if (args == null)
            return;
        orderId = args.getString("orderid");
        orderNum = args.getString("orderNum");
        orderTime = args.getString("ordertime");
    }

    @Override
    public void networkSuccess(int requestCode, Object res) {
        if (requestCode == 501) {
            // A response that fails to parse yields null and is ignored, leaving the list empty.
            OrderStatusItem item = JsonUtils.fromJsonSafe(res.toString(), OrderStatusItem.class);
            if (item != null)
                showOrderFlow((item.getData()));
        }
    }

    @Override
    public void networkFailure(int requestType, Object response) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_order_status, null);
        // Binding comes before the setText calls that use the bound views, and the request is sent
        // only after the list is bound, so the response has a list to fill.
        ButterKnife.bind(this, rootView);
        initData();
        orderNumV.setText(orderNum);
        orderCreatDateV.setText(orderTime);
        requestOrderStatus();
        return rootView;
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}

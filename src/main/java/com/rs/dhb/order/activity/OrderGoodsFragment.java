package com.rs.dhb.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderGoodsAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The goods of an order (by order id), of one shipment (by its number) or a list handed in. */
public class OrderGoodsFragment extends DHBFragment implements RequestCallback {
    @BindView(R.id.od_gds_item) ListView pullLV;
    @BindView(R.id.od_gds_btn) SkinTextView button;
    @BindView(R.id.od_gds_btn_layout) RelativeLayout layDown;
    @BindView(R.id.od_gds_btn_layout_confirm) LinearLayout od_gds_btn_layout_confirm;
    @BindView(R.id.order_detail_let_msg) Button order_detail_let_msg;
    @BindView(R.id.order_detail_recv_ok) Button order_detail_recv_ok;

    private final List<OrderDetailResult.OrderList> goods = new ArrayList<>();
    private OrderGoodsAdapter adapter;

    public static OrderGoodsFragment newInstance(boolean paged, String orderId, String shipsId, List goods) {
        return newInstance(paged, false, orderId, shipsId, goods);
    }

    public static OrderGoodsFragment newInstance(boolean paged, boolean editable, String orderId, String shipsId, List goods) {
        Bundle args = new Bundle();
        args.putBoolean("paged", paged);
        args.putBoolean("editable", editable);
        args.putString("orderId", orderId);
        args.putString("shipsId", shipsId);
        if (goods != null) args.putSerializable("goods", new ArrayList<>(goods));
        OrderGoodsFragment f = new OrderGoodsFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_order_goods, container, false);
        ButterKnife.bind(this, v);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        layDown.setVisibility(View.GONE);
        od_gds_btn_layout_confirm.setVisibility(View.GONE);
        adapter = new OrderGoodsAdapter(args.getBoolean("editable"), goods, this);
        pullLV.setAdapter(adapter);
        Serializable given = args.getSerializable("goods");
        if (given instanceof List) {
            for (Object o : (List<?>) given) if (o instanceof OrderDetailResult.OrderList) goods.add((OrderDetailResult.OrderList) o);
            adapter.notifyDataSetChanged();
        } else {
            load(args.getString("orderId"), args.getString("shipsId"));
        }
        return v;
    }

    private void load(String orderId, String shipsId) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        if (orderId != null) val.put("orders_id", orderId);
        if (shipsId != null) val.put("shipsId", shipsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerDH);
        params.put("a", C.ActionOGL);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        LoadingDialog.show(getContext(), "");
        ZenviDexNet.doPostWithHandleError(this, this, C.BaseUrl, 102, params);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        LoadingDialog.dismiss();
        OrderDetailResult.OrderShipsResult r = JsonUtils.fromJsonSafe(resultObj.toString(),
                OrderDetailResult.OrderShipsResult.class);
        if (r == null || r.getData() == null || r.getData().getShips() == null || r.getData().getShips().getGoodslist() == null) return;
        goods.clear();
        goods.addAll(r.getData().getShips().getGoodslist());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        LoadingDialog.dismiss();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        LoadingDialog.dismiss();
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

/*
 * Shows one order's shipments and lets the user confirm receipt or open shipment attachments.
 * onCreateView reads the order id and posts request 505. Its reply fills orderShips and two
 * feature flags, then posts request 501 for the attachments of every shipment. Only the 501 reply
 * builds the adapter through initView. Row actions arrive through adapterClickListener, whose
 * position argument is an action code. All but one are handed to the host activity as an
 * IndexedCallback, while whole-shipment receipt runs here through a dialog and request 558.
 * shipsId carries the tapped shipment from the click to the 558 reply.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OutStoreAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

@SuppressLint({"NewApi", "ValidFragment"})
public class OutStoreFragment extends DHBFragment implements RequestCallback {
    // Codes passed to the host's onValueSet. The host must implement IndexedCallback, since
    // onCreateView casts it to that type.
    public static final int REQ_SEND_LIST = 405;
    public static final int REQ_VIEW_ATTACHMENT = 406;
    public static final int REQ_SEND_STRING = 407;
    public static final int REQ_PARTIAL_RECEIPT = 408;
    public static final int REQ_ATTACHMENT_DETAIL = 409;
    private static final String TAG = "OutStoreFragment";
    View rootView;
    @BindView(R.id.fgm_out_store_lv)
    ListView pullLV;
    // Order id read from the arguments and sent with requests 505 and 558.
    private String orderId;
    // Id of the shipment last picked with action 300. confirmReceipt sends it, and
    // handleConfirmReceipt uses it to find the row to mark, so a second pick before the reply
    // changes which row is updated.
    private String shipsId;
    private BaseAdapter adapter;
    // Both flags are true only when the 505 reply holds exactly "T". initView hands them to the
    // adapter.
    private boolean cannotCancel;
    private boolean attachmentEnabled;
    private OrderDetailResult.OrderShips orderShips;
    // Attachments keyed by ship id from the 501 reply. It is null until that reply arrives, and
    // action 400 does nothing while it is null.
    private Map<String, List<ExtraFileResult.EXtraFile>> shipsAttachments;
    private IndexedCallback requestHandler;
    // The position argument is an action code, not a row index: 200 views an attachment, 300
    // confirms receipt, 400 opens attachment detail, and 0 sends a list. Any other value forwards
    // object.toString() as a string, and a null object is ignored.
    private AdapterListener adapterClickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View v, Object object) {
            if (object != null) {
                if (position == 200) {
                    requestHandler.onValueSet(REQ_VIEW_ATTACHMENT, 0, object);
                } else if (position == 300) {
                    OrderDetailResult.OrderShipsList shipsList = (OrderDetailResult.OrderShipsList) object;
                    shipsId = shipsList.getShips_id();
                    // A shipment with partial receipt switched on ("T") goes to the host, which
                    // picks the goods. Any other value asks for confirmation of the whole shipment
                    // instead.
                    if (!TextUtils.isEmpty(shipsList.getPartial_receipt_goods_feature_opened()) && "T".equals(shipsList.getPartial_receipt_goods_feature_opened())) {
                        requestHandler.onValueSet(REQ_PARTIAL_RECEIPT, 0, shipsList.getShips_id());
                    } else {
                        // The dialog answers through dialogCallback, which posts the receipt only
                        // for position 1.
                        new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm), "是否确认收货?", null).show();
                    }
                } else if (position == 400) {
                    if (shipsAttachments != null) {
                        OrderDetailResult.OrderShipsList tempShips = (OrderDetailResult.OrderShipsList) object;
                        Map<String, Object> shipsParam = new HashMap<>();
                        // The map carries id and status, and also exs with the shipment's
                        // attachment list when one exists. A shipment with no entry is sent
                        // without exs.
                        shipsParam.put("id", tempShips.getShips_id());
                        shipsParam.put("status", tempShips.getStatus());
                        if (shipsAttachments.get(tempShips.getShips_id()) != null) {
                            shipsParam.put("exs", Objects.requireNonNull(shipsAttachments.get(tempShips.getShips_id())));
                        }
                        requestHandler.onValueSet(REQ_ATTACHMENT_DETAIL, 0, shipsParam);
                    }
                } else if (position == 0) {
                    List itemsCount = (List) object;
                    requestHandler.onValueSet(REQ_SEND_LIST, 0, itemsCount);
                } else {
                    String url = object.toString();
                    requestHandler.onValueSet(REQ_SEND_STRING, 0, url);
                }
            }
        }

        @Override
        public void valueChange(int position, Object object) {

        }
    };
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int position, Object object) {
            if (position == 1) {
                confirmReceipt();
            }
        }
    };

    //确认收货
    private void confirmReceipt() {
        // Nothing is posted when no shipment was picked. The reply comes back to networkSuccess
        // under code 558.
        if (shipsId != null) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> val = new HashMap();
            val.put("skey", AppUtils.skey);
            val.put("orders_id", orderId);
            val.put("ships_id", shipsId);
            Map<String, String> map = new HashMap();
            map.put("c", "DingHuo");
            map.put("a", "confirmReceipt");
            // The action fields go as one JSON string under val, beside the c and a routing keys.
            // The other requests in this class use the same shape.
            map.put("val", JsonUtils.mapToJsonObjectString(val));
            ZenviDexNet.doPostWithHandleError(this, url, 558, map);
        }
    }

    // The order id travels in the arguments Bundle, which onCreateView reads back.
    public static OutStoreFragment newInstance(String orderId) {
        OutStoreFragment fragment = new OutStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Expects ship ids joined by commas, for example "11,12". An empty string posts nothing, and
    // because initView runs only from the 501 reply, the list then gets no adapter.
    private void loadShipsAttachment(String ship_ids) {
        if (StringUtils.isEmpty(ship_ids)) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap();
        val.put("skey", AppUtils.skey);
        val.put("ships_id", ship_ids);
        Map<String, String> map = new HashMap();
        map.put("c", "DingHuo");
        map.put("a", "iss_GetShipsAttachment");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 501, map);
    }

    private void initView() {
        // Runs only after the 501 reply, by which time orderShips and both flags are set.
        adapter = new OutStoreAdapter(getContext(), orderShips, adapterClickListener);
        ((OutStoreAdapter) adapter).setExtraEnabled(attachmentEnabled);
        ((OutStoreAdapter) adapter).setCannotCancelShips(cannotCancel);
        pullLV.setAdapter(adapter);
    }

    // On success, marks the shipment matching shipsId as received and broadcasts the new status.
    // It then redraws the list and asks the first OrderDetailFragment of the host to reload, so
    // the host must be an OrderDetailActivity. A failed reply only shows a toast.
    public void handleConfirmReceipt(Object result) {
        if (JsonUtils.isSuccess(result.toString())) {
            IntentUtils.showToast(getContext(), getString(R.string.querenshou_cnd));
            //更新状态
            for (OrderDetailResult.OrderShipsList item : orderShips.getShipslist()) {
                if (shipsId != null && shipsId.equals(item.getShips_id())) {
                    item.setStatus(getString(R.string.yishouhuo_uyy));
                    Intent intent = new Intent("com.order.confirm.receive.good");
                    intent.putExtra("status", getString(R.string.yishouhuo_uyy));
                    getHostActivity().sendBroadcast(intent);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            List<Fragment> fragmentList = ((OrderDetailActivity) getHostActivity()).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof OrderDetailFragment) {
                    ((OrderDetailFragment) fragment).loadOrderContent();
                    break;
                }
            }
        } else {
            IntentUtils.showToast(getContext(), getString(R.string.querenshibai_vkc));
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Shows the server's denial tip for the given request type.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 558:
                handleConfirmReceipt(result);
                break;
            case 505:
                OrderDetailResult.OrderShipsResult data = JsonUtils.fromJsonSafe(result.toString(), OrderDetailResult.OrderShipsResult.class);
                if (data != null && data.getData() != null && data.getData().getShips() != null) {
                    orderShips = data.getData().getShips();
                    // Only the exact string "T" switches a flag on. Null or any other value leaves
                    // it off.
                    attachmentEnabled = "T".equals(orderShips.getCollaborator_ships_attachment());
                    cannotCancel = "T".equals(orderShips.getCollaborator_cannot_cancel_ships());
                    // Joins every ship id with a comma, then drops the last comma: ids 11 and 12
                    // give "11,12," and then "11,12". An empty shipment list gives "", which
                    // loadShipsAttachment ignores.
                    StringBuilder ship_ids = new StringBuilder();
                    for (OrderDetailResult.OrderShipsList ship : orderShips.getShipslist()) {
                        ship_ids.append(ship.getShips_id()).append(",");
                    }
                    if (ship_ids.length() > 0) {
                        ship_ids.deleteCharAt(ship_ids.length() - 1);
                    }
                    loadShipsAttachment(ship_ids.toString());
                }
                break;
            case 501:
                if (result != null) {
                    ShipsAttachmentResult attachmentResult = JsonUtils.fromJsonSafe(result.toString(), ShipsAttachmentResult.class);
                    if (attachmentResult != null && attachmentResult.getData() != null) {
                        shipsAttachments = attachmentResult.getData();
                        // Each shipment with an entry gets its attachment count as a string, so a
                        // list of 3 files sets "3". Shipments with no entry keep their old count.
                        for (OrderDetailResult.OrderShipsList ship : orderShips.getShipslist()) {
                            if (attachmentResult.getData().get(ship.getShips_id()) != null) {
                                ship.setShips_attachment_count(String.valueOf(attachmentResult.getData().get(ship.getShips_id()).size()));
                            }
                        }
                    }
                    // The list is built even when the reply cannot be parsed, and then shows no
                    // attachment counts. A null result skips building it.
                    initView();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_out_store, null);
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        // The host must implement IndexedCallback, or this cast throws.
        requestHandler = (IndexedCallback) getHostActivity();
        // Every view creation starts the 505 then 501 chain again.
        loadOrderShips();
        return rootView;
    }

    // Public so that the list can be reloaded. It shows the loading dialog, and the reply lands in
    // networkSuccess under 505.
    public void loadOrderShips() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap();
        val.put("skey", AppUtils.skey);
        val.put("orders_id", orderId);
        Map<String, String> map = new HashMap();
        map.put("c", "DingHuo");
        map.put("a", "ordersShips");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 505, map);
    }

    @Override
    public void onPause() {
        // Page end here and page start in onResume are reported to MobclickAgent under TAG as a
        // pair.
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

}

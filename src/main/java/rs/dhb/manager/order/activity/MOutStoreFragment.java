/*
 * Lists the shipments of one order and lets the user cancel a shipment, cancel delivery or confirm
 * receipt, or open a shipment's details, attachments and goods. Loading is a chain of posts whose
 * successful replies all come back to networkSuccess, routed by request code. onResume or refresh
 * fetches the checkIssConfig switch, that reply triggers the ships request, and the ships reply
 * either builds the list or first fetches attachments for all ship ids. Fields such as orderShips,
 * attachmentMap and issConfigEnabled are filled by earlier replies and read later, when the
 * adapter is built or a row is clicked. Replies to cancel and receipt requests refresh the host
 * activity's detail and can restart the chain.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.InputDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.adapter.MOutStoreAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOutStoreFragment extends DHBFragment implements RequestCallback {
    public static MOutStoreFragment instance;

    private MOutStoreAdapter adapter;
    private String orderId;
    /**
     * Ships data from the latest ships reply. initView reads it, and the attachment reply writes
     * attachment counts into it in place.
     */
    private OrderDetailResult.OrderShips orderShips;
    /**
     * True when the ships data's collaborator_ships_attachment flag is "T". It is passed to the
     * adapter's setExtraShown.
     */
    private boolean hasAttachment;
    /**
     * True when collaborator_cannot_cancel_ships equals "F". It is handed as is to the adapter's
     * setCancelShown.
     */
    private boolean cannotCancel;
    /**
     * Attachment lists keyed by ships id, from the iss_GetShipsAttachment reply. It stays null
     * until that reply arrives, and until then the attachment click (resId 400) does nothing.
     */
    private Map<String, List<ExtraFileResult.EXtraFile>> attachmentMap;
    /**
     * When set, each order request uses the union action name and adds company_id from
     * MHomeActivity.systemInfo.
     */
    private boolean isUnion;
    /**
     * Read from the arguments and passed to the adapter. It is also forwarded with most click
     * events to the host.
     */
    private int type;
    /**
     * checkIssConfig 接口返回的开关，传给列表适配器
     */
    private boolean issConfigEnabled = false;
    @BindView(R.id.fgm_out_store_lv)
    ListView pullLV;

    private static final String TAG = "MOutStoreFragment";

    /**
     * Event ids sent through the host activity's fragmentCallback by the row click listener below.
     */
    public static final int EVENT_SHIP_ATTACHMENT = 405;
    public static final int EVENT_SHIP_DETAIL = 406;
    public static final int EVENT_SHIP_CANCEL = 407;
    public static final int EVENT_PARTIAL_RECEIPT = 4078;
    public static final int EVENT_SHIP_CARGO = 408;
    public static final int EVENT_SHIP_EXTRA = 409;//额外项

    /**
     * onCreateView reads these arguments back under the same keys, so the keys here and there must
     * stay in step.
     */
    public static MOutStoreFragment newInstance(String orderId, int type,boolean isUnion) {
        MOutStoreFragment fragment = new MOutStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_out_store, null);
        ButterKnife.bind(this, v);
        orderId = getArguments().getString("orderId");
        isUnion = getArguments().getBoolean("isUnion");
        type = getArguments().getInt("type");
        return v;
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
        // Starts the load chain on every resume, so returning to the screen refetches the switch,
        // the ships and their attachments.
        loadIssConfig();
    }

    /**
     * Requests the order's ships, answered as code 505. It is called only from the checkIssConfig
     * reply, so issConfigEnabled is already set when initView later builds the adapter.
     */
    private void loadShips() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("orders_id", orderId);
        Map<String, String> h = new HashMap<>();
        // Union orders use a separate action name and must also send the union company id.
        if (isUnion) {
            h.put("a", "getAffOrdersShips");
            p.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            h.put("a", "ordersShips");
        }
        h.put("c", "OrderManager");
        // Request parameters travel as one JSON string in the val entry, next to the c and a
        // entries.
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 505, h);
    }

    /**
     * Public reload for the host. It goes through the switch request rather than straight to
     * loadShips, so the adapter gets a fresh issConfigEnabled.
     */
    public void refresh() {
        loadIssConfig();
    }

    @Override
    public void networkSuccess(int what, Object result) {
        // Each case matches the request code passed to doPostWithHandleError by one of the load or
        // action methods in this class.
        switch (what) {
            case 505:
                OrderDetailResult.OrderShipsResult orderShipsResult = JsonUtils.fromJsonSafe(result.toString(), OrderDetailResult.OrderShipsResult.class);
                // A reply that cannot be parsed or has no data leaves the current list on screen.
                if (orderShipsResult == null || orderShipsResult.getData() == null) {
                    break;
                }
                orderShips = orderShipsResult.getData().getShips();
                hasAttachment = "T".equals(orderShips.getCollaborator_ships_attachment());
                cannotCancel = "F".equals(orderShips.getCollaborator_cannot_cancel_ships());
                // Joins all ship ids with commas. For example, ids 12 and 15 give "12,15,", and
                // the trailing comma is then dropped to "12,15".
                StringBuilder ids = new StringBuilder();
                for (OrderDetailResult.OrderShipsList shipsList : orderShips.getShipslist()) {
                    ids.append(shipsList.getShips_id()).append(",");
                }
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                }
                // With no shipments there are no attachments to fetch, so the list is built at
                // once.
                if (StringUtils.isEmpty(ids.toString())) {
                    initView();
                } else {
                    loadShipsAttachment(ids.toString());
                }
                break;
            case 520:
                onReceiptConfirmed(result);
                break;
            case 515:
                IntentUtils.showToast(getContext(), getString(R.string.quxiaochu_xyo));
                // The new order status from data.status is handed to the host so it can update its
                // detail view. The list is then reloaded through the whole chain.
                String status = JsonUtils.getJsonValue(result.toString(), "data", "status").toString();
                if (getHostActivity() != null) {
                    ((MOrderDetailActivity) getHostActivity()).refreshDetail(status, false);
                }
                loadIssConfig();
                break;
            case 519:
                IntentUtils.showToast(getContext(), getString(R.string.quxiaofa_aqf));
                // Handled the same way as the cancel-ship reply, with its own toast.
                status = JsonUtils.getJsonValue(result.toString(), "data", "status").toString();
                if (getHostActivity() != null) {
                    ((MOrderDetailActivity) getHostActivity()).refreshDetail(status, false);
                }
                loadIssConfig();
                break;
            case 501:
                if (result != null) {
                    ShipsAttachmentResult shipsAttachmentResult = JsonUtils.fromJsonSafe(result.toString(), ShipsAttachmentResult.class);
                    if (shipsAttachmentResult != null && shipsAttachmentResult.getData() != null) {
                        attachmentMap = shipsAttachmentResult.getData();
                        // Writes each ship's attachment count into the ships data for the adapter.
                        // For example, a list of 3 files under id "12" sets that ship's count to
                        // "3"; ships missing from the map keep their count.
                        for (OrderDetailResult.OrderShipsList shipsList : orderShips.getShipslist()) {
                            if (shipsAttachmentResult.getData().get(shipsList.getShips_id()) != null) {
                                shipsList.setShips_attachment_count(String.valueOf(shipsAttachmentResult.getData().get(shipsList.getShips_id()).size()));
                            }
                        }
                    }
                    initView();
                }
                break;
            case 1057:
                // The switch must be stored before loadShips, because the adapter reads it only
                // when initView creates it.
                issConfigEnabled = parseBooleanData(result);
                loadShips();
                break;
        }
    }

    /**
     * Reads the boolean under data in a JSON reply. A null result, unparsable text, or a data
     * value that optBoolean cannot read as true all give false; for example, {"data":true} gives
     * true.
     */
    private boolean parseBooleanData(Object result) {
        if (result == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            return jsonObject.optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * First step of the load chain, answered as code 1057. It sends only skey.
     */
    private void loadIssConfig() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        Map<String, String> h = new HashMap<>();
        h.put("c", "ClientManager");
        h.put("a", "checkIssConfig");
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 1057, h);
    }

    /**
     * Handles the receipt reply (code 520). It always shows a toast. With a host and a result, it
     * refreshes the host with data.status when that is present and reloads; without a status, it
     * reloads only if the reply counts as a success.
     */
    public void onReceiptConfirmed(Object result) {
        IntentUtils.showToast(getContext(), getString(R.string.shouhuochenggong_lda));
        if (getHostActivity() != null && result != null) {
            if (JsonUtils.getJsonValue(result.toString(), "data", "status") != null) {
                String status = JsonUtils.getJsonValue(result.toString(), "data", "status").toString();
                ((MOrderDetailActivity) getHostActivity()).refreshDetail(status, false);
                loadIssConfig();
            } else if (JsonUtils.isSuccess(result.toString())) {
                loadIssConfig();
            }
        }
    }

    /**
     * Dispatches adapter clicks by resId; data is a ships id, a ships row or a goods list,
     * depending on the code. The host is cast to MOrderDetailActivity first, so this fragment must
     * sit in that activity or the cast throws.
     */
    private AdapterListener clickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int resId, View v, final Object data) {
            final MOrderDetailActivity orderDetailActivity = (MOrderDetailActivity) getHostActivity();
            if (data != null) {
                if (resId == 100) {
                    // The dialog's value becomes the cancel remark, and the click data is used as
                    // the ships id.
                    new InputDialog(getContext(), R.style.MyDialog, "取消出库", "请填写撤销原因，不少于4个字。", new ResponseCallback() {
                        @Override
                        public void callBack(int resultCode, Object value) {
                            cancelShip(data.toString(), value.toString());
                        }
                    }, 0, true).show();
                } else if (resId == 101) {
                    new InputDialog(getContext(), R.style.MyDialog, "取消发货", "请填写取消原因，不少于4个字。", new ResponseCallback() {
                        @Override
                        public void callBack(int resultCode, Object value) {
                            cancelDeliver(data.toString(), value.toString());
                        }
                    }, 0, true).show();
                } else if (resId == 200) {
                    orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_SHIP_DETAIL, type, data);
                } else if (resId == 400) {
                    // Does nothing until the attachment reply has filled attachmentMap.
                    if (attachmentMap != null) {
                        OrderDetailResult.OrderShipsList shipsList = (OrderDetailResult.OrderShipsList) data;
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", shipsList.getShips_id());//送货单id
                        map.put("status", shipsList.getStatus());//送货单状态
                        // exs is added only when that ship has attachments, so otherwise the host
                        // receives no exs key.
                        if (attachmentMap.get(shipsList.getShips_id()) != null) {
                            map.put("exs", Objects.requireNonNull(attachmentMap.get(shipsList.getShips_id())));
                        }
                        orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_SHIP_EXTRA, 0, map);
                    }
                } else if (resId == 301) {
                    final OrderDetailResult.OrderShipsList shipsList = (OrderDetailResult.OrderShipsList) data;
                    // With partial receipt enabled for this ship, the host opens its own flow with
                    // the order id and ship id. Otherwise a confirm dialog posts the receipt
                    // directly.
                    if (!TextUtils.isEmpty(shipsList.getPartial_receipt_goods_feature_opened())
                            && "T".equals(shipsList.getPartial_receipt_goods_feature_opened())) {
                        orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_PARTIAL_RECEIPT, type, new String[]{orderId, shipsList.getShips_id()});
                    } else {
                        new ConfirmDialog(getContext(), R.style.MyDialog, new ResponseCallback() {
                            @Override
                            public void callBack(int resultCode, Object value) {
                                // Only resultCode 1 confirms; any other code leaves the shipment
                                // unchanged.
                                if (resultCode == 1) {
                                    confirmReceipt(shipsList.getShips_id());
                                }
                            }
                        }, getString(R.string.querenshouhuo_vch), getString(R.string.querenshou_qos), null, true).show();
                    }
                } else if (resId == 300) {
                    orderDetailActivity.fragmentCallback.onFragmentEvent(3001, type, data);
                } else if (resId == 0) {
                    // resId 0 carries the ship's goods list, which is forwarded together with the
                    // order id.
                    List<?> shipGoods = (List<?>) data;
                    orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_SHIP_CARGO, type, new Object[]{orderId, shipGoods});
                } else {
                    // Any resId not matched above is sent as a cancel event carrying the order id
                    // and the data as text.
                    orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_SHIP_CANCEL, type, new String[]{orderId, data.toString()});
                }
            } else {
                // Null data still sends the cargo event, with a null goods list.
                orderDetailActivity.fragmentCallback.onFragmentEvent(EVENT_SHIP_CARGO, type, new Object[]{orderId, null});
            }
        }

        @Override
        public void valueChange(int resId, Object v) {

        }
    };

    /**
     * Builds a new adapter from the current ships data and flags. It is skipped when no ships
     * reply has been stored.
     */
    private void initView() {
        if (orderShips != null) {
            adapter = new MOutStoreAdapter(getContext(), orderShips, clickListener, type,issConfigEnabled);
            adapter.setExtraShown(hasAttachment);
            adapter.setCancelShown(cannotCancel);
            pullLV.setAdapter(adapter);
        }
    }

    /**
     * Fetches attachments for the comma-joined ship ids, answered as code 501. That reply's
     * handler then builds the list.
     */
    private void loadShipsAttachment(String ids) {
        if (StringUtils.isEmpty(ids)) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("ships_id", ids);
        Map<String, String> h = new HashMap<>();
        h.put("c", "DingHuo");
        h.put("a", "iss_GetShipsAttachment");
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 501, h);
    }

    /**
     * Confirms receipt of one ship. The reply reaches onReceiptConfirmed through code 520.
     */
    private void confirmReceipt(String id) {
        LoadingDialog.show(getContext(), "");
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("ships_id", id);
        Map<String, String> h = new HashMap<>();
        if (isUnion) {
            h.put("a", "orderAffConfirmReceipt");
            p.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            h.put("a", "orderConfirmReceipt");
        }
        h.put("c", "OrderManager");
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 520, h);
    }


    /**
     * Cancels one ship with the user's remark, answered as code 515.
     */
    private void cancelShip(String id, String remark) {
        LoadingDialog.show(getContext(), "");
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("ships_id", id);
        p.put("remark", remark);
        Map<String, String> h = new HashMap<>();
        if (isUnion) {
            h.put("a", "cancelAffShips");
            p.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            h.put("a", "orderCancleShip");
        }
        h.put("c", "OrderManager");
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 515, h);
    }

    /**
     * Cancels delivery of one ship with the user's remark, answered as code 519. The request has
     * the same shape as cancelShip and differs only in its action names and reply code.
     */
    private void cancelDeliver(String id, String remark) {
        LoadingDialog.show(getContext(), "");
        String b = C.BaseUrl;
        Map<String, String> p = new HashMap<>();
        p.put("skey", AppUtils.skey);
        p.put("ships_id", id);
        p.put("remark", remark);
        Map<String, String> h = new HashMap<>();
        h.put("c", "OrderManager");
        if (isUnion) {
            h.put("a", "cancelOrderAffDelivery");
            p.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            h.put("a", "orderCancleDeliver");
        }
        h.put("val", JsonUtils.mapToJsonObjectString(p));
        ZenviDexNet.doPostWithHandleError(this, b, 519, h);
    }


    @Override
    public void networkFailure(int what, Object error) {
    }

    /**
     * Permission-denied replies from the network layer are shown through PermissionHelper2's tip.
     */
    @Override
    public void permissionDenied(JSONObject resultJson,int errorType,String title,String message) {
        PermissionHelper2.showPermissionDeniedTip(this, resultJson, errorType, title, message);
    }
}

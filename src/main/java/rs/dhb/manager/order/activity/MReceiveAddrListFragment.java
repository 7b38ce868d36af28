/*
 * Shows the receiving addresses of an order or a client, fetched from the server, and hands a
 * tapped address or an add request to the hosting activity. onCreateView reads the ids that
 * newInstance stored, binds the views, sets whether the add button shows, sends request 507 and
 * registers a receiver that reloads the list on the "addressAddrList" broadcast. networkSuccess
 * parses the 507 reply into addressList, switches the empty text and either attaches a new adapter
 * or refreshes the current one. The receiver is registered on the host activity and removed from
 * it in onDestroy.
 */
package rs.dhb.manager.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.privilege.PrivilegeCache;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.adapter.MReceiveAddrListAdapter;
import rs.dhb.manager.order.model.MOrderAddressModel;
import rs.dhb.manager.veltevel.activity.MCartActivity;

public class MReceiveAddrListFragment extends DHBFragment implements View.OnClickListener, RequestCallback {
    public static final String TAG = "MReceiveAddrListFragment";
    /**
     * Event codes sent through MOrderDetailActivity's fragmentCallback: REQUEST_ADD from the add
     * button, REQUEST_CHOOSE when an address is tapped.
     */
    public static final int REQUEST_ADD = 1000;
    public static final int REQUEST_CHOOSE = 1001;
    public enum AddrListMode {Choose};

    @BindView(com.rs.ipc.R.id.lv)
    ListView lv;
    @BindView(com.rs.ipc.R.id.btn_add)
    Button btnAdd;
    @BindView(com.rs.ipc.R.id.tv_empty)
    TextView tvEmpty;

    private BroadcastReceiver addressReceiver;
    private AddrListMode mode;
    /**
     * Position the list scrolls to after a refresh that reuses the adapter.
     */
    private int selectedPosition;
    /**
     * Created in initView and refilled in place on each reply instead of being replaced; the
     * adapter is built with this same list.
     */
    private List<MOrderAddressModel> addressList;
    private MReceiveAddrListAdapter adapter;

    private String orderId;
    private String clientId;
    /**
     * Stores the ids under "orderId" and "clientId", the keys onCreateView reads back; either may
     * be null.
     */
    public  static  MReceiveAddrListFragment newInstance(String orderId,String Client_id){
        MReceiveAddrListFragment fragment = new MReceiveAddrListFragment();
        Bundle mbundle = new Bundle();
        mbundle.putString("orderId",orderId);
        mbundle.putString("clientId",Client_id);
        fragment.setArguments(mbundle);
        return fragment;
    }

    /**
     * Every broadcast with the "addressAddrList" action triggers a full reload, so any screen that
     * changes an address can refresh this list.
     */
    private void registerAddressReceiver() {
        addressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadAddressList();
            }
        };

        IntentFilter filter = new IntentFilter("addressAddrList");
        getHostActivity().registerReceiver(addressReceiver, filter);
    }

    /**
     * The inner parameters are turned into a JSON string under "val", next to the controller "c"
     * and action "a". The post uses request code 507, so the reply comes back through
     * networkSuccess. For example, an empty clientId with orderId "12" sends orders_id=12.
     */
    private void loadAddressList() {
        LoadingDialog.show(getHostActivity(),getString(com.rs.ipc.R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        // Without a client id the addresses are looked up by order
        if(StringUtils.isEmpty(clientId)){
             param.put("orders_id", orderId);
        }else{
            param.put("client_id",clientId);
        }
        Map<String, String> param2 = new HashMap<>();
        param2.put("c", "OrderManager");
        param2.put("a", "ordersAddressList");
        param2.put("val", JsonUtils.mapToJsonObjectString(param));
        ZenviDexNet.doPostWithHandleError(this, url, 507, param2);
    }

    /**
     * addressList must exist before the first 507 reply arrives. The add button shows only with
     * the "addressSubmit" privilege of "ClientManager".
     */
    private void initView() {
        btnAdd.setOnClickListener(this);
        addressList = new ArrayList<>();
        boolean hasPermission = PermissionChecker.hasPermission(PrivilegeCache.getPermissions(), "addressSubmit", "ClientManager");
        if (hasPermission) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 507:
                try {
                    // A reply without "data" or "addresslist" throws here. It is caught below, so
                    // addressList keeps its old contents, but the empty text and adapter steps
                    // still run.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONArray itemsArr = dataObj.getJSONArray("addresslist");
                    List<MOrderAddressModel> addressModels = new ArrayList<>();
                    for (int i = 0; i < itemsArr.length(); i++) {
                        // Each array element is read as a string and parsed on its own, so the
                        // list keeps the server's order.
                        String itemJson = itemsArr.optString(i);
                        MOrderAddressModel tmp = JsonUtils.fromJson(itemJson, MOrderAddressModel.class);
                        addressModels.add(tmp);
                    }

                    // The list is cleared only after the whole array has parsed, so a failed parse
                    // keeps the previous addresses on screen.
                    if (addressList != null && addressList.size() > 0) {
                        addressList.clear();
                    }

                    addressList.addAll(addressModels);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (addressList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }

                // The adapter is built on the first reply for each view; later replies only notify
                // it and scroll back to selectedPosition.
                if (adapter == null || lv.getAdapter() != adapter) {
                    adapter = new MReceiveAddrListAdapter(getHostActivity(), addressList, clickListener);
                    if (mode != null && mode.equals(AddrListMode.Choose)) {
                        adapter.setShowEdit(true);
                    }
                    lv.setAdapter(adapter);
                } else {
                    if (mode != null && mode.equals(AddrListMode.Choose)) {
                        adapter.setShowEdit(true);
                    }
                    adapter.notifyDataSetChanged();
                    lv.smoothScrollToPosition(selectedPosition);
                }

                break;
            // A 508 reply only shows a toast and leaves the list unchanged.
            case 508:
                IntentUtils.showToast(getHostActivity(),getString(com.rs.ipc.R.string.shanchushou_nfy));
                break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void networkFailure(int requestCode, Object errorMsg) {

    }

    @Override
    public void permissionDenied(JSONObject json, int requestCode, String moduleName, String moduleAction) {
        // Delegates the permission denied tip to the shared helper, passing the module and action
        // the server refused.
        PermissionHelper2.showPermissionDeniedTip(this, json, requestCode, moduleName, moduleAction);
    }

    /**
     * Sends the tapped address object to the host. MCartActivity gets it as ADDRESS_TYPE, and
     * MOrderDetailActivity gets REQUEST_CHOOSE with the position. Any other host does nothing.
     */
    private AdapterListener clickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View targetView, Object object) {
            if (getHostActivity() instanceof MCartActivity) {
                ((MCartActivity)getHostActivity()).fragmentListener.onValueSet(MCartActivity.ADDRESS_TYPE,0,object);
            } else if (getHostActivity() instanceof MOrderDetailActivity) {
                // The host's back button is clicked before the chosen address is delivered to the
                // host's callback.
                getHostActivity().findViewById(R.id.ibtn_back).performClick();
                ((MOrderDetailActivity)getHostActivity()).fragmentCallback.onFragmentEvent(REQUEST_CHOOSE,position,object);
            }
        }

        @Override
        public void valueChange(int position, Object object) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.ipc.R.id.btn_add:
                // The add request goes to the host instead of opening a screen here. MCartActivity
                // receives 6 with no value, and MOrderDetailActivity receives REQUEST_ADD.
                if (getHostActivity() instanceof MCartActivity) {
                    ((MCartActivity)getHostActivity()).fragmentListener.onValueSet(6,0,null);
                } else if (getHostActivity() instanceof MOrderDetailActivity) {
                    ((MOrderDetailActivity)getHostActivity()).fragmentCallback.onFragmentEvent(REQUEST_ADD,0,0);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.rs.ipc.R.layout.activity_m_receive_addr, null);
        ButterKnife.bind(this, v);
        // getArguments() is non-null only when the fragment was made by newInstance.
        orderId = getArguments().getString("orderId");
        clientId = getArguments().getString("clientId");
        // initView runs before the request so that addressList exists when the reply is handled.
        initView();
        loadAddressList();
        registerAddressReceiver();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView on the same host activity.
        getHostActivity().unregisterReceiver(addressReceiver);
    }
}

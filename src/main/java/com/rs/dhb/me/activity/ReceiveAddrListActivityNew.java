/*
 * Shows the user's delivery addresses in a list loaded from the server, and lets the user pick,
 * edit or add one. onCreate binds the views, creates the shared addressList, sends the list
 * request (code 507) and reads the launch mode. networkSuccess parses the reply, refills that same
 * list, moves default addresses to the front and hands the list to the adapter. A broadcast with
 * action "addressAddrList" reloads the list. In Choose mode, tapping an address returns it to the
 * caller instead of opening the editor.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ReceiveAddrListAdapterNew;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表页面
 */
public class ReceiveAddrListActivityNew extends DHBActivity implements View.OnClickListener, RequestCallback {

    private static final String TAG = "ReceiveAddrListActivityNew";

    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;//返回按钮
    @BindView(R.id.lay_add)
    LinearLayout lay_add;//新增按钮布局
    @BindView(R.id.btn_add)
    SkinTextView btnAdd;//新增按钮
    @BindView(R.id.lv)
    ListView lv;//list列表
    @BindView(R.id.tv_delete)
    TextView tvDelete;//删除按钮

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ReceiveAddrListAdapterNew adapter;//列表adapter
    private List<AddressModel> addressList;//地址对象List
    /**
     * The row to scroll back to after a reload. It is set to the tapped row before editing and to
     * 0 before adding.
     */
    private int editPosition;

    /**
     * The launch mode from the "type" extra. It is null when the caller passes none, and tapping a
     * row then opens the editor.
     */
    private AddrListMode mode;

    private BroadcastReceiver addrReceiver;
    /**
     * Public and static, so it is shared by every instance and readable by any class. It picks
     * which toast a 508 reply shows and is cleared after the delete message.
     */
    public static boolean deleteInProgress = false;

    public enum AddrListMode {
        Choose
    }

    private void initMode() {
        Intent i = getIntent();
        mode = (AddrListMode) i.getSerializableExtra("type");
    }

    private void registerAddrReceiver() {
        addrReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each matching broadcast triggers a full reload with a loading dialog.
                loadAddressList();
            }
        };
        IntentFilter filter = new IntentFilter("addressAddrList");
        registerReceiver(addrReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        unregisterReceiver(addrReceiver);
    }

    private void loadAddressList() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "addressList");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));
        // 507 is the request code that networkSuccess switches on to parse this reply. skey is
        // sent inside a JSON string under "val".
        ZenviDexNet.doPostWithHandleError(this, url, 507, params);
    }

    private void initView() {
        ibtnBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // Created here, before loadAddressList runs, because the 507 handler adds into this field
        // and the adapter keeps this same instance.
        addressList = new ArrayList<>();
    }

    private AdapterListener adapterListener = new AdapterListener() {

        @Override
        public void adapterViewClicked(final int position, final View view, final Object object) {

            // An Integer 0 payload marks the row at position as the only default, locally. For
            // example, with three rows and position 1 the flags become F, T, F and the list
            // redraws. Nothing is sent to the server here.
            if (object instanceof Integer && ((Integer) object).intValue() == 0) {
                boolean selected = view.isSelected();
                view.setSelected(selected);
                for (int i = 0; i < addressList.size(); i++) {
                    if (i != position) {
                        addressList.get(i).setIs_default("F");
                    } else {
                        addressList.get(i).setIs_default("T");
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
            // Any other payload is treated as the row's AddressModel.
            if (mode != null && mode.equals(AddrListMode.Choose)) {
                Intent intent = new Intent();
                intent.putExtra("addressmodel", (AddressModel) object);
                // Result code 4 carries the chosen address back to the caller under
                // "addressmodel".
                setResult(4, intent);
                finish();
            } else if (!ConfigHelper.isForbiddenAddAddress()) {
                editPosition = position;
                AddressModel addr = (AddressModel) object;
                Intent i = new Intent(ReceiveAddrListActivityNew.this, ReceiveAddrAddActivityNew.class);
                i.putExtra("addressmodel", addr);
                i.putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
                AppUtils.startActivityWithAnim(i, ReceiveAddrListActivityNew.this);
            }

        }

        @Override
        public void valueChange(int position, Object object) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr);
        ButterKnife.bind(this);
        initView();
        loadAddressList();
        initMode();
        registerAddrReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_add:
                // The add screen opens without a "type" extra, and the next reload scrolls the
                // list to the top.
                editPosition = 0;
                Intent i = new Intent(this, ReceiveAddrAddActivityNew.class);
                AppUtils.startActivityWithAnim(i, this);
                break;

        }


    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 508:
                // A 508 reply shows the delete message when the flag is set, otherwise the modify
                // message.
                if (deleteInProgress) {
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.shanchushou_nfy));
                    deleteInProgress = false;
                } else {
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.xiugaishou_cst));
                }
                break;

            case 507:
                try {
                    JSONObject resultJSONObject = new JSONObject(result.toString());
                    JSONObject dataJSONObject = resultJSONObject.getJSONObject("data");

                    // 数组转为文本后，二次转为对象
                    JSONArray jsonArray = dataJSONObject.getJSONArray("address");
                    // This local list shadows the field only inside the try block. After the
                    // block, addressList again refers to the field.
                    List<AddressModel> addressList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read as its JSON text and parsed again into an
                        // AddressModel.
                        String key = jsonArray.optString(i);
                        AddressModel address = JsonUtils.fromJson(key, AddressModel.class);
                        addressList.add(address);
                    }
                    // The field is cleared and refilled rather than replaced, so the adapter,
                    // which holds this instance, sees the new rows.
                    if (this.addressList != null && this.addressList.size() > 0) {
                        this.addressList.clear();
                    }
                    this.addressList.addAll(addressList);
                } catch (JSONException e) {
                    // On a parse error the field keeps its previous contents, and the screen is
                    // still refreshed below.
                    e.printStackTrace();
                }
                // Moves each default address to the front. For [A, B(T), C], index 1 is removed
                // and reinserted at 0, giving [B, A, C]. Every entry must have a non-null
                // is_default.
                for (int i = 0; i < addressList.size(); i++) {
                    AddressModel addressModel = addressList.get(i);
                    if (addressModel.getIs_default().equals("T")) {
                        addressList.remove(i);
                        addressList.add(0, addressModel);
                    }
                }
                if (addressList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    // The add bar is only ever hidden here and never shown again. It is hidden
                    // only when the list is non-empty.
                    if (ConfigHelper.isForbiddenAddAddress()) {
                        lay_add.setVisibility(View.GONE);
                    }

                }
                // The first reply creates the adapter over the field list. Later replies redraw
                // the list and scroll to editPosition.
                if (adapter == null) {
                    adapter = new ReceiveAddrListAdapterNew(ReceiveAddrListActivityNew.this, addressList, adapterListener);
                    lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    lv.smoothScrollToPosition(editPosition);
                }
                break;
        }

    }

    @Override
    public void networkFailure(int requestCode, Object exception) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page timing for analytics uses TAG as the page name, starting in onResume and ending in
        // onPause.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission-denied replies are handed to the shared tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}

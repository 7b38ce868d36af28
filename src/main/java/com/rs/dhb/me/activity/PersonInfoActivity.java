/*
 * Edits the signed-in user's contact name, phone, email and address. onCreate binds the views and
 * calls loadAccountInfo, which shows cached account and client names and then requests the account
 * under action 600. networkSuccess puts that reply into the form and into addressModel. The
 * address row opens CommonMannerAddrActivity, whose choice comes back by broadcast to
 * addressReceiver and replaces addressModel. Confirm sends everything under action 601 and closes
 * the screen on success. Both receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AccountResult;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonInfoActivity extends DHBActivity implements View.OnClickListener, RequestCallback {

    private static final String TAG = "PersonInfoActivity";
    @BindView(R.id.person_info_back)
    ImageButton backBtn;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_qq)
    EditText edtQq;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ps_me_user_account)
    TextView tvAccount;
    @BindView(R.id.id_addr_tv)
    TextView id_addr_tv;
    @BindView(R.id.id_person_khmc_tv)
    TextView id_person_khmc_tv;
    /**
     * Shared address state: built from the 600 reply or replaced by the address broadcast, shown
     * by refreshAddress and read by submitAccount. It is null until one of these happens.
     */
    private MapContentModel addressModel;

    @BindView(R.id.id_addr_thdz_ll)
    View id_addr_thdz_ll;

    /**
     * Only city id, merged address and detail are set here; the district id stays at the model's
     * default, so the district and coordinate block in submitAccount depends on what
     * MapContentModel returns for it.
     */
    private void buildAddress(String city_id, String adressTitle, String adressContent) {
        addressModel = new MapContentModel();
        addressModel.setCityId(city_id);
        addressModel.setMerge_address(adressTitle);
        addressModel.setDetailAddr(adressContent);
    }

    /**
     * The server's email goes into edtQq and its phone into edtEmail; onClick reads them back the
     * same way (edtEmail as phone, edtQq as email), so the values return to the same keys.
     */
    private void fillAccountInfo(AccountResult.AccountData accountInfo) {
        buildAddress(accountInfo.getCity_id(), accountInfo.getAddress(), accountInfo.getAddress_detail());
        edtName.setText(accountInfo.getContact());
        // Puts the cursor after the name; getContact must be non-null here.
        edtName.setSelection(accountInfo.getContact().length());
        edtQq.setText(accountInfo.getEmail());
        edtEmail.setText(accountInfo.getPhone());
        refreshAddress();
    }

    private void loadAccountInfo() {

        // Account and client names come from the cached app config and are only written when
        // non-empty, before the network request starts.
        if (null != DhbApplication.appConfigData) {
            if (!StringUtils.isEmpty(DhbApplication.appConfigData.getAccounts_name())) {
                tvAccount.setText(DhbApplication.appConfigData.getAccounts_name());
            }
        }
        if (null != DhbApplication.appConfigData) {
            if (!StringUtils.isEmpty(DhbApplication.appConfigData.getClient_name())) {
                id_person_khmc_tv.setText(DhbApplication.appConfigData.getClient_name());
            }
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramKV = new HashMap<>();
        paramKV.put("skey", AppUtils.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "myAccount");
        param.put("val", JsonUtils.mapToJsonObjectString(paramKV));
        // 600 is the action code networkSuccess uses to put the account into the form.
        ZenviDexNet.doPostWithHandleError(this, url, 600, param);
    }

    private void refreshAddress() {
        // Requires addressModel to be non-null; both callers set it first.
        id_addr_tv.setText(addressModel.getTotalAddr());
    }

    /**
     * Sends phone, email and address; it does nothing while addressModel is not set.
     */
    private void submitAccount(String name, String phone, String qq) {
        if (addressModel == null) {
            return;
        }

        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramKV = new HashMap<>();
        paramKV.put("skey", AppUtils.skey);
        paramKV.put("contact", name);
        paramKV.put("phone", phone);
        // The "email" key takes the qq argument, which onClick reads from edtQq.
        paramKV.put("email", qq);
        paramKV.put("address", addressModel.getMerge_address());
        paramKV.put("address_detail", addressModel.getDetailAddr());
        paramKV.put("city_id", addressModel.getCityId());
        // Longitude, latitude and district id are sent only when the model carries a non-empty
        // district id.
        if (!StringUtils.isEmpty(addressModel.getDistrictId())) {
            paramKV.put("longitude", addressModel.getLongitude() + "");
            paramKV.put("latitude", addressModel.getLatitude() + "");
            paramKV.put("district_id", addressModel.getDistrictId());
        }
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "myAccountSubmit");
        param.put("val", JsonUtils.mapToJsonObjectString(paramKV));
        ZenviDexNet.doPostWithHandleError(this, url, 601, param);
    }

    /**
     * Called with the model chosen in the address picker; it replaces the whole address, including
     * any district and coordinates it holds.
     */
    private void setAddress(MapContentModel contentModel) {
        this.addressModel = contentModel;
        refreshAddress();
    }


    private void initView() {
        backBtn.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        id_addr_thdz_ll.setOnClickListener(this);
    }

    @Override
    public void networkFailure(int action, Object result) {
        // Only a failed save shows a toast; a failed account load does nothing here.
        switch (action) {
            case 601:
                IntentUtils.showToast(getApplicationContext(), getString(R.string.baocunshibai_fhv));
                break;
            default:
                break;
        }

    }

    @Override
    public void networkSuccess(int action, Object result) {
        switch (action) {
            case 600:
                AccountResult accountInfo = JsonUtils.fromJsonSafe(result.toString(), AccountResult.class);
                fillAccountInfo(accountInfo.getData());
                break;
            case 601:
                // After a successful save the toast is shown and the screen closes; control then
                // falls into default, which does nothing.
                IntentUtils.showToast(getApplicationContext(), getString(R.string.baocunchenggong_r9r));
                finish();
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_info_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Argument order matters: edtEmail's text becomes the phone parameter and edtQq's
                // text the qq parameter, which is sent as email.
                submitAccount(edtName.getText().toString().trim(), edtEmail.getText().toString().trim(), edtQq.getText().toString().trim());
                break;
            case R.id.id_addr_thdz_ll:
                // Nothing is returned from this call; the chosen address arrives later through
                // addressReceiver.
                CommonMannerAddrActivity.start(this, null, null);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        initView();
        loadAccountInfo();
        // Registered here and unregistered in onDestroy, so the receivers live exactly as long as
        // the activity.
        registerReceiver(accountReceiver, new IntentFilter("com.me.change.account"));
        registerReceiver(addressReceiver, new IntentFilter("BROADCAST_ACTION_COMMON_MANNER_ADDR"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(accountReceiver);
        unregisterReceiver(addressReceiver);
    }

    /**
     * A non-empty "account" extra updates both the account label and edtEmail, whose text is
     * submitted as phone.
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String new_account = intent.getStringExtra("account");
            if (!StringUtils.isEmpty(new_account)) {
                tvAccount.setText(new_account);
                edtEmail.setText(new_account);
            }
        }
    };
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The filter already limits this receiver to this action; the check also guards
                // the cast below.
                if (intent.getAction().equals("BROADCAST_ACTION_COMMON_MANNER_ADDR")) {
                    MapContentModel mapContentModel = (MapContentModel) intent.getSerializableExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM");
                    // Any exception from the cast or from refreshing the address is printed and
                    // swallowed so the activity keeps running.
                    setAddress(mapContentModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Both page timing and session pause are reported, matching the two calls in onResume.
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
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

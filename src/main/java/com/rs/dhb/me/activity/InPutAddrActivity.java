/*
 * Collects a delivery address: the user picks an area from a city tree loaded from the server and
 * types the street detail, and both go into addressInfo. onCreate reads the cached city version
 * and then posts either to the default endpoint with AppUtils.skey or to a manager endpoint with a
 * passed-in skey. Both replies arrive in networkSuccess under request code 589, which sets
 * cityResult and refreshes the PrefsStore cache. Tapping the chosen-area field opens
 * AddressPickerDialog on cityResult, and its callback fills area_name and city_id. Confirm
 * validates the map, then either opens ReceiveAddrAddActivityNew with it or, in manager mode,
 * returns it as the activity result.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InPutAddrActivity extends DHBActivity implements View.OnClickListener, RequestCallback {

    /**
     * Holds area_name, city_id and address_detail. It is sent as the "addr" extra, which works
     * because HashMap is Serializable.
     */
    private Map<String, String> addressInfo = new HashMap<String, String>();
    /**
     * Stays null until a 589 reply parses. After that it holds either the reply object or the
     * cached JSON string from PrefsStore, and the picker cannot open while it is null.
     */
    private Object cityResult;
    /**
     * Cached version read in onCreate. Null means nothing is cached yet, which networkSuccess
     * treats as a first load.
     */
    private String cityVersion;
    /**
     * A non-empty value switches the page to manager mode: different backgrounds, the
     * ClientManager request, and returning the address as a result instead of opening the next
     * form.
     */
    private String managerSkey;
    private String managerUrl;

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_chosen)
    TextView mTvChosen;
    @BindView(R.id.tv_detail_address)
    EditText mTvDetailAddress;
    @BindView(R.id.rl_nav)
    RelativeLayout navLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    public static String pageTag = InPutAddrActivity.class.getSimpleName();


    /**
     * The picker reports the selection as one string "name_id"; for "Area_42" the label and
     * area_name become "Area" and city_id becomes "42". Any res other than 0 is ignored and leaves
     * the previous choice in place.
     */
    private ResponseCallback cityChooseCallback = new ResponseCallback() {
        @Override
        public void callBack(int res, Object obj) {
            if (res == 0) {
                String name = obj.toString().split("_")[0];
                String id = obj.toString().split("_")[1];
                mTvChosen.setText(name);
                addressInfo.put("area_name", name);
                addressInfo.put("city_id", id);
            }
        }
    };

    private void closePage() {
        finish();
    }

    /**
     * An empty field writes nothing, so a detail saved by an earlier confirm stays in the map.
     */
    private void saveDetailAddress() {
        String tAddress = mTvDetailAddress.getText().toString();
        if (!StringUtils.isEmpty(tAddress)) {
            addressInfo.put("address_detail", tAddress);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same pageTag, so Umeng records the page
        // between resume and pause.
        MobclickAgent.onPageEnd(pageTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts controller DingHuo, action addressCityInfo, with val JSON-encoded into one parameter.
     * city_version is added only when a version is cached. Code 589 is the value networkSuccess
     * switches on.
     */
    private void loadCityInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(cityVersion)) {
            val.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "addressCityInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(InPutAddrActivity.this, url, 589, params);
    }

    /**
     * Same shape as loadCityInfo, but it is signed with the manager skey and posted to the manager
     * URL from the intent using ClientManager/getCityInfo. It shares code 589, so both replies are
     * handled alike.
     */
    private void loadCityInfoByManager() {
        LoadingDialog.show(this, "");
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", managerSkey);
        if (!StringUtils.isEmpty(cityVersion)) {
            val.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(InPutAddrActivity.this, managerUrl, 589, params);
    }

    @Override
    public void networkSuccess(int what, Object obj) {
        switch (what) {
            case 589:
                try {
                    // The reply's data.city_version decides which city tree to use. A reply
                    // without it throws JSONException and leaves cityResult unchanged.
                    String tCityVersion = new JSONObject(obj.toString()).getJSONObject("data")
                            .getString("city_version");
                    // No cached version: store the reply and its version, and use the reply
                    // directly.
                    if (cityVersion == null) {
                        PrefsStore.putString(InPutAddrActivity.this, "city_version",
                                tCityVersion);
                        PrefsStore.putString(InPutAddrActivity.this, "city_result",
                                obj.toString());
                        cityResult = obj;
                    } else if (cityVersion
                            .equalsIgnoreCase(tCityVersion)) {
                        // Versions match ignoring case, so the stored result string is used in
                        // place of this reply's body.
                        cityResult = PrefsStore.getString(InPutAddrActivity.this,
                                "city_result");
                    } else {
                        // Versions differ: use the new reply and overwrite both cached values.
                        cityResult = obj;
                        PrefsStore.putString(InPutAddrActivity.this, "city_version",
                                tCityVersion);
                        PrefsStore.putString(InPutAddrActivity.this, "city_result",
                                obj.toString());
                    }
                } catch (JSONException e) {
                    // On a parse error cityResult keeps its earlier value, which is null on a
                    // first load, so the area field stays inert.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A failed request leaves cityResult null, so tapping the area field does nothing.
     */
    @Override
    public void networkFailure(int what, Object obj) {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                closePage();
                break;
            case R.id.tv_confirm:
                // The detail text is copied into the map before validation so the check below sees
                // the current field.
                saveDetailAddress();
                // Area is checked before detail, so when both are missing only the area toast
                // appears.
                if (StringUtils.isEmpty(addressInfo.get("area_name"))) {
                    IntentUtils.showToast(this, getString(R.string.qingxuanze_bfu));
                    return;
                } else if (StringUtils.isEmpty(addressInfo.get("address_detail"))) {
                    IntentUtils.showToast(this, getString(R.string.qingtianxie_rnw));
                    return;
                }
                // Default mode opens the next address form and this page stays open. Manager mode
                // hands the map back to the caller and closes.
                if (StringUtils.isEmpty(managerSkey)) {
                    Intent intent = new Intent(this, ReceiveAddrAddActivityNew.class);
                    intent.putExtra("addr", (Serializable) addressInfo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("addr", (Serializable) addressInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_chosen:
                // Ignored until city data has loaded.
                if (cityResult == null) {
                    return;
                }
                AddressPickerDialog addressPickerDialog = new AddressPickerDialog(this,
                        R.style.Translucent_NoTitle, cityChooseCallback, cityResult,
                        0);
                addressPickerDialog.applyWindowStyle(R.style.dialog_up_anim);
                addressPickerDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputaddr_layout);
        ButterKnife.bind(this);

        mIbBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvChosen.setOnClickListener(this);


        // Read before either load so the request carries the cached version and networkSuccess can
        // compare against it.
        cityVersion = PrefsStore.getString(this, "city_version");
        managerSkey = getIntent().getStringExtra("manager_skey");
        managerUrl = getIntent().getStringExtra("manager_url");
        // Manager mode is chosen only by a non-empty manager_skey extra, and manager_url is then
        // used as the endpoint.
        if (!StringUtils.isEmpty(managerSkey)) {
            navLayout.setBackgroundResource(R.color.bg_m_home_bg3);
            rootLayout.setBackgroundResource(R.color.bg_m_home_bg3);
            loadCityInfoByManager();
        } else {
            loadCityInfo();
        }
    }
}

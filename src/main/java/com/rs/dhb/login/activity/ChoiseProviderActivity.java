/*
 * Picks the supplier session for a multi-supplier account. It resolves a starting key, fetches the
 * supplier list and, on a tap, asks the server for a key tied to that supplier. Both requests
 * report to networkSuccess, which tells them apart by request code. The chooseCompany reply leads
 * to enterHome, which stores the new key and the chosen id and closes every screen but Home. The
 * chosen id is kept in chosenId between the request and its reply, because the reply carries only
 * the key.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.push.tencent.PushRouter;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.LogoutHelper;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplier choice for an account that orders from several suppliers (login reply is_more "T").
 * Extras: f_m_skey (key to use), isfirst (false when switching from inside the app), from "push"
 * with company_id (switch straight to that supplier, then open the pushed link).
 */
public class ChoiseProviderActivity extends DHBActivity implements RequestCallback {

    /**
     * Request codes echoed back to networkSuccess to tell the supplier-list reply from the choose
     * reply.
     */
    private static final int REQUEST_COMPANIES = 560;
    private static final int REQUEST_CHOOSE = 561;

    private ListView listV;
    /**
     * Parallel lists filled together in showCompanies, so index i in both is the same supplier and
     * a list position indexes companyIds.
     */
    private final List<String> companyIds = new ArrayList<>();
    private final List<String> companyNames = new ArrayList<>();
    private String skey;
    private String chosenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_provider);
        listV = (ListView) findViewById(R.id.provider_list);
        findViewById(R.id.provider_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button takes the same path as system back, including the
                // first-login logout.
                onBackPressed();
            }
        });
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCompany(companyIds.get(position));
            }
        });
        // The key comes from the first non-empty of these: the f_m_skey extra, then AppUtils.skey,
        // then the stored p_skey.
        skey = getIntent().getStringExtra("f_m_skey");
        if (StringUtils.isEmpty(skey)) {
            skey = AppUtils.skey;
        }
        if (StringUtils.isEmpty(skey)) {
            skey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_skey");
        }
        String pushCompanyId = getIntent().getStringExtra("company_id");
        // A push that names a supplier skips the list and switches at once.
        if (!StringUtils.isEmpty(pushCompanyId)) {
            chooseCompany(pushCompanyId);
        } else {
            loadCompanies();
        }
    }

    /** DingHuo/getAllCompanyInfo: the suppliers this account orders from. */
    private void loadCompanies() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", "getAllCompanyInfo");
        // The server gets the parameters as one JSON string under val, next to the c and a routing
        // fields.
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_COMPANIES, value);
    }

    /** DingHuo/chooseCompany: the reply's skey is the session for that supplier. */
    private void chooseCompany(String companyId) {
        // Held for enterHome, because the chooseCompany reply returns a key but not the id.
        chosenId = companyId;
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("company_id", companyId);
        Map<String, String> value = new HashMap<>();
        value.put("c", "DingHuo");
        value.put("a", "chooseCompany");
        value.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_CHOOSE, value);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        LoadingDialog.dismiss();
        try {
            JSONObject data = new JSONObject(result.toString()).optJSONObject("data");
            if (requestCode == REQUEST_COMPANIES) {
                showCompanies(data == null ? null : data.optJSONArray("list"));
            } else if (requestCode == REQUEST_CHOOSE) {
                // An absent or empty skey in the reply falls back to the key the request used, so
                // enterHome still receives the current key.
                String newSkey = data == null ? null : data.optString("skey", null);
                enterHome(StringUtils.isEmpty(newSkey) ? skey : newSkey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompanies(JSONArray list) {
        // Both lists are cleared first, so a repeated load replaces entries instead of appending.
        // Entries that are not objects are skipped in both lists at once, which keeps them
        // aligned.
        companyIds.clear();
        companyNames.clear();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    companyIds.add(item.optString("company_id"));
                    companyNames.add(item.optString("company_name"));
                }
            }
        }
        listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, companyNames));
    }

    private void enterHome(String companySkey) {
        new LogoutHelper().applySkey(this, companySkey);
        // Drops the config held for the previous supplier.
        DhbApplication.appConfigData = null;
        PrefsStore.putString(getApplicationContext(), "choise.select", chosenId);
        PrefsStore.putStringMultiProcess(getApplicationContext(), "companyid", chosenId);
        PrefsStore.putBoolean(this, "hometitleimg", false);
        AppUtils.startActivityWithAnim(new Intent(this, HomeActivity.class), this);
        // Home is started first and is kept by its canonical name, so every other open screen is
        // closed around it.
        ActivityStack.finishAllExcept(HomeActivity.class.getCanonicalName());
        if ("push".equals(getIntent().getStringExtra("from"))) {
            // For a push-driven switch, the pushed link is opened once the new session is in
            // place.
            PushRouter.dispatchPendingIntent(this);
        }
        finish();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // On failure only the dialog goes away; the list keeps its old contents and a tap can
        // retry.
        LoadingDialog.dismiss();
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onBackPressed() {
        // On the first login there is no supplier session yet to go back to.
        if (getIntent().getBooleanExtra("isfirst", true)) {
            new LogoutHelper().clearLoginInfo(this);
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}

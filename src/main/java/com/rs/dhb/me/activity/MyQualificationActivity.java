/*
 * Loads the customer's qualifications once, when the screen is created. The request is a POST
 * whose "val" parameter is a JSON string carrying the session key. On success the "data"/"list"
 * part of the response is parsed into ClientQualification objects and handed to the adapter.
 * Failures and permission denials leave the list as it was.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.adapter.ClientQualificationAdapter;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.model.ClientQualification;

/** The logged-in customer's own qualifications (licences), with their validity dates. */
public class MyQualificationActivity extends DHBActivity implements RequestCallback {
    /**
     * Request code returned in the callbacks; this screen sends only this request, so
     * networkSuccess does not check it.
     */
    private static final int REQ_QUALIFICATIONS = 1104;
    private final ClientQualificationAdapter adapter = new ClientQualificationAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qualification);
        RecyclerView rv = findViewById(R.id.rv_qualification);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The session key goes inside the JSON "val"; "c" and "a" choose the controller and action
        // on the server.
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "getQualifications");
        p.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPost(this, this, C.BaseUrl, REQ_QUALIFICATIONS, p);
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Walks the response from "data" to "list"; the result is null when that path is missing.
        Object list = JsonUtils.getJsonValue(resultObj.toString(), "data", "list");
        List<ClientQualification> items = list == null ? null
                : JsonUtils.<List<ClientQualification>>fromJsonSafe(list.toString(), new TypeToken<List<ClientQualification>>() {}.getType());
        // items is null when the response had no list.
        adapter.setNewData(items);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }
}

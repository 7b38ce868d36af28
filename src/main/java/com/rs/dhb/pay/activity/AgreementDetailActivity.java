/*
 * Shows a service agreement fetched once on create. loadAgreement posts request 1047 with the
 * session key, and networkSuccess copies the returned title and content into the two text views.
 * Nothing happens on failure or on a reply without data, so the views keep their layout text.
 */
package com.rs.dhb.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.AgreementDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AgreementDetailActivity extends DHBActivity implements RequestCallback {

    @BindView(R.id.m_account_title)
    TextView title;
    @BindView(R.id.text_content)
    TextView text_content;
    @BindView(R.id.back)
    View back;

    /**
     * The back view is wired by hand here rather than through a click binding.
     */
    private void initBackButton() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAgreement() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> valMap1 = new HashMap<>();
        valMap1.put("skey", AppUtils.skey);
        Map<String, String> param = new HashMap<>();
        param.put("c", "ZhongjinPayApi");
        param.put("a", "getServiceAgreement");
        param.put("val", JsonUtils.mapToJsonObjectString(valMap1));
        ZenviDexNet.doPostWithHandleError(this, url, 1047, param);
    }

    @Override
    public void networkSuccess(int requestCode, Object body) {
        // Only request 1047 is handled; other ids are ignored.
        if (requestCode == 1047) {
            AgreementDetailResult result = JsonUtils.fromJsonSafe(body.toString(), AgreementDetailResult.class);
            if (result != null && result.getData() != null) {
                title.setText(result.getData().getTitle());
                text_content.setText(result.getData().getContent());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_detail);
        ButterKnife.bind(this);
        // Binding must come before both calls, because the click listener and the reply handler
        // use the bound views.
        initBackButton();
        loadAgreement();
    }

    @Override
    public void networkFailure(int requestCode, Object body) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}

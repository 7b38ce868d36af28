/*
 * Shows the current user's sub-account balances in a vertical list. onCreate binds the views,
 * sends the finance_SubClientBalance request with action code 608 and sets up a RecyclerView with
 * dividers. networkSuccess parses the reply into YckListResult and shows it through YckAdapter, or
 * hides the list and shows the empty layout when there is no data.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.adapter.YckAdapter;
import com.rs.dhb.me.bean.YckListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YckListActivity extends DHBActivity implements RequestCallback {
    /**
     * The RecyclerView id comes from a different R class than the other three views.
     */
    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.header_back)
    ImageButton mBackBtn;
    @BindView(R.id.header_title)
    TextView titleText;
    @BindView(R.id.empty)
    LinearLayout emptyLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yck_list);
        // Binding must run before any view field below is used, or those fields are still null.
        ButterKnife.bind(this);

        // The request goes out before the layout manager is set; the adapter itself is only
        // attached in networkSuccess.
        requestBalance();

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText.setText("预存款子账号");

        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void requestBalance() {
        LoadingDialog.show(YckListActivity.this, "");
        String url = C.BaseUrl;
        Map<String, String> postKeyMap = new HashMap<String, String>();
        // The device type and session key are sent as a JSON string in the val field.
        postKeyMap.put("source_device", C.getDeviceType());
        postKeyMap.put("skey", AppUtils.skey);

        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("c", "DingHuo");
        postMap.put("a", "finance_SubClientBalance");
        postMap.put("val", JsonUtils.mapToJsonObjectString(postKeyMap));
        // networkSuccess ignores the request code, so the 608 given here is not checked there.
        ZenviDexNet.doPostWithHandleError(YckListActivity.this, url, 608, postMap);
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        YckListResult result = JsonUtils.fromJson(data.toString(), YckListResult.class);
        // A reply that does not parse, or one without data, switches the screen to the empty
        // layout.
        if (result == null||result.getData()==null) {
            mRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Each successful reply replaces the adapter with a new one built from the returned data.
        mRv.setAdapter(new YckAdapter(R.layout.item_yck_layout, result.getData()));
    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}

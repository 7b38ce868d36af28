/*
 * Displays the user's red-pack records in a list fetched from the server when the screen opens.
 * onCreate binds the views and listeners and posts a getRedList request with code 521.
 * networkSuccess parses the reply into RedPackRecordResult2, stores its items and calls
 * updateListView. updateListView creates or refreshes the adapter and switches between the list
 * and the no-data view.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.RedPackListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RedPackRecordResult2;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RedPackRecordActivity extends DHBActivity implements View.OnClickListener, RequestCallback {

    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;//标题左侧返回按钮
    @BindView(R.id.red_pack_page_title)
    TextView pageTitle;//标题
    @BindView(R.id.red_pack_right)
    TextView pageRightButton;//标题右侧按钮
    @BindView(R.id.red_pack_lv)
    ListView lv;//列表
    @BindView(R.id.red_pack_no_data)
    LinearLayout noData;//无数据
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;//无数据文字描述

    /**
     * Taken from the first reply. Later replies clear and refill it in place, so the adapter keeps
     * pointing at the same list.
     */
    private List<RedPackRecordResult2.RedPackRecordItem> items;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_record);
        //view ioc
        ButterKnife.bind(this);
        bindClickListeners();
        loadRedPackRecords();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 521:
                RedPackRecordResult2 resp = JsonUtils.fromJson(result.toString(), RedPackRecordResult2.class);
                if (items != null) {
                    items.clear();
                    items.addAll(resp.getData());
                } else {
                    items = resp.getData();
                }
                updateListView();
                break;
            // Other request codes are ignored.
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object exception) {

    }

    private void loadRedPackRecords() {

        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getRedList");
        params.put("val", JsonUtils.mapToJsonObjectString(paramMap));

        // 521 is the code networkSuccess switches on. skey travels as JSON inside "val".
        ZenviDexNet.doPostWithHandleError(this, url, 521, params);

    }

    private void updateListView() {
        // The adapter is built once, with the application context and the current items. Later
        // calls only notify it.
        if (adapter == null) {
            adapter = new RedPackListAdapter(getApplicationContext(), items);
            lv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A null or empty list, such as a reply with no data, hides the list and shows the no-data
        // view with its text.
        if (items == null || items.size() == 0) {
            lv.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.wuxiangguan_vrk));
        } else {
            lv.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }

    }

    private void bindClickListeners() {
        pageBack.setOnClickListener(this);
        pageRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_pack_page_back:
                finish();
                break;
            case R.id.red_pack_right:
                // The title's right button only shows a toast.
                IntentUtils.showToast(this, getString(R.string.shaixuan_y5v));
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission-denied replies go to the shared tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}

/*
 * Shows the log entries of one rebate record. newInstance stores the record id in the fragment
 * arguments. onCreateView reads it back and calls loadRebateLogs, which posts the request under
 * action 602. networkSuccess turns the reply into a non-null list, refills rebateLogs and calls
 * updateListView, which shows either the list or the no-data tip.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.RebateLogAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RebateLogResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RebateCtrlListFragment extends DHBFragment implements RequestCallback {

    private static final String TAG = "RebateCtrlListFragment";
    @BindView(R.id.fmg_budget_list)
    ListView listV;
    @BindView(R.id.load_f_tips)
    TextView failureTipsV;

    @BindView(R.id.fmg_budget_list_no_data)
    LinearLayout failLoadLayout;

    private BaseAdapter adapter;
    /**
     * The adapter holds this same instance after the first load, so replies refill it in place.
     */
    private List<RebateLogResult.DataBean> rebateLogs;
    /**
     * Read from the arguments in onCreateView; it is "" when there are no arguments and null when
     * the arguments lack the key.
     */
    private String recordId;


    private void updateListView() {

        // The adapter is created on the first reply and only notified after that.
        if (adapter == null) {
            adapter = new RebateLogAdapter(rebateLogs);
            listV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A null or empty list swaps the ListView for the no-data layout and its tip.
        if (rebateLogs == null || rebateLogs.size() == 0) {
            listV.setVisibility(View.GONE);
            failLoadLayout.setVisibility(View.VISIBLE);
            failureTipsV.setText(getString(R.string.wuxiangguan_jr1));
        } else {
            listV.setVisibility(View.VISIBLE);
            failLoadLayout.setVisibility(View.GONE);
        }

    }

    private void loadRebateLogs() {

        // Shown over the host activity until the request completes.
        LoadingDialog.show(getHostActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> paramKV = new HashMap<>();
        paramKV.put("skey", AppUtils.skey);
        paramKV.put("rebate_record_id", recordId);

        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getRebateRecordLog");
        param.put("val", JsonUtils.mapToJsonObjectString(paramKV));
        // 602 is the action code networkSuccess handles.
        ZenviDexNet.doPostWithHandleError(this, url, 602, param);
    }

    @Override
    public void networkSuccess(int action, Object reqObj) {

        switch (action) {
            case 602:
                RebateLogResult paymentResult = JsonUtils.fromJsonSafe(reqObj.toString(), RebateLogResult.class);
                // A null result or null data becomes an empty list, so updateListView shows the
                // no-data state rather than failing on null.
                List<RebateLogResult.DataBean> data = paymentResult == null ? null : paymentResult.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Refills the existing list so the adapter, which holds this instance, sees the
                // new entries.
                if (rebateLogs != null) {
                    rebateLogs.clear();
                    rebateLogs.addAll(data);
                } else {
                    rebateLogs = data;
                }
                updateListView();
                break;
        }
    }

    @Override
    public void networkFailure(int action, Object reqObj) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fgm_rebate_log_list, null);
        ButterKnife.bind(this, rootView);
        // Must run before loadRebateLogs, which sends recordId as rebate_record_id.
        recordId = getArguments() == null  ? "" : getArguments().getString("record_id");
        loadRebateLogs();
        return rootView;
    }

    public static RebateCtrlListFragment newInstance(String recordId) {
        // 创建一个新Fragment的实例
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which Android restores when it recreates the fragment, so
        // onCreateView can read the id again.
        args.putString("record_id", recordId);
        RebateCtrlListFragment fragment = new RebateCtrlListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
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
    }

}

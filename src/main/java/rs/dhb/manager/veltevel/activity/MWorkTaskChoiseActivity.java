/*
 * Lists the work tasks of one client and returns the tapped one to the caller. initData reads both
 * extras before onFragmentReady posts the OrderManager/getJobTaskList request with the session
 * skey and client id. The answer arrives in onDataLoaded, which closes the loading dialog, marks
 * the task matching the passed job_task_id and installs the adapter. A tap puts that task's fields
 * into a RESULT_OK intent and finishes the screen, so the caller reads them in its activity
 * result.
 */
package rs.dhb.manager.veltevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.listActivity.ListActivity;
import com.rs.dhb.base.adapter.WorkTaskAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.shoppingcar.model.WorkTaskResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Picks the work task of a valet order for the client passed as "client_id"; "job_task_id" marks the current one. */
public class MWorkTaskChoiseActivity extends ListActivity {
    private String clientId;
    private String jobTaskId;

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.m_work_task_title);
    }

    @Override
    protected void initData() {
        // Refresh stays off because the list is loaded once, when the fragment is ready, and never
        // again.
        setRefreshEnabled(false, false);
        clientId = getIntent().getStringExtra("client_id");
        jobTaskId = getIntent().getStringExtra("job_task_id");
    }

    @Override
    protected void onFragmentReady(Fragment fragment) {
        LoadingDialog.show(this, getString(R.string.loading));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.mskey);
        val.put("client_id", clientId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "getJobTaskList");
        // The inner map travels as one JSON string under "val", beside the controller and action
        // names in c and a.
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        // 2028 comes back as requestId in onDataLoaded, which does not check it because this
        // screen sends only this request.
        ZenviDexNet.doPostWithHandleError(fragment, C.BaseUrl, 2028, params);
    }

    @Override
    protected void onDataLoaded(int requestId, Object data) {
        LoadingDialog.dismiss();
        WorkTaskResult bean = JsonUtils.fromJsonSafe(data.toString(), WorkTaskResult.class);
        // A body that fails to parse, or lacks data or list, ends in the same empty message as an
        // empty list.
        final List<WorkTaskResult.DataBean.ListBean> list = bean == null || bean.getData() == null ? null : bean.getData().getList();
        if (list == null || list.isEmpty()) {
            listFragment.showNoDataMessage(getString(R.string.m_choose_empty));
            return;
        }
        for (WorkTaskResult.DataBean.ListBean task : list) {
            // Example: with job_task_id "7", every task whose id is "7" is marked and all others
            // are cleared. A null passed id, or a task without an id, marks nothing.
            task.setSelected(task.getId() != null && task.getId().equals(jobTaskId));
        }
        WorkTaskAdapter adapter = new WorkTaskAdapter(R.layout.item_m_work_task, list);
        adapter.setClickListener(new AdapterListener() {
            @Override
            public void valueChange(int id, Object obj) {
            }

            @Override
            public void adapterViewClicked(int position, View view, Object extra) {
                // position indexes the same list the adapter was built from, so it maps straight
                // to the task.
                WorkTaskResult.DataBean.ListBean task = list.get(position);
                Intent result = new Intent();
                result.putExtra("job_task_id", task.getId());
                result.putExtra("job_no", task.getJob_no());
                result.putExtra("task_no", task.getJob_task_no());
                result.putExtra("job_task_name", task.getJob_task_name());
                result.putExtra("bill_name", task.getBill_name());
                // All six fields go back as returned by the server; none is checked for null here.
                result.putExtra("has_income_with_tax", task.getHas_income_with_tax());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        listFragment.mRecyclerView.setAdapter(adapter);
    }
}

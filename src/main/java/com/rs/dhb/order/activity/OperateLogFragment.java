/*
 * Shows an order's operation log as a list. The caller hands over the logs with setLogs, and
 * onCreateView inflates the layout, binds the ListView and, if there are logs, converts them with
 * ShipsItem.getOperateLogs into an OperateLogAdapter. onResume and onPause report the page to
 * Umeng analytics under TAG.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OperateLogAdapter;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressLint({ "NewApi", "ValidFragment" })
public class OperateLogFragment extends DHBFragment {
	private final static String TAG = "OperateLogFragment";
	@BindView(R.id.operate_log_lv)
	ListView pullLV;
	View rootView;

	public OperateLogFragment() {
	}

	// Set only through setLogs, so it must be assigned before onCreateView for the list to be
	// filled.
	private List<OrderDetailResult.OrderLog> logs;

	private void initData() {
		// With null or empty logs the ListView gets no adapter and stays empty.
		if (logs != null && logs.size() > 0) {
			pullLV.setAdapter(new OperateLogAdapter(getContext(), ShipsItem.getOperateLogs(logs)));
		}
	}

	// Only stores the list; calling it after the view exists does not refresh the adapter.
	public void setLogs(List<OrderDetailResult.OrderLog> logs) {
		this.logs = logs;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fgm_operate_log, null);
		// The ListView must be bound before initData sets its adapter.
		ButterKnife.bind(this, rootView);
		initData();
		return rootView;

	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume, so each visible period is reported as one page
		// view.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
}

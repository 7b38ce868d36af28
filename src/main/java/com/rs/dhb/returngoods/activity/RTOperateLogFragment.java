/*
 * Fragment that shows a return order's operation log. newInstance stores the log list as a
 * serializable argument, and onCreate reads it back into logs. onCreateView then inflates the
 * layout, binds views and fills the list. onResume and onPause report page start and end to
 * analytics under one page name.
 */
package com.rs.dhb.returngoods.activity;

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
import com.rs.dhb.order.model.ShipsItem;
import com.rs.dhb.returngoods.model.ReturnContentResult;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class RTOperateLogFragment extends DHBFragment{

    private static final String PAGE_NAME = "OperateLogFragment";
	private List<ReturnContentResult.ReturnsLog> logs;

	@BindView(R.id.operate_log_lv)
	ListView pullLV;

    View rootView;

	public static RTOperateLogFragment newInstance(
            List<ReturnContentResult.ReturnsLog> logs) {
		Bundle args = new Bundle();

		// The cast needs a serializable List implementation, or it throws ClassCastException.
		args.putSerializable("logs", (Serializable) logs);
		RTOperateLogFragment fragment = new RTOperateLogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void initData() {
		// A null or empty list leaves the ListView without an adapter, so the page shows no rows.
		if (logs != null && logs.size() > 0) {
			// The raw return logs are converted by ShipsItem into the item type that
			// OperateLogAdapter renders.
			pullLV.setAdapter(new OperateLogAdapter(getContext(), ShipsItem.getRTOperateLogs(logs)));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {
			// Null arguments leave logs null, which initData treats as no data.
			logs = (List<ReturnContentResult.ReturnsLog>) data.getSerializable("logs");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fgm_operate_log, null);

		// Binding must come before initData, because pullLV stays null until ButterKnife assigns
		// it.
		ButterKnife.bind(this, rootView);

		initData();

		return rootView;
	}

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }
}

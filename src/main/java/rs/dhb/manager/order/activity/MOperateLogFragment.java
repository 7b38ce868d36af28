/*
 * Shows an order's operation log as a list. newInstance puts the log entries into the fragment's
 * arguments as a Serializable. onCreateView reads them back and sets an adapter only when the list
 * has entries. onResume and onPause report page start and end to the analytics agent under a fixed
 * page name.
 */
package rs.dhb.manager.order.activity;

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
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * Purpose:操作日志fragment
 */
public class MOperateLogFragment extends DHBFragment {

    @BindView(R.id.operate_log_lv)
    ListView pullLV;

    private List<MOrderDetailResult.MOrdersLog> logs;

    public static MOperateLogFragment newInstance(List<MOrderDetailResult.MOrdersLog> mOrdersLogs) {
        MOperateLogFragment fragment = new MOperateLogFragment();
        Bundle bundle = new Bundle();
        // The cast means the list passed in must be Serializable when the code runs.
        bundle.putSerializable("logs", (Serializable) mOrdersLogs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the ListView is bound before initData uses
        // it.
        View view = inflater.inflate(R.layout.fgm_operate_log, null);
        ButterKnife.bind(this, view);
        logs = (List<MOrderDetailResult.MOrdersLog>) getArguments().getSerializable("logs");
        initData();
        return view;
    }

    private void initData() {
        // A null or empty log list leaves the ListView without an adapter, so nothing is shown.
        if (logs != null && logs.size() > 0) {
            pullLV.setAdapter(new OperateLogAdapter(getContext(), ShipsItem.getMOperateLogs(logs)));
        }
    }

    /**
     * The same name is used for page start and page end, so each visit is reported as one span.
     */
    private static final String PAGE_NAME = "OperateLogFragment";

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

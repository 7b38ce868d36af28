/*
 * Base fragment for a pull-to-refresh vertical list. It inflates a layout holding a
 * TwinklingRefreshLayout, a RecyclerView and a no-data panel, binds them, and then wires pull-down
 * to refresh() and end-of-list scrolling to loadMore(), both supplied by subclasses. Subclasses
 * own dataList, page and lastDataSize; this class only reads dataList and lastDataSize to decide
 * when to ask for more. As the request callback, networkSuccess and networkFailure clear the
 * loading flag. A failure before any list exists also shows the default empty message, and every
 * failure shows a toast.
 */
package com.rs.dhb.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import org.json.JSONObject;

public abstract class ListFragment extends Fragment implements RequestCallback {

    @BindView(R.id.my_integral_income_expense_rev)
    public RecyclerView mRecyclerView;

    @BindView(R.id.my_integral_income_expense_refreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    // 数据列表
    protected List dataList;

    // 是否正在加载
    protected boolean loading = false;

    /**
     * Page counter for subclasses' requests; it starts at 1 and this class never reads or changes
     * it.
     */
    protected int page = 1;

    // 与数据数量相等时不再加载更多
    protected int lastDataSize = 0;

    // 最后显示的位置
    protected int lastVisiblePosition = -100;

    /**
     * Runs from onViewCreated, after ButterKnife has filled the bound fields, so every view used
     * here is already set. It configures the refresh header and listener first, then the list's
     * divider, layout manager, animator and the scroll listener that drives paging.
     */
    private void setupViews() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ListFragment.this.refresh();
            }

            // Pull-up loading from the refresh layout does nothing here; further pages are
            // requested only by the scroll listener below.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });

        // 设置RecyclerView
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).buildDecoration());
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // onScrolled keeps lastVisiblePosition current, and onScrollStateChanged checks it once
        // the list comes to rest.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    // With 40 items and lastDataSize 40 this returns, while lastDataSize 20 lets
                    // the end-of-list check run.
                    if (dataList == null || lastDataSize == dataList.size()) {
                        return;
                    }

                    // 最后可见位置到达列表末尾时加载更多
                    if (lastVisiblePosition + 1 >= dataList.size()) {
                        // Example: with 20 items and item 19 the last visible, 19 + 1 >= 20, so
                        // the next page is requested. Until onScrolled has run, the start value of
                        // -100 keeps this false for any list size.
                        loadMore();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs the layout manager set above to be a LinearLayoutManager, or a
                // ClassCastException follows. findLastVisibleItemPosition gives the adapter index
                // of the last item at least partly on screen, or -1 when there is none.
                lastVisiblePosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Called when the user pulls the list down past the header.
     */
    protected abstract void refresh();

    /**
     * Called only when scrolling stops at the end of a list whose size differs from lastDataSize
     * and no load is in progress.
     */
    protected abstract void loadMore();

    /**
     * This class only ever makes the panel visible; hiding it again is left to subclasses.
     */
    public void showNoDataMessage(String message) {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(message);
    }

    public void showDefaultNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }

    @Override
    public void networkFailure(int requestType, Object result) {
        // Clearing loading lets the scroll listener request again. The default empty message
        // appears only when no list has been set, so existing rows stay on screen after a failed
        // page load.
        loading = false;
        if (dataList == null) {
            showDefaultNoData();
        }
        IntentUtils.showToast(getContext(), getString(R.string.request_fail));
    }

    @Override
    public void networkSuccess(int requestType, Object resultObj) {
        // Only resets the flag; mListFragment calls this before passing the result on.
        loading = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        // Binding here, before returning, is what lets onViewCreated use the views in setupViews.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Toggles pull-down refresh and the refresh layout's own load-more gesture. Scroll-triggered
     * paging is not affected by loadMoreEnable.
     */
    public void setRefreshEnabled(boolean refreshEnabled, boolean loadMoreEnable) {
        mRefreshLayout.setEnableRefresh(refreshEnabled);
        mRefreshLayout.setEnableLoadmore(loadMoreEnable);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Hands permission-denied replies to the shared helper, with this fragment as the host.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}

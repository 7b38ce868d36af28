/*
 * Abstract pull-to-refresh list fragment. onCreateView inflates a fixed layout and binds its
 * views, then onViewCreated wires the refresh header, a vertical list and a scroll listener.
 * Pulling down calls the subclass's refresh, and scrolling to the last item calls loadMore,
 * guarded by protected paging fields that subclasses keep current. Results arrive through
 * onDataLoaded and onDataError, and both clear the loading flag; an error before any data exists
 * shows the empty view, and every error shows a toast.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public abstract class DaggerListFragment<T> extends BasePresenterFragment {
    @BindView(R.id.my_integral_income_expense_refreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.my_integral_income_expense_rev)
    public RecyclerView mRecyclerView;

    @Nullable
    @Override
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // ButterKnife.bind runs here, before onViewCreated, so the bound fields are set by the
          // time initRefreshLayout uses them.
          View rootView = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
          ButterKnife.bind(this, rootView);
          return rootView;
     }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Left empty, so the refresh layout's own load-more gesture does nothing; paging comes
            // from the scroll listener below.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), DHBLinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, no load is in flight, data
                // exists and its size differs from lastDataSize. E.g. 20 items, lastDataSize 10
                // and last visible position 19 give 19 + 1 >= 20, so loadMore runs, while
                // lastDataSize 20 blocks it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && dataList != null && lastDataSize != dataList.size()) {
                    if (lastVisiblePosition + 1 >= dataList.size()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Updated on every scroll; it starts at -100, so before the first scroll the +1
                // check fails for any list size.
                lastVisiblePosition = lm.findLastVisibleItemPosition();
            }
        });
    }

    @BindView(R.id.no_data_layout) LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv) TextView noDataTv;

    /**
     * Only onDataLoaded and onDataError set it, always to false; a subclass must set it true when
     * it starts a request, or the scroll guard never sees a load in flight.
     */
    protected boolean isLoading = false;
    protected int page = 1;
    protected int lastDataSize = 0;
    protected int lastVisiblePosition = -100;
    protected List<T> dataList;


    protected abstract void loadMore();

    protected abstract void refresh();

    protected void showNoDataView() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        isLoading = false;
    }

    @Override
    public void onDataError(int type, Object data) {
        isLoading = false;
        // A failed reload keeps the items already shown; the empty view appears only when no list
        // was ever assigned.
        if (dataList == null) {
            showNoDataView();
        }
        IntentUtils.showToast(getContext(), getString(R.string.request_fail));
    }

    protected void setRefreshAndLoadEnabled(boolean refreshEnable, boolean loadEnable) {
        mRefreshLayout.setEnableRefresh(refreshEnable);
        mRefreshLayout.setEnableLoadmore(loadEnable);
    }
}

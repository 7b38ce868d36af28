/*
 * Shows a paged list of point income and expense records, with pull-to-refresh and loading of
 * further pages on scroll. onViewCreated sets up the views and asks the injected presenter for
 * page 1. Replies arrive through showIncomeRecords or onDataError. The first good reply creates
 * the adapter over the reply's own list, and later replies append to that same list. The page
 * number, the isLoading flag, the total count and the last visible position are shared by the
 * scroll listener, refresh() and both callbacks. setSummaryPresenter must be called before the
 * first reply arrives, because that reply uses it without a null check.
 */
package com.rs.dhb.integral.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.daggerbase.PresenterComponent;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.integral.adapter.IncomeAndExpenseAdapter;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.integral.presenter.IntegralRecordPresenter;
import com.rs.dhb.integral.view.IntegralView;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

public class IncomeAndExpenseFragment extends BasePresenterFragment implements IntegralView.IncomeRecordsView {
    @BindView(R.id.my_integral_income_expense_refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.my_integral_income_expense_rev)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private IncomeAndExpenseAdapter adapter;

    /**
     * The same list object the adapter holds, so clearing or appending here changes what the
     * adapter shows.
     */
    private List<IncomeAndExpenseBean.DataBean.ListBean> records;
    //  记录数据状态
    private boolean isLoading = false;
    //  分页参数
    private int page = 1;
    //  总条目
    private int totalCount = 0;
    //  最后可见条目
    private int lastVisiblePosition = -100;

    /**
     * Receives the current page and the remaining point balance after each good reply.
     */
    private IndexedCallback summaryPresenter;


    @Inject
    IntegralRecordPresenter presenter;

    /**
     * The page is incremented before the request: after page 2, this asks for "3". onDataError
     * rolls the number back if that request fails.
     */
    private void loadMore() {
        isLoading = true;
        //  加载更多
        presenter.requestPage(IncomeAndExpenseFragment.this, ++page + "");
    }

    private void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }

    private void initView() {
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        mRefreshLayout.setHeaderView(headerView);
        // The layout's own load-more is turned off; further pages come only from the scroll
        // listener below.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
//            加载最新
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
//            加载更多
            }
        });
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pages only when scrolling has stopped, no request is in flight, data exists and
                // fewer rows are held than the server's total.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading
                        && records != null
                        && totalCount != records.size()) {
                    // For example, with 20 rows and last visible position 19, 20 >= 20 triggers
                    // loadMore. The starting value -100 never triggers it before the first scroll.
                    int lastItemPosition = lastVisiblePosition + 1;
                    if (lastItemPosition >= records.size()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Refreshed on every scroll, so the idle check above uses the latest position. The
                // cast requires a LinearLayoutManager.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * isLoading stays false here, so the reply is handled by the full-redraw branch in
     * showIncomeRecords, which also stops the refresh header.
     */
    private void refresh() {
        page = 1;
        // The list is shared with the adapter, so it is cleared in place and the adapter is
        // notified at once.
        if (records != null) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.requestPage(IncomeAndExpenseFragment.this, page + "");
    }

    @Override
    public void setupComponent(PresenterComponent presenterComponent) {
        presenterComponent.injectIncomeAndExpense(this);
    }

    @Override
    public void onDataLoaded(int code, Object response) {

    }

    @Override
    public void onDataError(int code, Object error) {
        // Only a failed paging request rolls back the increment made by loadMore. For example, a
        // failed page 3 returns to 2, so the next scroll asks for 3 again.
        if (isLoading && page > 1) page--;
        isLoading = false;
        mRefreshLayout.finishRefreshing();
        // The empty view appears only if nothing has ever loaded; a failure after data keeps the
        // existing rows.
        if (records == null) showNoData();
    }

    public void setSummaryPresenter(IndexedCallback presenter) {
        summaryPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from the XML are ignored.
        View root = inflater.inflate(R.layout.fragment_pull_recyclerview, null);

        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        // page starts at 1, so this is the first page.
        presenter.requestPage(IncomeAndExpenseFragment.this, page + "");
    }

    @Override
    public void showIncomeRecords(IncomeAndExpenseBean incomeAndExpenseBean) {
        isLoading = false;
        if (incomeAndExpenseBean == null ||
                incomeAndExpenseBean.getData() == null) {
            showNoData();
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        // The page number the server reports wins over the local counter.
        if(incomeAndExpenseBean.getData().getCpage() != page){
            page = incomeAndExpenseBean.getData().getCpage();
        }
        summaryPresenter.onValueSet(page, -1, incomeAndExpenseBean.getData().getIntegral_surplus());
        // Throws NumberFormatException if the server's count is not a decimal number.
        totalCount = Integer.parseInt(incomeAndExpenseBean.getData().getCount());
        // The first reply's list becomes the shared records list and backs the new adapter.
        if (adapter == null) {
            records = incomeAndExpenseBean.getData().getList();
            adapter = new IncomeAndExpenseAdapter(records);
            mRecyclerView.setAdapter(adapter);
            mRefreshLayout.finishRefreshing();
        } else {
            // Later replies are appended. After refresh() has cleared the list, this refills it
            // starting from page 1.
            records.addAll(incomeAndExpenseBean.getData().getList());
            if (isLoading) {
                adapter.notifyItemInserted(records.size());
            } else {
                mRefreshLayout.finishRefreshing();
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of combo packages and opens a detail screen for the one
 * picked. onCreate binds the views, has Dagger inject the presenter, wires the toolbar, list and
 * refresh layout, then asks for the first page. After that the presenter drives the screen through
 * the view callbacks. The adapter built by the first showList call is the state those callbacks
 * share.
 */
package com.rs.dhb.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ComboListAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.combo.contract.ComboListContract;
import com.rs.dhb.combo.di.ComboListModule;
import com.rs.dhb.combo.di.DaggerComboListComponent;
import com.rs.dhb.combo.presenter.ComboListPresenterImpl;
import com.rs.dhb.promotion.model.ComboListResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class ComboListActivity extends DHBActivity implements ComboListContract.ComboListView {
    public static final String TAG = "ComboListActivity";

    @BindView(R.id.nav_layout)
    Toolbar        mNavLayout;
    @BindView(R.id.combo_list)
    RecyclerView   mComboList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Written directly by the generated injector, so it must not be private; it is null until the
     * inject call in onCreate.
     */
    @Inject
    ComboListPresenterImpl presenter;

    /**
     * Null until the first showList call; clearList and setHasMore dereference it, so they rely on
     * showList having run first.
     */
    private ComboListAdapter adapter;

    /**
     * attachToRoot false gives the footer RecyclerView layout params without adding it to the
     * list; setHasMore hands it to the adapter.
     */
    private View createNoMoreDataView(){
        return  LayoutInflater.from(this).inflate(R.layout.no_more_data,mComboList,false);
    }

    private void initView() {
        mNavLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComboListActivity.this.back(v);
            }
        });

        mComboList.setLayoutManager(new DHBLinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.sapace_bg));
        mComboList.addItemDecoration(divider);

        mRefreshLayout.setHeaderView(new SinaRefreshView(this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        // Both gestures only delegate; the spinning header or footer is stopped later by
        // hideLoading or showLoadFailed.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });

        // When the whole list fits on the screen there is nothing more to load
        mComboList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mComboList.getLocationInWindow(location);
                // The list's window y plus its measured height plus the 150dip margin is compared
                // with the screen height. For example, y 200 px, height 900 px and a 450 px margin
                // give 1550, which is at most a 1920 px screen, so load-more is switched off.
                if (adapter != null &&
                        location[1]+mComboList.getMeasuredHeight()+CommonUtil.getDimens(R.dimen.dimen_150_dip)<= AppUtils.screenHeight) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                // The listener removes itself, so the check runs on the first layout pass only; if
                // no adapter is set by then, the check is skipped for good.
                mComboList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


    }

    @Override
    public void showLoadFailed() {
        if (mRefreshLayout!=null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefreshing();
        }
    }


    @Override
    public void clearList() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void hideLoading() {
        if (mRefreshLayout!=null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }

    }

    /**
     * Load-more is re-enabled for each batch because setHasMore or the layout check may have
     * turned it off. Only the first call creates the adapter and sets the click listener; later
     * calls pass the list to updateData and ignore the listener argument.
     */
    @Override
    public void showList(List<ComboListResult.DataBean.ListBean> list, AdapterListener listener) {
        if (mRefreshLayout!=null) {
            mRefreshLayout.setEnableLoadmore(true);
        }

        if (adapter == null) {
            adapter = new ComboListAdapter(R.layout.item_combo2_layout, list);
            adapter.setClickListener(listener);
            mComboList.setAdapter(adapter);
        } else {
            adapter.updateData(list);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife looks up views, and the presenter must be
        // injected before fetchList uses it.
        setContentView(R.layout.activity_combo_layout);
        ButterKnife.bind(this);
        DaggerComboListComponent
                .builder()
                .comboListModule(new ComboListModule(this, this))
                .build()
                .inject(this);


        initView();
        presenter.fetchList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd and onPageStart share TAG so the analytics library can pair them for this
        // screen.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void setHasMore(boolean noMoreData) {
        // True adds the footer only if none exists, so repeated calls never stack it, and it
        // disables load-more. False removes the footers but leaves load-more for showList to turn
        // back on.
        if (noMoreData) {
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(createNoMoreDataView());
            }
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            adapter.removeAllFooterView();
        }

    }

    @Override
    public void openDetail(String ids) {
        Intent intent = new Intent(this,ComboDetailActivity.class);
        intent.putExtra("package_id",ids);
        AppUtils.startActivityWithAnim(intent,this);
    }
}

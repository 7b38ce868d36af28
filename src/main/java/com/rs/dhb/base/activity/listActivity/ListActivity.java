/*
 * Base screen with a titled header that hosts an mListFragment in list_container. onCreate picks
 * one of two layouts by the current process name, records which one in layoutType, binds the
 * views, and then creates the fragment and gives it this activity. Subclasses supply the title and
 * react through initData and onFragmentReady, which the fragment calls once attached, and through
 * onDataLoaded, which it calls on each successful request.
 */
package com.rs.dhb.base.activity.listActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.utils.CommonUtil;

public abstract class ListActivity extends DHBActivity {

    @BindView(R.id.header_title)
    TextView headTitle;

    protected mListFragment listFragment;

    /**
     * The possible values of layoutType: APP when the process name matches, MOBILE otherwise.
     */
    public static final int LAYOUT_TYPE_APP = 1;
    public static final int LAYOUT_TYPE_MOBILE = 2;

    protected int layoutType;

    protected abstract String getHeaderTitle();

    protected abstract void initData();

    // 列表Fragment创建完成后回调
    protected abstract void onFragmentReady(Fragment fragment);

    // 数据列表获得数据
    protected abstract void onDataLoaded(int what, Object tag);

    /**
     * Runs after binding, so headTitle is set. commit is asynchronous, so the fragment's calls
     * back into this activity come later, once it is attached.
     */
    private void initView() {
        headTitle.setText(getHeaderTitle());
        listFragment = new mListFragment();
        listFragment.setActivity(this);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.list_container, listFragment)
                .commit();
    }

    /**
     * Forwards to the fragment, whose refresh layout exists only after its view is created, for
     * example by the time onFragmentReady runs.
     */
    protected void setRefreshEnabled(boolean refreshEnabled, boolean loadMoreEnable) {
        listFragment.setRefreshEnabled(refreshEnabled, loadMoreEnable);
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String curProcessName = CommonUtil.getCurrentProcessName();
        //App版
        if ("com.rs.hongfubaicao.com".equals(curProcessName)) {
            setContentView(R.layout.activity_list);
            layoutType = LAYOUT_TYPE_APP;
        } else {//移动版
            setContentView(R.layout.activity_m_list);
            layoutType = LAYOUT_TYPE_MOBILE;
        }
        ButterKnife.bind(this);
        initView();
    }

}

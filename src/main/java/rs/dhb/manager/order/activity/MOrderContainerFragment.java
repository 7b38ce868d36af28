/*
 * Shows two order lists in a tabbed pager, ordinary orders at position 0 and returns at position
 * 1, each an MOrderFragment built with a return flag. Selecting a tab records currentTabPosition
 * and tells the host MHomeActivity which action buttons to show, passing whether tab 1 is active
 * plus the order fragment's selectState. Each onStart restores the pager to currentTabPosition and
 * refreshes a banner showing the count returned by RxDataHelper.countActiveOrders for the current
 * account; tapping the banner opens MOrdersSyncActivity. The host drives the lists through
 * refreshOrders, searchOrders, handleBack and selectReturnTab, which delegate to the child
 * fragments created in setupTabs during onActivityCreated.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.RxDataHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;

import java.util.Map;

import rs.dhb.manager.adapter.OrderTabsAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;

public class MOrderContainerFragment extends DHBFragment{

    /**
     * Passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so the two
     * page events pair up under one name.
     */
    private static final String PAGE_NAME = "MOrderContainerFragment";
    @BindView(R.id.tv_num_order_no_sync)
    TextView mTvNumOrderNoSync;
    @BindView(R.id.tv_sync_order)
    TextView mTvSyncOrder;
    @BindView(R.id.rl_order_sync)
    RelativeLayout mRlOrderSync;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;

    /**
     * Tab to restore on the next onStart, where 0 is orders and 1 is returns; written by the tab
     * listener and selectReturnTab.
     */
    public int currentTabPosition=0;

    /**
     * Copied from the "clientID" argument in onCreateView.
     */
    private String clientId;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Both children are created in setupTabs, so they are null until onActivityCreated has run;
     * the delegating methods below check for that.
     */
    private MOrderFragment orderFragment;
    private MOrderFragment returnOrderFragment;

    /**
     * The id travels in the arguments bundle under "clientID", the same key onCreateView reads
     * back, so it survives fragment recreation.
     */
    public static MOrderContainerFragment newInstance(String clientID) {
        MOrderContainerFragment fgm = new MOrderContainerFragment();
        Bundle args = new Bundle();
        args.putString("clientID", clientID);
        fgm.setArguments(args);
        return fgm;
    }

    private void setupTabs() {
        // The child fragment manager makes this fragment the owner of both pages.
        OrderTabsAdapter adapter = new OrderTabsAdapter(getChildFragmentManager());
        orderFragment = MOrderFragment.newReturnInstance(false);
        adapter.addFragment(orderFragment, getString(R.string.dingdan_tfm));
        returnOrderFragment = MOrderFragment.newReturnInstance(true);
        adapter.addFragment(returnOrderFragment, getString(R.string.tuihuodan_iqo));
        // With only two pages, a limit of 2 keeps both fragments alive while switching, so neither
        // list is rebuilt on a tab change.
        mVpContainer.setOffscreenPageLimit(2);
        mVpContainer.setAdapter(adapter);
        // Tabs take their titles from the adapter, in the order added above, so position 0 is
        // orders and position 1 is returns.
        mTabLayout.setupWithViewPager(mVpContainer);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.new_black_text_color), getResources().getColor(R.color.manager_text_blue));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is recorded only while a host activity is attached.
                if (getHostActivity()!= null) {
                    currentTabPosition = tab.getPosition();
                }
                // Position 1 sends true and any other position sends false; in both cases the
                // selectState comes from the ordinary order fragment, not the returns one.
                if (tab.getPosition() == 1) {
                    ((MHomeActivity) getHostActivity()).updateActionButtons(true,getOrderFragment().selectState);
                } else {
                    ((MHomeActivity) getHostActivity()).updateActionButtons(false,getOrderFragment().selectState);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadSyncCount() {
        // systemInfo is a static field shared through MHomeActivity; when it is null there is no
        // account id to query, so the banner stays hidden.
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if(systemInfo == null) {
            mRlOrderSync.setVisibility(View.GONE);
        } else {
            // For example, a count of 3 shows the banner with the daitongbu_kpv string followed by
            // "3）", while a count of 0 or an error hides it.
            RxDataHelper.countActiveOrders(systemInfo.getAccounts_id(), getString(R.string.yitongbu_ksu)).subscribe(new EmptyObserver<Long>() {
                @Override
                public void onNext(@NonNull Long aLong) {
                    if(aLong > 0) {
                        mRlOrderSync.setVisibility(View.VISIBLE);
                        mTvNumOrderNoSync.setText(getString(R.string.daitongbu_kpv) + aLong + "）");
                    } else {
                        mRlOrderSync.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onError(@NonNull Throwable e) {
                    mRlOrderSync.setVisibility(View.GONE);
                }
            });
        }
    }

    public MOrderFragment getOrderFragment() {
        return orderFragment;
    }

    public MOrderFragment getReturnOrderFragment() {
        return returnOrderFragment;
    }

    /**
     * Returns the order fragment's checkBaseGoodsSynced result, or true if the tabs have not been
     * built yet.
     */
    public boolean handleBack() {
        if(orderFragment != null) {
            return orderFragment.checkBaseGoodsSynced();
        }
        return true;
    }

    public void refreshOrders() {
        if(orderFragment != null) {
            orderFragment.reloadOrders();
        }
    }

    /**
     * Only the ordinary order fragment receives the key; the returns list is not searched.
     */
    public void searchOrders(String key) {
        if(orderFragment != null) {
            orderFragment.openOrderDetail(key);
        }
    }

    /**
     * Setting the position as well as selecting the tab means a later onStart returns to tab 1;
     * getTabAt(1) needs setupTabs to have run first.
     */
    public void selectReturnTab() {
        currentTabPosition = 1;
        mTabLayout.getTabAt(1).select();
    }

    /**
     * Uses the same true/false mapping as the tab listener but reads the position from the
     * TabLayout, and does nothing before views are bound or when the host is not an MHomeActivity.
     */
    public void updateActivityButtons(){
        if(mTabLayout!= null && getHostActivity() instanceof MHomeActivity){
            if(mTabLayout.getSelectedTabPosition() == 1) {
                ((MHomeActivity) getHostActivity()).updateActionButtons(true,getOrderFragment().selectState);
            } else {
                ((MHomeActivity) getHostActivity()).updateActionButtons(false,getOrderFragment().selectState);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs are built here, after onCreateView has bound mVpContainer and mTabLayout.
        setupTabs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked to the banner.
        View view = inflater.inflate(R.layout.fgm_order_container, null);
        ButterKnife.bind(this, view);
        // getArguments is only filled when the fragment was made through newInstance.
        clientId = getArguments().getString("clientID");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static offline goods cart shared through MHomeActivity is emptied on every resume of
        // this page.
        Map<String, MCartOfflineGoodsModel> offlineCart = MHomeActivity.offlineGoodsCart;
        if (offlineCart != null) {
            offlineCart.clear();
        }
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so each time the page becomes visible it first returns to
        // the saved tab and then reloads the banner count.
        mVpContainer.setCurrentItem(currentTabPosition);
        loadSyncCount();
    }

    @OnClick({R.id.rl_order_sync})
    public void onViewClicked(View view) {
        // The sync banner is the only view wired to this handler.
        if(view.getId() == R.id.rl_order_sync) {
            startActivity(new Intent(getHostActivity(), MOrdersSyncActivity.class));
            // Slides the new screen in from the right and the current one out to the left.
            getHostActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of customers from the Admin/AdminClient getList request,
 * with optional filters and an overlay when permission is missing. loadData builds each request
 * from searchParams and the lastPageId cursor. networkSuccess passes the JSON to handleResult,
 * which stores the next cursor and either builds a new adapter or appends to the list. Scrolling,
 * refreshing and filtering all share the paging state: customs, lastPageId, hasNextPage and
 * requesting. To start over, resetPaging must run before loadData. A "com.dhb.change" broadcast
 * updates one listed customer's status text in place.
 */
package rs.dhb.manager.custom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.privilege.PrivilegeCache;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.adapter.CustomAdapter;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.home.model.CustomResult;

public class MCustomerFragment extends DHBFragment implements RequestCallback {
    @BindView(R.id.custom_list)
    PullToRefreshListView customList;

    @BindView(R.id.lNoPermission)
    View lNoPermission;

    View failView;
    private int initialPage = 1;
    /**
     * Copied from each response. Any value other than 0 lets loadData send another page request; 0
     * stops paging until resetPaging sets it back to 1.
     */
    private int hasNextPage = 1;
    /**
     * Cursor sent as pageId. It is 0 for the first page and is then replaced by the server's last
     * id from each response.
     */
    private int lastPageId = 0;
    private CustomAdapter adapter;
    private List<CommonMCustom> customs = new ArrayList<>();
    /**
     * Filter values read by loadData under the keys search_content, account_status, custom_type
     * and along_area.
     */
    private Map<String, String> searchParams;
    private static final String PAGE_NAME = "MDataBoardashFragment";
    /**
     * Read from the fragment arguments on every loadData call. When it is false, checkPermission
     * always reports access and hides the overlay.
     */
    private boolean checkPerm;

    /**
     * The checks run in a fixed order and the checkPerm override comes last. For example, with
     * checkPerm false and fromNotPermission true, the result first becomes false and is then
     * forced back to true, so a server denial never shows the overlay in that mode.
     */
    private boolean checkPermission(boolean fromNotPermission) {
        boolean hasPermission = PermissionChecker.hasPermission(PrivilegeCache.getPermissions(), "getClientList", "ClientManager");
        if(fromNotPermission)
            hasPermission = false;
        if(!checkPerm)
            hasPermission = true;
        if (!hasPermission) {
            lNoPermission.setVisibility(View.VISIBLE);
        } else {
            lNoPermission.setVisibility(View.GONE);
        }
        return hasPermission;
    }

    private AdapterListener clickListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int position, View view, Object data) {
            // A position of 9000 is taken as the order action for the given customer rather than
            // as a row. Any other value opens the customer detail screen.
            if (position == 9000) {
                CommonMCustom custom = (CommonMCustom) data;
                // The presenter is created in onCreateView.
                MOpenOrderPresenter orderPresenter = presenter;
                orderPresenter.commonJumpOpenOrderByType(orderType, custom);
            } else {
                CommonMCustom customMCustom = (CommonMCustom) data;
                Intent intent = new Intent(getHostActivity(), MCustomActivity.class);
                // The current order type and both client ids travel with the customer object to
                // the detail screen.
                intent.putExtra("IN_INTENT_ORDER_TYPE", orderType);
                intent.putExtra("id", customMCustom.getBase_client_id());
                intent.putExtra("client_id", customMCustom.getClient_id());
                intent.putExtra("custom", customMCustom);
                AppUtils.startFragmentForResultWithAnim(intent, MCustomerFragment.this, 0);
            }
        }

        @Override
        public void valueChange(int position, Object data) {

        }
    };

    /**
     * 数据回来-处理
     *
     * @param dataJson
     */
    private void handleResult(final String dataJson) {
        // A null string, an unparsable response or a missing data section leaves the list and the
        // paging cursor untouched.
        if (dataJson != null) {
            CustomResult customResult = JsonUtils.fromJsonSafe(dataJson, CustomResult.class);
            if (customResult != null) {
                if (customResult.getData() != null) {
                    hasNextPage = customResult.getData().getHasNextPage();
                    lastPageId = customResult.getData().getLastPageId();
                    // The branch depends on the list's size. After resetPaging, or after an empty
                    // first page, the next result replaces the list and builds a fresh adapter
                    // instead of appending to it.
                    if (customs.size() == 0) {
                        customs = customResult.getData().getList();
                        adapter = new CustomAdapter(customs, clickListener, orderType);
                        customList.setAdapter(adapter);
                    } else {
                        customs.addAll(customResult.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void initListeners() {
        failView = LayoutInflater.from(getContext()).inflate(R.layout.fail_layout, null);
        customList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the end requests the next page. loadData drops the call when
                // hasNextPage is 0 or a request is still in flight.
                loadData();
            }
        });
        customList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Paging is reset first so the refresh starts again from pageId 0 rather than
                // fetching the next page.
                resetPaging();
                loadData();
                // The pull-to-refresh spinner is closed after 500 ms whether or not the response
                // has arrived.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        customList.onRefreshComplete();
                    }
                }, 500);
            }
        });
        View homeEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        customList.setEmptyView(homeEmptyView);
    }

    /**
     * Set just before a page request is sent. It is cleared by the success, failure or
     * permission-denied callback for request code 1001, which keeps two page requests from
     * overlapping.
     */
    private boolean requesting = false;

    private void loadData() {
        if (getArguments() != null) {
            checkPerm = getArguments().getBoolean("checkPerm");
        }
        // The permission check runs before the paging and in-flight checks, so the overlay is
        // updated even when no request ends up being sent.
        if (!checkPermission(false))
            return;
        String searchStr = null;
        String accountStatus = null;
        String typeId = null;
        String areaId = null;
        // With no filters set, all four values stay null and are sent below as empty strings.
        if ((searchParams != null) && (searchParams.size() > 0)) {
            searchStr = searchParams.get("search_content");
            accountStatus = searchParams.get("account_status");
            typeId = searchParams.get("custom_type");
            areaId = searchParams.get("along_area");
        }
        if (hasNextPage == 0) {
            return;
        }
        if (requesting) {
            return;
        }
        LoadingDialog.show(getContext(), "");
        String urlString = C.BaseUrl;
        Map<String, String> contentMap = new HashMap<String, String>();
        contentMap.put("skey", AppUtils.skey);
        // The server is asked for 10 customers after the lastPageId cursor. Empty filters are sent
        // as "" so every key is always present.
        contentMap.put("step", "10");
        contentMap.put("keywords", StringUtils.isEmpty(searchStr) ? "" : searchStr);
        contentMap.put("pageId", lastPageId + "");//当前页面最后id
        contentMap.put("status", StringUtils.isEmpty(accountStatus) ? "" : accountStatus);
        contentMap.put("type_id", StringUtils.isEmpty(typeId) ? "" : typeId);
        contentMap.put("area_id", StringUtils.isEmpty(areaId) ? "" : areaId);
        Map<String, String> composeParams = new HashMap<String, String>();
        composeParams.put("c", "Admin/AdminClient");
        composeParams.put("a", "getList");
        composeParams.put("val", JsonUtils.mapToJsonObjectString(contentMap));
        requesting = true;
        ZenviDexNet.doPostWithHandleError(this, urlString, 1001, composeParams);
    }

    /**
     * The flag is stored in the arguments so that loadData can read it back on every call.
     */
    public static MCustomerFragment newInstance(boolean checkPerm) {
        Bundle args = new Bundle();
        args.putBoolean("checkPerm", checkPerm);
        MCustomerFragment fragment = new MCustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void resetPaging() {
        customs.clear();
        lastPageId = 0;
        // Setting this back to 1 lets loadData send requests again after the server has reported
        // the last page.
        hasNextPage = 1;
    }

    protected void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * A null params keeps the previous filters, but the list is still reset and reloaded from the
     * first page.
     */
    public void applyFilter(Map<String, String> params) {
        if (params != null) {
            this.searchParams = params;
        }
        resetPaging();
        loadData();
    }

    @Override
    public void networkFailure(int requestCode, Object response) {
        if (requestCode == 1001) {
            // Only the in-flight flag is cleared, so the same page can be requested again. The
            // list is not changed.
            requesting = false;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        if (requestCode == 1001) {
            requesting = false;
            handleResult(response.toString());
        }
    }

    MOpenOrderPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_custom, null);
        ButterKnife.bind(this, view);
        // When the view is recreated, the existing adapter and its already loaded customers are
        // put back on the new list view.
        if (adapter != null) {
            customList.setAdapter(adapter);
        }
        // The first request is sent before the listeners and the presenter are set up. The
        // receiver registered here is removed in onDestroy.
        loadData();
        initListeners();
        presenter = new MOpenOrderPresenter(getHostActivity());
        BroadcastUtils.registerReceiver(getHostActivity(), "com.dhb.change", statusReceiver);
        return view;
    }

    /*客户是否禁用状态更新*/
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dhb.change")) {
                // The extra is an Object array: index 0 holds a status code and index 1 the base
                // client id of the customer to update.
                Object[] objs = (Object[]) intent.getSerializableExtra("data");
                //获取是否禁用状态
                String status = objs[0].toString();
                //ID
                String id = objs[1].toString();
                if (StringUtils.isEmpty(id)) return;
                // Only the first customer whose base client id matches is changed. A status code
                // other than A, T, C or F leaves its text unchanged, and the adapter is refreshed
                // either way.
                for (CommonMCustom c : customs) {
                    if (c.getBase_client_id().equals(id)) {
                        if (!StringUtils.isEmpty(status)) {
                            switch (status) {
                                case "A":
                                    //待激活
                                    c.setStatus(getString(R.string.daijihuo_tl2));
                                    break;
                                case "T":
                                    //已启用
                                    c.setStatus(getString(R.string.yiqiyong_ac0));
                                    break;
                                case "C":
                                    //待审核
                                    c.setStatus(getString(R.string.daishenhe_rjk));
                                    break;
                                case "F":
                                    //已停用
                                    c.setStatus(getString(R.string.yitingyong_i20));
                                    break;
                            }
                        }
                        break;
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(getHostActivity(), statusReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again only re-evaluates the permission overlay. It does not
            // reload the list.
            checkPermission(false);
        }
    }

    /**
     * Defaults to the "all" order type. It is passed to new adapters, to the order action and to
     * the detail screen.
     */
    String orderType = MOpenOrderPresenter.ORDER_TYPE.TYPE_ALL.toString();

    @Override
    public void onPause() {
        super.onPause();
        // Page-view analytics are recorded under PAGE_NAME, which is started in onResume and ended
        // here.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void permissionDenied(JSONObject jsonObj, int requestCode, String method, String tips) {
        if (requestCode == 1001) {
            requesting = false;
            // Passing true forces the overlay to show, unless checkPerm is false, which overrides
            // it.
            checkPermission(true);
        }
    }
}

/*
 * Shows a paged list of orders, or of return orders when the isReturn argument is set, and lets
 * the user open details, pay, reorder or batch-print. onCreateView reads the arguments and builds
 * the initial filter map; onViewCreated then wires the list and listeners through initViews and
 * requests the first page. loadOrders posts request code 1011, and networkSuccess hands the reply
 * to handleOrderListResponse. firstLoad, loading, hasNextPage and lastPageId together decide
 * whether a call starts a new first page, fetches the next page or does nothing. selectState, the
 * bottom bar and an OnBackPressedCallback switch the list between normal browsing and multi-select
 * for batch printing.
 */
package rs.dhb.manager.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.order.actions.BatchPrinter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rs.dhb.manager.adapter.MOrderListAdapter;
import rs.dhb.manager.base.MBaseRefershActivity;
import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.home.model.MOnLineStaffDataModel;
import rs.dhb.manager.home.model.MOnLineStaffItemModel;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.order.model.OnlineAgainOrderResult;
import rs.dhb.manager.order.model.OrderListModel;
import rs.dhb.manager.order.model.PaymentEvent;
import rs.dhb.manager.pay.MPayMethodChooseActivity;
import rs.dhb.manager.veltevel.activity.MCartActivity;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;
import rs.dhb.manager.view.SyncPreviewrDialog;
import rs.dhb.manager.view.popup.DHBBottomGridPopup;

/**
 * 订单列表Fragment <br/>
 * 支持批量打印模式：底部展示「全选、已选X项、取消、批量打印」操作栏。
 */
@Route(path = "/m/order/stock")
public class MOrderFragment extends DHBFragment implements RequestCallback {
    /**
     * Sent as the "step" parameter, so each order-list request asks for up to 10 rows.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(com.rs.hongfubaicao.com.R.id.tvCancel)
    View tvCancel;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.tvOperate)
    View tvOperate;
    @BindView(R.id.llSelectAll)
    View llSelectAll;
    @BindView(R.id.llListSelectBottomBar)
    View llListSelectBottomBar;

    /** -1：未初始化，0：普通模式，1：多选模式 */
    public int selectState = -1;

    private static final String TAG = "MOrderFragment";
    private MOrderListAdapter adapter;
    private View emptyView;
    private boolean firstLoad = true;
    private boolean hasNextPage = false;
    @BindView(R.id.order_list)
    PullToRefreshListView mRefreshListView;
    /**
     * Paging cursor: filled from each reply's getLastPageId, sent back as "pageId" on the next
     * request, and reset at the start of every first-page load.
     */
    private String lastPageId = "";
    /**
     * Rows shown by the adapter. A first page replaces this reference with the reply's list; later
     * pages are appended to it; reloadOrders clears it.
     */
    private List<OrderListModel.OrderList> orderList = new ArrayList<OrderListModel.OrderList>();
    private String clientId;
    /**
     * Set once a 1011 request is posted and cleared when its success or failure arrives, so
     * scrolling cannot start a second page request while one is pending.
     */
    private boolean loading = false;
    View footerView;
    View failView;

    @BindView(R.id.id_search_range_ts_rl)
    View id_search_range_ts_rl;

    @BindView(R.id.id_search_range_ts_tv)
    TextView id_search_range_ts_tv;

    /**
     * 是否是退款列表
     */
    private boolean isReturn;
    /** A partner company's orders (MUnionOrderFragment): the union actions, scoped to MHomeActivity.systemInfo's company_union_id. */
    private boolean isUnion;
    /**
     * 是否过滤条件为需要查询的条件
     */
    private boolean isSearch;

    private OnBackPressedCallback backCallback;

    private MOrderListAdapter.OnSelectChangeListener selectionListener;
    /**
     * Rows report clicks here, and each click is routed to onItemClicked with the row index, the
     * clicked view and the row's payload.
     */
    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void valueChange(int index, Object t) {

        }

        @Override
        public void adapterViewClicked(int index, View v, Object t) {
            onItemClicked(index, v, t);
        }
    };
    /**
     * Filter map read by loadOrders (keys search_content, order_type, pay_status, start_time,
     * stop_time, search_scope, staff_id, order_staff_id) and by showSearchRangeTip; null or empty
     * means no filter.
     */
    private Map<String, String> mSearchParams;

    /**
     * Retry path for loadOrders when the list view was not yet bound: the delayed message calls
     * loadOrders again, or records a marker in preferences if the view is still missing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (mRefreshListView != null) {
                loadOrders();
            } else {
                PrefsStore.putString(getContext(), "crash_info", "mRefreshListView==null");
            }

        }
    };

    /**
     * Dispatches on the payload type. With offline ordering and an empty synBaseGoods preference,
     * it only offers to sync goods data. Otherwise a return list opens the return detail, and an
     * order list handles four cases: a String id opens the order detail, a Map with view tag
     * "record" opens the detail for a payment record, any other Map opens payment-method choice,
     * and any other payload is treated as an OrderList row to reorder.
     */
    private void onItemClicked(int index, View v, Object t) {

        String synBaseGoods = PrefsStore.getString(getHostActivity(), "synBaseGoods");

        if (!ConfigHelper.checkOrderOnLine() && StringUtils.isEmpty(synBaseGoods)) {
            new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {

                @Override
                public void callBack(int flag, Object o) {
                    // Flag 1 is the confirm button of the dialog; any other flag dismisses the
                    // dialog without syncing.
                    if (flag == 1) {
                        // 预下载商品数据
                        SyncPreviewrDialog dialog = new SyncPreviewrDialog(getContext(), R.style.MyDialog);
                        dialog.show();
                    }
                }
            }, getString(R.string.tishi_yvm), getString(R.string.shangpinxin_yot), null, true).show();
        } else {

            if (!isReturn) {
                if (t instanceof String) {
                    Intent i = new Intent(getHostActivity(), MOrderDetailActivity.class);
                    i.putExtra("id", t.toString());
                    // Union orders pass the union company id from the home activity's system info,
                    // so the detail screen loads the partner company's order.
                    if (isUnion) i.putExtra("isUnion", true).putExtra("company_id", MHomeActivity.systemInfo.getCompany_union_id());
                    AppUtils.startFragmentForResultWithAnim(i, this, 0);
                } else if (t instanceof Map) {
                    if (v.getTag() != null && "record".equals(v.getTag().toString())) {
                        Map<String, String> records = (Map<String, String>) t;
                        // The client id is added to the row's map before it is put into the intent
                        // as a Serializable extra.
                        records.put("client_id", clientId);
                        Intent i = new Intent(getHostActivity(), MOrderDetailActivity.class);
                        i.putExtra("pay_record", (Serializable) records);
                        AppUtils.startActivityForResultWithAnim(i, getHostActivity(), 22222);
                    } else {
                        Map<String, String> ma = (Map<String, String>) t;
                        Intent intent = new Intent(getHostActivity(), MPayMethodChooseActivity.class);
                        intent.putExtra("ordersNum", ma.get("ordersNum"));
                        // The row index goes along with the payment screen; onPaymentEvent later
                        // receives an index and clears that row's unpaid amount.
                        intent.putExtra("position", index);
                        AppUtils.startActivityForResultWithAnim(intent, getHostActivity(), 11111);
                    }
                } else {
                    OrderListModel.OrderList list = (OrderListModel.OrderList) t;
                    // Reorder uses only the row's order id; reorder chooses online re-ordering or
                    // offline copying.
                    reorder(list.getOrders_id());
                }
            } else {
                Intent i = new Intent(getHostActivity(), MReturnOrderDetailActivity.class);
                i.putExtra("id", t.toString());
                AppUtils.startFragmentForResultWithAnim(i, this, 0);
            }

        }
    }

    /**
     * Builds a fragment with the client and the four filter arguments; onCreateView switches to
     * search mode, which disables the default date filter, when any of the four filters is
     * non-null.
     */
    public static MOrderFragment newInstance(String cid, boolean isReturn, @Nullable String order_type,
            @Nullable String pay_status, @Nullable String start_time, @Nullable String stop_time) {
        MOrderFragment fragment = new MOrderFragment();
        Bundle args = new Bundle();
        args.putString("clientID", cid);
        args.putString("order_type", order_type);
        args.putString("pay_status", pay_status);
        args.putString("start_time", start_time);
        args.putString("stop_time", stop_time);
        args.putBoolean("isReturn", isReturn);
        fragment.setArguments(args);
        return fragment;
    }

    public static MOrderFragment newReturnInstance(boolean isReturn) {
        MOrderFragment fragment = new MOrderFragment();
        Bundle args = new Bundle();
        args.putBoolean("isReturn", isReturn);
        fragment.setArguments(args);
        return fragment;
    }

    public static MOrderFragment newInstanceForClient(@Nullable String cid) {
        MOrderFragment fragment = new MOrderFragment();
        Bundle args = new Bundle();
        args.putString("clientID", cid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses one page reply. hasNextPage is cleared first, so a null or unparsable reply ends
     * paging and shows the no-more footer.
     */
    private void handleOrderListResponse(String response) {
        try {

            hasNextPage = false;
            if (response != null) {
                OrderListModel orderListModel = JsonUtils.fromJsonSafe(response, OrderListModel.class);
                if (orderListModel != null && orderListModel.getData() != null) {

                    lastPageId = orderListModel.getData().getLastPageId();
                    // A value of 1 means more pages exist; any other value stops further
                    // loadOrders calls until a reload.
                    hasNextPage = orderListModel.getData().getHasNextPage() == 1 ? true : false;
                    applyDefaultFilter(orderListModel.getData());
                    // An empty list means this is the first page: a new adapter is built over the
                    // reply's list, and it gets the selection listener when the user is already in
                    // select mode. Later pages are appended and re-indexed through indexOrders
                    // before the adapter is refreshed.
                    if (orderList.size() == 0) {
                        orderList = orderListModel.getData().getList();
                        adapter = new MOrderListAdapter(getContext(), orderList, adapterListener, isReturn, false, "", orderListModel.getData().getWhole_price_status());
                        // 设置批量打印模式下的选择监听
                        if (selectState == 1) {
                            adapter.setOnSelectChangeListener(selectionListener);
                            resetSelectCount();
                        }
                        mRefreshListView.setAdapter(adapter);

                    } else {
                        orderList.addAll(orderListModel.getData().getList());
                        adapter.indexOrders();
                        adapter.notifyDataSetChanged();
                    }
                    if (!hasNextPage) {
                        // Removing before adding keeps a single "no more data" footer when several
                        // final replies arrive.
                        mRefreshListView.getRefreshableView().removeFooterView(footerView);
                        mRefreshListView.getRefreshableView().addFooterView(footerView);
                    }
                } else {
                    mRefreshListView.getRefreshableView().removeFooterView(footerView);
                    mRefreshListView.getRefreshableView().addFooterView(footerView);
                }

            }
            // The empty layout is attached only when no rows are loaded, and detached again once
            // rows exist.
            if (orderList.size() == 0) {
                mRefreshListView.setEmptyView(emptyView);
            } else {
                mRefreshListView.setEmptyView(null);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    private void hideSearchRangeTip() {
        if (null != id_search_range_ts_rl) {
            id_search_range_ts_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {

        // Inflated without a parent so the same views can be reused as the list footer and as the
        // empty or failure view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data, null);
        failView = LayoutInflater.from(getContext()).inflate(R.layout.fail_layout, null);

        // Reaching the last row requests the next page; loadOrders ignores the call when a request
        // is pending or no next page exists.
        mRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadOrders();
            }
        });
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onPullRefresh(refreshView);
            }
        });

        // Must run before enterSelectMode or exitSelectMode, because both use the back callback
        // and the selection listener created there.
        bindListeners();
    }



    /**
     * Default server filters apply only to the plain order list: not to returns, and not when the
     * fragment was opened with explicit filter arguments.
     */
    private boolean isFilterable() {
        return !isReturn && !isSearch;
    }

    /**
     * Builds and posts the order-list or return-list request for the next page. On a first load it
     * resets the cursor and removes the footer; otherwise it continues only while hasNextPage is
     * true.
     */
    private void loadOrders() {

        if (mRefreshListView == null) {
            // A missing list view schedules a retry after one second through handler; a first load
            // then returns below without changing firstLoad.
            handler.sendEmptyMessageDelayed(0, 1000);
        }



        String search_content = null,
                order_type = null,
                pay_status = null,
                start_time = null,
                stop_time = null,
                search_scope = null,
                staff_id = null,
                order_staff_id = null;
        // Filter values default to null, and each is sent as an empty string when it is null or
        // empty.
        if (mSearchParams != null && mSearchParams.size() > 0) {
            search_content = mSearchParams.get("search_content");
            order_type = mSearchParams.get("order_type");
            pay_status = mSearchParams.get("pay_status");
            start_time = mSearchParams.get("start_time");
            stop_time = mSearchParams.get("stop_time");
            search_scope = mSearchParams.get("search_scope");
            staff_id = mSearchParams.get("staff_id");
            order_staff_id = mSearchParams.get("order_staff_id");
        }

        if (loading) return;
        // firstLoad is cleared only after the null-view return, so the delayed retry still requests
        // the first page.
        if (firstLoad) {
            if (mRefreshListView == null) {
                return;
            }
            firstLoad = false;
            lastPageId = "";
            if (mRefreshListView.getRefreshableView() != null) {
                mRefreshListView.getRefreshableView().removeFooterView(footerView);
            } else {
                // When the inner ListView is not yet available, footer removal waits for the next
                // layout pass, and the listener removes itself so it runs once.
                mRefreshListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRefreshListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mRefreshListView.getRefreshableView().removeFooterView(footerView);
                    }
                });

            }

        } else {
            if (!hasNextPage)
                return;
        }
        LoadingDialog.show(getContext(), "");
        String urlString = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("step", String.valueOf(PAGE_SIZE));
        params.put("pageId", lastPageId);
        params.put("pay_status", StringUtils.isEmpty(pay_status) ? "" : pay_status);
        params.put("status", StringUtils.isEmpty(order_type) ? "" : order_type);
        // Returns send the start date as "start_date"; orders send "begin_date" plus the scope and
        // staff filters, each added only when non-empty.
        if (isReturn) {
            params.put("start_date", StringUtils.isEmpty(start_time) ? "" : start_time);
        } else {
            params.put("begin_date", StringUtils.isEmpty(start_time) ? "" : start_time);
            if (!TextUtils.isEmpty(search_scope)) {
                params.put("search_scope", search_scope);
            }
            if (!TextUtils.isEmpty(staff_id)) {
                 params.put("staff_id", staff_id);
            }
            if (!TextUtils.isEmpty(order_staff_id)) {
                params.put("order_staff_id", order_staff_id);
            }
        }
        params.put("end_date", StringUtils.isEmpty(stop_time) ? "" : stop_time);
        params.put("client_id", StringUtils.isEmpty(clientId) ? "" : clientId);
        // The outer map carries the controller "c", the action "a" and the JSON-encoded parameters
        // "val"; union orders use the affiliate list action and add the union company id.
        Map<String, String> maps = new HashMap<String, String>();
        if (isReturn) {
            params.put("keyword", StringUtils.isEmpty(search_content) ? "" : search_content);
            maps.put("a", "getReturnsList");
            maps.put("c", "SynManager");
        } else {
            params.put("search_content", StringUtils.isEmpty(search_content) ? "" : search_content);
            maps.put("c", "OrderManager");
            maps.put("a", isUnion ? "getAffOrdersList" : "getOrdersList");
            if (isUnion) params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        }
        maps.put("val", JsonUtils.mapToJsonObjectString(params));
        // Request code 1011 routes the reply to handleOrderListResponse, or on failure clears
        // loading and shows a toast.
        ZenviDexNet.doPostWithHandleError(this, urlString, 1011, maps);
        loading = true;
    }

    /**
     * Online ordering calls againOrder (request 2079, which ends by opening the online cart);
     * offline ordering calls synorderCopy (request 1031, which fills the offline cart).
     */
    private void reorder(String orders_id) {
        if (ConfigHelper.checkOrderOnLine()) {
            againOrderOnline(orders_id);
        } else {
            copyOrder(orders_id);
        }
    }

    private void copyOrder(String orders_id) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppUtils.skey);
        m.put("orders_id", orders_id);
        // "copy_order" set to "T" is sent with the order id to the copy action.
        m.put("copy_order", "T");
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "SynManager");
        maps.put("a", "synorderCopy");
        maps.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPostWithHandleError(this, url, 1031, maps);
    }

    private void againOrderOnline(String orders_id) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> m = new HashMap<>();
        m.put("skey", AppUtils.skey);
        m.put("orders_id", orders_id);
        Map<String, String> maps = new HashMap<>();
        maps.put("c", "Admin/AdminCartOrder");
        maps.put("a", "againOrder");
        maps.put("val", JsonUtils.mapToJsonObjectString(m));
        ZenviDexNet.doPostWithHandleError(this, url, 2079, maps);
    }
    /**
     * Stores the server's default begin date in MHomeActivity.startTime when one is present,
     * passes the filter map through MHomeActivity.appendSearchScope, and refreshes the date-range
     * tip.
     */
    private void applyDefaultFilter(OrderListModel.OrderData orderData) {
        if (isFilterable()) {
            String begin_date = null;
            if (orderData.getDefault_filter() != null && !TextUtils.isEmpty(orderData.getDefault_filter().getBegin_date())) {
                begin_date = orderData.getDefault_filter().getBegin_date();
                MHomeActivity.startTime = begin_date;
            }

            mSearchParams = MHomeActivity.appendSearchScope(mSearchParams);
            showSearchRangeTip();//显示搜索条件提示
        }

    }

    private void onPullRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-updated label shows the current date and time in abbreviated form, and then the
        // list reloads from the first page.
        String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        reloadOrders();
    }

    /** 重置已选数量与全选状态 */
    private void resetSelectCount() {
        tvSelectCount.setText("0");
        ivSelectAll.setImageResource(R.drawable.box_default);
    }

    /** 根据列表与已选数量更新「全选」框与「已选X项」状态 */
    private void updateSelectAllState() {
        // All-selected needs at least one row; for example 10 rows with 10 selected ids shows the
        // blue box, while 10 rows with 4 selected shows the default box and the count 4.
        boolean all = adapter.getCount() > 0 && adapter.getSelectedIds().size() == adapter.getCount();
        ivSelectAll.setImageResource(all ? R.drawable.box_blue_selected : R.drawable.box_default);
        tvSelectCount.setText(String.valueOf(adapter.getSelectedIds().size()));
    }


    /**
     * Shows "start~end" when the filter has a start time, with "至今" when there is no end time, so
     * start A and no stop gives "A~至今". Without a start time the tip is hidden. Tapping the tip
     * opens the host activity's filter action.
     */
    private void showSearchRangeTip() {
        try {
            String endTime = "";
            String startTime = "";
            if (mSearchParams != null && mSearchParams.size() > 0) {
                startTime = mSearchParams.get("start_time");
                endTime = mSearchParams.get("stop_time");
            }
            if (!TextUtils.isEmpty(startTime)) {
                id_search_range_ts_rl.setVisibility(View.VISIBLE);
                id_search_range_ts_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getHostActivity() instanceof MHomeActivity) {
                            ((MHomeActivity) getHostActivity()).triggerMessageClick();
                        } else if (getHostActivity() instanceof MCustomActivity) {
                            ((MCustomActivity) getHostActivity()).triggerRightButton();
                        }
                    }
                });
                StringBuilder sb = new StringBuilder();
                sb.append(startTime).append("~").append(TextUtils.isEmpty(endTime) ? "至今" : endTime);
                id_search_range_ts_tv.setText(sb.toString());
            } else {
                hideSearchRangeTip();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /** 退出批量处理模式，恢复列表与按钮 */
    public void exitSelectMode() {
        // Clears the bar's click listeners and the adapter's selection listener, and disables the
        // back callback so the next back press is handled normally again.
        selectState = 0;
        llListSelectBottomBar.setVisibility(View.GONE);
        llSelectAll.setOnClickListener(null);
        tvCancel.setOnClickListener(null);
        tvOperate.setOnClickListener(null);

        adapter.setOnSelectChangeListener(null);
        adapter.notifyDataSetChanged();

        backCallback.setEnabled(false);

        // 通知父容器更新按钮状态
        if (getParentFragment() instanceof MOrderContainerFragment) {
            ((MOrderContainerFragment) getParentFragment()).updateActivityButtons();
        }
    }

    /**
     * Switches to multi-select: it shows the bar with a zero count, installs the select-all,
     * cancel and batch-operation handlers, and enables the back callback so back leaves select
     * mode.
     */
    public void enterSelectMode() {
        selectState = 1;
        llListSelectBottomBar.setVisibility(View.VISIBLE);
        resetSelectCount();

        // 全选：当前为全选则取消全选，否则全选
        llSelectAll.setOnClickListener(v -> {
            if (orderList.isEmpty()) return;
            // Toggle: when every loaded order is selected, all are cleared; otherwise the set is
            // rebuilt from every loaded order id, so 4 of 10 selected becomes 10.
            if (adapter.getSelectedIds().size() == orderList.size()) {
                adapter.getSelectedIds().clear();
            } else {
                adapter.getSelectedIds().clear();
                for (OrderListModel.OrderList item : orderList) {
                    adapter.getSelectedIds().add(item.getOrders_id());
                }
            }
            adapter.notifyDataSetChanged();
            updateSelectAllState();
        });

        tvCancel.setOnClickListener(v -> exitSelectMode());

        // 批量操作：当前仅「批量打印」
        tvOperate.setOnClickListener(v -> {
            List<DHBBottomGridPopup.ItemModel> ops = new ArrayList<>();
            ops.add(new DHBBottomGridPopup.ItemModel("批量打印", R.drawable.icon_dy));
            // The popup has one item, so any selected index means batch print. Selected orders are
            // collected in list order, and the popup closes only when the printer reports success.
            DHBBottomGridPopup popup = new DHBBottomGridPopup(requireActivity(), ops, (p, index) -> {
                List<OrderListModel.OrderList> selectedList = new ArrayList<>();
                for (OrderListModel.OrderList item : orderList) {
                    if (adapter.getSelectedIds().contains(item.getOrders_id())) {
                        selectedList.add(item);
                    }
                }
                if (selectedList.isEmpty()) {
                    IntentUtils.showToast(requireActivity(), "请选择订单");
                } else {
                    BatchPrinter.INSTANCE.printOrders(selectedList, result -> {
                        if (result) p.dismiss();
                        // Returns null because the callback type expects a return value; the
                        // popup's item handler below does the same.
                        return null;
                    });
                }
                return null;
            });
            popup.showPopup();
        });

        adapter.setOnSelectChangeListener(selectionListener);
        adapter.notifyDataSetChanged();

        backCallback.setEnabled(true);

        if (getParentFragment() instanceof MOrderContainerFragment) {
            ((MOrderContainerFragment) getParentFragment()).updateActivityButtons();
        }
    }

    private void bindListeners() {
        tvCancel.setOnClickListener(v -> exitSelectMode());
        // Placeholder handler, replaced by the batch-operation popup when enterSelectMode runs.
        tvOperate.setOnClickListener(v -> IntentUtils.showToastMessage("do something ..."));

        selectionListener = new MOrderListAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(int newCount, int totalCount) {
                updateSelectAllState();
            }
        };

        // Created disabled and tied to the view lifecycle, so it intercepts back only between
        // enterSelectMode and exitSelectMode.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (selectState == 1) {
                    exitSelectMode();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /**
     * 选中某个 检查店员表与购物车
     *
     * @param context
     * @param onLineCustomer
     */
    public void checkStaffAndOpenCart(final Context context, CommonMCustom onLineCustomer) {
        String urlString = C.BaseUrl;
        Map<String, Object> maps = new HashMap<>();
        Map<String, String> arguMap = new HashMap<>();
        arguMap.put("skey", AppUtils.skey);
        arguMap.put("step", String.valueOf(MBaseRefershActivity.Companion.getPageSize()));
        arguMap.put("pageId", String.valueOf(MBaseRefershActivity.Companion.getRefreshPageId()));
        arguMap.put("select_client_id", onLineCustomer.getClient_id());

        maps.put("c", "Admin/AdminClient");
        maps.put("a", "getStaffList");
        maps.put("val", arguMap);
        ZenviDexNet.doPostNoHandleError(context, new RequestCallback() {
            @Override
            public void networkFailure(int i, Object o) {
                IntentUtils.showToast(DhbApplication.instance, DhbApplication.instance.getString(R.string.net_error_text));
            }

            @Override
            public void networkSuccess(int i, Object o) {
                MOnLineStaffDataModel model = JsonUtils.fromJsonSafe(o.toString(), MOnLineStaffDataModel.class);
                if (model != null && model.getData() != null && model.getData().getListsData() != null && model.getData().getListsData().size() > 0) {
                    String staffId = model.getData().getListsData().get(0).getStaff_id();
                    String staffName = model.getData().getListsData().get(0).getStaff_name();
                    if (null == staffId || staffId.isEmpty() || staffId.equals("0")) {
                        //没有默认店员
                    } else {
                        //设置默认店员
                        onLineCustomer.setDefault_staff_id(staffId);
                        onLineCustomer.setDefault_staff_name(staffName);
                    }
                }
                MOnLineCartActivity.Companion.launch(getContext(), true, onLineCustomer);
            }

            @Override
            public void permissionDenied(JSONObject jsonObject, int i, String s, String s1) {
                PermissionHelper2.showPermissionDeniedTip(this, jsonObject, i, s, s1);
            }
        }, urlString, 1007, maps);
    }

    /**
     * 判断基础数据是否同步
     */
    public boolean checkBaseGoodsSynced(){
        // Returns true when the synBaseGoods preference is empty and the sync prompt was shown,
        // false otherwise.
        String synBaseGoods = PrefsStore.getString(getHostActivity(), "synBaseGoods");
        if (StringUtils.isEmpty(synBaseGoods)) {
            new ConfirmDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {

                @Override
                public void callBack(int flag, Object o) {
                    if (flag == 1) {
                        //预下载商品数据
                        SyncPreviewrDialog dialog = new SyncPreviewrDialog(getContext(), R.style.MyDialog);
                        dialog.show();
                    }
                }
            }, getString(R.string.tishi_yvm), getString(R.string.shangpinxin_yot), null, true).show();
            return true;
        }
        return false;
    }
    /**
     * The position is an index into orderList; -1 skips the update. Any other value must be a
     * valid index, or get throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentEvent(PaymentEvent event) {

        int position = event.position;
        if (position != -1) {
            orderList.get(position).setAccount_notpaid("0");
            adapter.indexOrders();
            adapter.notifyDataSetChanged();

        }
    }
    /**
     * Clears rows, marks a first load and clears loading, so a fresh first-page request goes out
     * even if one was pending. The pull indicator closes after 500 ms, whether or not the reply
     * has arrived.
     */
    public void reloadOrders() {
        orderList.clear();
        firstLoad = true;
        loading = false;
        loadOrders();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListView != null) {
                    mRefreshListView.onRefreshComplete();
                }
            }
        }, 500);
    }

    /**
     * Passes a String id with a null view, so onItemClicked takes the detail branch, which never
     * reads the view.
     */
    public void openOrderDetail(String orderId) {
        onItemClicked(-1,null,orderId);
    }

    @Override
    public void networkFailure(int i, Object o) {
        // Only the order-list request resets loading; failures of the other requests are not
        // handled here.
        if (i == 1011) {
            loading = false;
            IntentUtils.showToast(DhbApplication.instance, DhbApplication.instance.getString(R.string.net_error_text));
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object o) {
        switch (requestCode) {
            case 1011:
                loading = false;
                handleOrderListResponse(o.toString());
                break;
            case 1031:
                // The copy reply fills the offline cart. Static flags mark a buy-again flow and a
                // fresh random UUID is assigned before the ordering screen opens for the returned
                // client.
                MSubmitReturnModel model = JsonUtils.fromJsonSafe(o.toString(), MSubmitReturnModel.class);
                if (model != null && model.getData() != null) {
                    MHomeActivity.buildOfflineCart(model.getData().getList(), false);
                    Intent intent = new Intent(getHostActivity(), MNewVelteVelActivity.class);
                    intent.putExtra("client_id", model.getData().getClient_id());
                    intent.putExtra("buyAgain", true);
                    MOrderValetActivity.isBuyAgain = true;
                    MCartActivity.uuidEncrypted = UUID.randomUUID().toString();
                    AppUtils.startActivityWithAnim(intent, getHostActivity());
                }
                break;
            case 2079:
                // The re-order reply is turned into a customer with id and name, so the staff
                // check can pick a default staff member before the online cart opens.
                OnlineAgainOrderResult result = JsonUtils.fromJsonSafe(o.toString(), OnlineAgainOrderResult.class);
                if (result != null && result.getData() != null && result.getData().getOrders_info() != null) {
                    CommonMCustom onLineCustomer = new CommonMCustom();
                    onLineCustomer.setClient_id(result.getData().getOrders_info().getClient_id());
                    onLineCustomer.setClient_name(result.getData().getOrders_info().getClient_name());
                    checkStaffAndOpenCart(getContext(), onLineCustomer);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 查询所有订单时提供查询条件
     *
     * @param map
     */
    public void setSearchParams(Map<String, String> map) {
        hideSearchRangeTip();
        mSearchParams = map;
        reloadOrders();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fgm_m_order, null);
        ButterKnife.bind(this, mRootView);
        clientId = getArguments().getString("clientID");
        isReturn = getArguments().getBoolean("isReturn");
        isUnion = getArguments().getBoolean("isUnion");
        // Any non-null filter argument puts the fragment in search mode with exactly these four
        // filters, which also turns off the server default filter.
        if (getArguments().getString("order_type") != null || getArguments().getString("pay_status") != null || getArguments().getString("start_time") != null || getArguments().getString("stop_time") != null) {
            Map<String, String> map = new HashMap<>();
            map.put("order_type", getArguments().getString("order_type"));
            map.put("pay_status", getArguments().getString("pay_status"));
            map.put("start_time", getArguments().getString("start_time"));
            map.put("stop_time", getArguments().getString("stop_time"));
            mSearchParams = map;
            isSearch = true;
        } else {
            isSearch = false;
        }
        EventBusUtils.postSticky(this);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending one-second retries for loadOrders before the view goes away.
        handler.removeMessages(0);
        handler = null;
        EventBusUtils.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics times this page under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, since loadOrders relies on the inflated footer and on the
        // registered listeners.
        initViews();
        loadOrders();
    }

    @Override
    public void permissionDenied(JSONObject jsonObject, int i, String s, String s1) {
        if (i == 1011) {
            // A denied list request shows the failure layout instead of the empty layout.
            mRefreshListView.setEmptyView(failView);
        }
    }
}

/*
 * Runs a manager home screen whose content comes from a chain of server posts. onCreateView binds
 * the views, sets up pull-to-refresh and a four-column workbench grid, clears the cached account
 * info, then starts privilege, system-message and upgrade requests. Replies come back through
 * networkSuccess and networkFailure and are told apart only by the request code. The privilege
 * reply caches the rules, fetches account info and then asks for standby events, which ends in a
 * workbench reload and a role check. The role check also needs the parameter map that arrives on
 * EventBus before it can show and fill the top figures.
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.CommonX5ManagerWebViewActivity;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.privilege.PrivilegeCache;
import app.workbench.navigation.WorkbenchNavigator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rs.dhb.manager.Utils.LiveShowLauncher;
import rs.dhb.manager.Utils.PermissionChecker;
import rs.dhb.manager.Utils.NavigationHelper;
import rs.dhb.manager.business.common.model.event.PageRefreshEvent;
import rs.dhb.manager.home.adapter.HomeWorkbenchAdapter;
import rs.dhb.manager.home.model.CustomQuickBiResult;
import rs.dhb.manager.home.model.CustomerDataResult;
import rs.dhb.manager.home.model.PrivilegesModelResult;
import rs.dhb.manager.home.model.WaitOfficeDataResult;

/**
 * Acts as the RequestCallback for its own posts, so every reply, whatever the request, lands in
 * the same two callbacks and must be routed by its integer code.
 */
public class MNewHomeFragment extends DHBFragment implements RequestCallback {

    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.view_flipper_notice)
    ViewFlipper mFlipperNotice;

    @BindView(R.id.home_notice_more_tv)
    ImageView home_notice_more_tv;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rvWorkbench)
    RecyclerView rvWorkbench;
    @BindView(R.id.tv_num_today_payment_amount)
    TextView tv_num_today_payment_amount;

    @BindView(R.id.tv_num_today_order_amount)
    TextView tv_num_today_order_amount;
    @BindView(R.id.tv_title_today_order_num)
    TextView tv_title_today_order_num;
    @BindView(R.id.tv_title_today_refund_amount_num)
    TextView tv_title_today_refund_amount_num;
    @BindView(R.id.tv_title_active_customer_num)
    TextView tv_title_active_customer_num;
    @BindView(R.id.tv_title_active_customer)
    TextView tv_title_active_customer;
    @BindView(R.id.tv_title_today_refund_amount)
    TextView tv_title_today_refund_amount;

    /**
     * Address passed to the download dialog; showUpdateIfNeeded overwrites it with the reply's
     * package URL before it ever opens the update dialog.
     */
    private String apkUrl = "https://mobile.vendor.example/app/client.apk";
    /**
     * Rules from the latest code 105 reply; the same list is pushed into PrivilegeCache so other
     * screens can check rules.
     */
    private ArrayList<PrivilegesModelResult.AllPermission> allPermissions;
    private HomeWorkbenchAdapter workbenchAdapter;
    /**
     * Last upgrade payload; it stays null until a code 608 reply arrives, and showUpdateIfNeeded
     * does nothing while it is null.
     */
    private UpdateDHBResult.UpdateDHBData updateData;
    // 点击进入直播间
    @BindView(R.id.live_show)
    ImageView liveShowBannerImg;
    @BindView(R.id.top_data_collection_layout)
    FrameLayout topDataLayout;
    /**
     * Home parameters received in onHomeParamsEvent; updateRoleView returns early until this map
     * has been delivered.
     */
    private Map<String, String> extraData;
    private List<PrivilegesModelResult.CommonButtonModel> commonButtons;
    /**
     * The adapter is built over the list from getWorkbenchItems and is later only told
     * notifyDataSetChanged, so the grid shows whatever that list holds after each fetch.
     */
    private WorkbenchPresenter workbenchSource = new WorkbenchPresenter();

    public static MNewHomeFragment newInstance() {
        return new MNewHomeFragment();
    }

    /**
     * Returns the text after the first "webview:" marker, e.g. "webview:abc" gives "abc"; without
     * the marker split yields one element, index 1 throws, and "" is returned, as it is for a null
     * key.
     */
    private String parseWebviewUrl(String key) {
        try {
            return key.split("webview:")[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void handlePermissions(String[] permissions) {

    }

    /**
     * Compares the installed build number with the reply's version_code as doubles, e.g. build 120
     * against "121" opens the dialog while "120" returns silently; a null context also skips it,
     * since no dialog can be built then.
     */
    private void showUpdateIfNeeded() {
        if (updateData != null && getContext() != null) {
            double version = AppUtils.getBuildNumber();
            double newVerCode = NumberUtils.parseDouble(updateData.getVersion_code());
            if (version >= newVerCode) {
                return;
            }
            apkUrl = updateData.getPackage_url();
            showUpdateDialog();
        }
    }


    /**
     * Four columns per row. A null key opens the full workbench screen, and any other key goes to
     * the navigator unless the valet check below intercepts it.
     */
    private void setupWorkbench() {
        rvWorkbench.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        workbenchAdapter = new HomeWorkbenchAdapter(workbenchSource.getWorkbenchItems());
        workbenchAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkbenchGroupItem.WorkbenchItem item = workbenchAdapter.getData().get(position);
            if (item.getKey() == null) {
                startActivity(MWorkbenchActivity.createIntent(requireActivity()));
            } else {
                // Tests whether the key occurs inside either valet order path, so both
                // "/m/order/valet" and "/m/order/valet/return" match; the host activity must be
                // present for the dialog check.
                if (("/m/order/valet".contains(item.getKey()) || "/m/order/valet/return".contains(item.getKey())) && getHostActivity() != null) {
                    // A pending system dialog type on the host takes priority: it is shown instead
                    // and the click goes no further, so the valet screen is never opened while it
                    // is set.
                    if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getDialog() != null && MHomeActivity.systemInfo.getDialog().getDialog_type() != null) {
                        ((MHomeActivity) getHostActivity()).checkSystemDialog();
                        return;
                    }
                }
                WorkbenchNavigator.INSTANCE.openWorkbenchItem(requireActivity(), item);
            }
        });
        rvWorkbench.setAdapter(workbenchAdapter);
    }

    /**
     * The code 2048 reply puts the token key and value into a single parameter map and opens a web
     * view at the returned URL, titled with the returned name.
     */
    private void requestQuickBiToken(String id) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("id", id);
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "CustomQuickBi");
        remap.put("a", "tokenInfo");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        ZenviDexNet.doPostWithHandleError(this, this, url, 2048, remap);
    }

    //首页顶部数据
    private void requestMyCustomer() {
        // Shared request envelope: skey and the device and version fields are serialized into a
        // JSON string under "val", "c" and "a" name the server controller and action, and the last
        // integer is the request code (103 here, which fills the top figures).
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("device_type", C.getDeviceType());
        valmap.put("current_version", AppUtils.getAppVersionTag());
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "HomeManager");
        remap.put("a", "myCustomer");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        ZenviDexNet.doPostWithHandleError(this, this, url, 103, remap);
    }

    /**
     * Code 105 starts the main chain: cache the rules, fetch account info, then request standby
     * events.
     */
    private void requestPrivileges() {
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("device_type", C.getDeviceType());
        valmap.put("current_version", AppUtils.getAppVersionTag());
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "Manager");
        remap.put("a", "getPrivileges");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        ZenviDexNet.doPostWithHandleError(this, this, url, 105, remap);
    }

    //系统消息
    private void requestSystemMessages() {
        // Asks for the first page of 10 system messages; the code 702 reply fills the notice
        // flipper.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String solestring = C.BaseUrl;

        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("step", String.valueOf(10));
        valmap.put("page", String.valueOf(1));
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "MsgManager");
        remap.put("a", "msgSystemList");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        ZenviDexNet.doPostWithHandleError(this, solestring, 702, remap);
    }

    /**
     * Like the other posts but also sends app_type; the code 608 reply goes to handleUpdateData.
     */
    private void requestUpgradeInfo() {
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("device_type", C.getDeviceType());
        valmap.put("current_version", AppUtils.getAppVersionTag());
        valmap.put("app_type", C.getAppType());
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "DingHuo");
        remap.put("a", "getUpgradeInfo");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        ZenviDexNet.doPostWithHandleError(this, this, url, 608, remap);
    }

    /**
     * Without the standbyEvents rule the post is skipped and the workbench reloads straight away,
     * so the grid still refreshes for users who lack the rule.
     */
    private void requestStandbyEvents() {
        if (!PermissionChecker.hasRule("HomeManager", "standbyEvents")) {
            loadWorkbenchItems();
            return;
        }
        String url = C.BaseUrl;
        Map<String, String> valmap = new HashMap<>();
        valmap.put("skey", AppUtils.skey);
        valmap.put("device_type", C.getDeviceType());
        valmap.put("current_version", AppUtils.getAppVersionTag());
        Map<String, String> remap = new HashMap<>();
        remap.put("c", "HomeManager");
        remap.put("a", "standbyEvents");
        remap.put("val", JsonUtils.mapToJsonObjectString(valmap));
        // Code 104 reloads the workbench on success and on failure, so the grid is reloaded
        // whichever way the reply goes.
        ZenviDexNet.doPostWithHandleError(this, this, url, 104, remap);
    }

    /**
     * A successful fetch also reruns updateRoleView, so the top figures are checked again after
     * each reload; on error only the grid is refreshed.
     */
    private void loadWorkbenchItems() {
        workbenchSource.fetchWorkbenchItems(this).subscribe(items -> {
            workbenchAdapter.notifyDataSetChanged();
            updateRoleView();
        }, throwable -> {
            throwable.printStackTrace();
            workbenchAdapter.notifyDataSetChanged();
        });
    }

    /**
     * A non-empty status wins over settle_status, so only one of order_type and pay_status is put
     * in the bundle, e.g. status "2" with settle_status "1" gives only order_type "2". The two
     * time bounds are added independently, and a null model does nothing.
     */
    @Deprecated
    public static void openWaitOfficeDetail(WaitOfficeDataResult.WaitOfficeModel model, String title) {
        if (model != null) {
            WaitOfficeDataResult.Param param = model.getParam();
            Bundle bundle = new Bundle();
            if (param != null && !TextUtils.isEmpty(param.getStatus())) {
                bundle.putString("order_type", param.getStatus());
            } else if (param != null && !TextUtils.isEmpty(param.getSettle_status())) {
                bundle.putString("pay_status", param.getSettle_status());
            }
            if (param != null && !TextUtils.isEmpty(param.getStart_time())) {
                bundle.putString("start_time", param.getStart_time());
            }
            if (param != null && !TextUtils.isEmpty(param.getStop_time())) {
                bundle.putString("stop_time", param.getStop_time());
            }
            bundle.putString("title", title);
            NavigationHelper.navigate("/m/order/stock", bundle);
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment; bindCustomerData reads it to
     * choose the labels.
     */
    private static String managerRole;

    /**
     * Runs both after a workbench load and when the parameter map arrives, so it acts on whichever
     * comes last. The top block is shown and its data requested only when the statement check and
     * the myCustomer rule both pass; otherwise the block is hidden and nothing is posted.
     */
    private void updateRoleView() {
        if (extraData == null) return;

        managerRole = extraData.get("manager_rose");
        if (managerRole == null || TextUtils.isEmpty(managerRole)) return;

        boolean showTopData = PermissionChecker.isManagerStatementHidden() && PermissionChecker.hasRule("HomeManager", "myCustomer");

        setTopDataVisible(showTopData);
        if (showTopData) {
            requestMyCustomer();
        }
    }

    /**
     * The three order and payment figures are always set. boss and indoorwork get the
     * active-customer and refund labels, with "0" and "0.00" when those values are empty; salesman
     * gets the commission labels without fallbacks. Any other role leaves the two lower labels as
     * they were.
     */
    private void bindCustomerData(CustomerDataResult.CustomerData customerData) {
        this.tv_num_today_payment_amount.setText(customerData.getToday_pay_money());
        this.tv_num_today_order_amount.setText(customerData.getToday_order_money());
        this.tv_title_today_order_num.setText(customerData.getToday_order_number());
        if ("boss".equals(managerRole) || "indoorwork".equals(managerRole)) {
            this.tv_title_active_customer.setText("活跃客户");
            this.tv_title_today_refund_amount.setText("今日退款金额");
            this.tv_title_active_customer_num.setText(StringUtils.isEmpty(customerData.getActive_customer()) ? "0" : customerData.getActive_customer());
            this.tv_title_today_refund_amount_num.setText(StringUtils.isEmpty(customerData.getReturn_money()) ? "0.00" : customerData.getReturn_money());
        } else if ("salesman".equals(managerRole)) {
            this.tv_title_active_customer.setText("本月提成");
            this.tv_title_today_refund_amount.setText("累计提成");
            this.tv_title_active_customer_num.setText(customerData.getCommission_by_month());
            this.tv_title_today_refund_amount_num.setText(customerData.getCommission_by_total());
        }
    }

    /**
     * Kept so that a dialog already on screen is not opened a second time.
     */
    private UpdateDialog updateDialog;

    private void showUpdateDialog() {
        Map<String, String> upMapeString = new HashMap<>();
        upMapeString.put("version", updateData.getVersion()); //version
        upMapeString.put("size", updateData.getPackage_size()); //size
        upMapeString.put("content", updateData.getUpdate_content()); //content
        upMapeString.put("force", updateData.getIs_force_update());
        // While a dialog is showing, the map built above is discarded and nothing new is shown.
        if (updateDialog == null || !updateDialog.isShowing()) {
            // The callback ignores its type and object and always opens the download dialog with
            // the current apkUrl.
            updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {
                @Override
                public void callBack(int type, Object obj) {
                    DHBDownloadDialog dialog = new DHBDownloadDialog(getHostActivity(), apkUrl, R.style.Translucent_NoTitle);
                    dialog.show();
                }
            }, upMapeString);
            updateDialog.setWindowAnimation(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }

    /**
     * The first two posts start at once; the upgrade check waits for the storage permission
     * callback, which runs requestUpgradeInfo whatever the granted value is.
     */
    private void initData() {
        requestPrivileges();
        requestSystemMessages();
        requestStorageReadPermission(granted -> requestUpgradeInfo());
    }

    private void initView() {
        this.liveShowBannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveShowLauncher.launchLiveShow(getContext());
            }
        });

        // Load-more is turned off, so the layout only refreshes; pulling down reruns initData,
        // which starts the whole request chain again.
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });
        setupWorkbench();
    }

    /**
     * A null or empty list keeps the notices already shown. Otherwise the old views are removed
     * first, so repeated refreshes do not stack duplicates. Each message becomes a single-line,
     * end-ellipsized TextView, sized in pixels from a dimension resource.
     */
    public void showSystemNotices(List<MessageDetailResult.MessageDetails> messageDetailsList) {
        if (messageDetailsList == null || messageDetailsList.size() == 0) {
            return;
        }
        mFlipperNotice.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (final MessageDetailResult.MessageDetails msg : messageDetailsList) {
            TextView textView = new TextView(getHostActivity());
            textView.setText(msg.getDocument_title());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_26_dip));
            textView.setTextColor(CommonUtil.getColor(R.color.new_black_text_color4));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "system");
                    // The detail screen gets the notice id, not the message object.
                    bundle.putString("detailItem", msg.getSys_notice_id());
                    NavigationHelper.navigate("/m/message/system_detail", bundle);
                }
            });
            mFlipperNotice.addView(textView);
        }


        // The more button opens the full notice list; it is wired only once messages have been
        // received.
        home_notice_more_tv.setClickable(true);

        home_notice_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("a", "system");
                bundle.putString("title", getString(R.string.xitonggonggao_cfp));
                NavigationHelper.navigate("/m/message/system_placard", bundle);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefreshEvent(PageRefreshEvent event) {
        // Only a WorkbenchSettings refresh event reloads the grid; events for other pages are
        // ignored.
        if (event.getPage() == PageRefreshEvent.Page.WorkbenchSettings) {
            loadWorkbenchItems();
        }
    }

    /**
     * Restarts the whole chain from the privilege request, not just the rule cache.
     */
    public void reloadPrivileges() {
        requestPrivileges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeParamsEvent(Map<String, String> extra) {
        this.extraData = extra;
        updateRoleView();
    }

    public void showLiveBanner() {
        if (this.liveShowBannerImg != null) {
            this.liveShowBannerImg.setVisibility(View.VISIBLE);
        }
    }

    public void setTopDataVisible(boolean visible) {
        // Guarded against a null layout, since this is public and may be called when no view is
        // bound.
        if (this.topDataLayout != null) {
            this.topDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void handleUpdateData(UpdateDHBResult.UpdateDHBData data) {
        this.updateData = data;
        showUpdateIfNeeded();
    }

    @Override
    public void permissionDenied(JSONObject var, int flag, String errorCode, String msg) {
        PermissionHelper2.showPermissionDeniedTip(this, var, flag, errorCode, msg);
    }

    /**
     * A failed standby post still reloads the workbench so the grid is not left out of date; any
     * failure ends the refresh animation.
     */
    @Override
    public void networkFailure(int requestCode, Object result) {
        if (requestCode == 104) {
            loadWorkbenchItems();
        }
        this.refreshLayout.finishRefreshing();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == 103) {
            CustomerDataResult customerDataResult = JsonUtils.fromJsonSafe(result.toString(), CustomerDataResult.class);
            boolean successResult = customerDataResult != null && customerDataResult.getData() != null;
            if (successResult) {
                bindCustomerData(customerDataResult.getData());
            }
        } else if (requestCode == 104) {
            WaitOfficeDataResult standbyData = JsonUtils.fromJsonSafe(result.toString(), WaitOfficeDataResult.class);
            if (standbyData != null && standbyData.getData() != null) {
                WaitOfficeDataResult.WaitOfficeData data = standbyData.getData();
                workbenchSource.setWaitOfficeData(data);
            }
            loadWorkbenchItems();
        } else if (requestCode == 105) {
            PrivilegesModelResult privilegesModelResult = JsonUtils.fromJsonSafe(result.toString(), PrivilegesModelResult.class);
            if (privilegesModelResult != null && privilegesModelResult.getData() != null) {
                this.allPermissions = privilegesModelResult.getData().getRules();
                // 缓存权限规则
                PrivilegeCache.setPermissions(allPermissions);
                // Standby events are requested whether account info succeeds or fails, so the
                // chain always goes on to the workbench reload.
                workbenchSource.fetchAccountInfo(this).subscribe(info -> requestStandbyEvents(), throwable -> requestStandbyEvents());
            }
        } else if (requestCode == 702) {
            MessageDetailResult messageDetailData = JsonUtils.fromJsonSafe(result.toString(), MessageDetailResult.class);
            if (messageDetailData != null && messageDetailData.getData() != null) {
                showSystemNotices(messageDetailData.getData().getMsgSystem());
            }
        } else if (requestCode == 608) {
            UpdateDHBResult updateData = JsonUtils.fromJsonSafe(result.toString(), UpdateDHBResult.class);
            if (updateData != null && updateData.getData() != null) {
                handleUpdateData(updateData.getData());
            }
        } else if (requestCode == 2048) {
            CustomQuickBiResult tokenData = JsonUtils.fromJsonSafe(result.toString(), CustomQuickBiResult.class);
            if (tokenData != null && tokenData.getData() != null) {
                CustomQuickBiResult.CustomerData quickBiData = tokenData.getData();
                HashMap<String, String> params = new HashMap<>();
                // The server names the parameter through token_key, so the map key is not fixed in
                // code.
                params.put(quickBiData.getToken_key(), quickBiData.getToken_value());
                CommonX5ManagerWebViewActivity.startWithParams(getHostActivity(), tokenData.getData().getName(),
                        quickBiData.getUrl(), params, false);
            }
        }
        // Runs after every successful reply, whatever its code, so the refresh header is closed.
        this.refreshLayout.finishRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_new_home, null);
        ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        initView();
        // The account info cache is emptied before initData starts the privilege chain that
        // fetches it again.
        PrivilegeCache.setAccountInfo(null);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}

/*
 * Runs the manager's session screen. onCreate takes the session key or sends the user to login,
 * picks up tab fragments by tag, and asks for the system info. Until that call ends, in success or
 * failure, the stub title bar shows and selectTab only records the wanted tab in pendingTab.
 * onSystemInfoAnswered then shows the real bar, selects the tab, binds the IM service and shows
 * any system dialog. Tabs are fragments created on first use and then only hidden or shown. The
 * static fields are read by other screens and are cleared on logout and when onNewIntent brings a
 * different key.
 */
package rs.dhb.manager.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.IMLoginService;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.CartPriceHelper;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.message.activity.IMService;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.ApiClient;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.OptionPopupWindow;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.Utils.OrderRouter;
import rs.dhb.manager.Utils.RouteConstants;
import rs.dhb.manager.custom.activity.MCustomerFragment;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.JumpMPayMethodChoiseActivityByClientEvent;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.me.activity.MMeFragment;
import rs.dhb.manager.message.activity.MMessageActivity;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.activity.MOrderFragment;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.model.MCartOfflineGoodsModel;
import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.view.DHBDialog;
import rs.dhb.manager.view.SyncPreviewrDialog;

/**
 * The manager's home: five tabs (home, orders, customers, goods, me) under one title bar. Holds the
 * manager session, the system info every manager screen reads and the offline cart of the valet order.
 */
public class MHomeActivity extends DHBActivity implements RequestCallback {

    /**
     * Null before the system info answers, after an unparsable answer, after logout and after a
     * key switch, so readers must check it.
     */
    public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;
    /** Offline cart of the valet order, goods id to goods row, in the order goods were added. */
    public static Map<String, MCartOfflineGoodsModel> offlineGoodsCart = new LinkedHashMap<>();
    /** Default begin date of the order list, from the server's default filter. */
    public static String startTime;
    public static boolean isMockOrder;
    /** Binder of the IM login service, null while unbound. */
    public static IMLoginService instance;

    /**
     * Receiving this broadcast clears the shared session state and finishes the activity; see
     * logoutReceiver.
     */
    public static final String ACTION_LOGOUT = "dhb.manager.logout";
    public static final String ACTION_JUMP_BY_CLIENT = "broadcast_action_jump_manager_pay_page_by_client";

    /**
     * Matched in networkSuccess, networkFailure and permissionDenied, which all send the system
     * info call's end to onSystemInfoAnswered.
     */
    private static final int REQUEST_SYSTEM_INFO = 100;
    private static final int REQUEST_CUSTOM_SCREEN = 100;
    private static final int REQUEST_CUSTOM_ADD = 200;
    private static final int REQUEST_ORDER_SCREEN = 300;
    private static final int REQUEST_ADD_GOODS = 600;
    /**
     * Results under both order pay and order detail only refresh the order lists, whatever the
     * result code.
     */
    private static final int REQUEST_ORDER_PAY = 11111;
    private static final int REQUEST_ORDER_DETAIL = 22222;

    /**
     * These tab indexes are used by tabs, tabButtons, createTab and the TAB_TAG tags, which all
     * follow this same order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_CUSTOM = 2;
    public static final int TAB_GOODS = 3;
    public static final int TAB_ME = 4;
    /**
     * The tag is this prefix plus the tab index, e.g. "m_home_tab_3" for goods. onCreate looks
     * fragments up by these tags, so tabs restored after recreation are reused, not added twice.
     */
    private static final String TAB_TAG = "m_home_tab_";

    @BindView(R.id.home_home)
    TextView homeBtn;
    @BindView(R.id.home_me)
    TextView home_me;
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.home_order)
    TextView orderBtn;
    @BindView(R.id.home_custom)
    TextView customBtn;
    @BindView(R.id.home_goods)
    TextView goodsBtn;
    @BindView(R.id.home_right0)
    TextView btn0;
    @BindView(R.id.home_right1)
    TextView btn1;
    @BindView(R.id.home_right2)
    TextView btn2;
    @BindView(R.id.home_right3)
    TextView btn3;
    @BindView(R.id.home_tabbar)
    View home_tabbar;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.home_nav_stub)
    RelativeLayout home_nav_stub;
    @BindView(R.id.home_title_stub)
    TextView home_title_stub;
    @BindView(R.id.home_right_sync)
    ImageView home_right_sync;
    @BindView(R.id.arc_menu)
    ArcMenu mArcMenu;
    @BindView(R.id.arc_menu_layer)
    FrameLayout arcMenuLayer;
    @BindView(R.id.arc_menu_layout)
    FrameLayout arcMenuLayout;
    @BindView(R.id.arc_menu_side)
    ImageView arcMenuSide;
    @BindView(R.id.arc_menu_register)
    ImageView arcMenuRegister;
    @BindView(R.id.expand_menu)
    ImageView arcExpandMenu;
    @BindView(R.id.home_nav)
    RelativeLayout mBarLayout;
    @BindView(R.id.home_rightX)
    ImageView mGoodsControlBtn;

    /**
     * Indexed by TAB_* value; an entry stays null until that tab is first selected.
     */
    private final Fragment[] tabs = new Fragment[5];
    private TextView[] tabButtons;
    /**
     * -1 until a tab is shown and again after a key switch, which makes onSystemInfoAnswered fall
     * back to pendingTab.
     */
    private int currentTab = -1;
    /**
     * The tab asked for while the stub bar is showing; onSystemInfoAnswered applies it.
     */
    private int pendingTab = TAB_HOME;
    /**
     * Set when a return_order list was asked for; the next selection of the order tab consumes it.
     */
    private boolean pendingReturnList;
    /**
     * The last filters returned by the filter screens; they are passed back so those screens
     * reopen with them.
     */
    private Map<String, String> orderScreenMap;
    private Map<String, String> customScreenMap;
    private boolean imBound;
    /**
     * Time of the last back press that showed the exit toast; see onBackPressed.
     */
    private long lastBackPressTime;

    /**
     * The shared statics are cleared before finishing, so a later manager session does not start
     * with this one's info, mode or cart.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            systemInfo = null;
            AppUtils.accountType = AppUtils.businessMode = null;
            offlineGoodsCart.clear();
            finish();
        }
    };

    private final BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra = intent.getSerializableExtra(JumpMPayMethodChoiseActivityByClientEvent.KEY_JUMP_MPAY_PAGE_OBJECT);
            // A missing or foreign extra counts as TYPE_JUMP_M_HOME, so the home tab is shown.
            int type = extra instanceof JumpMPayMethodChoiseActivityByClientEvent
                    ? ((JumpMPayMethodChoiseActivityByClientEvent) extra).getType()
                    : JumpMPayMethodChoiseActivityByClientEvent.TYPE_JUMP_M_HOME;
            switch (type) {
                // Order and pay jumps both land on the order tab.
                case JumpMPayMethodChoiseActivityByClientEvent.TYPE_JUMP_M_ORDER:
                case JumpMPayMethodChoiseActivityByClientEvent.TYPE_JUMP_M_PAY:
                    selectTab(TAB_ORDER);
                    break;
                case JumpMPayMethodChoiseActivityByClientEvent.TYPE_JUMP_M_CUSTOMER:
                    selectTab(TAB_CUSTOM);
                    break;
                default:
                    selectTab(TAB_HOME);
                    break;
            }
        }
    };

    /**
     * Publishes the IM binder in the static instance while connected; instance is null again after
     * a disconnect or unbind.
     */
    private final ServiceConnection imConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            instance = IMLoginService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            instance = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "login" extra forces the login screen even when a key exists. Returning before
        // setContentView leaves tabButtons null, and selectTab and onDestroy use that to tell the
        // screen was never built.
        if (getIntent().getBooleanExtra("login", false) || !initSession(getIntent())) {
            toLogin();
            return;
        }
        setContentView(R.layout.activity_m_home);
        ButterKnife.bind(this);
        tabButtons = new TextView[]{homeBtn, orderBtn, customBtn, goodsBtn, home_me};
        for (int i = 0; i < tabs.length; i++) {
            // Fragments restored after recreation are picked up by tag; missing ones stay null and
            // are created on demand.
            tabs[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
        }
        initViews();
        // This runs while the stub bar shows, so it only records the order tab as pending.
        readListExtras(getIntent());
        // The receivers are registered only after the layout is set; onDestroy unregisters them
        // under the same condition.
        BroadcastUtils.registerReceiver(this, ACTION_LOGOUT, logoutReceiver);
        BroadcastUtils.registerReceiver(this, ACTION_JUMP_BY_CLIENT, jumpReceiver);
        requestSystemInfo();
    }

    /**
     * Takes the manager key from the login extras ("p_mskey", or "f_m_skey" from the role choice)
     * or else from the stored "p_mskey", and makes it the session: "skey" of every request and the
     * REST Authorization. Returns false when there is no key.
     */
    private boolean initSession(Intent intent) {
        // The key is taken in this order: the "p_mskey" extra, then "f_m_skey", then the stored
        // value.
        String mskey = intent.getStringExtra("p_mskey");
        if (TextUtils.isEmpty(mskey)) mskey = intent.getStringExtra("f_m_skey");
        if (TextUtils.isEmpty(mskey)) {
            mskey = PrefsStore.getStringMultiProcess(this, "p_mskey");
        } else {
            // A key that came with the intent replaces the stored one, so the next cold start
            // reuses it.
            PrefsStore.putStringMultiProcess(this, "p_mskey", mskey);
        }
        String companyVar = intent.getStringExtra("company_var");
        if (!TextUtils.isEmpty(companyVar)) {
            PrefsStore.putStringMultiProcess(this, "company_var", companyVar);
        }
        // This check comes after the company_var write, so that value is stored even when no key
        // is found.
        if (TextUtils.isEmpty(mskey)) return false;
        AppUtils.skey = mskey;
        AppUtils.mskey = mskey;
        // Called only once AppUtils holds the new key, so the rebuilt header carries it.
        ApiClient.INSTANCE.refreshAuthHeader();
        return true;
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void initViews() {
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab buttons are matched by identity, and their array position is the tab index.
                for (int i = 0; i < tabButtons.length; i++) {
                    if (tabButtons[i] == v) selectTab(i);
                }
            }
        };
        for (TextView tab : tabButtons) tab.setOnClickListener(tabListener);
        // the real bar is shown once the system info has answered
        mBarLayout.setVisibility(View.GONE);
        home_nav_stub.setVisibility(View.VISIBLE);
        home_title_stub.setText(getString(R.string.jiazaizhong_kh6));

        // One listener serves every title button and the arc layer; onActionClicked tells them
        // apart by identity.
        View.OnClickListener actions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked(v);
            }
        };
        btn0.setOnClickListener(actions);
        btn1.setOnClickListener(actions);
        btn2.setOnClickListener(actions);
        btn3.setOnClickListener(actions);
        ivSelect.setOnClickListener(actions);
        ivSync.setOnClickListener(actions);
        home_right_sync.setOnClickListener(actions);
        mGoodsControlBtn.setOnClickListener(actions);
        arcMenuLayer.setOnClickListener(actions);

        // The layer is visible only while the arc menu is open, and a tap on it closes the menu.
        arcMenuLayer.setVisibility(View.GONE);
        mArcMenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any item click hides the layer first.
                arcMenuLayer.setVisibility(View.GONE);
                if (view == arcMenuSide) {
                    // valet order; a pending system dialog (e.g. expiry) is shown instead
                    if (checkDialogBeforeValet()) return;
                    OrderRouter.handleOrderRoute(MHomeActivity.this, RouteConstants.ManagerRoutes.OrderRoutes.VALET);
                } else if (view == arcMenuRegister && systemInfo != null) {
                    OrderRouter.openCustomPage(MHomeActivity.this);
                }
            }

            @Override
            public void onMenuToggle(View view, boolean isOpen) {
                arcMenuLayer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void closeArcMenu() {
        // toggleMenu flips the state, so it runs only when the menu is open; the layer is hidden
        // either way.
        if (mArcMenu.isOpen()) {
            mArcMenu.toggleMenu();
        }
        arcMenuLayer.setVisibility(View.GONE);
    }

    private boolean checkDialogBeforeValet() {
        // A non-null dialog type means a dialog is due; returning true makes the caller skip the
        // valet route.
        if (systemInfo != null && systemInfo.getDialog() != null && systemInfo.getDialog().getDialog_type() != null) {
            checkSystemDialog();
            return true;
        }
        return false;
    }

    private void onActionClicked(View v) {
        if (v == btn0) {
            AppUtils.startActivityWithAnim(new Intent(this, MMessageActivity.class), this);
        } else if (v == btn1) {
            Intent intent = new Intent(this, MOrderScreenningActivity.class);
            // appendSearchScope adds start_time to orderScreenMap itself when that map exists, or
            // else builds a new map. The map is null only when there is no filter and no default
            // date.
            Map<String, String> map = appendSearchScope(orderScreenMap);
            if (map != null) intent.putExtra("screen_map", (Serializable) map);
            AppUtils.startActivityForResultWithAnim(intent, this, REQUEST_ORDER_SCREEN);
        } else if (v == btn2) {
            OrderRouter.openScreeningPage(this, customScreenMap);
        } else if (v == btn3) {
            if (systemInfo != null) OrderRouter.openCustomPage(this);
        } else if (v == ivSelect) {
            // Batch select works on the container's order list, and only when both exist.
            MOrderContainerFragment container = (MOrderContainerFragment) tabs[TAB_ORDER];
            if (container != null && container.getOrderFragment() != null) {
                container.getOrderFragment().enterSelectMode();
            }
        } else if (v == ivSync || v == home_right_sync) {
            new SyncPreviewrDialog(this, R.style.MyDialog).show();
        } else if (v == mGoodsControlBtn) {
            List<OptionPopupWindow.OptionItem> options = new ArrayList<>();
            options.add(new OptionPopupWindow.OptionItem(R.drawable.add_b, getString(R.string.xinzengshangpin_dxj)));
            // Only resultCode 0 opens the add-goods screen, whose result comes back under
            // REQUEST_ADD_GOODS.
            new OptionPopupWindow(this, options, new ResponseCallback() {
                @Override
                public void callBack(int resultCode, Object dataObject) {
                    if (resultCode == 0) {
                        AppUtils.startActivityForResultWithAnim(new Intent(MHomeActivity.this, MAddGoodsActivity.class),
                                MHomeActivity.this, REQUEST_ADD_GOODS);
                    }
                }
            }).toggle(mGoodsControlBtn);
        } else if (v == arcMenuLayer) {
            closeArcMenu();
        }
    }

    private void requestSystemInfo() {
        // The loading dialog is dismissed in onSystemInfoAnswered, which success, failure and
        // permission denial all call.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, C.ControllerM);
        params.put("a", C.ActionGetConfig);
        params.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, REQUEST_SYSTEM_INFO, params);
    }

    private void onSystemInfoAnswered() {
        LoadingDialog.dismiss();
        home_nav_stub.setVisibility(View.GONE);
        mBarLayout.setVisibility(View.VISIBLE);
        // Keeps the tab already shown; otherwise uses the one asked for while loading, which is
        // TAB_HOME by default.
        selectTab(currentTab < 0 ? pendingTab : currentTab);
        // After a failed answer the bar still appears, but IM and the system dialog are skipped.
        if (systemInfo != null) {
            bindIMService();
            checkSystemDialog();
        }
    }

    private void bindIMService() {
        // Binds only when IM is open ("T") with an account, and not while already bound.
        if (imBound || systemInfo.getIm_set() == null || !"T".equals(systemInfo.getIm_set().getIm_open())
                || TextUtils.isEmpty(systemInfo.getIm_set().getIm_account())) {
            return;
        }
        Intent intent = new Intent(this, IMService.class);
        intent.putExtra("account", systemInfo.getIm_set().getIm_account());
        intent.putExtra("data", systemInfo.getIm_set().getIm_password());
        // imBound takes bindService's result, so a bind that fails is tried again on the next
        // answer.
        imBound = bindService(intent, imConnection, Context.BIND_AUTO_CREATE);
    }

    public void selectTab(int index) {
        // tabButtons is null when onCreate went to login before building the layout.
        if (tabButtons == null) return;
        // While the stub bar shows, the request is kept and carried out later by
        // onSystemInfoAnswered.
        if (home_nav_stub.getVisibility() == View.VISIBLE) {
            pendingTab = index;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Other tabs are hidden, not removed, so their state survives switching.
            if (i != index && tabs[i] != null) transaction.hide(tabs[i]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            // Added with its tag so a recreated activity finds it again in onCreate.
            transaction.add(R.id.home_content, tabs[index], TAB_TAG + index);
        } else {
            transaction.show(tabs[index]);
        }
        // Allowing state loss keeps the commit from throwing when a broadcast or new intent
        // arrives after the state was saved.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabButtons.length; i++) tabButtons[i].setSelected(i == index);
        if (index == TAB_HOME) {
            // The home tab shows the system name once it is known, else the home button's text.
            homeTitle.setText(systemInfo != null ? systemInfo.getSystem_name() : homeBtn.getText());
        } else {
            homeTitle.setText(tabButtons[index].getText());
        }
        // currentTabPosition is set first because a container just added in this transaction has
        // no view yet and reads the field when it builds; a container that already has a view is
        // switched at once.
        if (index == TAB_ORDER && pendingReturnList) {
            pendingReturnList = false;
            MOrderContainerFragment container = (MOrderContainerFragment) tabs[TAB_ORDER];
            container.currentTabPosition = 1;
            if (container.getView() != null) container.selectReturnTab();
        }
        // This runs last because it reads currentTab and the container's currentTabPosition set
        // above.
        updateTitleButtons();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_ORDER:
                return MOrderContainerFragment.newInstance(null);
            case TAB_CUSTOM:
                return MCustomerFragment.newInstance(true);
            case TAB_GOODS:
                return MGoodsFragment.newInstance(false);
            case TAB_ME:
                return MMeFragment.newInstance();
            default:
                // This branch also covers TAB_HOME.
                return MNewHomeFragment.newInstance();
        }
    }

    private void updateTitleButtons() {
        btn0.setVisibility(currentTab == TAB_HOME ? View.VISIBLE : View.GONE);
        home_right_sync.setVisibility(currentTab == TAB_HOME ? View.VISIBLE : View.GONE);
        btn2.setVisibility(currentTab == TAB_CUSTOM ? View.VISIBLE : View.GONE);
        btn3.setVisibility(currentTab == TAB_CUSTOM ? View.VISIBLE : View.GONE);
        mGoodsControlBtn.setVisibility(currentTab == TAB_GOODS ? View.VISIBLE : View.GONE);
        ivSync.setVisibility(currentTab == TAB_GOODS ? View.VISIBLE : View.GONE);
        arcMenuLayout.setVisibility(currentTab == TAB_HOME || currentTab == TAB_CUSTOM ? View.VISIBLE : View.GONE);
        // The order tab passes -1 as selectState when its list is missing, which shows the filter
        // and, on the order list, the select button.
        if (currentTab == TAB_ORDER) {
            MOrderContainerFragment container = (MOrderContainerFragment) tabs[TAB_ORDER];
            MOrderFragment orders = container.getOrderFragment();
            updateActionButtons(container.currentTabPosition == 1, orders != null ? orders.selectState : -1);
        } else {
            btn1.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Title buttons of the order tab: the filter shows unless the list is in multi-select mode
     * (selectState 1); batch select is offered on the order list only, not on returns.
     */
    public void updateActionButtons(boolean isReturnList, int selectState) {
        // Calls made while another tab is current change nothing.
        if (currentTab != TAB_ORDER) return;
        // E.g. on the return list with selectState 0 the filter shows and select is hidden;
        // selectState 1 hides both.
        btn1.setVisibility(selectState == 1 ? View.GONE : View.VISIBLE);
        ivSelect.setVisibility(!isReturnList && selectState != 1 ? View.VISIBLE : View.GONE);
    }

    /** Opens the order filter, as its title button does. */
    public void triggerMessageClick() {
        // btn1 is null until the layout is bound, so an early call does nothing.
        if (btn1 != null) btn1.performClick();
    }

    /** Shows the system info's dialog (e.g. expiry notice): confirm dials its number, cancel goes home. */
    public void checkSystemDialog() {
        // Without system info there is no dialog to build, only a toast.
        if (systemInfo == null) {
            IntentUtils.showToast(this, getString(R.string.xitongpei_udw));
            return;
        }
        final DHBDialog dhbDialog = DialogUtils.createDialogFromBean(systemInfo.getDialog(), this);
        // No dialog is built when the bean has nothing to show.
        if (dhbDialog == null) return;
        dhbDialog.setButtonListener(new DHBDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object extra) {
                // extra carries the number to dial, and the dialog stays open after the call.
                if (extra != null) IntentUtils.callPhone(MHomeActivity.this, extra.toString());
            }

            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object extra) {
                // Cancel returns to the home tab before closing.
                selectTab(TAB_HOME);
                dhbDialog.dismiss();
            }
        });
        dhbDialog.show();
    }

    /**
     * Unit price of an option for the given quantity: the first tier of number_price whose range holds
     * the quantity counted in base units (count times the container or middle rate of the option's
     * unit, 1 when empty), else wholePrice. An empty start counts as 0, an empty end as no limit.
     */
    public static double calculatePrice(double wholePrice, double count, MCartOfflineOptionsModel model,
                                        String conversionNumber, String base2middleRate) {
        // With no tiers the whole price is used as it is.
        if (model == null || model.number_price == null || model.number_price.isEmpty()) {
            return wholePrice;
        }
        double rate = 1d;
        // Only container and middle units are scaled; base units and an empty rate keep 1. A rate
        // that does not parse becomes 0, which makes baseCount 0.
        if ("container_units".equals(model.units) && !TextUtils.isEmpty(conversionNumber)) {
            rate = toDouble(conversionNumber);
        } else if ("middle_units".equals(model.units) && !TextUtils.isEmpty(base2middleRate)) {
            rate = toDouble(base2middleRate);
        }
        double baseCount = count * rate;
        // Tiers are checked in list order, with both bounds inclusive. E.g. count 2 in
        // container_units with conversionNumber "12" gives a baseCount of 24. With tiers
        // [empty..10 at 9] and [11..empty at 8], the first misses and the second returns 8. A
        // baseCount between tiers, such as 10.5, gets wholePrice.
        for (MCartOfflineOptionsModel.NumberPrice tier : model.number_price) {
            double start = tier.isSameToEmpty(tier.getStart()) ? 0 : toDouble(tier.getStart());
            double end = tier.isSameToEmpty(tier.getEnd()) ? Double.MAX_VALUE : toDouble(tier.getEnd());
            if (baseCount >= start && baseCount <= end) {
                return toDouble(tier.getPrice());
            }
        }
        return wholePrice;
    }

    private static double toDouble(String s) {
        try {
            // Empty, null or unparsable text counts as 0; surrounding spaces are trimmed first.
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Loads goods lines of an order (buy again) into the offline cart. Unless append is set, the
     * cart is emptied first, so it then holds only these lines.
     */
    public static void buildOfflineCart(List<MSubmitReturnModel.DataBean.ListBean> list, boolean append) {
        if (!append) offlineGoodsCart.clear();
        if (list == null) return;
        for (MSubmitReturnModel.DataBean.ListBean goods : list) {
            // Goods without option rows add nothing, not even an empty goods row.
            if (goods.getOption_data() == null || goods.getOption_data().isEmpty()) continue;
            MCartOfflineGoodsModel goodsModel = offlineGoodsCart.get(goods.getGoods_id());
            // A goods already in the cart keeps its existing fields, and only its options are
            // added to.
            if (goodsModel == null) {
                goodsModel = new MCartOfflineGoodsModel();
                goodsModel.goods_id = goods.getGoods_id();
                goodsModel.goods_name = goods.getGoods_name();
                goodsModel.goods_picture = goods.getGoods_picture();
                goodsModel.goods_model = goods.getGoods_model();
                goodsModel.goods_num = goods.getGoods_num();
                goodsModel.options = goods.getOptions();
                goodsModel.isMultiOptions = "T".equals(goods.getOptions());
                goodsModel.isShowOptions = true;
                goodsModel.base_units = goods.getBase_units();
                goodsModel.middle_units = goods.getMiddle_units();
                goodsModel.container_units = goods.getContainer_units();
                goodsModel.conversion_number = goods.getConversion_number();
                goodsModel.base2middle_unit_rate = goods.getBase2middle_unit_rate();
                goodsModel.min_order = goods.getMin_order();
                goodsModel.max_order = goods.getMax_order();
                goodsModel.order_units = goods.getOrder_units();
                goodsModel.whole_price = goods.getWhole_price();
                goodsModel.selling_price = goods.getSelling_price();
                goodsModel.is_double_sell = goods.getIs_double_sell();
                if (goods.getBase_barcode() != null) goodsModel.base_barcode = goods.getBase_barcode();
                goodsModel.optionsList = new ArrayList<>();
                // The LinkedHashMap keeps insertion order, so new goods go after those already in
                // the cart.
                offlineGoodsCart.put(goods.getGoods_id(), goodsModel);
            }
            for (MSubmitReturnModel.DataBean.ListBean.OptionDataBean data : goods.getOption_data()) {
                MCartOfflineOptionsModel option = new MCartOfflineOptionsModel();
                option.goods_id = goods.getGoods_id();
                option.options_id = data.getOptions_id();
                option.options_name = data.getOptions_name();
                option.price_id = data.getPrice_id();
                option.options_count = data.getNumber();
                // Missing units mean base units, and the unit name comes from the goods' unit of
                // that level.
                option.units = TextUtils.isEmpty(data.getUnits()) ? "base_units" : data.getUnits();
                option.order_units = data.getOrder_units();
                option.min_order = data.getMin_order();
                option.min_ok = data.getMin_ok();
                option.available_number = data.getAvailable_number();
                option.available_ok = data.getAvailable_ok();
                option.whole_price = data.getWhole_price();
                option.offer_whole_price = data.getOffer_whole_price();
                option.offer_price = data.getOffer_single_price();
                option.number_price = data.getNumber_price();
                option.zsNum = data.getGift_number();
                option.base_unit = goods.getBase_units();
                if ("container_units".equals(option.units)) {
                    option.unit_cn = goods.getContainer_units();
                } else if ("middle_units".equals(option.units)) {
                    option.unit_cn = goods.getMiddle_units();
                } else {
                    option.unit_cn = goods.getBase_units();
                }
                // Tier price for this count, using the goods' conversion rates.
                option.chosen_price = calculatePrice(toDouble(option.whole_price), toDouble(option.options_count), option,
                        goods.getConversion_number(), goods.getBase2middle_unit_rate());
                // An edited price from the order is applied through CartPriceHelper after the tier
                // price is set.
                if (!TextUtils.isEmpty(data.getUpdate_price())) {
                    CartPriceHelper.setOfflineSpecialPrices(option, toDouble(data.getUpdate_price()), option.units);
                }
                // An option with the same price id is dropped first, so it is replaced and moves
                // to the end instead of being duplicated.
                removeOption(goodsModel.optionsList, option.price_id);
                goodsModel.optionsList.add(option);
            }
        }
    }

    /** Drops one option (by price id) of a goods from the offline cart, and the goods when it has none left. */
    public static void removeCartOption(String goodsId, String priceId) {
        MCartOfflineGoodsModel goodsModel = offlineGoodsCart.get(goodsId);
        if (goodsModel == null) return;
        if (goodsModel.optionsList != null) removeOption(goodsModel.optionsList, priceId);
        // A goods whose option list is null or now empty leaves the cart.
        if (goodsModel.optionsList == null || goodsModel.optionsList.isEmpty()) {
            offlineGoodsCart.remove(goodsId);
        }
    }

    private static void removeOption(List<MCartOfflineOptionsModel> options, String priceId) {
        Iterator<MCartOfflineOptionsModel> it = options.iterator();
        while (it.hasNext()) {
            MCartOfflineOptionsModel option = it.next();
            // TextUtils.equals treats two nulls as equal, so a null priceId removes options whose
            // price id is null; null entries are skipped.
            if (option != null && TextUtils.equals(option.price_id, priceId)) it.remove();
        }
    }

    /**
     * Adds the default search scope (begin date from the server, as "start_time") to filter
     * parameters that have none. Returns params unchanged while no default is known.
     */
    public static Map<String, String> appendSearchScope(Map<String, String> params) {
        // With no default date, params comes back untouched, even when it is null.
        if (TextUtils.isEmpty(startTime)) return params;
        // A new map is created only when a default exists and params is null.
        if (params == null) params = new HashMap<>();
        // A start_time already in params wins; e.g. {status=1} gains start_time set to startTime,
        // while {start_time=x} stays as it is.
        if (TextUtils.isEmpty(params.get("start_time"))) {
            params.put("start_time", startTime);
        }
        return params;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == REQUEST_SYSTEM_INFO) {
            // When the parse yields null or has no data, systemInfo keeps its value, which is null
            // on a fresh load, and loading still ends.
            ManagerSystemInfoResult info = JsonUtils.fromJsonSafe(result.toString(), ManagerSystemInfoResult.class);
            if (info != null && info.getData() != null) {
                systemInfo = info.getData();
                ManagerSystemInfoResult.CompanyInfo company = systemInfo.getCompany_info();
                // E.g. a collaborator on an affiliate version gets "coll_affiliate" and a plain
                // company gets "company"; no company info gives null.
                AppUtils.businessMode = company == null ? null : (ConfigHelper.checkIsCollaborator() ? "coll_" : "") + (company.isIs_affiliate_ver() ? "affiliate" : "company");
            }
            onSystemInfoAnswered();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        if (requestCode == REQUEST_SYSTEM_INFO) {
            // A failure still ends loading, so the bar shows without system info and the home
            // title falls back to the button text.
            IntentUtils.showToast(this, getString(R.string.xitongpei_udw));
            onSystemInfoAnswered();
        }
    }

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String method, String tip) {
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, method, tip);
        // A denied system info call also ends loading.
        if (requestCode == REQUEST_SYSTEM_INFO) onSystemInfoAnswered();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see these extras.
        setIntent(intent);
        if (intent.getBooleanExtra("login", false)) {
            toLogin();
            return;
        }
        String newKey = intent.getStringExtra("p_mskey");
        if (TextUtils.isEmpty(newKey)) newKey = intent.getStringExtra("f_m_skey");
        // A key equal to the current skey is not a switch; the intent then only routes to a list
        // or a category.
        if (!TextUtils.isEmpty(newKey) && !newKey.equals(AppUtils.skey)) {
            // another company: new session, fresh tabs
            initSession(intent);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                // All tab fragments are removed, not hidden, so the new session builds fresh ones.
                if (tabs[i] != null) transaction.remove(tabs[i]);
                tabs[i] = null;
            }
            transaction.commitAllowingStateLoss();
            // With currentTab at -1 and the stub shown, the next answer opens pendingTab.
            currentTab = -1;
            systemInfo = null;
            // The IM binding belongs to the old account, so it is released before the new system
            // info names another.
            if (imBound) {
                unbindService(imConnection);
                imBound = false;
                instance = null;
            }
            offlineGoodsCart.clear();
            mBarLayout.setVisibility(View.GONE);
            home_nav_stub.setVisibility(View.VISIBLE);
            requestSystemInfo();
            return;
        }
        readListExtras(intent);
        String[] category = intent.getStringArrayExtra("category");
        // A category pick goes to the goods tab only when that tab already exists.
        if (category != null && tabs[TAB_GOODS] != null) {
            selectTab(TAB_GOODS);
            ((MGoodsFragment) tabs[TAB_GOODS]).onCategorySelected(category);
        }
    }

    /** "which_list" ("order" or "return_order") opens the order tab on that list, e.g. after an order is placed. */
    private void readListExtras(Intent intent) {
        String which = intent.getStringExtra("which_list");
        if (which == null) return;
        // "order" or any other value shows the order list; only "return_order" asks for returns.
        pendingReturnList = "return_order".equals(which);
        // An existing order tab reloads now; a new one loads when it is created.
        if (tabs[TAB_ORDER] != null) ((MOrderContainerFragment) tabs[TAB_ORDER]).refreshOrders();
        selectTab(TAB_ORDER);
        // Also set as pendingTab, so the order tab wins when the system info answers later.
        pendingTab = TAB_ORDER;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ORDER_SCREEN:
                // The filter applies to whichever list the container shows: returns at position 1,
                // orders otherwise.
                if (resultCode == Activity.RESULT_OK && data != null && tabs[TAB_ORDER] != null) {
                    orderScreenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                    MOrderContainerFragment container = (MOrderContainerFragment) tabs[TAB_ORDER];
                    MOrderFragment list = container.currentTabPosition == 1 ? container.getReturnOrderFragment() : container.getOrderFragment();
                    if (list != null) list.setSearchParams(orderScreenMap);
                }
                return;
            case REQUEST_CUSTOM_SCREEN:
                if (resultCode == Activity.RESULT_OK && data != null && tabs[TAB_CUSTOM] != null) {
                    customScreenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
                    ((MCustomerFragment) tabs[TAB_CUSTOM]).applyFilter(customScreenMap);
                }
                return;
            case REQUEST_CUSTOM_ADD:
                // A new customer reloads the customer list without filters.
                if (resultCode == Activity.RESULT_OK && tabs[TAB_CUSTOM] != null) {
                    ((MCustomerFragment) tabs[TAB_CUSTOM]).applyFilter(null);
                }
                return;
            case REQUEST_ADD_GOODS:
                // Only a result flagged "refresh" reloads the goods list; the result code is not
                // checked.
                if (data != null && data.getBooleanExtra("refresh", false) && tabs[TAB_GOODS] != null) {
                    ((MGoodsFragment) tabs[TAB_GOODS]).reloadGoods();
                }
                return;
            case REQUEST_ORDER_PAY:
            case REQUEST_ORDER_DETAIL:
                if (tabs[TAB_ORDER] != null) ((MOrderContainerFragment) tabs[TAB_ORDER]).refreshOrders();
                return;
        }
        // results of screens a tab started through this activity go back to that tab
        if ((requestCode & 0xffff0000) == 0 && currentTab >= 0 && tabs[currentTab] != null) {
            tabs[currentTab].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mArcMenu != null && mArcMenu.isOpen()) {
            closeArcMenu();
            return;
        }
        // When the order container's handleBack returns false, the press is consumed there.
        if (currentTab == TAB_ORDER && !((MOrderContainerFragment) tabs[TAB_ORDER]).handleBack()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms exit. Presses at 0 and 1500 ms leave; at 0 and 2500 ms the
        // second press shows the toast again and starts a new window.
        if (now - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = now;
            IntentUtils.showToast(this, "再按一次退出程序");
        }
    }

    @Override
    protected void onDestroy() {
        // tabButtons is non-null only when onCreate got as far as registering the receivers.
        if (tabButtons != null) {
            BroadcastUtils.unregisterReceiver(this, logoutReceiver);
            BroadcastUtils.unregisterReceiver(this, jumpReceiver);
        }
        if (imBound) {
            unbindService(imConnection);
            imBound = false;
            instance = null;
        }
        super.onDestroy();
    }
}

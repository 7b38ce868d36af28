/*
 * Hosts the buyer's pages as fragments in one container and switches them by tag through showTab,
 * which hides the current page, adds or shows the target, then syncs the tab bar and title.
 * Intents choose the opening page and carry the session key. Static AppUtils flags left by other
 * screens pick a page on resume, and broadcasts update the order flag, the coupons and the message
 * dot. refreshConfigViews ties the title, message dot, cart badge and exit bar to the shared
 * config object, and observes it for cart counts until onDestroy.
 */
package com.rs.dhb.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.categry.activity.CategoryFragment;
import com.rs.dhb.categry.activity.CategoryNewFragment;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.ScanNewActivity;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.message.activity.MessageFragment;
import com.rs.dhb.order.activity.OrderFragment;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartFragment;
import com.rs.dhb.utils.LogoutHelper;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.tabbar.TabBarLayout;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

/**
 * The buyer's tab host: home, category, cart, order and "me" pages under one title bar, plus the
 * message page behind the title's message button.
 */
public class HomeActivity extends DHBActivity implements TabBarLayout.TabBarClickListener, View.OnClickListener {

    /**
     * Tag of the message page; it has no tab bar entry, so showTab leaves the tab selection alone
     * for it.
     */
    private static final String TAG_MESSAGE = "message";

    public TextView nav_title;
    RelativeLayout mRlTitle;
    TextView msgBtn;
    TextView msgPointV;
    TextView line_title;
    public RelativeLayout searchLayout;
    ImageView scanbtn;
    public RelativeLayout layout;
    ArcMenu mArcMenu;
    FrameLayout arcMenuLayer;
    FrameLayout arcMenuLayout;
    ImageView arcMenuSide;
    ImageView arcMenuRegister;
    ImageView arcExpandMenu;
    public TabBarLayout tabBarLayout;
    View statusBarV;
    View viewTabBarMaskingLayer;

    private Unbinder unbinder;
    /**
     * Tag of the page now shown; null until the first showTab, and again after setPendingCategory
     * removes a shown category page.
     */
    private String currentTag;
    /**
     * Home title, kept so it can be shown again whenever the home page comes back.
     */
    private String titleName;
    /** Category the category page opens on; null for the first level. */
    private JSONObject pendingCategory;
    /**
     * Set from the IS_CLIENT_RELATION_MOCK extra; an intent without that extra keeps the previous
     * value.
     */
    private boolean clientRelationMock;
    /**
     * The config object that cartCountObserver is registered on, kept so the observer can be
     * removed when the config is replaced or the screen ends.
     */
    private APPConfigResult.APPConfigData observedConfig;

    /**
     * Passes whatever the config notifies with to showCartCount, which ignores values that are not
     * numeric.
     */
    private final Observer cartCountObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            showCartCount(arg);
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("shoppingcar.to.oderok".equals(action)) {
                // An order went through: the order list opens when this screen is shown again.
                AppUtils.toOrderList = true;
            } else if ("com.home.loadDiscounts".equals(action)) {
                loadDiscounts();
            } else if ("com.home.msg.budget".equals(action)) {
                msgPointV.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. When the intent asks for login, the screen finishes with no
        // views, receiver or unbinder, and onDestroy relies on that.
        if (handleLoginRequest(getIntent())) {
            return;
        }
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        restoreSkey(getIntent());
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("shoppingcar.to.oderok");
        filter.addAction("com.home.loadDiscounts");
        filter.addAction("com.home.msg.budget");
        // RECEIVER_NOT_EXPORTED exists from API 33; with it, other apps cannot deliver these
        // actions here.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Pages kept by the fragment manager after a restart are reused, the rest made on demand.
        if (savedInstanceState != null) {
            // The last visible fragment found becomes currentTag, so showTab below hides it. The
            // page that then opens is still chosen by INIT_PAGE, not restored.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    currentTag = f.getTag();
                }
            }
        }
        String initPage = getIntent().getStringExtra("INIT_PAGE");
        // Only "mine" opens the me page; any other value, or none, opens home.
        showTab("mine".equals(initPage) ? TabBarLayout.TAG_ME : TabBarLayout.TAG_HOME);
        refreshConfigViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see this intent.
        setIntent(intent);
        if (handleLoginRequest(intent)) {
            return;
        }
        restoreSkey(intent);
        // Unlike onCreate, a missing or unknown INIT_PAGE keeps the current page.
        String initPage = intent.getStringExtra("INIT_PAGE");
        if ("mine".equals(initPage)) {
            showTab(TabBarLayout.TAG_ME);
        } else if ("home".equals(initPage)) {
            showTab(TabBarLayout.TAG_HOME);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags other screens leave before coming back here.
        if (AppUtils.toOrderList) {
            AppUtils.toOrderList = false;
            showTab(TabBarLayout.TAG_ORDER);
        } else if (AppUtils.fromCartEmpty) {
            AppUtils.fromCartEmpty = false;
            showTab(TabBarLayout.TAG_CATEGORY);
        } else if (AppUtils.continueShopping) {
            AppUtils.continueShopping = false;
            showTab(TabBarLayout.TAG_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        // The config is a static object that outlives this screen, so the observer is removed to
        // stop it holding on to the activity.
        if (observedConfig != null) {
            observedConfig.deleteObserver(cartCountObserver);
        }
        // unbinder is set only when onCreate got past the login check, which is also the only case
        // where the receiver was registered.
        if (unbinder != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** Another screen asked for the login page through this host ("login" extra). */
    private boolean handleLoginRequest(Intent intent) {
        // A null intent or a missing extra means no login request.
        if (intent != null && intent.getBooleanExtra("login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finishSuper();
            return true;
        }
        return false;
    }

    private void restoreSkey(Intent intent) {
        // The f_m_skey extra comes first. The stored p_skey is read only when both the extra and
        // AppUtils.skey are empty. Nothing is applied when the result is empty, so an existing
        // AppUtils.skey stays.
        String skey = intent.getStringExtra("f_m_skey");
        if (StringUtils.isEmpty(skey) && StringUtils.isEmpty(AppUtils.skey)) {
            skey = PrefsStore.getStringMultiProcess(getApplicationContext(), "p_skey");
        }
        if (!StringUtils.isEmpty(skey)) {
            new LogoutHelper().applySkey(this, skey);
        }
        clientRelationMock = intent.getBooleanExtra("IS_CLIENT_RELATION_MOCK", clientRelationMock);
    }

    private void initViews() {
        // With a translucent status bar, the spacer view takes the status bar's height so the
        // content starts below it; otherwise the spacer is removed.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            statusBarV.getLayoutParams().height = AppUtils.getStatusBarHeight(this);
            statusBarV.setVisibility(View.VISIBLE);
        } else {
            statusBarV.setVisibility(View.GONE);
        }
        arcMenuLayer.setVisibility(View.GONE);
        viewTabBarMaskingLayer.setVisibility(View.GONE);
        msgPointV.setVisibility(View.GONE);
        tabBarLayout.setClickListener(this);
        tabBarLayout.setManagerExitOrderLLVisible(View.GONE);
        msgBtn.setOnClickListener(this);
        scanbtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == msgBtn) {
            showTab(TAG_MESSAGE);
        } else if (v == scanbtn) {
            // The scanner opens only once camera permission is granted; a refusal does nothing.
            requestCameraPermission(granted -> {
                if (granted) {
                    startActivity(new Intent(HomeActivity.this, ScanNewActivity.class));
                }
            });
        } else if (v == searchLayout) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void onTabClicked(View view, String tag) {
        int id = view.getId();
        // The order of these branches matters: placing the visitor check above home and category
        // would lock guests out of those pages too.
        if (id == R.id.home_goods) {
            showTab(TabBarLayout.TAG_HOME);
        } else if (id == R.id.home_categry) {
            showTab(TabBarLayout.TAG_CATEGORY);
        } else if (ConfigHelper.isVisitor()) {
            // Guests browse goods only; the other pages need a login.
            ConfigHelper.showVisitor(this);
        } else if (id == R.id.home_cart) {
            showTab(TabBarLayout.TAG_CART);
        } else if (id == R.id.home_order) {
            showTab(TabBarLayout.TAG_ORDER);
        } else if (id == R.id.home_me) {
            showTab(TabBarLayout.TAG_ME);
        }
    }

    /** Leaves the account shown for someone else (a related client or a manager's valet order). */
    @Override
    public void onExitOrderClicked() {
        // Both cases finish this screen; only a valet order also switches the session back.
        if (AppUtils.isValetOrder) {
            // back to the manager's own session (MOnLineOrderTransitionActivity set these)
            AppUtils.isValetOrder = AppUtils.skipManagerLogin = false;
            AppUtils.skey = AppUtils.mskey;
            // With the config cleared, refreshConfigViews changes nothing until a new config is
            // set.
            DhbApplication.appConfigData = null;
        }
        finishSuper();
    }

    private Fragment createPage(String tag) {
        // An unknown tag, like TAG_HOME itself, falls through to a new HomeFragment.
        switch (tag) {
            case TabBarLayout.TAG_CATEGORY:
                // Only the new category page takes pendingCategory, and only at construction; the
                // old CategoryFragment is made without it.
                return ConfigHelper.isNewCategory() ? new CategoryNewFragment(pendingCategory) : new CategoryFragment();
            case TabBarLayout.TAG_CART:
                return CartFragment.newInstance();
            case TabBarLayout.TAG_ORDER:
                return new OrderFragment();
            case TabBarLayout.TAG_ME:
                return new MeFragment();
            case TAG_MESSAGE:
                return new MessageFragment();
            default:
                return new HomeFragment();
        }
    }

    private void showTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Rebuilds only when switching pages or when the target fragment is gone; tapping the tab
        // already shown just resyncs the tab bar and title.
        if (!tag.equals(currentTag) || fm.findFragmentByTag(tag) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment current = currentTag == null ? null : fm.findFragmentByTag(currentTag);
            if (current != null && !tag.equals(currentTag)) {
                ft.hide(current);
            }
            Fragment target = fm.findFragmentByTag(tag);
            if (target == null) {
                ft.add(R.id.home_framel, createPage(tag), tag);
            } else {
                ft.show(target);
            }
            // Committed synchronously, so the fragments can be found by tag right after. It is
            // also allowed after the state is saved, at the cost of that state.
            ft.commitNowAllowingStateLoss();
            currentTag = tag;
        }
        if (!TAG_MESSAGE.equals(tag)) {
            tabBarLayout.setTabBar(tag);
        }
        updateTitle();
    }

    private void updateTitle() {
        boolean home = TabBarLayout.TAG_HOME.equals(currentTag);
        searchLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        scanbtn.setVisibility(home ? View.VISIBLE : View.GONE);
        // The message button is hidden only while the message page itself is shown.
        msgBtn.setVisibility(TAG_MESSAGE.equals(currentTag) ? View.GONE : View.VISIBLE);
        if (home) {
            nav_title.setText(titleName);
            return;
        }
        // Pages other than home always get an opaque title, whatever alpha it had before.
        nav_title.setAlpha(1f);
        TextView tab = null;
        // A non-home page takes its tab's label as the title, e.g. the order tab's text on the
        // order page; an unmatched tag falls back to titleName.
        switch (currentTag) {
            case TabBarLayout.TAG_CATEGORY:
                tab = (TextView) tabBarLayout.findViewById(R.id.home_categry);
                break;
            case TabBarLayout.TAG_CART:
                tab = tabBarLayout.getBar_cart();
                break;
            case TabBarLayout.TAG_ORDER:
                tab = (TextView) tabBarLayout.findViewById(R.id.home_order);
                break;
            case TabBarLayout.TAG_ME:
                tab = (TextView) tabBarLayout.findViewById(R.id.home_me);
                break;
            case TAG_MESSAGE:
                tab = msgBtn;
                break;
        }
        nav_title.setText(tab != null ? tab.getText() : titleName);
    }

    /** Title of the home page (the company name once the config is in). */
    public void setTitleName(String title) {
        titleName = title;
        // While another page is shown, the title is only stored; updateTitle shows it when home
        // comes back.
        if (TabBarLayout.TAG_HOME.equals(currentTag)) {
            nav_title.setText(title);
        }
    }

    /** Opens the category page, on the given category if any. */
    public void setPendingCategory(JSONObject category) {
        pendingCategory = category;
        FragmentManager fm = getSupportFragmentManager();
        Fragment page = fm.findFragmentByTag(TabBarLayout.TAG_CATEGORY);
        // A null category keeps any existing page and just shows it, and leaves pendingCategory
        // null for the next category page made.
        if (category != null && page != null) {
            // The category page reads its starting category when it is made.
            fm.beginTransaction().remove(page).commitNowAllowingStateLoss();
            if (TabBarLayout.TAG_CATEGORY.equals(currentTag)) {
                // Nothing counts as shown after the removal, so showTab only adds the new page and
                // hides nothing.
                currentTag = null;
            }
        }
        showTab(TabBarLayout.TAG_CATEGORY);
    }

    /** Applies the company config (DingHuo/systemSet) to the title, message dot, cart badge and tab bar. */
    public void refreshConfigViews() {
        APPConfigResult.APPConfigData data = DhbApplication.appConfigData;
        // With no config yet nothing changes, so the method must be called again once the config
        // arrives.
        if (data == null) {
            return;
        }
        // The company name fills the title only if none was set, so an earlier setTitleName call
        // wins.
        if (StringUtils.isEmpty(titleName) && !StringUtils.isEmpty(data.getCompany_name())) {
            setTitleName(data.getCompany_name());
        }
        msgPointV.setVisibility(data.isIs_noread() ? View.VISIBLE : View.GONE);
        // The observer is registered once per config object. A replaced config loses the observer
        // before the new one gains it, so updates never arrive twice.
        if (observedConfig != data) {
            if (observedConfig != null) {
                observedConfig.deleteObserver(cartCountObserver);
            }
            data.addObserver(cartCountObserver);
            observedConfig = data;
        }
        showCartCount(data.getCart_count());
        // The client-relation flag takes priority over a valet order; each shows the exit bar, in
        // its own mode.
        if (clientRelationMock) {
            tabBarLayout.setManagerExitOrderLLVisible(View.VISIBLE);
            tabBarLayout.setClientRelation(true);
        } else if (AppUtils.isValetOrder) {
            tabBarLayout.setManagerExitOrderLLVisible(View.VISIBLE);
            tabBarLayout.setMock(true);
        } else {
            tabBarLayout.setManagerExitOrderLLVisible(View.GONE);
        }
    }

    private void showCartCount(Object count) {
        // A null or non-numeric count leaves the badge as it is; e.g. "3" with an offset of 1
        // shows 4.
        if (count != null && StringUtils.isNumeric(count.toString())) {
            tabBarLayout.setNum(Double.parseDouble(count.toString()) + AppUtils.cartNumOffset);
        }
    }

    /** Asks the server for coupons to hand out (Coupon/couponHome); the home page shows them. */
    private void loadDiscounts() {
        Fragment home = getSupportFragmentManager().findFragmentByTag(TabBarLayout.TAG_HOME);
        // Skipped for guests and when the home page is missing or detached; each call makes a new
        // presenter for that page.
        if (home instanceof HomeFragment && home.isAdded() && !ConfigHelper.isVisitor()) {
            new HomePresenter((HomeFragment) home).loadDiscounts();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other page returns to home first. On home it ends a valet order through
        // the exit path or closes normally, and it also closes normally when no page is shown.
        if (currentTag != null && !TabBarLayout.TAG_HOME.equals(currentTag)) {
            showTab(TabBarLayout.TAG_HOME);
            return;
        }
        if (AppUtils.isValetOrder) onExitOrderClicked(); // a valet order ends as from the exit bar
        else super.onBackPressed();
    }

    /**
     * Finishes through the superclass; the login request and the exit bar both end the screen this
     * way.
     */
    public void finishSuper() {
        super.finish();
    }
}

/*
 * Shows one customer's page, with tabs for basic details, statistics and qualifications, and an
 * order list opened on demand. onCreate binds the views, wires one shared click listener, reads
 * the intent options and shows the detail tab. showFragment swaps tab fragments in place and keeps
 * detail and statistics instances in a cache, while the order list is added on the back stack.
 * titleStack tracks header titles so that handleBack can restore the header when it pops. The
 * right header button btn2 switches role by its text and tag between edit, save and opening order
 * screening, whose result is handed to the attached MOrderFragment.
 */
package rs.dhb.manager.custom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.hongfubaicao.com.R;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.order.activity.MOrderFragment;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;

@Route(path = "/m/client/add")
public class MCustomActivity extends DHBActivity {
    /** Starts valet ordering (scene 0 sale, 1 return) for the customer shown here. */
    public final OrderHelper orderHelper = new OrderHelper();

    public class OrderHelper {
        public void openOrder(int scene, int type, String clientId) {
            android.content.Intent intent = new android.content.Intent(MCustomActivity.this, rs.dhb.manager.order.activity.MOrderValetActivity.class);
            // The sale or return scene travels under EXTRA_SCENE and the client under "client_id".
            intent.putExtra(rs.dhb.manager.order.activity.MOrderValetActivity.EXTRA_SCENE, scene);
            intent.putExtra("client_id", clientId);
            startActivity(intent);
        }
    }


    private static final String TAG = "MCustomActivity";

    @BindView(R.id.ibtn_back) ImageButton backbtn;
    @BindView(com.rs.ipc.R.id.home_right1) TextView btn1;
    @BindView(com.rs.ipc.R.id.home_right2) TextView btn2;
    @BindView(com.rs.ipc.R.id.home_nav) RelativeLayout navgationBar;
    @BindView(com.rs.ipc.R.id.home_title) TextView tvTitle;

    @BindView(com.rs.ipc.R.id.tab_base_btn) TextView tab1Btn;
    @BindView(com.rs.ipc.R.id.tab_tj_btn) TextView tab2Btn;
    @BindView(com.rs.ipc.R.id.tabClientQualification) TextView tab3Btn;
    @BindView(com.rs.ipc.R.id.tab_layout) LinearLayout tabLayout;

    /**
     * Titles pushed by showFragment for the detail and order pages; the last entry is the title
     * currently shown.
     */
    private List<String> titleStack = new ArrayList<>();

    /**
     * Holds only detail and statistics fragments, so those tabs reuse one instance while
     * qualification and order pages are built anew each time.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    private final static int TYPE_DETAIL = 1;

    private final static int TYPE_ORDER = 2;

    private final static int TYPE_STATISTICS = 3;

    private final static int TYPE_QUALIFICATION = 4;

    /**
     * Request code for the order screening page, matched in onActivityResult.
     */
    private final static int REQUEST_SCREEN = 300;

    public static final String ORDER_TYPE_EXTRA = "IN_INTENT_ORDER_TYPE";

    /** 订单筛选条件 **/
    private Map<String, String> screenMap;

    /** 订单类型 **/
    private String orderType;

    public static final String SHOW_DIALOG_EXTRA = "IS_SHOW_DIALOG_CHOOSE_OPEN_ORDER";

    /**
     * Read from SHOW_DIALOG_EXTRA in initData, defaulting to true when the extra is absent.
     */
    private boolean showOrderDialog = true;

    /**
     * A non-null object is taken as a client code and opens the order page; index and value are
     * ignored, and a non-String object would fail the String cast in showFragment.
     */
    public IndexedCallback resultListener = new IndexedCallback() {
        @Override public void onValueSet(int index, int value, Object object) {
            if (object != null) {
                showFragment(TYPE_ORDER, object);
            }
        }
    };

    /**
     * Changes only the visible title; titleStack is left as it is.
     */
    public void updateTitle(String data) {
        tvTitle.setText(data);
    }

    /**
     * With an empty back stack the screen closes. Otherwise a surplus title is dropped before
     * popping: for example titles [details, orders] with one back-stack entry gives 2 > 1, so
     * "orders" is removed, "details" is shown and the edit button and tabs come back.
     */
    private void handleBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            this.finish();
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            int size = titleStack.size();
            if (size > count) {
                titleStack.remove(titleStack.size() - 1);
                // size > count >= 1 means at least two titles, so one always remains after the
                // removal.
                String sCopy = titleStack.get(titleStack.size() - 1);
                tvTitle.setText(sCopy);
                if (sCopy.equals(getString(com.rs.ipc.R.string.kehuxiangqing_evn))) {
                    btn2.setText(getString(com.rs.ipc.R.string.bianji_aeh));
                    // Clearing the tag and background turns btn2 from the filter icon back into
                    // the edit button that the click listener expects.
                    btn2.setTag(null);
                    btn2.setBackgroundDrawable(null);
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
            getSupportFragmentManager().popBackStack();
        }
    }

    private void initData() {
        showOrderDialog = getIntent().getBooleanExtra(SHOW_DIALOG_EXTRA, true);
        orderType = getIntent().getStringExtra(ORDER_TYPE_EXTRA);
        if (TextUtils.isEmpty(orderType))
            orderType = MOpenOrderPresenter.ORDER_TYPE.TYPE_ALL.toString();
    }

    private void initViews() {
        backbtn.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        tab1Btn.setOnClickListener(clickListener);
        tab2Btn.setOnClickListener(clickListener);
        tab3Btn.setOnClickListener(clickListener);
        // Assumes systemInfo and its company feature are loaded; the qualification tab is shown
        // only when that flag is exactly "T".
        if ("T".equals(MHomeActivity.systemInfo.getCompany_feature()
                .getEnabled_client_qualifications_indate())) {
            tab3Btn.setVisibility(View.VISIBLE);
        } else {
            tab3Btn.setVisibility(View.GONE);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.rs.ipc.R.layout.activity_m_custom);
        ButterKnife.bind(this);
        initViews();
        initData();
        showFragment(TYPE_DETAIL, null);
    }

    private void showFragment(int type, Object data) {
        Fragment fragment = fragments.get(type);
        switch (type) {
            case TYPE_DETAIL:
                // An empty "id" extra means a new customer is being added: the add title is shown
                // and the edit button and tabs are hidden.
                String client_id = getIntent().getStringExtra("id");
                String client_code = getIntent().getStringExtra("client_id");
                CommonMCustom custom = (CommonMCustom) getIntent().getSerializableExtra("custom");
                boolean formOrder = getIntent().getBooleanExtra("formOrder", false);
                // The cached detail fragment is reused; it is only created on the first show.
                if (fragment == null)
                    fragment = MCustomDetailFragment.newInstance(custom, formOrder);
                if (formOrder)
                    btn2.setVisibility(View.GONE);
                else {
                    btn2.setVisibility(View.VISIBLE);
                }
                btn1.setVisibility(View.GONE);
                if (StringUtils.isEmpty(client_id)) {
                    tvTitle.setText(getString(com.rs.ipc.R.string.kehuxinzeng_ryl));
                    titleStack.add(getString(com.rs.ipc.R.string.kehuxinzeng_ryl));
                    btn2.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(getString(com.rs.ipc.R.string.kehuxiangqing_evn));
                    titleStack.add(getString(com.rs.ipc.R.string.kehuxiangqing_evn));
                    btn2.setText(getString(com.rs.ipc.R.string.bianji_aeh));

                }
                break;
            case TYPE_STATISTICS:
                String ic = getIntent().getStringExtra("id");
                if (fragment == null)
                    fragment = MCustomerTongJiFragment.newInstance(ic);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                break;
            case TYPE_ORDER:
                // data is the client code passed on by resultListener.
                String cc = (String) data;
                fragment = MOrderFragment.newInstanceForClient(cc);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(com.rs.ipc.R.string.dingdan_tfm));
                titleStack.add(getString(com.rs.ipc.R.string.dingdan_tfm));
                // Empty text plus the "order" tag is how the click listener recognises btn2 as the
                // filter button.
                btn2.setText("");
                btn2.setTag("order");
                btn2.setBackgroundResource(com.rs.ipc.R.drawable.shaixuna);
                tabLayout.setVisibility(View.GONE);
                break;
            case TYPE_QUALIFICATION:
                // The qualification tab reads the "client_id" extra, while the detail and
                // statistics tabs read "id".
                client_id = getIntent().getStringExtra("client_id");
                if (fragment == null)
                    fragment = MClientQualificationFragment.newInstance(client_id);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                break;
        }
        if (fragment instanceof MCustomDetailFragment
                || fragment instanceof MCustomerTongJiFragment) {
            fragments.put(type, fragment);
        }
        if (fragment != null) {
            // Tab fragments replace the container content without a back-stack entry, so Back does
            // not step through tabs. The order list is added over the current page and recorded
            // under "back", so handleBack pops it and shows the page underneath again.
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved.
            if (fragment instanceof MCustomDetailFragment
                    || fragment instanceof MCustomerTongJiFragment
                    || fragment instanceof MClientQualificationFragment) {
                getSupportFragmentManager().beginTransaction()
                        .replace(com.rs.ipc.R.id.home_framel, fragment)
                        .commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(com.rs.ipc.R.id.home_framel, fragment)
                        .addToBackStack("back")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override public void onBackPressed() {
        // Back goes through handleBack so the title and btn2 stay in step with the fragments.
        handleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking uses TAG as the page name; start and end are paired across onResume
        // and onPause.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    public String getOrderType() {
        return orderType;
    }

    public boolean isShowOrderDialog() {
        return showOrderDialog;
    }

    /**
     * 触发右侧按钮点击
     */
    public void triggerRightButton() {
        // performClick runs the shared listener, so the effect depends on btn2's current mode; the
        // null check covers calls made before binding.
        if (btn2 != null) {
            btn2.performClick();
        }
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        @SuppressLint("RestrictedApi")
        public void onClick(View v) {
            // Stays null when no MCustomDetailFragment is attached; the edit and save branches
            // then do nothing.
            MCustomDetailFragment fragment = null;
            switch (v.getId()) {
                case R.id.ibtn_back:
                    handleBack();
                    break;
                case com.rs.ipc.R.id.home_right2:
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        if (f instanceof MCustomDetailFragment) {
                            fragment = (MCustomDetailFragment) f;
                            break;
                        }
                    }
                    // btn2's mode is read from its text: the edit text switches to editing, the
                    // save text submits, and empty text with a tag opens screening.
                    if (btn2.getText().toString().equals(getString(com.rs.ipc.R.string.bianji_aeh))) {
                        // Only an update_client of exactly "F" blocks editing; missing system
                        // info, client manager or value allows it.
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getClient_manager() != null
                                && "F".equals(MHomeActivity.systemInfo.getClient_manager().getUpdate_client())) {
                            // Shows a refusal toast and leaves btn2 in edit mode.
                            IntentUtils.showToast(MCustomActivity.this, "\u62b1\u6b49\uff0c\u60a8\u672a\u5f00\u901a\u8be5\u6743\u9650\uff0c\u65e0\u6cd5\u64cd\u4f5c\uff01");
                            break;
                        }
                        if (fragment != null) {
                            // Tabs are hidden while editing, and btn2 becomes the save button.
                            fragment.setEditable(true, 1);
                            btn2.setText(getString(com.rs.ipc.R.string.baocun_pb4));
                            tabLayout.setVisibility(View.GONE);
                        }
                    } else if (btn2.getText().toString().equals(getString(com.rs.ipc.R.string.baocun_pb4))) {
                        if (fragment != null)
                            fragment.submitUpdateClient();
                    } else if (StringUtils.isEmpty(btn2.getText().toString()) && btn2.getTag() != null) {
                        Intent pIntent = new Intent(MCustomActivity.this, MOrderScreenningActivity.class);
                        // The filter goes through MHomeActivity.appendSearchScope and is stored
                        // back; when the result is null, no screen_map extra is sent.
                        screenMap = MHomeActivity.appendSearchScope(screenMap);
                        if (screenMap != null)
                            pIntent.putExtra("screen_map", (Serializable) screenMap);
                        AppUtils.startActivityForResultWithAnim(pIntent, MCustomActivity.this, REQUEST_SCREEN);
                    }
                    break;
                case com.rs.ipc.R.id.tab_base_btn:
                    // Each tab handler highlights its own tab (white background, blue text) and
                    // greys the other two before showing its page.
                    tab1Btn.setBackgroundColor(Color.WHITE);
                    tab1Btn.setTextColor(Color.parseColor("#3787D5"));
                    tab2Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab2Btn.setTextColor(Color.BLACK);
                    tab3Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab3Btn.setTextColor(Color.BLACK);
                    showFragment(TYPE_DETAIL, null);
                    break;
                case com.rs.ipc.R.id.tab_tj_btn:
                    tab2Btn.setBackgroundColor(Color.WHITE);
                    tab2Btn.setTextColor(Color.parseColor("#3787D5"));
                    tab1Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab1Btn.setTextColor(Color.BLACK);
                    tab3Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab3Btn.setTextColor(Color.BLACK);
                    showFragment(TYPE_STATISTICS, null);
                    break;
                case com.rs.ipc.R.id.tabClientQualification:
                    tab3Btn.setBackgroundColor(Color.WHITE);
                    tab3Btn.setTextColor(Color.parseColor("#3787D5"));
                    tab1Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab1Btn.setTextColor(Color.BLACK);
                    tab2Btn.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tab2Btn.setTextColor(Color.BLACK);
                    showFragment(TYPE_QUALIFICATION, null);
                    break;
            }
        }
    }

    /**
     * A single listener serves back, btn2 and all three tabs; it is created with the instance, so
     * it exists before initViews runs.
     */
    private View.OnClickListener clickListener = new ButtonClickListener();

    @Override
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned filter is stored and given to the first attached MOrderFragment; if none is
        // attached it is only stored. data is read without a null check on RESULT_OK.
        if (requestCode == REQUEST_SCREEN && resultCode == Activity.RESULT_OK) {
            screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");
            // find attached fragment
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof MOrderFragment) {
                    ((MOrderFragment) f).setSearchParams(screenMap);
                    break;
                }
            }
        }
    }
}

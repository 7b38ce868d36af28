/*
 * Shows an order tab and, when the server allows it, a goods tab for an alliance account. onCreate
 * binds the views and posts a config check (request 1057); the reply decides in setupTabs whether
 * the goods tab is added, and a failed check builds both tabs. The title, filter icon, arrow and
 * more button change with the selected tab and with the navigation depth that setTitle records,
 * and tapping the title can open the company chooser, whose result resets the order filters or
 * reloads the goods. Logout posts request 902, and only its success clears stored session data and
 * returns to the login screen.
 */
package rs.dhb.manager.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.OptionPopupWindow;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.IconToast;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.adapter.UnionTabsAdapter;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MGoodsFragment;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MUnionOrderFragment;
import rs.dhb.manager.view.DHBDialog;

/**
 * 联盟商下的商品、订单管理；
 */
@Route(path = "/m/union/managment")
public class MUnionActivity extends DHBActivity implements RequestCallback {
    /**
     * Also used as the analytics page name in onPause and onResume.
     */
    public static final String TAG = "MUnionActivity";
    public static final int REQUEST_DEFAULT = 100;
    /**
     * Request code for the company chooser started from the title click; handled in
     * onActivityResult.
     */
    public static final int REQUEST_CHOOSE_COMPANY = 200;
    /**
     * 跳转到筛选页面
     */
    private final static int REQUEST_SCREEN = 300;
    /**
     * 跳转到新增商品页面
     */
    private final static int REQUEST_ADD_GOODS = 600;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.home_title)
    TextView mTvTitle;
    @BindView(R.id.iv_logout)
    ImageView mIvLogout;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_right)
    ImageView mMoreBtn;
    private MUnionOrderFragment orderFragment;
    private MGoodsFragment goodsFragment;
    /**
     * Set through setTitle; above 1 it shows the arrow drawable and makes a title tap open the
     * company chooser on either tab.
     */
    private int navDepth; //当前导航位置
    /**
     * Holds the last filter map returned by the screening screen; it is passed back into that
     * screen on the next open so earlier choices reappear.
     */
    private Map<String, String> screenMap; //筛选参数
    private ConfirmDialog logoutDialog;
    /**
     * Result code 1 from the confirm dialog starts the logout request and 2 only dismisses it;
     * other codes are ignored.
     */
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int resultCode, Object dataObject) {
            switch (resultCode) {
                case 1:
                    requestLogout();
                    break;
                case 2:
                    logoutDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Returns the "data" field of the reply text. Null input, unparsable text, or a missing or
     * non-boolean field all give false. Example: {"data":true} gives true, and the caller then
     * builds only the order tab.
     */
    private boolean parseDataBoolean(Object dataObject) {
        if (dataObject == null)
            return false;

        try {
            JSONObject obj = new JSONObject(dataObject.toString());
            return obj.optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置Tab
     *
     * @param overallSwitch 是否显示商品Tab
     */
    private void setupTabs(boolean overallSwitch) {
        UnionTabsAdapter adapter = new UnionTabsAdapter(getSupportFragmentManager(), this);
        // The order fragment always sits at position 0; the tab listener and onActivityResult rely
        // on that position.
        orderFragment = MUnionOrderFragment.newInstance(null, false);
        adapter.addFragment(orderFragment, getString(R.string.dingdan_tfm));

        if (overallSwitch) {
            goodsFragment = MGoodsFragment.newInstance(true);
            adapter.addFragment(goodsFragment, getString(R.string.shangpin_ym5));
        }

        // The limit follows the tab count so both fragments stay alive while switching tabs.
        mVpContainer.setOffscreenPageLimit(overallSwitch ? 2 : 1);
        mVpContainer.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpContainer);
        // Custom tab views are set after setupWithViewPager because that call builds the tabs from
        // the adapter; tab 1 exists only when the goods tab was added.
        mTabLayout.getTabAt(0).setCustomView(adapter.createTabView(0));
        if (overallSwitch)
            mTabLayout.getTabAt(1).setCustomView(adapter.createTabView(1));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Order tab: filter shown, more button hidden, alliance name as title, and the
                // arrow hidden only at the top depth. The goods tab always shows the arrow.
                if (tab.getPosition() == 0) {
                    mIvFilter.setVisibility(View.VISIBLE);
                    mMoreBtn.setVisibility(View.GONE);
                    mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_name());
                    if (navDepth <= 1)
                        mIvArrow.setVisibility(View.INVISIBLE);
                } else {
                    mIvFilter.setVisibility(View.GONE);
                    mMoreBtn.setVisibility(View.VISIBLE);
                    mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_goods_name() == null ?
                            getString(R.string.quanbushangpin_s02) : MHomeActivity.systemInfo.getCompany_union_goods_name());
                    mIvArrow.setVisibility(View.VISIBLE);
                }
                // Under this config flag the system name replaces either tab's title and the arrow
                // stays hidden.
                if (C.needExtraDeal("101531")) {
                    mTvTitle.setText(MHomeActivity.systemInfo.getSystem_name());
                    mIvArrow.setVisibility(View.INVISIBLE);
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

    /**
     * 检测整单开关的请求；
     */
    private void requestIssConfig() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String host = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "checkIssConfig");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        // The reply arrives in networkSuccess or networkFailure with request code 1057; only then
        // are the tabs built.
        ZenviDexNet.doPostWithHandleError(this, host, 1057, params);
    }

    private void requestLogout() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String host = C.BaseUrl;

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "outLogin");
        params.put("val", JsonUtils.mapToJsonObjectString(map));

        // Only a successful reply (code 902) leads to performLogout; the session is kept if it
        // fails.
        ZenviDexNet.doPostWithHandleError(this, host, 902, params);
    }

    /**
     * Clears the stored screening filters and session preferences and nulls the session key and
     * account type. It then finishes whichever activity is resumed, opens the login screen,
     * broadcasts "dhb.manager.logout" for any registered receivers, and finishes this screen.
     */
    private void performLogout() {
        PrefsStore.putString(this, "m_gds_list_screening", null);
        PrefsStore.putString(this, "o_screening", null);
        PrefsStore.putString(this, "p_mskey", null);
        PrefsStore.putString(this, "company_var", null);

        AppUtils.skey = null;
        AppUtils.accountType = null;

        Activity topActivity = AppUtils.resumedActivity;
        if (topActivity != null) {
            topActivity.finish();
        }
        Intent intent = new Intent(MUnionActivity.this, LoginActivity.class);
        AppUtils.startActivityWithAnim(intent, MUnionActivity.this);

        sendBroadcast(new Intent("dhb.manager.logout"));
        finish();

    }

    private void goHome() {
        AppUtils.startActivityWithAnim(new Intent(this, MHomeActivity.class), this);
        finish();
    }

    /**
     * 提示信息dialog
     */
    public void showSystemDialog() {
        // Without system info only a toast is shown; if the info carries no dialog, nothing is
        // shown.
        if (MHomeActivity.systemInfo == null) {
            IntentUtils.showToast(this, getString(R.string.xitongpei_udw));
            return;
        }

        final ManagerSystemInfoResult.ManagerSystemInfo system = MHomeActivity.systemInfo;
        if (system.getDialog() == null)
            return;

        final DHBDialog dhbDialog = DialogUtils.createDialogFromBean(system.getDialog(), this);
        if (dhbDialog != null) {
            dhbDialog.setButtonListener(new DHBDialog.ButtonClickListener() {
                @Override
                public void onPositiveClick(DHBDialog dialog, View view, Object extra) {
                    // The positive button dials the number carried in extra.
                    IntentUtils.callPhone(MUnionActivity.this, extra.toString());
                }

                @Override
                public void onNegativeClick(DHBDialog dialog, View view, Object extra) {
                    // Alliance ("affiliate") accounts are logged out entirely; other accounts go
                    // back to the home screen.
                    if ("affiliate".equals(AppUtils.accountType))
                        requestLogout();
                    else
                        goHome();

                    dhbDialog.dismiss();
                }
            });
            dhbDialog.show();
        }

    }


    /**
     * Fragments call this with their navigation depth; depth above 1 puts the arrow drawable below
     * the title.
     */
    public void setTitle(String title, int depth) {
        mTvTitle.setText(title);
        navDepth = depth;

        if (depth > 1) {
            mTvTitle.setCompoundDrawables(null, null, null, CommonUtil.getDrawable(R.drawable.home_arrow));
        } else {
            //第一层的时候，如果切换到部分商品页，允许选择公司
            if (mTabLayout.getSelectedTabPosition() == 0) {
                mIvArrow.setVisibility(View.INVISIBLE);
                mTvTitle.setOnClickListener(null);
            }
        }

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C.needExtraDeal("101531"))
                    return;

                // Example: depth 1 on the order tab does nothing, while the same tap on the goods
                // tab opens the chooser. The current tab position is passed so the chooser knows
                // which list it serves.
                if (navDepth > 1 || mTabLayout.getSelectedTabPosition() == 1) {
                    Intent intent = new Intent(MUnionActivity.this, MChooseCompanyActivity.class);
                    intent.putExtra("fragmentPosition", mTabLayout.getSelectedTabPosition());
                    startActivityForResult(intent, REQUEST_CHOOSE_COMPANY);
                }

            }
        });
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
        // Only the config check is handled here; building both tabs keeps the screen usable when
        // that request fails.
        switch (requestCode) {
            case 1057:
                setupTabs(true);

                break;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object dataObject) {
        switch (requestCode) {
            case 1057:
                // The flag is inverted: data true means the goods tab is left out.
                setupTabs(!parseDataBoolean(dataObject));

                break;
            case 902:
                performLogout();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK, so cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCREEN) {
                // The returned filter map replaces the stored one and is applied to the order
                // list.
                screenMap = (Map<String, String>) data.getSerializableExtra("screen_map");

                if (orderFragment != null)
                    orderFragment.setSearchParams(screenMap);
            } else if (requestCode == REQUEST_CHOOSE_COMPANY) {
                // After choosing a company, the order tab drops its filters and shows the alliance
                // name, while the goods tab shows the goods name, reloads, and shows the add
                // button only when no company is selected.
                if (mTabLayout.getSelectedTabPosition() == 0 && orderFragment != null) {
                    //取消已有筛选
                    if (orderFragment != null)
                        orderFragment.setSearchParams(null);
                    mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_name());
                } else if (mTabLayout.getSelectedTabPosition() == 1 && goodsFragment != null) {
                    mTvTitle.setText(MHomeActivity.systemInfo.getCompany_union_goods_name());
                    //重新加载商品列表
                    if (goodsFragment != null) {
                        goodsFragment.reloadGoods();
                    }

                    //选中全部合作方才显示+按钮
                    if (StringUtils.isEmpty(MHomeActivity.systemInfo.getCompany_union_goods_id()))
                        mMoreBtn.setVisibility(View.VISIBLE);
                    else
                        mMoreBtn.setVisibility(View.GONE);

                }
                // Applied after both branches so this flag's system-name title wins.
                if (C.needExtraDeal("101531"))
                    mTvTitle.setText(MHomeActivity.systemInfo.getSystem_name());
            }

            // The goods list reloads only when the add-goods screen returns refresh=true.
            if (requestCode == REQUEST_ADD_GOODS) {
                if (data != null && data.getBooleanExtra("refresh", false)) {
                    //重新加载商品列表
                    if (goodsFragment != null) {
                        goodsFragment.reloadGoods();
                    }
                }
            }

        }
    }

    /**
     * Time of the previous back press, used for the double-press exit.
     */
    private long lastBackPressTime = 0;
    private Toast toast;

    @Override
    public void onBackPressed() {
        // Only alliance accounts need a second press within 2000 ms. Example: presses at t and
        // t+1500 exit, while a press at t+2500 only re-arms the prompt.
        boolean allowExitMulti = "affiliate".equals(AppUtils.accountType);
        if (allowExitMulti) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) < 2000) {
                // The pending prompt is cancelled so it does not stay on screen after the exit.
                if (toast != null) {
                    toast.cancel();
                }

                finish();

                super.onBackPressed();
            } else {
                lastBackPressTime = currentTime;
                toast = new IconToast(MUnionActivity.this, "再按一次退出程序", R.drawable.gougou);
                toast.show();
            }
        } else
            super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_union_order);
        ButterKnife.bind(this);
        // Alliance accounts get the logout icon; for others the same button just closes the
        // screen.
        if ("affiliate".equals(AppUtils.accountType)) {
            mIvLogout.setImageDrawable(CommonUtil.getDrawable(R.drawable.out));
        }
        // The tabs are built only after this request answers.
        requestIssConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Runs on every resume, so the system dialog appears again each time the user returns.
        showSystemDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void permissionDenied(JSONObject data, int requestCode, String method, String returnMessage) {
        // Permission-denied replies are passed to the shared helper to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, data, requestCode, method, returnMessage);
    }

    @OnClick({R.id.iv_filter, R.id.home_right, R.id.iv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_filter: //筛选
                Intent intent = new Intent(this, MOrderScreenningActivity.class);
                intent.putExtra("isUnion", true);
                // The earlier filters are sent back so the screening screen opens with them
                // already chosen.
                if (screenMap != null)
                    intent.putExtra("screen_map", (Serializable) screenMap);
                AppUtils.startActivityForResultWithAnim(intent, this, REQUEST_SCREEN);
                break;
            case R.id.iv_logout:
                // Alliance accounts confirm before logging out; other accounts leave this screen
                // without logging out.
                if ("affiliate".equals(AppUtils.accountType)) {
                    logoutDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm), "退出登录后，将无法查看最新信息。", null, true);
                    logoutDialog.setWindowAnimation(R.style.dialog_up_anim);
                    logoutDialog.show();
                } else
                    finish();
                break;
            case R.id.home_right:
                List<OptionPopupWindow.OptionItem> options = new ArrayList<>();
                options.add(new OptionPopupWindow.OptionItem(R.drawable.add_b, getString(R.string.xinzengshangpin_dxj)));

                OptionPopupWindow optionPopupWindow = new OptionPopupWindow(this, options, new ResponseCallback() {
                    @Override
                    public void callBack(int resultCode, Object dataObject) {
                        // The menu has one option, so index 0 is add goods.
                        if (resultCode == 0) {
                            AppUtils.startActivityForResultWithAnim(new Intent(MUnionActivity.this, MAddGoodsActivity.class), MUnionActivity.this, REQUEST_ADD_GOODS);
                        }
                    }
                });
                optionPopupWindow.toggle(mMoreBtn);
                break;
        }
    }


}

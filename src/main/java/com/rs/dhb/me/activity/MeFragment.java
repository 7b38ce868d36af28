/*
 * Builds the client "me" screen. It posts a myInfo request (code 901). On success it rebuilds the
 * icon menu, fills the balance, points, rebate, coupon, red-pack and billing-cycle views, then
 * chains a clientRelation request (909) that decides whether the associated-account entry shows.
 * The isRequesting flag spans that chain, so a reload from onHiddenChanged or onResume is ignored
 * until 909 answers or either request fails. Taps on fixed views go through one id-based click
 * listener, while grid taps dispatch on the tapped item's title text. A com.me.change.account
 * broadcast can replace the header name or points text, and request 902 clears login data and
 * returns to the login screen.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.CommonX5ClientWebViewActivity;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.model.ShareDataInfo;
import com.rs.dhb.integral.activity.MyIntegralActivity;
import com.rs.dhb.login.activity.CommonWebViewActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.bean.ClientRelationModel;
import com.rs.dhb.me.bean.MyInfoResult;
import com.rs.dhb.pay.activity.DistinguishReceiptActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.share.view.ShareStoreDialog;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.tools.okhttp.response.BaseResponse;
import com.rs.dhb.utils.BooleanFlagUtils;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.LogoutHelper;
import com.rs.dhb.utils.SkinManager;
import com.rs.dhb.view.CodeInputDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.custom.model.BillingCycleBean;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.DHBDialog;

/**
 * 客户端“我”页面
 */

public class MeFragment extends DHBFragment implements RequestCallback {


    /**
     * Avatar; a tap opens SettingActivity for REQUEST_SETTING, the same route as the customer-name
     * view.
     */
    @BindView(R.id.me_photo)
    ImageView photoImg;
    /**客户名**/
    @BindView(R.id.me_user_account)
    TextView userAccountV;
    /**可用余额**/
    @BindView(R.id.me_ready_money_tv)
    TextView blanceV;
    /**关联客户**/
    @BindView(R.id.me_associated_account_layout)
    View associatedAccountLayout;
    /**切换角色**/
    @BindView(R.id.me_switch)
    TextView changeRole;
    /**退出登录**/
    @BindView(R.id.check_account_btn)
    Button checkBtn;
    /**积分可用**/
    @BindView(R.id.me_integral_mall_tv)
    TextView IntegralTv;
    /**
     * Shows the opened or not-opened quick-pay text, chosen by is_quick == "T" in each myInfo
     * response; isQuickPayOpen is set alongside it and forwarded when the quick-pay row is tapped.
     */
    @BindView(R.id.me_quik_fct)
    TextView quickV;
    /**
     * Filled with red_count from each successful myInfo response.
     */
    @BindView(R.id.tv_red_pack_count)
    TextView tvRedPackCount;
    /**
     * 快捷支付
     **/
    @BindView(R.id.me_pay)
    RelativeLayout mePayLayout;
    /**
     * 关于我们
     **/
    @BindView(R.id.me_about_layout)
    RelativeLayout aboutLayout;
    /**
     * Divider hidden together with mePayLayout when the response's is_manager is not "T".
     */
    @BindView(R.id.me_pay_line)
    TextView mePayLine;
    /**
     * 安全中心
     */
    @BindView(R.id.me_setting_layout)
    RelativeLayout settingLayout;
    /**
     * 建议反馈
     */
    @BindView(R.id.me_fadeback_layout)
    RelativeLayout fadebackLayout;
    /**
     * Four-column grid whose adapter and click listener are attached once, on the first setupMenu
     * call.
     */
    @BindView(R.id.rv_icons)
    RecyclerView rvIcons;
    /**
     * Backing list shared by reference with MenuAdapter, so it is changed in place and each change
     * is followed by notifyDataSetChanged. setupMenu clears and refills it on every successful
     * myInfo response, and the conditional items are then inserted into it.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
    private MenuAdapter menuAdapter;
    /**
     * Nickname from the last myInfo response; passed to SettingActivity as WX_NICK only when
     * non-empty.
     */
    private String wxNickName;
    /**提示框**/
    private DHBDialog dialog;
    /**
     * Listener for the logout confirmation. Negative dismisses the dialog stored in the dialog
     * field. Positive creates LogoutHelper on first use and keeps it in helper, so the 902 success
     * branch can later call clearLoginInfo on that same instance.
     */
    private DHBDialog.ButtonClickListener dialogListener = new DHBDialog.ButtonClickListener() {
        @Override
        public void onNegativeClick(DHBDialog dhbDialog, View view, Object object) {
            dialog.dismiss();

        }

        @Override
        public void onPositiveClick(DHBDialog dhbDialog, View view, Object object) {
            if (helper == null) {
                helper = new LogoutHelper();
            }
            helper.logout(getContext(), MeFragment.this);
        }
    };
    /**
     * 信息请求的时候锁
     */
    private boolean isRequesting = false;

    private static final String TAG = "MeFragment";
    // 个人信息修改的时候的码
    private static final int REQUEST_SETTING = 200;
    /**
     * Request code shared by the address list and the invoice screen, both launched for result.
     */
    private static final int REQUEST_ADDRESS = 201;
    public static final int REQUEST_CODE_ME = 104;

    /**
     * Label read from resources in onCreateView. It is both the title of the bank-transfer menu
     * item and the value the grid click handler compares against, so both sides see the same text.
     */
    private String accountName;
    /**
     * Set true only when the shansu item is inserted and false when is_shansudai is "F"; forwarded
     * to ADActivity when that item is tapped.
     */
    private boolean isOpenShansu;
    private boolean isQuickPayOpen;
    /**
     * Latest myInfo payload; null until the first 901 response is parsed, and read by the share,
     * store, supply-chain and cloud-cash click paths.
     */
    private MyInfoResult.MyInfoData myInfoData;
    private LogoutHelper helper;
    /**
     * Holds the subscription that waits for the app config in loadMyInfo(true); cleared in
     * onDestroyView so a later config emission no longer posts a request for this view.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Extra naming which header text a com.me.change.account broadcast replaces: ACCOUNT_TYPE_NAME
     * (1) targets the customer-name view and ACCOUNT_TYPE_INTEGRAL (2) the points view; the new
     * text travels in the account extra.
     */
    public static final String CHANG_ACCOUNT_TYPE_KEY = "changAccountType";
    /**积分**/
    public static final int ACCOUNT_TYPE_INTEGRAL = 2;
    /**客户customer_name**/
    public static final int ACCOUNT_TYPE_NAME = 1;

    /**
     * 积分
     **/
    @BindView(R.id.me_integral_mall)
    LinearLayout IntegralLayout;

    /**
     * 联系供应商
     **/
    @BindView(R.id.me_contact_provider)
    RelativeLayout meContactProvider;

    /**
     * 现金
     **/
    @BindView(R.id.me_ready_money)
    LinearLayout accountMoneyLayout;


    /**
     * 返利账户
     **/
    @BindView(R.id.me_rebate_account)
    LinearLayout rebateAccountLayout;

    /**
     * 返利账户
     **/
    @BindView(R.id.me_rebate_account_tv)
    TextView rebateAccountTv;


    /**
     * 客戶名称
     **/
    @BindView(R.id.me_info_layout)
    TextView meLayout;

    @BindView(R.id.id_me_about_layout_tv)
    TextView id_me_about_layout_tv;

    /**
     * Shown only when the company feature enabled_client_billing_cycle is "T", and set GONE on any
     * response where it is not.
     */
    @BindView(R.id.layoutBillingCycleParent)
    View layoutBillingCycleParent;
    /**
     * Container made visible once the points feature is enabled; this class only ever sets it
     * visible.
     */
    @BindView(R.id.layoutAccountInfo1)
    View layoutAccountInfo1;
    /**
     * Each of the four billing-cycle fields shows "——" when its value in the response is empty.
     */
    @BindView(R.id.tvBillingCycle)
    TextView tvBillingCycle;
    @BindView(R.id.tvCreditAmount)
    TextView tvCreditAmount;
    @BindView(R.id.tvResidualAmount)
    TextView tvResidualAmount;
    @BindView(R.id.tvOverdueDays)
    TextView tvOverdueDays;


    @BindView(R.id.me_red_pack_record)
    LinearLayout redPackRecord;
    /**
     * 店铺
     */
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    /**
     * Set INVISIBLE in initView, which keeps its layout space, unlike GONE.
     */
    @BindView(R.id.id_mmine_dhblogo_iv)
    ImageView id_mmine_dhblogo_iv;
    @BindView(R.id.ll_me_discounts)
    LinearLayout mRlMeDiscounts;
    @BindView(R.id.tv_discounts_count)
    TextView mTvDiscountsCount;

    /**
     * Handles com.me.change.account broadcasts. An empty or missing account extra is ignored, and
     * a missing type (read as -1) or any unknown type falls through to the no-op default branch.
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String account = intent.getStringExtra("account");
            int type = intent.getIntExtra(CHANG_ACCOUNT_TYPE_KEY, -1);
            if (!StringUtils.isEmpty(account)) {
                switch (type) {
                    case ACCOUNT_TYPE_NAME:
                        /**客户名称**/
                        meLayout.setText(account);

                        break;
                    case ACCOUNT_TYPE_INTEGRAL:
                        /**积分**/
                        IntegralTv.setText(account);
                        break;
                    default:

                        break;

                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which dereferences the bound views. The first load
        // waits on the app-config stream only when DhbApplication.appConfigData is still null,
        // because networkSuccess reads that config to decide which menu items and panels appear.
        View view = inflater.inflate(R.layout.fgm_me, null);
        ButterKnife.bind(this, view);
        accountName = getString(R.string.string_me_account);
        initView();
        loadMyInfo(DhbApplication.appConfigData == null);
        // Registered on the host activity; the matching unregister is in onDestroy rather than
        // onDestroyView.
        getHostActivity().registerReceiver(accountReceiver, new IntentFilter("com.me.change.account"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getHostActivity().unregisterReceiver(accountReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending config-wait subscription created by loadMyInfo(true).
        disposables.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, still subject to the isRequesting guard.
        if (!hidden) {
            loadMyInfo(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accountMoney preference works as a one-shot flag: any non-null value triggers a
        // reload and is reset to null, so the next resume does not repeat it. Without that flag,
        // every resume reloads while the customization WeChat-login permission holds.
        if (PrefsStore.getString(getHostActivity(), C.accountMoney) != null) {
            loadMyInfo(false);
            PrefsStore.putString(getHostActivity(), C.accountMoney, null);
        }else if (ConfigHelper.havaCustomizationWxLoginPermission(getContext())){
            loadMyInfo(false);
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Hands permission-denied responses from the network layer to the shared tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    /**
     * Rebuilds the fixed part of the grid: address, returns, optional invoice, favourites,
     * optional rebate, then share store. Share is always appended last, so networkSuccess can
     * insert shansu at size - 1 and keep share at the end. Only the first call creates the adapter
     * and listener; later calls just notify.
     */
    private void setupMenu() {
        menuItems.clear();
        menuItems.add(new MenuItem(getString(R.string.shouhuodizhi_nmg), R.drawable.me_icon02));
        menuItems.add(new MenuItem(getString(R.string.tuihuodan_iqo), R.drawable.me_icon03));
        if (ConfigHelper.showInvoice()) {
            menuItems.add(new MenuItem(getString(R.string.my_invoice), R.drawable.me_icon04));
        }
        menuItems.add(new MenuItem(getString(R.string.wodeshoucang_l77), R.drawable.me_icon06));
        if (ConfigHelper.getNewClientRebate()) {
            menuItems.add(new MenuItem(getString(R.string.wodelaxin_l77), R.drawable.lxin));
        }
        menuItems.add(new MenuItem("分享商城", R.drawable.share_store_icon));
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(menuItems, getContext());
            menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dispatch is by displayed title, so a tap does something only when the title
                    // equals one of the literals, resource strings or server-provided names below.
                    // Titles that match no branch are ignored.
                    String gnName = menuItems.get(position).getTitle();

                    if ("收货地址".equals(gnName)) {
                        AppUtils.startFragmentForResultWithAnim(new Intent(getHostActivity(), ReceiveAddrListActivityNew.class),
                                MeFragment.this, REQUEST_ADDRESS);
                    } else if ("退货单".equals(gnName)) {
                        AppUtils.startActivityWithAnim(new Intent(getHostActivity(), ReturnGoodsActivity.class), getHostActivity());
                    } else if ("我的发票".equals(gnName)) {
                        Intent intent = new Intent(getHostActivity(), ClientMyInvoiceActivity.class);
                        intent.putExtra("invoice_type", "A");
                        // Reuses REQUEST_ADDRESS, so results from the address list and this screen
                        // arrive under the same request code.
                        AppUtils.startFragmentForResultWithAnim(intent, MeFragment.this, REQUEST_ADDRESS);
                    } else if ("我的收藏".equals(gnName)) {
                        Intent intent = new Intent(getHostActivity(), GoodsListActivity.class);
                        intent.putExtra("tag_id", "-2");
                        intent.putExtra("title", menuItems.get(position).getTitle());
                        startActivity(intent);
                    } else if ("闪速贷".equals(gnName)) {
                        Intent intent = new Intent(getHostActivity(), ADActivity.class);
                        // Adds the session skey to the H5 URL as a query parameter, and
                        // isOpenShansu tells ADActivity the current open state.
                        intent.putExtra("adUrl", C.H5Url + "/html/common/ssd_reg.html?from=android&skey=" + AppUtils.skey);
                        intent.putExtra("isOpenShansu", isOpenShansu);
                        startActivity(intent);
                    } else if ("邀请有奖".equals(gnName)) {
                        Intent intent = new Intent(getHostActivity(), InviteActivity.class);
                        startActivity(intent);
                    } else if ("我的拉新".equals(gnName)) {
                        Intent intent = new Intent(getHostActivity(), ADActivity.class);
                        intent.putExtra("adUrl", C.H5Url + "/html/client/index.html#/my/inviteNew?from=android" + "&skey=" + AppUtils.skey);
                        startActivity(intent);
                    } else if ("分享商城".equals(gnName)) {
                        ShareDataInfo shareDataInfo = new ShareDataInfo();
                        // Title and logo are copied only when the global config is loaded and the
                        // field is non-empty. Otherwise ShareDataInfo keeps its own values, while
                        // the QR link always comes from the last myInfo payload.
                        if (DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getCompany_name())) {
                            shareDataInfo.share_title = DhbApplication.appConfigData.getCompany_name();
                        }
                        if (DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getCompany_logo())) {
                            shareDataInfo.picture = DhbApplication.appConfigData.getCompany_logo();
                        }
                        shareDataInfo.qrLink = myInfoData.getHome_share_link();
                        new ShareStoreDialog(getHostActivity(), shareDataInfo).show();
                    } else if (accountName.equals(gnName)) {
                        DistinguishReceiptActivity.start(getHostActivity());
                    } else if (gnName.equals(getResources().getString(R.string.string_me_yzj))) {
                        CommonX5ClientWebViewActivity.start(getHostActivity(), myInfoData.getAlipay_cloud_cash_accounts_url());
                    } else if (gnName.equals(getResources().getString(R.string.string_me_zzrz))) {
                        CommonWebViewActivity.open(getHostActivity(), com.rs.dhb.utils.AppEnv.webUrl(C.H5Url + "/html/common/reg_dealer_qualifications.html?" + "skey=" + AppUtils.skey));
                    } else if (gnName.equals(getResources().getString(R.string.string_shop_bill))) {
                        CommonX5ClientWebViewActivity.start(getHostActivity(), com.rs.dhb.utils.AppEnv.webUrl(C.H5Url + "/mobile-index/billing?platform=android&skey=" + AppUtils.skey));
                    } else if (gnName.equals(getResources().getString(R.string.my_qualification))) {
                        Intent intent = new Intent(getContext(), MyQualificationActivity.class);
                        startActivity(intent);
                    } else if (gnName.equals("发票抬头")) {
                        CommonX5ClientWebViewActivity.start(getHostActivity(), com.rs.dhb.utils.AppEnv.webUrl(C.H5Url + "/mobile-index/invoice/title"));
                    } else if (gnName.equals(myInfoData.getHht_pay_type_name())) {
                        CommonX5ClientWebViewActivity.start(getHostActivity(), com.rs.dhb.utils.AppEnv.webUrl(C.H5Url + "/mobile-index/hhtAccountDetail?platform=android&skey=" + AppUtils.skey));
                    }
                }
            });
            rvIcons.setLayoutManager(new DHBGridLayoutManager(getContext(), 4));
            rvIcons.setAdapter(menuAdapter);

        } else {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by title. It lets the bank-transfer item be added at most once per menu build,
     * even though networkSuccess runs its additions on every response.
     */
    private boolean hasMenuItem(String title) {
        if (menuItems != null) {
            for (MenuItem menuItem : menuItems) {
                if (menuItem.getTitle().equals(title)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openStore() {
        Intent intent = new Intent(getHostActivity(), StoreActivity.class);
        // Joins from=android with an ampersand, so the server's store URL is treated as already
        // carrying a query string.
        intent.putExtra("adUrl", myInfoData.getStore_url() + "&from=android");
        startActivity(intent);
    }

    /**
     * Posts Client/clientRelation with the skey as request 909. Its reply sets
     * associatedAccountLayout visibility and releases the isRequesting lock taken by loadMyInfo.
     */
    private void requestClientRelation() {
        String url = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        Map<String, String> jsonParamsVal = new HashMap<>();
        jsonParamsVal.put("c", "Client");
        jsonParamsVal.put("a", "clientRelation");
        jsonParamsVal.put("val", JsonUtils.mapToJsonObjectString(param));
        ZenviDexNet.doPostWithHandleError(this, url, 909, jsonParamsVal);
    }

    /**
     * Clears local client state through CommonUtil.outClearn and opens the manager home with both
     * keys. It then stores the keys in multi-process preferences and finishes the host activity.
     */
    private void switchCompany(String p_mskey, String company_var) throws JSONException {
        CommonUtil.outClearn(getContext(), true);
        Intent intent = new Intent(getHostActivity(), MHomeActivity.class);
        intent.putExtra("p_mskey", p_mskey);
        intent.putExtra("company_var", company_var);
        startActivity(intent);
        PrefsStore.putStringMultiProcess(getContext(), "p_mskey", p_mskey);
        PrefsStore.putStringMultiProcess(getContext(), "company_var", company_var);
        getHostActivity().finish();
    }

    private void showAccountName() {
        // Leaves the current text untouched when the config is missing or the accounts name is
        // empty.
        if (DhbApplication.appConfigData != null && !StringUtils.isEmpty(DhbApplication.appConfigData.getAccounts_name())) {
            meLayout.setText(DhbApplication.appConfigData.getAccounts_name());
        }
    }

    /**
     * 初始化
     */
    private void initView() {

        // One listener instance serves every clickable fixed view and switches on the clicked
        // view's id.
        MeFragmentClickListener meClickListener = new MeFragmentClickListener();
        mRlMeDiscounts.setOnClickListener(meClickListener);
        mePayLayout.setOnClickListener(meClickListener);
        aboutLayout.setOnClickListener(meClickListener);
        settingLayout.setOnClickListener(meClickListener);
        fadebackLayout.setOnClickListener(meClickListener);

        checkBtn.setOnClickListener(meClickListener);
        meContactProvider.setOnClickListener(meClickListener);
        accountMoneyLayout.setOnClickListener(meClickListener);
        IntegralLayout.setOnClickListener(meClickListener);
        rebateAccountLayout.setOnClickListener(meClickListener);
        redPackRecord.setOnClickListener(meClickListener);
        mIvShop.setOnClickListener(meClickListener);
        changeRole.setOnClickListener(meClickListener);
        meLayout.setOnClickListener(meClickListener);
        // 点击头像也可以修改信息
        photoImg.setOnClickListener(meClickListener);
        userAccountV.setOnClickListener(meClickListener);
        associatedAccountLayout.setOnClickListener(meClickListener);
        showAccountName();

        // 标题栏
        PrefsStore.getBoolean(getHostActivity(), "hometitleimg");
        // The cast requires the button's parent to be a LinearLayout. It sets equal left and right
        // margins from dimen_29_dip, cast to int, with zero top and bottom.
        LinearLayout.LayoutParams checkLayoutParams = (android.widget.LinearLayout.LayoutParams) checkBtn
                .getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        checkLayoutParams.setMargins(margin, 0, margin, 0);
        id_mmine_dhblogo_iv.setVisibility(View.INVISIBLE);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // 先调服务器
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        // Posts DingHuo/outLogin with the skey as request 902 after showing the loading dialog;
        // success and failure are handled in the two network callbacks.
        String url = C.BaseUrl;
        Map<String, String> loginSkey = new HashMap<>();
        loginSkey.put("skey", AppUtils.skey);
        Map<String, String> jsonParamsVal = new HashMap<>();
        jsonParamsVal.put("c", "DingHuo");
        jsonParamsVal.put("a", "outLogin");
        jsonParamsVal.put("val", JsonUtils.mapToJsonObjectString(loginSkey));
        ZenviDexNet.doPostWithHandleError(this, url, 902, jsonParamsVal);


    }

    /**
     * 获取我的信息
     */
    public void loadMyInfo(boolean async) {
        // Drops the call while an earlier load chain is in flight. The flag is released on a 901
        // failure, or when the follow-up 909 call succeeds or fails.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("type", "app");
        params.put("company_id", C.getCurrentCompanyId());
        Map<String, String> jsonParamsVal = new HashMap<>();
        jsonParamsVal.put("c", "DingHuo");
        jsonParamsVal.put("a", "myInfo");
        jsonParamsVal.put("val", JsonUtils.mapToJsonObjectString(params));
        // With async true, the post runs on the main thread each time appConfigSubject emits, so
        // the request waits for the global config; with false it is sent immediately.
        if (async) {
            // 等全局的APP配置加载完成后，再请求本页面的信息
            io.reactivex.rxjava3.disposables.Disposable subscription = DhbApplication.instance.appConfigSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> ZenviDexNet.doPostWithHandleError(MeFragment.this, url, 901, jsonParamsVal));
            disposables.add(subscription);
        } else {
            ZenviDexNet.doPostWithHandleError(this, url, 901, jsonParamsVal);
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        try {
            // Only codes 901 and 909 release the isRequesting lock. A 902 failure shows a toast
            // and leaves the user on this screen, still logged in.
            if (requestCode == 902) {// 注销
                IntentUtils.showToast(getContext(), getString(R.string.tuichushi_d4c));
            } else if (requestCode == 901) {
                isRequesting = false;
            } else if (requestCode == 909) {
                isRequesting = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Order matters: setupMenu resets the grid before the conditional items below are added.
        // requestClientRelation is sent first, so its 909 reply clears isRequesting even if this
        // payload fails to parse.
        if (requestCode == 901) {
            showAccountName();
            requestClientRelation();
            setupMenu();
            // 获取我的信息返回
            MyInfoResult myInfoResult = JsonUtils.fromJsonSafe(data.toString(), MyInfoResult.class);
            if (myInfoResult != null) {
                MyInfoResult.MyInfoData myInfoData = myInfoResult.getData();
                this.myInfoData = myInfoData;
                // 名字
                userAccountV.setText(myInfoData.getClient_name());
                // 现金
                blanceV.setText(myInfoData.getBalance());
                // The raw balance is also kept as the view's tag, which the cash and rebate clicks
                // pass on as balance_account.
                blanceV.setTag(myInfoData.getBalance());
                // 微信昵称
                wxNickName = myInfoData.getNike_name();
                // 快捷支付
                if ("T".equals(myInfoData.getIs_quick())) {
                    quickV.setText(getString(R.string.yikaitong_p3a));
                    isQuickPayOpen = true;
                } else {
                    quickV.setText(getString(R.string.weikaitong_rc6));
                    isQuickPayOpen = false;
                }
                // 邀请有奖
                if ("T".equals(myInfoData.getShow_Invite())) {
                    // Checks index 0 so the invite item is inserted only once, at the front.
                    // setupMenu always leaves at least four items, so get(0) exists.
                    if (!getString(R.string.yaoqingyoujiang_ode).equals(menuItems.get(0).getTitle())) {
                        menuItems.add(0, new MenuItem(getString(R.string.yaoqingyoujiang_ode), R.drawable.me_icon01));
                        menuAdapter.notifyDataSetChanged();
                    }
                }
                // 优惠券个数
                mTvDiscountsCount.setText(myInfoData.getCoupon_count());
                // Only "F" marks shansu closed; any other value, including null, tries to insert
                // the shansu item.
                if ("F".equals(myInfoData.getIs_shansudai())) {
                    this.isOpenShansu = false;
                } else {
                    // Example with invite present, [invite, address, returns, favourites, share]
                    // and size 5: index 3 (favourites) is checked and the item goes in at index 4,
                    // so share stays last. A repeated check would see shansu at size - 2 and skip
                    // the insert.
                    if (!getString(R.string.shansudai_ocv).equals(menuItems.get(menuItems.size() - 2).getTitle())) {
                        menuItems.add(menuItems.size() - 1, new MenuItem(getString(R.string.shansudai_ocv), R.drawable.me_icon05));
                        isOpenShansu = true;
                        menuAdapter.notifyDataSetChanged();
                    }
                }

                if ("T".equals(myInfoData.getIs_open_cpcn_account_bank_transfe())) {
                    // Appended after share; hasMenuItem keeps it to a single entry.
                    if (!hasMenuItem(accountName)) {
                        menuItems.add(new MenuItem(accountName, R.drawable.me_laizang));
                        menuAdapter.notifyDataSetChanged();
                    }
                }

                // Appended when enable_alipay_cloud_cash is "T"; tapping it opens
                // alipay_cloud_cash_accounts_url from the payload.
                if (!TextUtils.isEmpty(myInfoData.getEnable_alipay_cloud_cash())) {
                    if ("T".equals(myInfoData.getEnable_alipay_cloud_cash())) {
                        menuItems.add(new MenuItem(getResources().getString(R.string.string_me_yzj), R.drawable.me_yzj));
                        menuAdapter.notifyDataSetChanged();
                    }
                }

                // Both qualification items depend on the global app config, not on this response,
                // so they are skipped while that config is not loaded.
                if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getApp_set() != null
                        && !TextUtils.isEmpty(DhbApplication.appConfigData.getApp_set().getClient_qualifications_enable())) {
                    if ("T".equals(DhbApplication.appConfigData.getApp_set().getClient_qualifications_enable())) {
                        menuItems.add(new MenuItem(getResources().getString(R.string.string_me_zzrz), R.drawable.me_wdzz));
                        menuAdapter.notifyDataSetChanged();
                    }
                }
                if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCompany_feature() != null &&
                        !TextUtils.isEmpty(DhbApplication.appConfigData.getCompany_feature().getEnabled_client_qualifications_indate())) {
                    if ("T".equals(DhbApplication.appConfigData.getCompany_feature().getEnabled_client_qualifications_indate())) {
                        menuItems.add(new MenuItem(getResources().getString(R.string.my_qualification), R.drawable.mine_icon_wdzz));
                        menuAdapter.notifyDataSetChanged();
                    }
                }
                // Adds the shop-bill item when enabled_easy_brand is "T"; its tap opens the
                // billing page with the skey.
                if (!TextUtils.isEmpty(myInfoData.getEnabled_easy_brand())) {
                    if ("T".equals(myInfoData.getEnabled_easy_brand())) {
                        menuItems.add(new MenuItem(getResources().getString(R.string.string_shop_bill), R.drawable.me_shop_bill));
                        menuAdapter.notifyDataSetChanged();
                    }
                }

                // 具有供应链支付的权限
                if ("T".equals(myInfoData.getEnable_hht_pay())) {
                    menuItems.add(new MenuItem(myInfoData.getHht_pay_type_name(), R.drawable.me_gylzf));
                    menuAdapter.notifyDataSetChanged();
                }
                // 电子发票
                if ("T".equals(myInfoData.getEnabled_electronic_invoice())) {
                    // Finds the favourites item that setupMenu always adds and inserts the
                    // invoice-title item at its index, pushing favourites one place right. For
                    // example, favourites at index 2 leaves invoice title at 2 and favourites at
                    // 3.
                    int position = menuItems.indexOf(menuItems.stream().filter(menuItem -> "我的收藏".equals(menuItem.title)).findFirst().get());
                    menuItems.add(position, new MenuItem(getString(R.string.fapiaotaitou_fq0), R.drawable.me_fptt));
                    menuAdapter.notifyDataSetChanged();
                }

                // 可展示快捷支付的权限
                if (!"T".equals(myInfoData.getIs_manager())) {
                    mePayLayout.setVisibility(View.GONE);
                    mePayLine.setVisibility(View.GONE);
                }
                if ("T".equals(myInfoData.getIs_show_store())) {
                    mIvShop.setVisibility(View.VISIBLE);
                } else {
                    mIvShop.setVisibility(View.GONE);
                }
                if ("T".equals(myInfoData.getIs_show_swap())) {
                    changeRole.setVisibility(View.VISIBLE);
                } else {
                    changeRole.setVisibility(View.GONE);
                }

                // 红包数
                tvRedPackCount.setText(myInfoData.getRed_count());

                // 积分 如果是自身有这个标记则展示这个数据
                if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCompany_feature() != null && BooleanFlagUtils.isTrue(DhbApplication.appConfigData.getCompany_feature().getEnabled_integral())) {
                    /**使用的积分**/
                    IntegralTv.setText(myInfoData.getIntegral_surplus());
                    // Points value and its containers are shown when the integral feature flag
                    // counts as true by BooleanFlagUtils.
                    if (layoutAccountInfo1.getVisibility() != View.VISIBLE) {
                        layoutAccountInfo1.setVisibility(View.VISIBLE);
                    }
                    if (IntegralLayout.getVisibility() != View.VISIBLE) {
                        IntegralLayout.setVisibility(View.VISIBLE);
                    }
                }
                // 返利账户
                if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCompany_feature() != null && BooleanFlagUtils.isTrue(DhbApplication.appConfigData.getCompany_feature().getEnabled_client_rebate())) {
                    // Rebate amount is shown under the client-rebate feature flag, using the same
                    // only-show pattern as points.
                    rebateAccountTv.setText(myInfoData.getRebate_amount());
                    if (rebateAccountLayout.getVisibility() != View.VISIBLE) {
                        rebateAccountLayout.setVisibility(View.VISIBLE);
                    }

                }

                // 账期
                if (DhbApplication.appConfigData != null
                        && DhbApplication.appConfigData.getCompany_feature() != null
                        && "T".equals(DhbApplication.appConfigData.getCompany_feature()
                        .getEnabled_client_billing_cycle())) {
                    layoutBillingCycleParent.setVisibility(View.VISIBLE);
                    // billing_cycle is dereferenced without a null check, so the response must
                    // carry it whenever this feature is on.
                    BillingCycleBean billing_cycle = myInfoData.getBilling_cycle();
                    // Each value falls back to the placeholder separately; for example, an empty
                    // overdue_days shows "——" while the other three show their text.
                    if (TextUtils.isEmpty(billing_cycle.getBilling_cycle())) {
                        tvBillingCycle.setText("——");
                    } else {
                        tvBillingCycle.setText(billing_cycle.getBilling_cycle());
                    }
                    if (TextUtils.isEmpty(billing_cycle.getCredit_amount())) {
                        tvCreditAmount.setText("——");
                    } else {
                        tvCreditAmount.setText(billing_cycle.getCredit_amount());
                    }
                    if (TextUtils.isEmpty(billing_cycle.getResidual_amount())) {
                        tvResidualAmount.setText("——");
                    } else {
                        tvResidualAmount.setText(billing_cycle.getResidual_amount());
                    }
                    if (TextUtils.isEmpty(billing_cycle.getOverdue_days())) {
                        tvOverdueDays.setText("——");
                    } else {
                        tvOverdueDays.setText(billing_cycle.getOverdue_days());
                    }

                } else {
                    layoutBillingCycleParent.setVisibility(View.GONE);
                }

            }

        } else if (requestCode == 909) {
            // Releases the lock taken in loadMyInfo, ending the 901 to 909 chain.
            isRequesting = false;
            BaseResponse<ClientRelationModel> response = JsonUtils.fromJsonSafe(data.toString(),
                    new com.google.gson.reflect.TypeToken<BaseResponse<ClientRelationModel>>() {
                    }.getType());
            ClientRelationModel clientRelationModel = response.getData();
            boolean isShow = true;
            // Visible only for a non-null relation_client list with at least one entry; a null or
            // empty list hides the associated-account entry.
            if (clientRelationModel.getRelation_client() != null && clientRelationModel.getRelation_client().size()> 0) {
                isShow = true;
            } else {
                isShow = false;
            }
            if (isShow) {
                associatedAccountLayout.setVisibility(View.VISIBLE);
            } else {
                associatedAccountLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == 902) {// 注销
            // Uses the helper created when the logout confirmation's positive button was pressed.
            helper.clearLoginInfo(getContext());
            AppUtils.startActivityWithAnim(new Intent(getHostActivity(), LoginActivity.class), getHostActivity());
            getHostActivity().finish();
        }
    }

    /**
     * Title and icon pair for one grid cell; getTitle maps null to "" so the title-based click
     * dispatch can call equals on it.
     */
    private static class MenuItem {
        String title;
        int iconRes;

        public MenuItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The settings row, customer name, info view and avatar all open SettingActivity for
     * REQUEST_SETTING. The cash and rebate panels both open MoneyAccountActivity with the same
     * cash-balance extras.
     */
    private class MeFragmentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_shop:// 跳转商城
                    // A non-numeric remain-days value makes the tap do nothing. intValue truncates
                    // the parsed value, so a parsed 7.9 becomes 7 and goes to the dialog, while 8
                    // opens the store directly.
                    if (StringUtils.isNumeric(myInfoData.getStore_remain_days())) {
                        final int remainDays = NumberUtils.parseDouble(myInfoData.getStore_remain_days()).intValue();//剩余天数
                        if (remainDays > 7) {//七天以上直接跳转
                            openStore();
                        } else {
                            DialogUtils.createSimpleDialog(getHostActivity(), new DHBDialog.ButtonClickListener() {
                                @Override
                                public void onNegativeClick(DHBDialog dhbDialog, View view, Object o) {
                                    dhbDialog.dismiss();
                                }

                                @Override
                                public void onPositiveClick(DHBDialog dhbDialog, View view, Object o) {
                                    // At 0 days the confirm button only dismisses; any other
                                    // truncated value also opens the store.
                                    if (remainDays != 0) {
                                        openStore();
                                    }
                                    dhbDialog.dismiss();
                                }
                            }, myInfoData.getStore_remain_msg()).show();
                        }
                    }
                    break;
                case R.id.ll_me_discounts:// 优惠券
                    Intent intent = new Intent(getHostActivity(), DiscountActivity.class);
                    startActivity(intent);
                    break;
                case R.id.me_pay:// 快捷支付
                    Intent intent1 = new Intent(getHostActivity(), NotifyQuikPayActivity.class);
                    intent1.putExtra("isopenquickpay", isQuickPayOpen);
                    AppUtils.startActivityWithAnim(intent1, getHostActivity());
                    break;
                case R.id.check_account_btn:
                    // 显示一个确认框
                    dialog = DialogUtils.createConfirmDialog(getContext(), dialogListener, getString(R.string.querentui_yzr));
                    dialog.show();
                    break;
                case R.id.me_about_layout:
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), AboutDhbActivity.class), getHostActivity());
                    break;
                case R.id.me_setting_layout:
                case R.id.me_user_account:
                    Intent it = new Intent(getHostActivity(), SettingActivity.class);
                    if (!TextUtils.isEmpty(wxNickName)) {
                        it.putExtra("WX_NICK", wxNickName);
                    }
                    AppUtils.startFragmentForResultWithAnim(it, MeFragment.this, REQUEST_SETTING);
                    break;
                case R.id.me_fadeback_layout:
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), FeedbackAddActivity.class), getHostActivity());
                    break;
                case R.id.me_contact_provider:
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), ContactProviderActivity.class), getHostActivity());
                    break;
                case R.id.me_ready_money:
                    Intent accountIt = new Intent(getHostActivity(), MoneyAccountActivity.class);
                    accountIt.putExtra("account", blanceV.getText());
                    // Passes the raw balance kept in the tag, or "" if no response has set it yet.
                    accountIt.putExtra("balance_account", blanceV.getTag() != null ? "" + blanceV.getTag().toString() : "");
                    AppUtils.startActivityWithAnim(accountIt, getHostActivity());
                    break;
                case R.id.me_rebate_account:
                    Intent rebateIntent = new Intent(getHostActivity(), MoneyAccountActivity.class);
                    // Same extras as the cash panel: the rebate panel also sends the cash balance
                    // text and tag.
                    rebateIntent.putExtra("account", blanceV.getText());
                    rebateIntent.putExtra("balance_account", blanceV.getTag() != null ? "" + blanceV.getTag().toString() : "");
                    AppUtils.startActivityWithAnim(rebateIntent, getHostActivity());
                    break;
                case R.id.me_info_layout:
                case R.id.me_photo:
                    Intent visitAccountIt = new Intent(getHostActivity(), SettingActivity.class);
                    if (!TextUtils.isEmpty(wxNickName)) {
                        visitAccountIt.putExtra("WX_NICK", wxNickName);
                    }
                    AppUtils.startFragmentForResultWithAnim(visitAccountIt, MeFragment.this, REQUEST_SETTING);
                    break;
                case R.id.me_integral_mall:
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), MyIntegralActivity.class), getHostActivity());
                    break;
                case R.id.me_red_pack_record:// 红包记录
                    AppUtils.startActivityWithAnim(new Intent(getHostActivity(), RedPackRecordActivity.class), getHostActivity());
                    break;
                case R.id.me_switch:
                    // Password-check dialog. Its callback must deliver a String[] whose first two
                    // entries are passed to switchCompany as p_mskey and company_var; any other
                    // payload is ignored.
                    new CodeInputDialog.Builder(getContext())
                            .setDialogType(CodeInputDialog.DialogType.PASSWORD_CHECK)
                            .setConfirmText(getString(R.string.mimashu_v2o)).setTitle(getString(R.string.dengludao_jnj))
                            .setHint(getString(R.string.qingshuru_ht9)).setSkey(AppUtils.skey).setCallback(new ResponseCallback() {
                        @Override
                        public void callBack(int which, Object extraData) {
                            if (extraData != null && extraData instanceof String[]) {
                                String[] bodyStrings = (String[]) extraData;
                                try {
                                    switchCompany(bodyStrings[0], bodyStrings[1]);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).build().show();
                    break;
                case R.id.me_associated_account_layout://关联账户
                    // Calls ActivityStack.finishByName with that activity's simple name before
                    // starting it anew.
                    ActivityStack.finishByName(ClientRelationActivity.class.getSimpleName());
                    startActivity(new Intent(getHostActivity(), ClientRelationActivity.class));
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Binds each MenuItem to item_me_icon, loading the icon through SkinManager's themed drawable
     * lookup with the context given at construction.
     */
    private static class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
        private Context context;

        public MenuAdapter(@Nullable List<MenuItem> data, Context context) {
            super(R.layout.item_me_icon, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tv_icon, item.getTitle()).setImageDrawable(R.id.iv_icon, SkinManager.getInstance().getThemedDrawable(context, item.getIconRes()));
        }
    }
}

/*
 * Static lookups over two process-wide configuration sources: DhbApplication.appConfigData for the
 * client side and MHomeActivity.systemInfo for the manager side. Most accessors walk the object
 * chain with null checks or a try/catch and fall back to null, false, an empty string or a default
 * object, so callers can query before a source is loaded. Most feature switches compare a string
 * flag with "T". The four order-mode checks combine into isCanOpenOrder, which openOrderIsShow
 * uses for the all-orders page. The login checks parse a JSON blob kept in multi-process
 * preferences. Nothing is cached, so every call reads the current static state.
 */
package com.rs.dhb.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.model.LoginMethodSetDataModel;
import com.rs.dhb.utils.BooleanFlagUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.goods.present.MOpenOrderPresenter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.DHBDialog;

/**
 * 配置帮助类
 */
public class ConfigHelper {

    /**
     * Scope of category-split permission returned by getUserGoodsSplitPermission. Portion covers
     * every value other than "-1" and "all".
     */
    public enum PERMISSION_GOODS_SPLIT {
        All, None, Portion
    }

    /**
     * 是否是协同版
     */
    public static boolean checkIsCollaborator() {
        // Any exception while reading company info is printed and treated as not collaborative.
        try {
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getCompany_info() != null
                    && MHomeActivity.systemInfo.getCompany_info().isIs_collaborate_ver()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是预约单(新)
     */
    public static boolean checkOrderMock() {
        // True only when place_order_online is exactly "T". The emptiness test runs first, so
        // equals is never called on null.
        try {
            if (MHomeActivity.systemInfo != null &&
                    !TextUtils.isEmpty(MHomeActivity.systemInfo.getPlace_order_online())
                    && MHomeActivity.systemInfo.getPlace_order_online().equals("T")) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Offline ordering is allowed when the offline flag is set, or else when order_set grants
     * order or return rights. Either check alone is enough.
     */
    public static boolean checkOrderOffLine() {
        if (hasPlaceOrderOfflineFlag()) {
            return true;
        }
        if (hasOrderOrReturnRights()) {
            return true;
        }
        return false;

    }

    /**
     * 是否能订货(新)
     */
    public static boolean checkOrderOnLine() {
        // Reads place_admin_order_online, not the place_order_online field that checkOrderMock
        // uses. Only exact "T" counts.
        try {
            if (MHomeActivity.systemInfo != null &&
                    !TextUtils.isEmpty(MHomeActivity.systemInfo.getPlace_admin_order_online())
                    && MHomeActivity.systemInfo.getPlace_admin_order_online().equals("T")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否能退货(新)
     */
    public static boolean checkOrderOnLineReturn() {
        try {

            // The result comes only from the AppEnv.testMode flag; system info is not consulted here.
            if (AppEnv.testMode) return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否有退货权限
     */
    public static boolean checkReturnRights() {
        try {
            // Return rights are read through BooleanFlagUtils, unlike hasOrderOrReturnRights,
            // which compares the same field to "T" directly.
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null
                    && BooleanFlagUtils.isTrue(MHomeActivity.systemInfo.getOrder_set().getReturns_rights())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the client config or its app_set is absent, so callers must null-check the
     * result, unlike clientCompanyFeature.
     */
    public static APPConfigResult.AppSet clientAppSet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getApp_set() != null) {
            return DhbApplication.appConfigData.getApp_set();
        }
        return null;
    }

    /**
     * Falls back to a newly built CompanyFeature instead of null. This lets getNewClientRebate
     * call a getter on the result without a null check.
     */
    public static APPConfigResult.CompanyFeature clientCompanyFeature() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCompany_feature() != null) {
            return DhbApplication.appConfigData.getCompany_feature();
        }
        return new APPConfigResult.CompanyFeature();
    }

    /**
     * Null until DhbApplication.appConfigData is set. getClientOrderSet and getClientRebate build
     * on it.
     */
    public static APPConfigResult.APPConfigData clientConfigData() {
        if (DhbApplication.appConfigData != null) {
            return DhbApplication.appConfigData;
        }
        return null;
    }

    /**
     * Same guard pattern as clientAppSet, returning the goods_set section or null.
     */
    public static APPConfigResult.APPGoodsSet clientGoodsSet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null) {
            return DhbApplication.appConfigData.getGoods_set();
        }
        return null;
    }

    public static APPConfigResult.IMSet clientImSet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getIm_set() != null) {
            return DhbApplication.appConfigData.getIm_set();
        }
        return null;
    }

    public static APPConfigResult.APPInventorySet clientInventorySet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getInventory_set() != null) {
            return DhbApplication.appConfigData.getInventory_set();
        }
        return null;
    }

    public static APPConfigResult.APPOpenSet clientOpenSet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOpen_set() != null) {
            return DhbApplication.appConfigData.getOpen_set();
        }
        return null;
    }


    /**
     * Gives the same result as getClientOrderSet: the client order_set, or null when it or the
     * config is missing.
     */
    public static APPConfigResult.APPOrderSet clientOrderSet() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOrder_set() != null) {
            return DhbApplication.appConfigData.getOrder_set();
        }
        return null;
    }

    /**
     * Manager-side counterpart of clientCompanyFeature, but returns null. For that reason
     * isEnabledAnalyseOrder and needOrderSplit check the result first.
     */
    public static ManagerSystemInfoResult.CompanyFeature companyFeature() {
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getCompany_feature() != null) {
            return MHomeActivity.systemInfo.getCompany_feature();
        }
        return null;
    }

    /**
     * 是否有禁止解绑微信权限
     */
    public static boolean forbiddenUnbindWechatPermission(Context context) {
        // Parses the login-method JSON stored under P_WX_LOGIN_AURGIRUTY in multi-process
        // preferences on every call. An empty value, a null parse result, a flag other than "T" or
        // any exception gives false.
        try {
            String wxConfig = PrefsStore.getStringMultiProcess(context.getApplicationContext(), "P_WX_LOGIN_AURGIRUTY");
            if (!TextUtils.isEmpty(wxConfig)) {
                LoginMethodSetDataModel wxLoginBT = JsonUtils.fromJsonSafe(wxConfig, LoginMethodSetDataModel.class);
                if (wxLoginBT != null && wxLoginBT.getForbidden_unbind_wechat() != null && wxLoginBT.getForbidden_unbind_wechat().equals("T"))
                    return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reached through clientConfigData. Returns null when the config is not loaded, and whatever
     * getOrder_set holds otherwise.
     */
    public static APPConfigResult.APPOrderSet getClientOrderSet() {
        APPConfigResult.APPConfigData config = clientConfigData();
        if (config == null) return null;
        return config.getOrder_set();
    }

    /**
     * 订货赚返利
     */
    public static boolean getClientRebate() {
        // True only when client_rebate exists and its finance_rebate_recharge is "T". Each
        // clientConfigData call re-reads the static field.
        if (clientConfigData() != null && clientConfigData().getClient_rebate() != null) {
            return "T".equals(clientConfigData().getClient_rebate().getFinance_rebate_recharge());
        }
        return false;
    }

    public static ManagerSystemInfoResult.StaffInfo getManagerStaffInfo() {
        // systemInfo itself is null-checked here, like the other accessors.
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getLogin_info() != null) {
            return MHomeActivity.systemInfo.getLogin_info().getStaff_info();
        }
        return null;
    }

    /**
     * Needs no null check because clientCompanyFeature never returns null. The flag must be
     * exactly "T".
     */
    public static boolean getNewClientRebate() {
        return "T".equals(clientCompanyFeature().getEnabled_client_invite_new_client_rebate());
    }

    /**
     * Returns an empty string rather than null when no config or company id is loaded.
     */
    public static String getSystemCompanyId() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getCompany_id() != null) {
            return DhbApplication.appConfigData.getCompany_id();
        }
        return "";
    }

    /**
     * A null systemInfo throws inside the try and ends as an empty string. A loaded systemInfo
     * with no value returns null.
     */
    public static String getUserGoodsSplitArray() {
        try {
            return MHomeActivity.systemInfo.getSplit_type_permission();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps split_type_permission as follows: "-1" gives None, "all" gives All, and any other
     * value, null included, gives Portion. When no systemInfo is loaded the result is All, so
     * access is unrestricted by default.
     */
    public static PERMISSION_GOODS_SPLIT getUserGoodsSplitPermission() {
        if (MHomeActivity.systemInfo != null) {
            if ("-1".equals(MHomeActivity.systemInfo.getSplit_type_permission())) {//没有细分品类的管辖权限
                return PERMISSION_GOODS_SPLIT.None;
            } else if ("all".equals(MHomeActivity.systemInfo.getSplit_type_permission())) {
                return PERMISSION_GOODS_SPLIT.All;
            } else {
                return PERMISSION_GOODS_SPLIT.Portion;
            }
        }

        return PERMISSION_GOODS_SPLIT.All;
    }

    /**
     * From either home screen, opens LoginActivity and closes that screen; HomeActivity is closed
     * through finishSuper. From any other context it starts HomeActivity with the extra login=true
     * instead of opening login directly.
     */
    public static void go2Login(Context context) {
        if (context instanceof HomeActivity) {
            context.startActivity(new Intent(context, LoginActivity.class));
            ((HomeActivity) context).finishSuper();
        } else if (context instanceof MHomeActivity) {
            context.startActivity(new Intent(context, LoginActivity.class));
            ((MHomeActivity) context).finish();
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("login", true);
            context.startActivity(intent);
        }

    }

    /**
     * 小程序指定账号密码 T 小程序中指定账号密码登录(隐藏账号登录)
     */
    public static boolean havaCustomizationAccountLoginPermission(Context context) {
        // Reads the same preference blob as forbiddenUnbindWechatPermission and tests
        // forbidden_login_with_account_password for "T".
        try {
            String wxConfig = PrefsStore.getStringMultiProcess(context.getApplicationContext(), "P_WX_LOGIN_AURGIRUTY");
            if (!TextUtils.isEmpty(wxConfig)) {
                LoginMethodSetDataModel wxLoginBT = JsonUtils.fromJsonSafe(wxConfig, LoginMethodSetDataModel.class);
                if (wxLoginBT != null && wxLoginBT.getForbidden_login_with_account_password() != null && wxLoginBT.getForbidden_login_with_account_password().equals("T"))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否开启安全登录
     */
    public static boolean havaCustomizationWxLoginPermission(Context context) {
        // Unlike the sibling checks, is_open_safe_login must equal the string "true", not "T".
        try {
            String wxConfig = PrefsStore.getStringMultiProcess(context.getApplicationContext(), "P_WX_LOGIN_AURGIRUTY");
            if (!TextUtils.isEmpty(wxConfig)) {
                LoginMethodSetDataModel wxLoginBT = JsonUtils.fromJsonSafe(wxConfig, LoginMethodSetDataModel.class);
                if (wxLoginBT != null && wxLoginBT.getIs_open_safe_login() != null && wxLoginBT.getIs_open_safe_login().equals("true"))
                    return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;

    }

    /**
     * True if any of the four order modes is allowed. Evaluation stops at the first true, in the
     * order offline, mock, online, online return. In test mode the last term alone makes this
     * true.
     */
    private static boolean isCanOpenOrder() {
        return checkOrderOffLine() || checkOrderMock() || checkOrderOnLine() || checkOrderOnLineReturn();
    }

    /**
     * 是否进入订单分析(数据)分析
     */
    public static boolean isEnabledAnalyseOrder() {
        // No manager company feature means no order analysis.
        ManagerSystemInfoResult.CompanyFeature nf = companyFeature();
        if (nf == null) return false;
        return "T".equals(nf.getEnabled_analyse_order());
    }

    /**
     * True only when open_set.forbidden_alter_receiving_address is exactly "T". A missing config
     * or section gives false.
     */
    public static boolean isForbiddenAddAddress() {
        return DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOpen_set() != null
                && !TextUtils.isEmpty(DhbApplication.appConfigData.getOpen_set().getForbidden_alter_receiving_address())
                && DhbApplication.appConfigData.getOpen_set().getForbidden_alter_receiving_address().equals("T");
    }

    /**
     * Same shape as isForbiddenAddAddress, applied to forbidden_alter_login_mobile.
     */
    public static boolean isHideMobile() {

        return DhbApplication.appConfigData != null && DhbApplication.appConfigData.getOpen_set() != null
                && !TextUtils.isEmpty(DhbApplication.appConfigData.getOpen_set().getForbidden_alter_login_mobile())
                && DhbApplication.appConfigData.getOpen_set().getForbidden_alter_login_mobile().equals("T");
    }

    /**
     * Plain invoice switch from the client order_set. No config gives false.
     */
    public static boolean isInvoice() {
        APPConfigResult.APPOrderSet orderSet = getClientOrderSet();
        if (orderSet == null) return false;
        return "T".equals(orderSet.getPlain_invoice());
    }

    /**
     * Needs a non-empty p_mskey in multi-process preferences and AppUtils.skipManagerLogin set to
     * false. If either condition fails the result is false.
     */
    public static boolean isManngerLogin() {
        return !TextUtils.isEmpty(PrefsStore.getStringMultiProcess(DhbApplication.getAppContext(), "p_mskey")) && !AppUtils.skipManagerLogin;
    }

    /**
     * Defaults to the new category layout. Only a loaded config whose goods_category_display_type
     * is exactly "old" returns false.
     */
    public static boolean isNewCategory() {
        if (DhbApplication.appConfigData == null || DhbApplication.appConfigData.getGoods_category_display_type() == null ||
                !DhbApplication.appConfigData.getGoods_category_display_type().equals("old")) {
            return true;
        }
        return false;
    }

    /**
     * Requires systemInfo and its order_set to be present. After that,
     * app_manager_allowed_min_order_quantity must be "T".
     */
    public static boolean isNotControlMinOrder() {
        return MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null
                && MHomeActivity.systemInfo.getOrder_set().getApp_manager_allowed_min_order_quantity().equals("T");
    }

    /**
     * Expects systemInfo to be loaded. Only the role "salesman" counts.
     */
    public static boolean isSalesMan() {
        return "salesman".equals(MHomeActivity.systemInfo.getRole());
    }

    /**
     * Switch for goods_gross_profit_display in the client goods_set. True only for "T".
     */
    public static boolean isShowMaoli() {

        return DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null
                && !TextUtils.isEmpty(DhbApplication.appConfigData.getGoods_set().getGoods_gross_profit_display())
                && DhbApplication.appConfigData.getGoods_set().getGoods_gross_profit_display().equals("T");
    }

    public static boolean isTaxInvoice() {
        APPConfigResult.APPOrderSet orderSet = getClientOrderSet();
        if (orderSet == null) return false;
        return "T".equals(orderSet.getAdded_tax_invoice());
    }

    public static boolean isVisitor() {

        // Reads is_guest from ordinary preferences, not the multi-process store. Only "T" marks a
        // guest session.
        return "T".equals(PrefsStore.getString(DhbApplication.getAppContext(), "is_guest"));
    }

    /**
     * Inventory control is off when the manager inventory_set is missing.
     */
    public static boolean mInventoryControl() {
        ManagerSystemInfoResult.InventorySet inventorySet = mInventorySet();
        if (inventorySet == null) return false;
        return "T".equals(inventorySet.getInventory_control());

    }

    public static ManagerSystemInfoResult.InventorySet mInventorySet() {
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getInventory_set() != null) {
            return MHomeActivity.systemInfo.getInventory_set();
        }
        return null;
    }

    public static ManagerSystemInfoResult.OrderSet mOrderSet() {
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getOrder_set() != null) {
            return MHomeActivity.systemInfo.getOrder_set();
        }
        return null;
    }

    /**
     * Defaults to true when the manager order_set is missing, the reverse of most flags here.
     * Otherwise order_app_putaway must be "T".
     */
    public static boolean needOptionPutAway() {

        ManagerSystemInfoResult.OrderSet orderSet = mOrderSet();
        if (orderSet == null) {
            return true;
        } else {
            return "T".equals(orderSet.getOrder_app_putaway());
        }
    }

    /**
     * Category splitting needs the manager company feature is_enabled_split_type to be "T".
     */
    public static boolean needOrderSplit() {
        ManagerSystemInfoResult.CompanyFeature nf = companyFeature();
        if (nf == null) return false;
        return "T".equals(nf.getIs_enabled_split_type());
    }

    /**
     * 订货赚积分
     */
    public static boolean openIntegral() {
        // The else branch is reached only if clientCompanyFeature returns null.
        if (clientCompanyFeature() != null) {
            return "T".equals(clientCompanyFeature().getOrder_integral_pay());
        } else {
            return false;
        }
    }

    /**
     * Hides the entry for an empty page type, an empty status or status "F". Otherwise the page
     * type, matched against the ORDER_TYPE constants' toString, picks one order-mode check.
     * TYPE_ALL asks whether any mode is allowed, and an unknown type gives false. For example,
     * status "T" with TYPE_OFFLINE returns checkOrderOffLine().
     */
    public static boolean openOrderIsShow(String status, String pageTYpe) {
        if (TextUtils.isEmpty(pageTYpe) || TextUtils.isEmpty(status) || status.equals("F")) {
            return false;
        }
        if (pageTYpe.equals(MOpenOrderPresenter.ORDER_TYPE.TYPE_ALL.toString())) {
            if (isCanOpenOrder()) {
                return true;
            }
        } else if (pageTYpe.equals(MOpenOrderPresenter.ORDER_TYPE.TYPE_MOCK_ONLINE.toString())) {
            return checkOrderMock();
        } else if (pageTYpe.equals(MOpenOrderPresenter.ORDER_TYPE.TYPE_OFFLINE.toString())) {
            return checkOrderOffLine();
        } else if (pageTYpe.equals(MOpenOrderPresenter.ORDER_TYPE.TYPE_ONLINE.toString())) {
            return checkOrderOnLine();
        } else if (pageTYpe.equals(MOpenOrderPresenter.ORDER_TYPE.TYPE_ONLINE_RERURN.toString())) {
            return checkOrderOnLineReturn();
        }
        return false;
    }

    /**
     * 订货赚返利
     */
    public static boolean openRebate() {
        if (clientCompanyFeature() != null) {
            return "T".equals(clientCompanyFeature().getOrder_rebate_pay());
        } else {
            return false;
        }
    }

    /**
     * Reads place_order_offline, and only exact "T" counts. Any exception is printed and gives
     * false.
     */
    private static boolean hasPlaceOrderOfflineFlag() {
        try {
            if (MHomeActivity.systemInfo != null &&
                    !TextUtils.isEmpty(MHomeActivity.systemInfo.getPlace_order_offline())
                    && MHomeActivity.systemInfo.getPlace_order_offline().equals("T")) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when either order_rights or returns_rights is "T". For example, order "F" with returns
     * "T" still gives true.
     */
    private static boolean hasOrderOrReturnRights() {
        try {

            if (MHomeActivity.systemInfo == null)
                return false;
            if (MHomeActivity.systemInfo.getOrder_set() == null)
                return false;
            return "T".equals(MHomeActivity.systemInfo.getOrder_set().getOrder_rights()) || "T".equals(MHomeActivity.systemInfo.getOrder_set().getReturns_rights());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the manager goods_set setTypePrice is "T". Without systemInfo or goods_set the
     * result is false.
     */
    public static boolean setTypePrice() {
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null) {
            return MHomeActivity.systemInfo.getGoods_set().getSetTypePrice().equals("T");
        }
        return false;
    }

    /**
     * Shows the invoice option when either the value-added tax invoice or the plain invoice is
     * enabled. The tax invoice is checked first.
     */
    public static boolean showInvoice() {
        return isTaxInvoice() || isInvoice();
    }

    /**
     * Inverted test: a present small_units_price of anything but "F" turns the feature on, so "T"
     * or any other value gives true. A missing value gives false.
     */
    public static boolean showSmallUnitPrice() {
        if (DhbApplication.appConfigData != null && DhbApplication.appConfigData.getGoods_set() != null
                && DhbApplication.appConfigData.getGoods_set().getSmall_units_price() != null) {
            return !"F".equals(DhbApplication.appConfigData.getGoods_set().getSmall_units_price());
        }
        return false;
    }

    /**
     * Builds a two-button dialog showing the visitor tip. Confirming calls go2Login and then
     * dismisses; cancelling only dismisses.
     */
    public static void showVisitor(final Context context) {
        DialogUtils.createButtonsDialog(context, new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View v, Object params) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View v, Object params) {
                go2Login(context);
                dialog.dismiss();
            }
        }, context.getString(R.string.visitor_tips), context.getString(R.string.queding), context.getString(R.string.quxiao)).show();
    }


}

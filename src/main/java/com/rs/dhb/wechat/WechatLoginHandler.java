/*
 * Drives WeChat login for one Activity and routes the user to the matching home screen.
 * finishWechatLogin launches WeChat authorization, and the code it yields goes to requestOpenId.
 * The login response is passed back into handleLoginResponse or handleLoginData. That path either
 * offers account binding when data.tag is "1", or stores the skey and picks the manager home,
 * provider choice or user home from data.type and data.is_more. The held Activity is the context
 * for every dialog, intent and preference write, and each route finishes the other activities
 * through ActivityStack.
 */
package com.rs.dhb.wechat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.tools.okhttp.ApiClient;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.CustomizedBindWxAccountActivity;
import com.rs.dhb.pay.wechat.WechatPayHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.wxapi.WXEntryActivity;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.ActivityStack;
import com.zenvidex.dhbplugin.util.DeviceIdUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.DHBDialog;

public class WechatLoginHandler {
    /**
     * Held for the handler's lifetime; every method uses it as the context for dialogs, intents
     * and preferences.
     */
    private Activity activity;

    public WechatLoginHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 处理绑定标签
     */
    private boolean handleBindTag(JSONObject dataObject) {
        // Returns true only when data.tag is the string "1", after showing the bind dialog with
        // data.openid. A missing tag gives false. A missing openid throws inside the try, is
        // printed and also gives false, so login handling continues.
        try {
            if (!dataObject.isNull("tag")) {
                String tag = dataObject.getString("tag");
                String openId = dataObject.getString("openid");
                if (!TextUtils.isEmpty(tag) && tag.equals("1")) {
                    showBindAccountDialog(openId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 路由到不同的登录页面
     */
    private void routeLogin(JSONObject dataObject, String skey) throws JSONException {
        // Only the exact string "T" leads to provider choice and any other value goes home. A
        // missing is_more throws up to handleLoginData, which swallows it, so no screen opens.
        if ("T".equals(dataObject.getString("is_more"))) {
            enterProviderChoice(skey);
        } else {
            enterHomeBySkey(dataObject, skey);
        }
    }

    private void enterMainManager(JSONObject dataObject, String skey) throws JSONException {
        // Manager accounts keep their key under p_mskey along with company_var. Unlike the other
        // two routes, this one does not set AppUtils.skey or refresh the API auth header.
        Intent intent = new Intent(activity, MHomeActivity.class);
        intent.putExtra("p_mskey", skey);
        String companyVar = dataObject.getString("company_var");
        intent.putExtra("company_var", companyVar);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        PrefsStore.putString(activity.getApplicationContext(), "p_mskey", skey);
        PrefsStore.putString(activity.getApplicationContext(), "company_var", companyVar);
        // The stack is trimmed after startActivity, keeping only the manager home named here.
        ActivityStack.finishAllExcept(MHomeActivity.class.getCanonicalName());
    }

    /**
     * 进入供应商选择
     */
    private void enterProviderChoice(String skey) {
        // The skey is saved to prefs and AppUtils before refreshAuthHeader is called, the same
        // order enterHome uses; only the hometitleimg flag differs, false here and true there.
        PrefsStore.putString(activity.getApplicationContext(), "p_skey", skey);
        AppUtils.skey = skey;
        ApiClient.INSTANCE.refreshAuthHeader();
        Intent intent = new Intent(activity, ChoiseProviderActivity.class);
        PrefsStore.putBoolean(activity, "hometitleimg", false);
        AppUtils.startActivityWithAnim(intent, activity);
        ActivityStack.finishAllExcept(ChoiseProviderActivity.class.getCanonicalName());
    }

    /**
     * 进入主页
     */
    private void enterHomeBySkey(JSONObject dataObject, String skey) throws JSONException {
        // dataObject is accepted but unused, so the result depends only on skey.
        enterHome(skey);
    }

    /**
     * 进入主页
     */
    private void enterHome(String skey) {
        PrefsStore.putString(activity.getApplicationContext(), "p_skey", skey);
        AppUtils.skey = skey;
        ApiClient.INSTANCE.refreshAuthHeader();
        Intent intent = new Intent(activity, HomeActivity.class);
        PrefsStore.putBoolean(activity, "hometitleimg", true);
        AppUtils.startActivityWithAnim(intent, activity);
        ActivityStack.finishAllExcept(HomeActivity.class.getCanonicalName());
    }

    /**
     * 提交登录方式设置请求
     */
    public void setNoSkeyLoginMethod() {
        // Unlike the other requests, no loading dialog is shown before this post of request type
        // 2035.
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("action", "noSkey");
        params.put("company_id", C.getCurrentCompanyId());
        Map<String, String> param = new HashMap<>();
        param.put("c", "WeiXin");
        param.put("a", "loginMethodSet");
        param.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(activity, baseUrl, 2035, param);
    }

    /**
     * 未登录或者未获取登录配置
     */
    public boolean showNotLoginDialog(boolean isRetrieveLoginConfig) {
        // Returns false when the flag is set and the dialog is shown, and true when nothing is
        // shown; the dialog's buttons only dismiss it.
        if (isRetrieveLoginConfig) {
            DialogUtils.createOkDialog(activity, activity.getResources().getString(R.string.string_not_login_dialog_sm), activity.getResources().getString(R.string.string_not_login_dialog_content), new DHBDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                    dialog.dismiss();
                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * 获取登录配置
     */
    public void fetchLoginConfig() {
        LoadingDialog.show(activity, activity.getString(R.string.jiazaizhong_kh6));
        String loginUrl;
        // The auth host follows the current base URL: the production base picks the production
        // login URL, the HTTPS test base picks the test one, and any other value picks the HTTP
        // dev one. AppEnv.apiUrl then gets the final say.
        if (C.BaseUrl.equals(C.getBase())) {
            loginUrl = "https://auth.shop.example/login/mConf";
        } else if (C.BaseUrl.equals(C.getBaseTestHttps())) {
            loginUrl = "https://auth-test.shop.example/login/mConf";
        } else {
            loginUrl = "http://auth.shop-dev.example/login/mConf";
        }
        loginUrl = AppEnv.apiUrl(loginUrl);
        // A GET with request type 505; the response is not handled in this class.
        ZenviDexNet.doGet(activity, loginUrl, 505);
    }

    /**
     * 解析并处理登录返回
     */
    public void handleLoginResponse(Object t) {
        try {
            JSONObject jsonObject = new JSONObject(t.toString());
            // accountName is null here, so the saved login name comes from data.accounts_name when
            // it is present.
            handleLoginData(jsonObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理登录数据
     *
     * @param accountName 非空时作为登录名保存
     */
    public void handleLoginData(JSONObject result, String accountName) {
        try {
            // Example: data {tag:"0", accounts_name:"a", skey:"k1", type:"M", company_var:"v"}
            // skips binding, saves "a" as login_name, sets accountType to "M" and opens the
            // manager home with p_mskey "k1". With any other type and is_more "T", the same skey
            // opens provider choice instead.
            JSONObject dataObj = result.getJSONObject("data");
            if (handleBindTag(dataObj)) {
                return;
            }
            // A non-empty caller-supplied name wins over the server's accounts_name. The name is
            // saved before the skey check, so it is kept even when no screen opens.
            if (!TextUtils.isEmpty(accountName)) {
                PrefsStore.putString(activity, "login_name", accountName);
            } else if (!dataObj.isNull("accounts_name")) {
                PrefsStore.putString(activity, "login_name", dataObj.getString("accounts_name"));
            }
            final String skey = dataObj.getString("skey");
            // An empty skey ends handling silently with no navigation; a missing skey or type key
            // throws and is only printed.
            if (StringUtils.isEmpty(skey)) {
                return;
            }
            final String type = dataObj.getString("type");
            // accountType is set before routing, for every type value including "M".
            AppUtils.accountType = type;
            if (type.equals("M")) {
                enterMainManager(dataObj, skey);
                return;
            } else {
                routeLogin(dataObj, skey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用授权码获取openId 服务器登录
     */
    public void requestOpenId(String code) {
        LoadingDialog.show(activity, activity.getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("action", "noSkey");
        params.put("source_device", "android");
        // Two different device-id helpers are called, one for mac_device and one for
        // equipment_uuid.
        params.put("mac_device", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
        params.put("company_id", C.getCurrentCompanyId());
        params.put("equipment_systerm", "android");
        params.put("equipment_mode", DeviceUtils.getModel());
        params.put("equipment_version", DeviceUtils.getOsVersion());
        params.put("equipment_uuid", DeviceUtils.getDeviceId(activity.getApplicationContext()));
        params.put("app_version", AppUtils.getAppVersionTag());
        Map<String, String> param = new HashMap<>();
        param.put("c", "WeiXin");
        param.put("a", "getAppOpenId");
        param.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(activity, baseUrl, 2036, param);
    }

    /**
     * 显示绑定窗口
     */
    public void showBindAccountDialog(final String openId) {
        DialogUtils.createConfirmDialog(activity, new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                // The bind screen is started with the openid before the dialog is dismissed; the
                // negative button drops binding and leaves the user on this screen.
                CustomizedBindWxAccountActivity.start(activity, openId);
                dialog.dismiss();
            }
        }, activity.getResources().getString(R.string.string_ex_login_bind_dialog_content)).show();
    }

    /**
     * 发起微信登录
     */
    public void finishWechatLogin() {
        // The code-only flag is set on WXEntryActivity before WeChat is registered and launched,
        // so it is already in place when the authorization result comes back; the loading dialog
        // shown here has empty text.
        WXEntryActivity.setOnlyGetWxCode(activity, true);
        LoadingDialog.show(activity, "");
        WechatPayHelper.registerWechatApp(activity.getApplicationContext());
        WechatPayHelper.loginWechat(activity.getApplicationContext());
    }


}

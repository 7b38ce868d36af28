/*
 * Wraps the WeChat bind and unbind requests the app sends to its backend, all posted to C.BaseUrl
 * with controller "WeiXin" and an action name. bindAppWechat binds by account name, RSA-encrypted
 * password and openid, and passes no callback. bindBySkey binds by skey and auth code and reports
 * the returned nickname through BindCallback. unbindWechat is the public entry for unbinding: it
 * checks a config permission, asks for confirmation and only then calls unbindBySkey, which
 * reports through UnbindCallback. Each request shows the shared loading dialog first, and no
 * method here hides it.
 */
package com.rs.dhb.wechat;

import android.content.Context;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.HexUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.DeviceIdUtils;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.view.DHBDialog;

public class WechatBindHelper {
    /**
     * Receives the nike_name field from the bind response's data object, and is called only when
     * that field parses.
     */
    public interface BindCallback {
        void onBindSuccess(String nikeName);
    }

    /**
     * Receives a fixed hint string from resources, not any text from the server.
     */
    public interface UnbindCallback {
        void onUnbindSuccess(String unbindHint);
    }

    /**
     * Shows a one-message dialog under the not-login title string; both buttons only dismiss it,
     * so it carries no follow-up action.
     */
    private void showErrorDialog(Context context, String errorMessage) {
        DialogUtils.createOkDialog(context, context.getResources().getString(R.string.string_not_login_dialog_sm), errorMessage, new DHBDialog.ButtonClickListener() {
            @Override
            public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * APP 绑定微信账号
     */
    public void bindAppWechat(final Context context, String accountName, String accountPass, String publicKey, String openId) {
        // Spaces are stripped from the name, and the password is RSA-encrypted with the caller's
        // public key, so the payload carries only ciphertext for it.
        accountName = IntentUtils.removeSpaces(accountName);
        accountPass = HexUtils.encryptRsaWithPublicKey(accountPass, publicKey);
        LoadingDialog.show(context, context.getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("accounts_name", accountName);
        params.put("accounts_pass", accountPass);
        params.put("action", "noSkey");
        params.put("source_device", "android");
        // These device fields are the same ones requestOpenId sends at login, so both calls
        // describe the device in the same way.
        params.put("mac_device", DeviceIdUtils.getDeviceId(context.getApplicationContext()));
        params.put("company_id", C.getCurrentCompanyId());
        params.put("equipment_systerm", "android");
        params.put("equipment_mode", DeviceUtils.getModel());
        params.put("equipment_version", DeviceUtils.getOsVersion());
        params.put("equipment_uuid", DeviceUtils.getDeviceId(context.getApplicationContext()));
        params.put("app_version", AppUtils.getAppVersionTag());
        Map<String, String> param = new HashMap<>();
        param.put("c", "WeiXin");
        param.put("a", "bindAppWechat");
        // The inner map is flattened to a JSON string under val, whereas bindBySkey and
        // unbindBySkey put the map object itself.
        param.put("val", JsonUtils.mapToJsonObjectString(params));
        // Uses request type 2037, the same tag bindBySkey passes; no callback is given here, so
        // the result is not handled in this class.
        ZenviDexNet.doPost(context, baseUrl, 2037, param);
    }

    /**
     * 绑定账号，成功后回调
     */
    public void bindBySkey(final Context context, String skey, String code, final BindCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("code", code);
        params.put("type", "app");
        params.put("company_id", C.getCurrentCompanyId());
        Map<String, Object> param = new HashMap<>();
        param.put("c", "WeiXin");
        param.put("a", "bindBySkey");
        param.put("val", params);
        ZenviDexNet.doPostWithHandleError(context, new RequestCallback() {
            @Override
            public void networkSuccess(int type, Object t) {
                // The nickname is read from data.nike_name; if the body or that field is missing,
                // the JSONException is only printed and the callback never fires.
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    String title = jsonObject.getJSONObject("data").getString("nike_name");
                    if (callback != null) {
                        callback.onBindSuccess(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed bind runs no code in this class and does not call BindCallback.
            @Override
            public void networkFailure(int type, Object t) {

            }

            @Override
            public void permissionDenied(JSONObject serverResponseObject, int type, String code, String msg) {
                // Permission refusals from the server go to the shared tip helper together with
                // this callback and the raw response fields.
                PermissionHelper2.showPermissionDeniedTip(this, serverResponseObject, type, code, msg);
            }

        }, baseUrl, 2037, param);

    }

    /**
     * 解绑微信
     */
    public void unbindWechat(final Context context, final String skey, final UnbindCallback callback) {
        // When the config forbids unbinding, only the error dialog is shown and no request is
        // sent.
        if (ConfigHelper.forbiddenUnbindWechatPermission(context)) {
            showErrorDialog(context, context.getResources().getString(R.string.string_forbidden_unbind_wechat));
        } else {
            DialogUtils.createConfirmDialog(context, new DHBDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick(DHBDialog dialog, View view, Object obj) {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick(DHBDialog dialog, View view, Object obj) {
                    // The dialog is dismissed before the request starts, and the request runs only
                    // on the positive button; a negative click sends nothing.
                    dialog.dismiss();
                    unbindBySkey(context, skey, callback);
                }
            }, context.getResources().getString(R.string.string_ex_login_un_bind_dialog_content)).show();
        }
    }


    /**
     * APP解绑微信账号
     */
    private void unbindBySkey(final Context context, String skey, final UnbindCallback callback) {
        // Sends skey, type "app" and the company id under action unbindBySkey, using request type
        // 2038.
        LoadingDialog.show(context, context.getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", skey);
        params.put("type", "app");
        params.put("company_id", C.getCurrentCompanyId());
        Map<String, Object> param = new HashMap<>();
        param.put("c", "WeiXin");
        param.put("a", "unbindBySkey");
        param.put("val", params);
        ZenviDexNet.doPostNoHandleError(context, new RequestCallback() {
            @Override
            public void networkSuccess(int i, Object o) {
                // Success ignores the response body; the callback always gets the same bind-hint
                // resource string.
                if (callback != null) {
                    callback.onUnbindSuccess(context.getResources().getString(R.string.string_wx_bind_text_content_hint));
                }
            }

            @Override
            public void networkFailure(int i, Object o) {
                // On failure, the response object's text is shown directly as the error message.
                showErrorDialog(context, o.toString());
            }

            @Override
            public void permissionDenied(JSONObject serverResponseObject, int type, String code, String msg) {
                PermissionHelper2.showPermissionDeniedTip(this, serverResponseObject, type, code, msg);
            }

        }, baseUrl, 2038, param);
    }
}

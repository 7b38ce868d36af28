package com.rs.dhb.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;
import com.rs.dhb.message.activity.IMService;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.ipc.IMLoginService;
import com.zenvidex.chatuibase.keys.SelectionState;

/**
 * Entry to the IM service for both sides: sign-in (in-process or through IMService), unread count, P2P chat.
 */
public class IMHelper {

    private static String account;

    /** Signs in to IM with the company's IM account (from DingHuo/systemSet im_set); the callback gets status 1 or 0. */
    public static void login(Context context, String imAccount, String imPassword, final IMLoginInfoCallback callback) {
        login(context, imAccount, imPassword, new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                reserved(data == null ? null : data.getAccount());
                notifyLogin(callback, 1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                notifyLogin(callback, 0);
            }
        }, null, false);
    }

    /** Signs in; an account already signed in is kept unless force is set. */
    public static void login(Context context, String imAccount, String token, final LoginCallback<LoginInfo> callback, String appKey, boolean force) {
        if (!force && getLoginStatus() == StatusCode.LOGINED && imAccount != null && imAccount.equals(account)) {
            if (callback != null) callback.onSuccess(new LoginInfo(imAccount, token, appKey));
            return;
        }
        if (getLoginStatus() == StatusCode.LOGINED) logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(imAccount, token, appKey)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                if (callback != null) callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) callback.onError(code, "IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) callback.onError(-1, String.valueOf(exception));
            }
        });
    }

    /** Keeps the account the IM service signed in with. */
    public static void reserved(String imAccount) {
        account = imAccount;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
    }

    public static StatusCode getLoginStatus() {
        return NIMClient.getStatus();
    }

    public static int getUnreadCount() {
        return getLoginStatus() == StatusCode.LOGINED ? NIMClient.getService(MsgService.class).getTotalUnreadCount() : 0;
    }

    /** Starts IMService with the account and registers the callback for its login result. */
    public static void bindIMService(Context context, String imAccount, String imPassword, final IMLoginInfoCallback callback) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("account", imAccount);
        intent.putExtra("data", imPassword);
        context.getApplicationContext().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    IMLoginService.Stub.asInterface(service).registerCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // the service may have signed in before this connection was made
                if (getLoginStatus() == StatusCode.LOGINED) notifyLogin(callback, 1);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Opens the chat with one account; clientType 0 buyer side, 1 manager side. */
    public static void openP2pChat(Context context, String imAccount, int clientType) {
        SelectionState.setIndex(clientType);
        ChatP2PActivity.launch(context, imAccount);
    }

    private static void notifyLogin(IMLoginInfoCallback callback, int status) {
        if (callback == null) return;
        try {
            callback.onLoginInfo(new IMLoginInfo(status));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

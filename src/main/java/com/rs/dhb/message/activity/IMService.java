/*
 * Each bind or start delivers account and data extras and runs a new login with those latest
 * values. Clients add and remove IMLoginInfoCallback objects through the binder and can also read
 * the unread count from IMHelper. On success the logged-in account is passed to IMHelper.reserved
 * before each registered callback is told the result.
 */
package com.rs.dhb.message.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.ipc.IMLoginService;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.utils.IMHelper;

/**
 * Logs into IM using an account and data taken from the binding or start intent. Clients
 * registered through the binder are notified when the login succeeds (status 1) or fails (status 0).
 */
public class IMService extends Service {
    private String account;
    private String data;
    /**
     * RemoteCallbackList drops callbacks whose client process has died and lets registration
     * change safely while a broadcast runs over a snapshot.
     */
    private RemoteCallbackList<IMLoginInfoCallback> callbacks = new RemoteCallbackList<>();
    /**
     * The binder that onBind returns to clients; basicTypes does nothing.
     */
    private Binder binder = new IMLoginService.Stub() {
        @Override
        public int getUnreadCount() throws RemoteException {
            return IMHelper.getUnreadCount();
        }

        @Override
        public void registerCallback(IMLoginInfoCallback callback) throws RemoteException {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(IMLoginInfoCallback callback) throws RemoteException {
            callbacks.unregister(callback);
        }

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }
    };

    private void login(){
        IMHelper.login(null, account, data, new LoginCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                String result = "onSuccess==" + param;
                IMHelper.reserved(param.getAccount());
                // 登录成功，广播通知
                int n = callbacks.beginBroadcast();
                // beginBroadcast takes a snapshot of the registered callbacks and must be paired
                // with finishBroadcast before the next broadcast begins.
                for (int i = 0; i < n; i++) {
                    IMLoginInfoCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        // Each call has its own catch, so a client that fails does not stop the
                        // others from getting the result.
                        try {
                            //自定义的实体，可aidl，可自定义，这里返回一个1做个自定义逻辑
                            callback.onLoginInfo(new IMLoginInfo(1));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                callbacks.finishBroadcast();
            }

            @Override
            public void onError(int code, @NonNull String errorMsg) {
                String result = "onError==" + code + "：" + errorMsg;
                // 登录失败，广播通知
                int n = callbacks.beginBroadcast();
                // Same snapshot-and-finish pairing as the success path.
                for (int i = 0; i < n; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onLoginInfo(new IMLoginInfo(0));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                callbacks.finishBroadcast();
            }
        }, null, false);
    }

    /**
     * The system calls onBind once per distinct intent and hands the cached binder to later
     * clients, so those clients do not trigger another login.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        //接收主进程传过来的数据
        account = intent.getStringExtra("account");
        data = intent.getStringExtra("data");
        // 执行登录
        login();
        //返回binder给主进程调用
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * The default return lets the system restart the service after it is killed, which is how a
     * null intent can arrive here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被杀死后重启时 intent 为 null
        if (intent != null) {
            //接收主进程传过来的数据
            account = intent.getStringExtra("account");
            data = intent.getStringExtra("data");
            // 执行登录
            login();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

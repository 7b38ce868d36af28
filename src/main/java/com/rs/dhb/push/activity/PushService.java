/*
 * Keeps push registration in one bound service. onCreate registers with PushHelper, installs the
 * custom message handler and stores the device token. The binder lets clients set or clear tags
 * and subscribe for that token.
 */
package com.rs.dhb.push.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.rs.dhb.notify.PushHelper;
import com.rs.ipc.CommonCallback;
import com.rs.ipc.IPushService;
import com.zenvidex.dhbplugin.util.LogUtils;

/**
 * Bound service that owns the push registration: it registers the device, hands the device id to
 * every registered callback, and sets or clears the push tags for the app.
 */
public class PushService extends Service {
    /**
     * RemoteCallbackList drops callbacks whose client process has died.
     */
    private final RemoteCallbackList<CommonCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Written once in onCreate; it stays null if any setup step threw.
     */
    private String deviceToken;

    private final IPushService.Stub binder = new IPushService.Stub() {
        @Override
        public void setTags(String[] tags) {
            if (tags != null && tags.length > 0) PushHelper.addPushTags(PushService.this, tags);
        }

        @Override
        public void clearAll() {
            PushHelper.deleteAllTags(PushService.this);
        }

        @Override
        public void registerCallback(CommonCallback callback) throws RemoteException {
            if (callback == null) return;
            callbacks.register(callback);
            // A client that registers after setup gets the token at once; with no token yet,
            // nothing is sent here.
            if (deviceToken != null && !deviceToken.isEmpty()) callback.callback(deviceToken);
        }

        @Override
        public void unregisterCallback(CommonCallback callback) {
            if (callback != null) callbacks.unregister(callback);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PushHelper.registerPush(this);
            PushHelper.setCustomMessageHandler(this);
            deviceToken = PushHelper.enablePush(this);
        } catch (Throwable e) {
            LogUtils.logQuiet("PushService", String.valueOf(e));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregisters every callback, so none is called after the service is gone.
        callbacks.kill();
        super.onDestroy();
    }
}

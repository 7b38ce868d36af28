// Stand-in for Tencent TPNS push (not served by any registry): no push server; registration issues a local token (or fails without access id/key), channels are real.
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class XGPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        MAIN.post(() -> {
            if (XGPushConfig.getAccessId(app) <= 0 || TextUtils.isEmpty(XGPushConfig.getAccessKey(app))) {
                if (callback != null) callback.onFail(null, 10004, "accessId or accessKey is not set");
                return;
            }
            String token = XGPushConfig.getToken(app);
            if (TextUtils.isEmpty(token)) {
                token = UUID.randomUUID().toString().replace("-", "");
                XGPushConfig.prefs(app).edit().putString("token", token).apply();
            }
            if (callback != null) callback.onSuccess(token, 0);
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        MAIN.post(() -> {
            XGPushConfig.prefs(app).edit().remove("token").apply();
            if (callback != null) callback.onSuccess(null, 0);
        });
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 boolean enableVibration, boolean enableLights,
                                                 boolean enableNotificationDot, Uri sound) {
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(enableVibration);
        channel.enableLights(enableLights);
        channel.setShowBadge(enableNotificationDot);
        if (sound != null) channel.setSound(sound, null);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.createNotificationChannel(channel);
    }
}

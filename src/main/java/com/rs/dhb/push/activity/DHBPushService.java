/*
 * Turns each forwarded custom message into a system notification. It reads the message text from
 * the intent and derives a title and content. On API 26 and up it first makes sure a channel
 * exists. It then posts a notification whose tap starts LaunchActivity in a new task.
 */
package com.rs.dhb.push.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.rs.dhb.login.activity.LaunchActivity;
import com.rs.ipc.R;

import org.json.JSONObject;

/**
 * Receives the push vendor's custom messages forwarded by PushHelper and shows each as a
 * notification that opens the app. A JSON message gives its title and content; any other text is
 * shown as it is.
 */
public class DHBPushService extends BroadcastReceiver {
    private static final String CHANNEL = "dhb_custom_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("custom_message");
        if (message == null || message.isEmpty()) return;
        String title = context.getString(R.string.app_name), content = message;
        // If parsing fails, the app name stays the title and the raw text is the content. Example:
        // {"title":"Sale","text":"Half price"} gives title Sale and content Half price, because a
        // missing content key falls back to text, then to the whole message.
        try {
            JSONObject o = new JSONObject(message);
            title = o.optString("title", title);
            content = o.optString("content", o.optString("text", message));
        } catch (Exception ignored) {
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= 26)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means every one of these notifications shares
        // one PendingIntent to LaunchActivity.
        PendingIntent pi = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        // The id is the current time cut to int, so separate messages show as separate
        // notifications rather than replacing one another.
        nm.notify((int) System.currentTimeMillis(), b.setContentTitle(title).setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon).setContentIntent(pi).setAutoCancel(true).build());
    }
}

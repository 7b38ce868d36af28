/*
 * Sends and receives broadcasts addressed to this app by action string. sendBroadcast puts an
 * optional payload under the "data" extra and limits delivery to this package, so receivers
 * registered through registerReceiver for the same action read the payload from that key.
 */
package com.zenvidex.dhbplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.Serializable;

public class BroadcastUtils {

    /**
     * sendBroadcast发送广播是并发（concurrent）的，你可以认为他们可以同时被处理。
     *
     * @param context     上下文
     * @param data        发送数据
     * @param broadcastId 广播类型
     */
    public static void sendBroadcast(Context context, Object data, String broadcastId) {
        Intent it = new Intent();
        it.setAction(broadcastId);
        if (data != null) {
            // Any non-Serializable data throws ClassCastException here.
            it.putExtra("data", (Serializable) data);
        }
        if (context != null)
            context.sendBroadcast(it.setPackage(context.getPackageName()));
    }

    /**
     * 注册广播
     */
    public static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        IntentFilter updateIntent = new IntentFilter(action);
        // From Android 13 the receiver is registered as not exported, so only this app can deliver
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(receiver, updateIntent, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(receiver, updateIntent);
    }

    /**
     * 取消广播
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver br) {
        context.unregisterReceiver(br);
    }

}

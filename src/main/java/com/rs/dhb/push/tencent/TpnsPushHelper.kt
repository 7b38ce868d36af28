/*
 * Configures Tencent TPNS push. initPush enables debug output in debug builds, sets the Xiaomi and
 * OPPO vendor credentials, turns on vendor channels and makes sure the notification channel
 * exists. registerPush sets the access id, key and server suffix and hands the device token to a
 * callback on success; unregisterPush likewise calls back only on success. The remaining methods
 * handle the badge count, the token and Android notification channels, which exist only from API
 * 26.
 */
package com.rs.dhb.push.tencent

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import com.rs.ipc.R
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.android.tpush.logging.TLogger
import com.tencent.tpns.baseapi.XGApiConfig
import kotlin.jvm.JvmStatic

/**
 * 腾讯 TPNS 推送帮助类
 */
object TpnsPushHelper {

    @JvmStatic
    fun initPush(applicationContext: Context) {
        val isDebug: Boolean = com.rs.dhb.utils.AppEnv.debug
        if (isDebug) {
            XGPushConfig.enableDebug(applicationContext, true)
        }
        //主动接入小米通道
        XGPushConfig.setMiPushAppId(applicationContext, applicationContext.getString(R.string.mi_push_appid))
        XGPushConfig.setMiPushAppKey(applicationContext, applicationContext.getString(R.string.mi_push_appkey))
        XGPushConfig.setOppoPushAppId(applicationContext, applicationContext.getString(R.string.oppo_push_appkey))
        XGPushConfig.setOppoPushAppKey(applicationContext, applicationContext.getString(R.string.oppo_push_appsecret))
        //注册第三方推送服务
        //注册第三方推送服务  注册后该应用以第三方推送为主道
        XGPushConfig.enableOtherPush(applicationContext, true)
        val id = "channel_id_dhb"
        // hasNotificationChannel is always false below API 26, so on older devices the SDK call
        // runs on every init. Creation goes through XGPushManager, not this class's
        // createNotificationChannel.
        if (!hasNotificationChannel(applicationContext, id)) { //判断channel是否创建，如果未创建需要先创建
            XGPushManager.createNotificationChannel(
                applicationContext,
                id,
                applicationContext.getString(R.string.channel_name),
                true,
                true,
                false,
                null
            )
        }
    }

    @JvmStatic
    fun registerPush(
        context: Context,
        tpnsAID: Long,
        accessKey: String,
        ip: String,
        method: (data: Any) -> Unit
    ) {
        XGPushConfig.setAccessId(context, tpnsAID)
        XGPushConfig.setAccessKey(context, accessKey)
        XGApiConfig.setServerSuffix(context, ip)
        // Registration is asynchronous; the outcome arrives through the callback object, not the
        // return.
        XGPushManager.registerPush(
            context,
            object : XGIOperateCallback {
                // On success data is the device token and is passed unchanged to method; on
                // failure method is not called.
                override fun onSuccess(data: Any, code: Int) {
                    val successMessage = "注册成功，设备token为：" + data
                    method.invoke(data)
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    val stringBuilder = "注册失败，错误码：" + errCode + ",错误信息：" + msg
                }
            })
    }

    @JvmStatic
    fun resetBadgeNum(context: Context) {
        XGPushConfig.resetBadgeNum(context)
    }

    fun getToken(application: Context): String {
        return XGPushConfig.getToken(application)
    }

    fun setBadgeNum(context: Context, num: Int) {
        XGPushConfig.setBadgeNum(context, num)
    }

    /**
     * method runs only when the SDK reports success through UnregisterCallback.
     */
    fun unregisterPush(application: Context, method: () -> Unit) {
        XGPushManager.unregisterPush(application, UnregisterCallback(method))
    }

    private class UnregisterCallback(private val method: () -> Unit) : XGIOperateCallback {
        override fun onSuccess(data: Any, code: Int) {
            method.invoke()
        }

        override fun onFail(data: Any, errCode: Int, msg: String) {
            val stringBuilder = "反注册失败，错误码：" + errCode + ",错误信息：" + msg
        }
    }

    fun hasNotificationChannel(context: Context, channelId: String): Boolean {
        // Below API 26 the answer is always false, and a null channel list also yields false.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannels = notificationManager.notificationChannels
            notificationChannels?.let {
                for (channel in it) {
                    if (channel.id == channelId) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun createNotificationChannel(
        context: Context, channelId: String, name: String?,
        enableVibrate: Boolean, enableLight: Boolean, enableNotificationDot: Boolean, sound: Uri?
    ) {
        if (Build.VERSION.SDK_INT < 26) {
            TLogger.ii("XGPushManager", "CreateNotificationChannel SDK < 26")
            return
        }
        // Creates the channel with importance 4 and with vibration and lights set from the flags;
        // below API 26 the method only logs and returns.
        val channel = NotificationChannel(channelId, name, 4)
        channel.enableVibration(enableVibrate)
        channel.enableLights(enableLight)
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }

    fun deleteNotificationChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT >= 26) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Deletes at most one channel, stopping at the first whose id matches; it does nothing
            // below API 26 or when no id matches.
            for (nc in nm.notificationChannels) {
                if (nc.id == channelId) {
                    nc.id
                    nm.deleteNotificationChannel(channelId)
                    break
                }
            }
        }
    }
}

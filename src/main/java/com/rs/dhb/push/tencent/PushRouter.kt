/*
 * Gates deep-link intents from push notifications on login state and the selected company before
 * they open. handleIntent either lets the activity continue or stores a copy of the intent in
 * pendingIntent and redirects to login or to the provider-switch screen. dispatchPendingIntent
 * later replays that copy once the stored company matches the link's companyId.
 */
package com.rs.dhb.push.tencent

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.login.activity.ChoiseProviderActivity
import com.rs.dhb.login.activity.LoginActivity
import com.zenvidex.dhbplugin.text.StringUtils
import com.zenvidex.dhbplugin.util.PrefsStore
import kotlin.jvm.JvmStatic

/**
 * 腾讯 TPNS 推送路由
 */
object PushRouter {

    /**
     * Holds at most one deferred intent; a newer redirect overwrites it, and it is cleared only
     * after a successful dispatch.
     */
    @JvmStatic
    var pendingIntent: Intent? = null

    @JvmStatic
    fun initialize() {
    }

    /**
     * 处理 Activity 收到的 Intent，判断是否允许继续打开。
     * 内部会延迟跳转，并在需要时暂存 Intent。
     */
    @JvmStatic
    fun handleIntent(intent: Intent, activity: Activity): Boolean {
        val uri = intent.data
        if (uri != null) {
            // The copy keeps only the action and the data URI, so extras and flags of the incoming
            // intent are not replayed.
            val pendingIntent = Intent(intent.action, uri)
            val token = AppUtils.skey
            if (StringUtils.isEmpty(token)) {
                this.pendingIntent = pendingIntent
                val loginIntent = Intent(activity, LoginActivity::class.java)
                loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(loginIntent)
                return false
            }

            val currentCompanyId = PrefsStore.getStringMultiProcess(DhbApplication.getAppContext(), "companyid")
            val pushCompanyId = uri.getQueryParameter("companyId")
            // A switch happens only when a company is stored and differs from the link. For
            // example, stored "12" with companyId=34 opens the chooser, while an empty stored id
            // lets the link through.
            if (!StringUtils.isEmpty(currentCompanyId) && currentCompanyId != pushCompanyId) {
                val switchIntent = Intent(activity, ChoiseProviderActivity::class.java)
                switchIntent.putExtra("isfirst", false)
                switchIntent.putExtra("from", "push")
                switchIntent.putExtra("company_id", pushCompanyId)
                switchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                activity.startActivity(switchIntent)
                activity.finish()
                this.pendingIntent = pendingIntent
                return false
            }
        }
        // Intents without a data URI are always allowed.
        return true
    }

    /**
     * 将缓存的 Intent 分发给 context。要求当前 companyId 与 pendingIntent 中的 companyId 匹配。
     */
    @JvmStatic
    fun dispatchPendingIntent(context: Context) {
        pendingIntent?.let { pending ->
            if (pending.data != null) {
                val uri = pending.data!!
                val currentCompanyId = PrefsStore.getStringMultiProcess(DhbApplication.getAppContext(), "companyid")
                val pushCompanyId = uri.getQueryParameter("companyId")
                // Plain equality means a link with no companyId dispatches only when the stored
                // value is also null; on a mismatch the intent stays pending.
                if (currentCompanyId == pushCompanyId) {
                    context.startActivity(pending)
                    pendingIntent = null
                }
            }
        }
    }
}

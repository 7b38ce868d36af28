/*
 * Posts a handled exception to Bugly's crash report. report() checks isEnabled(), which returns
 * true, so it always goes on. It writes a separator line to the error log through logCommonInfo(),
 * then posts a SynReturnsApiDHBLog with a fixed message about the synReturns call.
 */
package rs.dhb.manager.log

import android.util.Log
import app.privilege.PrivilegeCache
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.tencent.bugly.crashreport.CrashReport

object CustomExceptionReporter {
    private val TAG = javaClass.simpleName

    fun isEnabled(): Boolean {
        return true
    }

    private fun logCommonInfo() {
        Log.e(TAG, "---------------------自定义异常-----------------")
        // The concatenated text is built but not used
        "logCommon: " + JsonUtils.mapToJsonObjectString(
            mapOf(
                "accounts_id" to PrivilegeCache.accountInfo?.accounts_id,
                "accounts_name" to PrivilegeCache.accountInfo?.accounts_name,
                "company_id" to PrivilegeCache.accountInfo?.company_id
            )
        )
    }

    fun report() {
        if (!isEnabled()) {
            return
        }
        logCommonInfo()
        CrashReport.postCatchedException(SynReturnsApiDHBLog("退货单提交: c=SynManager&a=synReturns"))
    }
}

/*
 * Turns an error into a user-facing message and shows it as a toast.
 */
package com.rs.dhb.tools.okhttp

import com.zenvidex.dhbplugin.util.IntentUtils

object ErrorHelper {
    fun logError(e: Throwable?, message: String? = null) {
        IntentUtils.showToastMessage(getErrorMessage(e, message))
    }

    fun getErrorMessage(e: Throwable?, defMessage: String? = null): String {
        // Only a non-empty msg from an ApiException is used; anything else, including null, falls
        // back to defMessage, then to a fixed default text.
        val errorMessage = (e as? ApiException)?.msg.let {
            it ?: ""
        }
        return if (errorMessage.isEmpty()) {
            defMessage ?: "数据加载出错"
        } else {
            errorMessage
        }
    }
}

/*
 * Turns failed Retrofit calls into errors the app can show, and ends the session when the server
 * answers with HTTP status 419. handleError is meant for onErrorResumeNext. An HttpException whose
 * error body parses as a BaseResponse becomes an ApiException carrying that body's code and
 * message. Any other failure, or a body that is missing or unparsable, is re-emitted unchanged.
 * The logout path wipes both stored keys and, depending on the current activity, opens the login
 * screen or a home screen flagged for login.
 */
package com.rs.dhb.tools.okhttp

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.home.activity.HomeActivity
import com.rs.dhb.login.activity.LoginActivity
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.zenvidex.dhbplugin.util.PrefsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import retrofit2.adapter.rxjava3.HttpException
import rs.dhb.manager.home.activity.MHomeActivity

/**
 * Centralised error handling for Retrofit + RxJava flows.
 */
class ApiErrorHandler {

    companion object {

        /** Reports a failed call to the user and the log. */
        fun handle(t: Throwable?) = ErrorHelper.logError(t)

        /**
         * Maps HTTP error bodies into [ApiException]; other errors are passed through.
         */
        fun handleError(exception: Throwable): ObservableSource<Any> {
            return when (exception) {
                is HttpException -> parseHttpException(exception) ?: Observable.error(exception)
                else -> Observable.error(exception)
            }
        }

        private fun parseHttpException(httpException: HttpException): Observable<Any>? {
            // The logout runs before the body is read, whatever the body holds; an error is still
            // emitted afterwards, so subscribers see it too.
            if (httpException.code() == 419) {
                DhbApplication.instance!!.currentActivityRef!!.get()?.let { activity ->
                    logoutAndRedirect(activity)
                }
            }
            // ResponseBody.string() consumes the body, so it is read once here; with no body the
            // caller falls back to the original exception.
            val responseBody = httpException.response()?.errorBody()?.string() ?: return null
            return try {
                val baseResponse = Gson().fromJson(responseBody, BaseResponse::class.java)
                val message = resolveMessage(baseResponse)
                Observable.error<Any>(ApiException(baseResponse.code, message))
            } catch (e: Exception) {
                Observable.error<Any>(httpException)
            }
        }

        /**
         * A body code of 419 swaps the server message for a fixed session-expired text; any other
         * code keeps the server message, which may be null.
         */
        private fun resolveMessage(baseResponse: BaseResponse<*>): String? = when (baseResponse.code) {
            ApiConstants.SESSION_EXPIRED_CODE -> "您的账号在其他设备登录或会话超时，请重新登录"
            else -> baseResponse.message
        }

        @Suppress("LongMethod")
        private fun logoutAndRedirect(activity: Activity?) {
            // Both home screens clear the stored and in-memory keys, open LoginActivity and finish
            // themselves.
            if (activity is HomeActivity) {
                PrefsStore.putStringMultiProcess(activity, "p_skey", null)
                PrefsStore.putStringMultiProcess(activity, "p_mskey", null)
                AppUtils.skey = null
                AppUtils.mskey = null
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            } else if (activity is MHomeActivity) {
                PrefsStore.putStringMultiProcess(activity, "p_skey", null)
                PrefsStore.putStringMultiProcess(activity, "p_mskey", null)
                AppUtils.skey = null
                AppUtils.mskey = null
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            } else {
                PrefsStore.putStringMultiProcess(activity, "p_skey", null)
                PrefsStore.putStringMultiProcess(activity, "p_mskey", null)
                // Here the stored keys are cleared first, but the in-memory keys are cleared only
                // when one is set. skey is checked first, so with both set the user goes to
                // HomeActivity, and with only mskey set, to MHomeActivity; each gets login=true.
                // With neither set, or no activity, nothing opens.
                when {
                    activity != null && AppUtils.skey != null -> {
                        AppUtils.skey = null
                        AppUtils.mskey = null
                        Intent(activity, HomeActivity::class.java).apply {
                            putExtra("login", true)
                            activity.startActivity(this)
                        }
                    }

                    activity != null && AppUtils.mskey != null -> {
                        AppUtils.skey = null
                        AppUtils.mskey = null
                        Intent(activity, MHomeActivity::class.java).apply {
                            putExtra("login", true)
                            activity.startActivity(this)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

/*
 * Fetches an Alipay H5 payment URL from the callback service and opens it in the browser, with a
 * loading dialog shown while the request runs. Both the success handler and the error handler
 * dismiss the dialog before reporting to the caller's callback.
 */
package com.rs.dhb.pay

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.AlipayURLRequest
import com.zenvidex.dhbplugin.view.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable
import app.network.service.ServiceLocator
import org.jetbrains.anko.browse

object AlipayPayHelper {

    fun startPay(
        activity: FragmentActivity,
        body: AlipayURLRequest,
        callback: ((Any?) -> Unit)?
    ): Disposable? {

        //支付宝h5支付
        LoadingDialog.show(activity, "加载中...")

        return ServiceLocator.callbackService.getPayUrl(body)
            .autoDisposeResponse(activity)
            .subscribe({ response ->
                onPayUrlResult(activity, callback, response)
            }, { error ->
                onPayError(callback, error)
            })
    }

    private fun onPayUrlResult(activity: FragmentActivity, callback: ((Any?) -> Unit)?, response: Any?) {
        LoadingDialog.dismiss()

        // If the response is not a map holding a String pay_url, nothing is opened and the
        // callback is not invoked.
        if (response is Map<*, *> && response["pay_url"] is String) {

            activity.browse(response["pay_url"] as String)
            callback?.invoke(true)
        }
    }

    private fun onPayError(callback: ((Any?) -> Unit)?, error: Throwable) {
        LoadingDialog.dismiss()
        ErrorHelper.logError(error)
        // The callback receives the Throwable here but true on success, so its argument's type
        // tells the two outcomes apart.
        callback?.invoke(error)
    }
}

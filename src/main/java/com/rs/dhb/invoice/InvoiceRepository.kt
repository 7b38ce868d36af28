/*
 * Fetches the invoice list for a client and invoice type by posting a FinanceInfo/getList request
 * through ZenviDexNet. The caller's lambda then receives the parsed MyInvoiceResult, or null when
 * parsing fails.
 */
package com.rs.dhb.invoice

import android.content.Context
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.me.bean.MyInvoiceResult
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog

class InvoiceRepository {

    fun loadInvoiceList(context: Context, invoiceType: String, clientId: String, callBack: (MyInvoiceResult?) -> Unit) {
        LoadingDialog.show(context, null)
        // Request fields go in a nested map placed under the "val" key, next to the "c" and "a"
        // route values.
        val val1 = HashMap<String, String>()
        val1["invoice_type"] = invoiceType
        val1["client_id"] = clientId
        val1["skey"] = AppUtils.mskey

        val params = HashMap<String, Any>()
        params["c"] = "FinanceInfo"
        params["a"] = "getList"
        params["val"] = val1

        // 1051 is the request code passed to ZenviDexNet for this call.
        ZenviDexNet.doPostWithHandleError(context, InvoiceResultCallback(callBack) , C.BaseUrl, 1051, params)
    }

    class InvoiceResultCallback(
        private val callBack: (MyInvoiceResult?) -> Unit
    ) : RequestCallback {

        override fun networkSuccess(requestCode: Int, response: Any?) {
            try {
                // Any exception lands in the catch, including a failed cast when parsing yields
                // nothing, so the caller sees null instead of a crash.
                val result = JsonUtils.fromJsonSafe(response.toString(), MyInvoiceResult::class.java) as MyInvoiceResult
                callBack.invoke(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack.invoke(null)
            }
        }
    }
}

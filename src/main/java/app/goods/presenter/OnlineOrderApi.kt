/*
 * Drives an online order flow against the Admin/AdminCartOrder endpoint: fetch delivery addresses,
 * fetch default order info, calculate freight per split, and submit the order. Each network call
 * shows a loading dialog and posts a body with controller c, action a and params val that include
 * the session skey. A private RequestCallback handler parses each reply and passes the typed
 * result to the caller's lambda. Freight results are merged into the checkout splits by
 * split_type, calcTotals sums them onto the checkout data, and buildSubmitParams flattens default
 * info, customer and splits into the submit payload.
 */
package app.goods.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.config.TestHelper
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.PermissionHelper2
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import data.dhb.db.CommonAddress
import org.json.JSONObject
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.order.model.MOnLineClientAddress
import rs.dhb.manager.order.model.MOnLineSubmitModel
import rs.dhb.manager.order.model.MOnlineCalcFreightModel
import rs.dhb.manager.order.model.MOnlineChekOutModel
import rs.dhb.manager.order.model.MOnlineDefaultInfoModel

/**
 * 在線下單：網絡請求與提交參數構建
 */
class OnlineOrderApi {

    // ========== RequestCallback 內部類 ==========

    private class AddressListResponseHandler(
        private val callBack: (ArrayList<CommonAddress>) -> Unit
    ) : RequestCallback {
        override fun networkSuccess(code: Int, `object`: Any?) {
            try {
                // A null from fromJsonSafe makes the non-null cast throw, so both bad JSON and an
                // empty parse end in the catch, which logs and shows a toast instead of calling
                // back.
                val rsp = JsonUtils.fromJsonSafe(`object`.toString(), MOnLineClientAddress::class.java)
                as MOnLineClientAddress
                // Only data.address_lists reaches the caller; the rest of the response is dropped.
                callBack(rsp.data.address_lists)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
        }

        /**
         * Network failures go to PermissionHelper2 along with this handler, and the caller's
         * lambda is not invoked.
         */
        override fun networkFailure(id: Int, `object`: Any?) {
            PermissionHelper2.handleNetworkResult(this, id, `object`)
        }

        override fun permissionDenied(`object`: JSONObject?, code: Int, funName: String?, authName: String?) {
            PermissionHelper2.showPermissionDeniedTip(this, `object`, code, funName, authName)
        }
    }

    private class DefaultInfoResponseHandler(
        private val callBack: (MOnlineDefaultInfoModel) -> Unit
    ) : RequestCallback {
        override fun networkSuccess(code: Int, `object`: Any?) {
            try {
                val rsp = JsonUtils.fromJsonSafe(`object`.toString(), MOnlineDefaultInfoModel::class.java)
                as MOnlineDefaultInfoModel
                // The whole model is passed on because buildSubmitParams later reads
                // delivery_date, default_address and default_invoice from it.
                callBack(rsp)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
        }

        override fun networkFailure(id: Int, `object`: Any?) {
            PermissionHelper2.handleNetworkResult(this, id, `object`)
        }

        override fun permissionDenied(`object`: JSONObject?, code: Int, funName: String?, authName: String?) {
            PermissionHelper2.showPermissionDeniedTip(this, `object`, code, funName, authName)
        }
    }

    private class FreightResponseHandler(
        private val callBack: (ArrayList<MOnlineCalcFreightModel.SplitFreightLists>) -> Unit
    ) : RequestCallback {
        override fun networkSuccess(code: Int, `object`: Any?) {
            try {
                val rsp = JsonUtils.fromJsonSafe(`object`.toString(), MOnlineCalcFreightModel::class.java)
                as MOnlineCalcFreightModel
                // Only split_freight_lists is handed on, in the shape mergeSplitFreight takes as
                // its new list.
                callBack(rsp.data.split_freight_lists)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
        }

        override fun networkFailure(id: Int, `object`: Any?) {
            PermissionHelper2.handleNetworkResult(this, id, `object`)
        }

        override fun permissionDenied(`object`: JSONObject?, code: Int, funName: String?, authName: String?) {
            PermissionHelper2.showPermissionDeniedTip(this, `object`, code, funName, authName)
        }
    }

    private class SubmitResponseHandler(
        private val callBack: (MOnLineSubmitModel) -> Unit
    ) : RequestCallback {
        override fun networkSuccess(code: Int, `object`: Any?) {
            try {
                val rsp = JsonUtils.fromJsonSafe(`object`.toString(), MOnLineSubmitModel::class.java)
                as MOnLineSubmitModel
                // The caller gets the full submit model and decides what to do with the result.
                callBack(rsp)
            } catch (e: Exception) {
                e.printStackTrace()
                IntentUtils.showToastMessage(AppUtils.getStringById(R.string.shujucuowu_jmv))
            }
        }

        override fun networkFailure(id: Int, `object`: Any?) {
            PermissionHelper2.handleNetworkResult(this, id, `object`)
        }

        override fun permissionDenied(`object`: JSONObject?, code: Int, funName: String?, authName: String?) {
            PermissionHelper2.showPermissionDeniedTip(this, `object`, code, funName, authName)
        }
    }

    // ========== 公開 API 方法 ==========

    /**
     * 網絡獲取收貨地址列表
     */
    fun fetchClientAddresses(context: Context, callBack: (ArrayList<CommonAddress>) -> Unit) {
        // The dialog is shown before posting; ZenviDexNet closes it when the request ends.
        LoadingDialog.show(context, null)
        val param = HashMap<String, Any>()
        param["skey"] = AppUtils.skey
        val body = HashMap<String, Any>()
        // All four requests here share this controller and request id 2068, and they differ only
        // in action a and params.
        body["c"] = "Admin/AdminCartOrder"
        body["a"] = "clientAddress"
        body["val"] = param
        ZenviDexNet.doPostWithHandleError(
            context,
            AddressListResponseHandler(callBack),
            C.BaseUrl,
            2068,
            body
        )
    }

    /**
     * 網絡獲取默認下單信息（地址、運費模式、發票、交貨日期）
     */
    fun fetchDefaultInfo(context: Context, callBack: (MOnlineDefaultInfoModel) -> Unit) {
        LoadingDialog.show(context, null)
        val param = HashMap<String, Any>()
        param["skey"] = AppUtils.skey
        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCartOrder"
        body["a"] = "defaultInfo"
        body["val"] = param
        ZenviDexNet.doPostWithHandleError(
            context,
            DefaultInfoResponseHandler(callBack),
            C.BaseUrl,
            2068,
            body
        )
    }

    /**
     * 網絡計算各拆單運費
     */
    fun fetchFreight(
        context: Context,
        address: MOnlineDefaultInfoModel.DefaultAddress?,
        callBack: (ArrayList<MOnlineCalcFreightModel.SplitFreightLists>) -> Unit
    ) {
        // With no address nothing happens: no dialog, no request and no callback, so existing
        // freight values are left untouched.
        if (address == null) {
            return
        }

        // In test mode the fixed TestHelper freight list is returned synchronously, skipping the
        // dialog and the network.
        if (com.rs.dhb.utils.AppEnv.testMode) {
            callBack(TestHelper.getCalcFreight())
            return
        }

        LoadingDialog.show(context, null)
        val param = HashMap<String, Any>()
        param["skey"] = AppUtils.skey
        // Freight depends on the delivery mode and the city of the chosen address, all read from
        // the same default address.
        param["distrib_mode"] = address.distrib_mode
        param["distribution_mode_id"] = address.distribution_mode_id
        param["city_id"] = address.address.city_id

        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCartOrder"
        body["a"] = "calcFreight"
        body["val"] = param
        ZenviDexNet.doPostWithHandleError(
            context,
            FreightResponseHandler(callBack),
            C.BaseUrl,
            2068,
            body
        )
    }

    /**
     * 運費結果合併到拆單列表
     */
    fun mergeSplitFreight(
        oldFreightLists: List<MOnlineChekOutModel.Split_lists>,
        newFreightLists: ArrayList<MOnlineCalcFreightModel.SplitFreightLists>
    ) {
        val map = HashMap<String, String>()
        for (splitFreightLists in newFreightLists) {
            // A split_type that appears twice in the new results keeps the later price.
            map[splitFreightLists.split_type] = splitFreightLists.split_freight_price
        }
        for (split_lists in oldFreightLists) {
            // Every old split is overwritten, even with no match. Example: new results [A→"8"]
            // with old splits A and B set A to "8" and B to null.
            split_lists.split_freight_price = map[split_lists.split_type]
        }
    }

    /**
     * 網絡提交訂單
     */
    fun submitOrder(
        context: Context,
        model: MOnlineDefaultInfoModel?,
        checkOutResult: MOnlineChekOutModel,
        customer: CommonMCustom,
        callBack: (MOnLineSubmitModel) -> Unit
    ) {
        LoadingDialog.show(context, null)
        // Values are nullable because buildSubmitParams can produce null entries.
        val param = HashMap<String, Any?>()
        param["skey"] = AppUtils.skey
        // buildSubmitParams never sets skey, so putAll adds its keys without replacing it.
        param.putAll(buildSubmitParams(model, checkOutResult, customer))
        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCartOrder"
        body["a"] = "submit"
        body["val"] = param
        ZenviDexNet.doPostWithHandleError(context, SubmitResponseHandler(callBack), C.BaseUrl, 2068, body)
    }

    /**
     * 純函數：構建提交訂單參數
     */
    fun buildSubmitParams(
        model: MOnlineDefaultInfoModel?,
        checkOutResult: MOnlineChekOutModel,
        customer: CommonMCustom
    ): Map<String, Any?> {
        val res = HashMap<String, Any?>()
        val baseInfo = HashMap<String, Any?>()
        // A null model does not fail here; delivery_date and the distribution fields become null
        // values.
        baseInfo["delivery_date"] = model?.data?.delivery_date

        res["base_info"] = baseInfo
        // A null default_staff_id is sent as a null value under select_staff_id rather than
        // omitted.
        res["select_staff_id"] = customer.default_staff_id?.toLong()

        val distributionInfo = HashMap<String, Any?>()
        distributionInfo["distrib_mode"] = model?.data?.default_address?.distrib_mode
        distributionInfo["distribution_mode_id"] = model?.data?.default_address?.distribution_mode_id

        res["distribution_info"] = distributionInfo

        val invoiceType = model?.data?.default_invoice?.invoice_type
        // A null invoice type also passes this check, so invoice_info is included unless the type
        // is exactly "F".
        if (invoiceType != "F") {
            res["invoice_info"] = toMap(model?.data?.default_invoice)
        }

        // The address is sent as a generic map, keyed by the field names fastjson produces for it.
        res["address_info"] = toMap(model?.data?.default_address?.address)

        val splitList = ArrayList<HashMap<String, Any>>()
        val split_lists = checkOutResult.data.split_lists
        // A null split_lists yields an empty split_list. freight_price holds whatever
        // mergeSplitFreight last wrote, possibly null.
        split_lists?.forEach { processInfo ->
                    val splitItem = HashMap<String, Any>()
                    splitItem["split_type"] = processInfo.split_type
                    splitItem["remark"] = processInfo.remark
                    splitItem["internal_comtion"] = processInfo.internal_comtion
                    splitItem["freight_price"] = processInfo.split_freight_price
                    splitList.add(splitItem)
                }
        res["split_list"] = splitList
        return res
    }

    /**
     * 純函數：轉換 Map
     */
    fun toMap(o: Any?): Map<*, *> {
        try {
            // Serializing and parsing back turns any bean into a Map keyed by its JSON field
            // names.
            val jsonStr = JSON.toJSONString(o)
            val map = JSON.parseObject(jsonStr, Map::class.java)
            return map
        } catch (e: Exception) {
            e.printStackTrace()
            // Any serialization or parse error yields an empty map, so callers still get a key
            // with a map value.
            return HashMap<String, String>()
        }
    }

    /**
     * 純函數：是否上門自取
     */
    fun isPickupSelf(calcFreightId: String?): Boolean {
        // Exact string match: null gives false, and any other spelling or spacing is not treated
        // as self pickup.
        return calcFreightId?.equals("上门自取") ?: false
    }

    /**
     * 計算總金額、總發票金額和總運費
     */
    fun calcTotals(data: MOnlineChekOutModel.Data, invoiceRate: String?) {
        // Freight and invoice sums are kept as Doubles and turned back into strings for each
        // safeAddDouble call, while total_price stays a string through safeAddToString. With no
        // splits, total_price stays "0" but the other two are written as "0.0".
        var total_freight_money = 0.0
        var total_invoice_price = 0.0
        var total_price = "0"
        data.split_lists.forEach { shopInfo ->
            total_price = NumberUtils.safeAddToString(total_price, shopInfo.split_total_price)
            total_invoice_price =
                    NumberUtils.safeAddDouble(total_invoice_price.toString(), shopInfo.geInvoicePrice(invoiceRate))
            total_freight_money =
                    NumberUtils.safeAddDouble(total_freight_money.toString(), shopInfo.split_freight_price)
        }
        // Results overwrite the totals on data in place; nothing is returned.
        data.total_price = total_price
        data.total_freight_money = total_freight_money.toString()
        data.total_invoice_price = total_invoice_price.toString()
    }
}

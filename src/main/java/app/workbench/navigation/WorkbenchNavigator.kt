/*
 * Decides which workbench entries are shown and what tapping one does. filterWorkbenchItems keeps
 * the offline-order and mock-order entries only when their ConfigHelper switches are on, and keeps
 * all other entries in their original order. openWorkbenchItem normalises the entry key with
 * NavigationHelper.ensureLeadingSlash and branches on the resulting route. Some routes start
 * activities or named pages, and the IM route waits for a permission callback. The Quick BI route
 * posts a token request and opens a web view with the returned header. Other routes open a URL
 * found in the item's data, or go to OrderRouter and then to NavigationHelper.
 */
package app.workbench.navigation

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.rs.dhb.base.activity.CommonX5ManagerWebViewActivity
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.config.C
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.permissions.PermissionHelper
import com.rs.dhb.tools.net.ZenviDexNet
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.net.PermissionHelper2
import com.zenvidex.dhbplugin.number.NumberUtils
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.IntentUtils
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import rs.dhb.manager.Utils.NavigationHelper
import rs.dhb.manager.Utils.OrderRouter
import rs.dhb.manager.business.inboundOrder.activity.MInboundOrderActivity
import rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity
import rs.dhb.manager.business.shipping.activity.MShippingTicketsActivity
import rs.dhb.manager.home.model.CustomQuickBiResult
import java.math.BigDecimal

object WorkbenchNavigator {

    /**
     * 过滤工作台项目，移除有条件隐藏的项
     */
    fun filterWorkbenchItems(csReturn: List<WorkbenchGroupItem.WorkbenchItem>): List<WorkbenchGroupItem.WorkbenchItem> {
        // Entries are copied in input order, and each one is either added once or skipped, so the
        // result is never longer than the input.
        val filteredItems = mutableListOf<WorkbenchGroupItem.WorkbenchItem>()
        
        for (workbenchItem in csReturn) {
            // Route matching uses the normalised key, while the first three branches also test the
            // raw key for null. A null key therefore falls through to the final else and is kept.
            val key = NavigationHelper.ensureLeadingSlash(workbenchItem.key)
            
            // 如果是下单
            if (workbenchItem.key != null && (key == "/m/order/valet" || key == "/m/order/valet/return")) {
                // 线下下单
                if (ConfigHelper.checkOrderOffLine()) {
                    filteredItems.add(workbenchItem)
                }
            } else if (workbenchItem.key != null && key == "/m/order/mock") {
                // 模拟下单
                if (ConfigHelper.checkOrderMock()) {
                    filteredItems.add(workbenchItem)
                }
            } else if (workbenchItem.key != null && key == "/m/client/kqhb") {
                // The kqhb entry is kept unconditionally, the same as in the fallback branch.
                filteredItems.add(workbenchItem)
            } else {
                filteredItems.add(workbenchItem)
            }
        }
        
        return filteredItems
    }

    /**
     * 打开工作台项目
     */
    fun openWorkbenchItem(activity: Activity, item: WorkbenchGroupItem.WorkbenchItem) {
        val route = item.key
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key ends here with a
        // toast and no navigation.
        if (TextUtils.isEmpty(route)) {
            IntentUtils.showToast(activity, "路由为空")
            return
        }

        val normalizedRoute = NavigationHelper.ensureLeadingSlash(route)

        when (normalizedRoute) {
            "/m/message/im" -> {
                // 聊天相关页面需要存储，照相和录音权限
                PermissionHelper.requestIm(
                    activity,
                    "IM功能需要使用存储，拍照和录音权限，以便发送图片和语音消息，如果拒绝则该功能不能正常使用，是否同意?"
                ) { granted ->
                    if (granted) {
                        // Navigation happens only inside the permission callback after a grant,
                        // with client set to 1; a refusal only shows a toast.
                        val data = Bundle().apply {
                            putInt("client", 1)
                        }
                        NavigationHelper.navigate("/m/message/im", data)
                    } else {
                        IntentUtils.showToastMessage("请在手机系统设置授予存储、录音和拍照权限")
                    }
                }
            }

            "/m/client/kqhb" -> {
                // 直接打开微信小程序
                val mWxApi = WXAPIFactory.createWXAPI(activity, DhbApplication.WXAPPID)
                // In the WeChat SDK, miniprogramType 0 selects the release version of the mini
                // program; userName identifies the target mini program by its original id.
                val req = WXLaunchMiniProgram.Req()
                req.miniprogramType = 0
                req.userName = "MINI_PROGRAM_ORIGINAL_ID"
                mWxApi.sendReq(req)
            }

            "/m/quick-bi/token" -> {
                // QuickBI Token 需要页面参数和网络请求
                val pageParamsObj = item.data
                var pageParams: Bundle? = null
                
                // Keys and values are stored as their string form, so non-string entries such as
                // numbers or booleans are kept as text; Gson reads a numeric 12 as 12.0, sent as "12".
                if (pageParamsObj != null && pageParamsObj is Map<*, *>) {
                    pageParams = Bundle()
                    for ((key, value) in pageParamsObj) {
                        pageParams.putString(key?.toString(), if (value is Number) NumberUtils.toPlainNoZeros(BigDecimal(value.toString())) else value?.toString())
                    }
                }
                
                // When data is not a Map, no request is sent. A Map without an "id" entry still
                // sends the request, with a null id.
                if (pageParams != null) {
                    val id = pageParams.getString("id")
                    getQuickBiTokenInfo(activity, id)
                }
            }

            "/m/stock/outlist" -> {
                activity.startActivity<MOutStockBatchActivity>()
            }

            "/m/stock/inStockList" -> {
                activity.startActivity<MInboundOrderActivity>()
            }

            "/m/stock/shippingList" -> {
                activity.startActivity<MShippingTicketsActivity>()
            }

            "/m/order/orderlist/status/pending",
            "/m/order/orderlist/status/stock_up",
            "/m/order/orderlist/status/shipped",
            "/m/order/orderlist/pay_status/wait" -> {
                val paramsObj = item.data
                // Data that is not a Map skips navigation without any message. Values pass through
                // string templates, so a missing key becomes the text "null": a Map holding only
                // status "pending" yields pay_status "null" and order_type "pending".
                if (paramsObj is Map<*, *>) {
                    val orderRoutersBundle = Bundle().apply {
                        putString("pay_status", "${paramsObj["pay_status"]}")
                        putString("order_type", "${paramsObj["status"]}")
                        putString("title", item.name)
                    }
                    NavigationHelper.navigate("/m/order/stock", orderRoutersBundle)
                }
            }

            "/m/company/notice" -> {
                // 公司通知栏，直接打开页面
                NavigationHelper.navigate("/m/message/company_placard", null)
            }

            else -> {
                // data 为带 url 的 Map 或直接为网址字符串时，打开网页
                val urlCandidates = arrayOf(
                    "${(item.data as? Map<*, *>)?.get("url")}",
                    item.data as? String
                )

                if (urlCandidates.any { it != null && Regex("^https?://.*").matches(it) }) {
                    // The share button stays enabled only when the URL comes from the Map's url
                    // entry; a bare string URL opens without it.
                    var showShareBtn = true
                    var extractedUrl: String? = null
                    val mapUrl = (item.data as? Map<*, *>)?.get("url") as String?
                    if (!mapUrl.isNullOrEmpty()) {
                        extractedUrl = mapUrl
                    } else {
                        val paramsObj = item.data
                        if (paramsObj is String) {
                            extractedUrl = paramsObj
                        }
                        showShareBtn = false
                    }
                    if (extractedUrl == null) {
                        return
                    }
                    // Returning right after opening the web view keeps URL entries away from
                    // OrderRouter and NavigationHelper.
                    linkToWebView(activity, item.name, extractedUrl, null, showShareBtn)
                    return
                }

                // 其余路由交给 NavigationHelper 处理
                if (!OrderRouter.handleOrderRoute(activity, normalizedRoute)) {
                    // OrderRouter gets the route first; NavigationHelper is called only when
                    // OrderRouter returns false.
                    NavigationHelper.navigate(normalizedRoute, null)
                }
            }
        }
    }

    /**
     * Both callers go through here: plain web entries pass null headers, and the Quick BI page
     * passes its token header.
     */
    private fun linkToWebView(
        activity: Activity,
        name: String?,
        url: String,
        extraHeaders: Map<String, String>?,
        showShareBtn: Boolean,
    ){
        CommonX5ManagerWebViewActivity.startWithParams(
            activity,
            name,
            url,
            extraHeaders,
            showShareBtn
        )
    }

    /**
     * 把 id 发往服务器获取 token 信息，成功后带上 token 打开网页
     */
    private fun getQuickBiTokenInfo(activity: Activity, id: String?) {
        // 在调用网络请求之前手动显示加载动画
        LoadingDialog.show(activity, "")

        // skey and id are serialised together into one JSON string under "val" rather than posted
        // as separate fields; c and a carry fixed values for this request.
        val baseUrl = C.BaseUrl
        val params = HashMap<String, String?>()
        params["skey"] = AppUtils.skey
        params["id"] = id
        
        val postParams = HashMap<String, String>()
        postParams["c"] = "CustomQuickBi"
        postParams["a"] = "tokenInfo"
        postParams["val"] = JsonUtils.mapToJsonObjectString(params)
        
        // Each of the three callbacks ends by dismissing the dialog shown above, so it closes on
        // success, failure and permission denial alike.
        ZenviDexNet.doPostWithHandleError(
            activity,
            object : RequestCallback {
                override fun networkSuccess(requestId: Int, result: Any?) {
                    // When parsing gives null, nothing opens and the dialog is still dismissed.
                    val quickBiResult = JsonUtils.fromJsonSafe(result.toString(), CustomQuickBiResult::class.java) as CustomQuickBiResult?
                       quickBiResult?.data?.let { data ->
                           val headers = LinkedHashMap<String, String>()
                           // The token reaches the web page as a request header whose name and
                           // value both come from the response.
                           headers[data.token_key] = data.token_value
                           linkToWebView(
                               activity,
                               data.name,
                               data.url,
                               headers,
                               false
                           )
                       }
                    
                    // 手动关闭加载动画
                    LoadingDialog.dismiss()
                }

                override fun networkFailure(requestId: Int, response: Any?) {
                    PermissionHelper2.handleNetworkResult(this, requestId, response)
                    
                    // 手动关闭加载动画
                    LoadingDialog.dismiss()
                }

                override fun permissionDenied(json: JSONObject?, requestId: Int, rawResponse: String?, errorMessage: String?) {
                    PermissionHelper2.showPermissionDeniedTip(this, json, requestId, rawResponse, errorMessage)
                    
                    // 手动关闭加载动画
                    LoadingDialog.dismiss()
                }
            },
            baseUrl,
            2048,
            postParams
        )
    }

    /**
     * 替换 URL 的 host 部分
     */
    private fun replaceUrlHost(oldUrl: String, newHost: String?): String {
        val match = Regex("^(\\w+://)([^/]+)").find(oldUrl)
        var newUrl = oldUrl
        
        if (match != null) {
            val prefix = match.groups[1]?.value ?: ""
            val oldHost = match.groups[2]?.value ?: ""
            newUrl = newUrl.replace(prefix + oldHost, newHost.toString())
        }
        
        return newUrl
    }
}

/*
 * Posts a one-page client search to the base URL under code 1001 and sends the reply to the view
 * held in mActivity. parseData turns the reply into a CustomResult and calls customListSuccess
 * only when it has data. A network failure, a null data field and any parse exception all end in
 * customListFail.
 */
package app.goods.presenter

import android.content.Context
import app.order.valet.goods.view.ClientSearchView
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.daggerbase.AbstractNetworkPresenter
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.crypto.JsonUtils
import com.zenvidex.dhbplugin.text.StringUtils
import rs.dhb.manager.base.MBaseRefershActivity
import rs.dhb.manager.home.model.CustomResult

class ClientSearchPresenter(iView: ClientSearchView) :
        AbstractNetworkPresenter<ClientSearchView>() {

    init {
        mActivity = iView
    }

    fun searchClients(context: Context, pageId: Int, searchContent: String) {
        val url = C.BaseUrl
        val params = HashMap<String, Any>()
        params["skey"] = AppUtils.skey
        // Page size and page number are sent as strings, and the page size comes from
        // MBaseRefershActivity so it matches the list paging.
        params["step"] = MBaseRefershActivity.getPageSize().toString()
        params["pageId"] = pageId.toString()
        // An empty search text is sent as an empty string, so the keywords entry is always
        // present.
        params["keywords"] = if (StringUtils.isEmpty(searchContent)) "" else searchContent
        params["status"] = "T"

        val map = HashMap<String, Any>()
        map["c"] = "Admin/AdminClient"
        map["a"] = "getList"
        map["val"] = params

        ZenviDexNet.doPostWithHandleError(context, this, url, 1001, map)
    }

    override fun onFailed(what: Int, msg: Any?) {
        // Every failure goes to customListFail with its message, whatever the request code.
        mActivity.customListFail(msg)
    }

    override fun parseData(what: Int, resultObj: Any?) {
        try {
            val result = (JsonUtils.fromJsonSafe(resultObj.toString(), CustomResult::class.java)
                    as CustomResult)
            if (result.data != null) {
                mActivity.customListSuccess(result.data)
            } else {
                mActivity.customListFail(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mActivity.customListFail(null)
        }
    }
}

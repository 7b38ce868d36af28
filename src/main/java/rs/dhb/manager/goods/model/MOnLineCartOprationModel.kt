/*
 * Sends manager cart edits to the server. Each request shows a loading dialog, then posts to
 * C.BaseUrl a map naming controller Admin/AdminCart and an action, with the session skey and
 * arguments nested under val. Results reach the caller's RequestCallback through
 * doPostWithHandleError, tagged with request code 2064 for a remark and 2065 for a delete.
 */
package rs.dhb.manager.goods.model

import android.content.Context
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog

class MOnLineCartOprationModel {

    /**
     * 设置购物车单个商品的备注
     */
    fun requestAddReMark(context: Context, reMark: String, uniqueId: String?, callBack: RequestCallback) {
        // Without a unique id no dialog is shown and nothing is sent.
        if (uniqueId == null) {
            return
        }
        LoadingDialog.show(context, "加载中...")
        val url = C.BaseUrl
        var val_Params = HashMap<String, Any>()
        val_Params.put("skey", AppUtils.skey)
        val_Params.put("remark", reMark)
        val_Params.put("unique_id", uniqueId)

        var params = HashMap<String, Any>()
        params.put("c", "Admin/AdminCart")
        params.put("a", "listsSetRemark")
        params.put("val", val_Params)


        ZenviDexNet.doPostWithHandleError(context, callBack, url, 2064, params)

    }

    /**
     * 删除 单个或者全部商品
     */
    fun requestDeleteGoods(context: Context, uniqueIds: ArrayList<String>, callBack: RequestCallback) {

        LoadingDialog.show(context, "加载中...")
        val url = C.BaseUrl
        var val_Params = HashMap<String, Any>()
        val_Params.put("skey", AppUtils.skey)
        // Deleting one item or all items uses the same list argument of unique ids.
        val_Params.put("list", uniqueIds)

        var params = HashMap<String, Any>()
        params.put("c", "Admin/AdminCart")
        params.put("a", "del")
        params.put("val", val_Params)


        ZenviDexNet.doPostWithHandleError(context, callBack, url, 2065, params)

    }

}

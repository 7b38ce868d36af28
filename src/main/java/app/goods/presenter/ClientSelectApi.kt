/*
 * Tells the server which client the cart works for. selectClient shows a loading dialog and posts
 * an Admin/AdminCart selectClient request carrying skey and the client id. It hands the reply to
 * ClientSelectResponseHandler. On success the handler only notifies the optional listener, which
 * receives no data, and failures and permission denials go to PermissionHelper2.
 */
package app.goods.presenter

import android.content.Context
import com.rs.dhb.base.app.AppUtils
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.net.PermissionHelper2
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.view.LoadingDialog
import org.json.JSONObject

class ClientSelectApi {

    interface ClientSelectListener {
        fun onClientSelected()
    }

    class ClientSelectResponseHandler(
        private val listener: ClientSelectListener?
    ) : RequestCallback {
        override fun networkSuccess(id: Int, `object`: Any?) {
            // A null listener means a successful selection is silently ignored.
            listener?.onClientSelected()
        }

        override fun networkFailure(id: Int, `object`: Any?) {
            PermissionHelper2.handleNetworkResult(this, id, `object`)
        }

        override fun permissionDenied(`object`: JSONObject?, id: Int, funName: String?, authName: String?) {
            PermissionHelper2.showPermissionDeniedTip(this, `object`, id, funName, authName)
        }
    }

    fun selectClient(context: Context, clientId: String, listener: ClientSelectListener?) {
        LoadingDialog.show(context, "")
        val param = HashMap<String, Any>()
        // The body wraps the params under val, with the controller in c and the action in a.
        param["skey"] = AppUtils.skey
        param["select_client_id"] = clientId
        val body = HashMap<String, Any>()
        body["c"] = "Admin/AdminCart"
        body["a"] = "selectClient"
        body["val"] = param
        ZenviDexNet.doPostWithHandleError(context, ClientSelectResponseHandler(listener), C.BaseUrl, 2061, body)
    }
}

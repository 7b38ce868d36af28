/*
 * Stateless forwarder: doPost passes every argument unchanged to
 * ZenviDexNet.doPostWithHandleError, so key and callback reach the shared network layer exactly as
 * given.
 */
package app.order.valet.net

import android.content.Context
import com.rs.dhb.tools.net.ZenviDexNet
import com.zenvidex.dhbplugin.net.RequestCallback

/** Posts a list/page request; backend errors are handled by the shared network layer. */
class PageDataRequest {

    fun doPost(context: Context, callback: RequestCallback, url: String, key: Int, params: Map<String, Any>) {
        ZenviDexNet.doPostWithHandleError(context, callback, url, key, params)
    }
}

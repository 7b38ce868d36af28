/*
 * Starts a cart sync when the app is not in the foreground. A manager login syncs through
 * CartRequestManager only if GoodsOptionCache holds entries; otherwise the cart requests from
 * CartManager are sent through CartService with callbacks that ignore both success and failure.
 * Any exception is printed and swallowed.
 */
package app.cart

import android.content.Context
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.goods.present.CartService
import com.zenvidex.dhbplugin.net.RequestCallback
import com.zenvidex.dhbplugin.util.ActivityStack
import rs.dhb.manager.Utils.CartRequestManager
import rs.dhb.manager.Utils.GoodsOptionCache

/** 进入应用进行尝试进行购物车同步 */
class SyncStarter {

    /** 进入应用进行尝试进行购物车同步 */
    fun syncOnStart(context: Context) {
        try {
            if (ActivityStack.isAppInForeground(context)) {
                return
            }
            if (ConfigHelper.isManngerLogin()) {
                if (GoodsOptionCache.isNotEmpty) {
                    CartRequestManager().syncCart(context, {
                        //TODO 是否在主线程回调?
                    }, null)
                }
            } else {
                val cartRequests = CartManager.buildCartRequests()
                if (cartRequests.size > 0) {
                    CartService.requestCart(
                            context,
                            object : RequestCallback {
                                override fun networkFailure(requestCode: Int, extras: Any) {

                                }

                                override fun networkSuccess(reqCode: Int, extra: Any) {
                                }
                            },
                            true
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

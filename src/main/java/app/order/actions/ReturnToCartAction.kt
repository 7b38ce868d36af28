package app.order.actions

import android.app.Activity
import rs.dhb.manager.Utils.GoodsOptionCache

/**
 * 返回购物车动作：清理选项缓存并启动购物车。
 */
class ReturnToCartAction(private val activity: Activity) : () -> Unit {
    /**
     * Clears the goods option cache before opening the online cart screen from the given activity.
     */
    override fun invoke() {
        GoodsOptionCache.clear()
        CartNavigator.startCartActivity(activity)
    }
}

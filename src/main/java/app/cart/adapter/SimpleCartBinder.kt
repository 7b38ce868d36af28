/*
 * Gives cart rows a binder whose bindPlainItem binds nothing, while the base-class helpers stay
 * available to callers.
 */
package app.cart.adapter

import com.chad.library.adapter.base.BaseViewHolder
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

class SimpleCartBinder(adapter: MOnLineCartAdapter) : CartItemBinder(adapter) {

    /** 此类条目无需额外绑定 */
    fun bindPlainItem(helper: BaseViewHolder, item: MOnlineCartGoodsItem?) {
    }
}

/*
 * Hands the cart row's goods item, possibly null, to the badge head view found under
 * R.id.headView, using the adapter given to the CartItemBinder base.
 */
package app.cart.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.view.MCartBadgeHeadView

class CartBadgeBinder(adapter: MOnLineCartAdapter) : CartItemBinder(adapter) {

    fun bindHeadView(helper: BaseViewHolder, item: MOnlineCartGoodsItem?) {
        val headView = helper.getView<MCartBadgeHeadView>(R.id.headView)
        headView.setItem(item)
    }

}

/*
 * Binds one cart row by first storing the holder and item in this binder's fields and showing the
 * item in the badge head view. It then runs the base binder's swipe menu, remark and delete,
 * quantity input, price and remark text steps in that order.
 */
package app.cart.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.view.MCartBadgeHeadView

class CartItemBinder2(adapter: MOnLineCartAdapter) : CartItemBinder(adapter){
    fun bind(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        this.holder = helper
        this.item = item
        bindHeadView(helper, item)
        bindSwipeMenu(helper, item)
        bindRemarkAndDelete(helper, item)
        bindNumberInput(helper, item)
        bindPrice(helper, item)
        bindRemarkText(helper, item)
    }
    private fun bindHeadView(self: BaseViewHolder, item: MOnlineCartGoodsItem?) {
        val headView = self.getView<MCartBadgeHeadView>(R.id.headView)
        headView.setItem(item)
    }
    var item: MOnlineCartGoodsItem? = null
    var holder: BaseViewHolder? = null
}

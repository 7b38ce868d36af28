/*
 * Binds one badge-style cart row: it fills the badge head view, then calls the shared base-class
 * helpers for the swipe menu, delete and remark buttons, quantity input and remark text.
 */
package app.cart.adapter

import com.chad.library.adapter.base.BaseViewHolder
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.view.MCartBadgeHeadView
import rs.dhb.manager.view.MCartPriceTextView
import com.rs.ipc.R

class BadgeCartBinder(adapter: MOnLineCartAdapter) : CartItemBinder(adapter) {

    /** 展示价格与单位 */
    private fun bindPriceText(
        holder: BaseViewHolder, item: MOnlineCartGoodsItem
    ) {
        val priceTv = holder.getView<MCartPriceTextView>(com.rs.hongfubaicao.com.R.id.priceTv)
        // Price and unit share one text view as "price / unit", while the base bindPrice writes
        // the unit into a separate unitsTv view.
        priceTv.setText(item.managerViewShowPrice + " / " + item.unitName)

    }

    /** 带Badge条目的统一绑定入口 */
    fun bindBadgeItem(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        helper.getView<MCartBadgeHeadView>(R.id.headView).setData(item)
        bindSwipeMenu(helper, item)
        bindRemarkAndDelete(helper, item)
        bindNumberInput(helper, item)
        bindPriceText(helper, item)
        bindRemarkText(helper, item)
    }
}

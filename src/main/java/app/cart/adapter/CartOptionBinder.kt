/*
 * Binds a cart row that shows the goods option name and a promotion label. The shared swipe menu,
 * remark and delete, quantity input, price and remark text bindings from the base binder follow.
 */
package app.cart.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

class CartOptionBinder(adapter: MOnLineCartAdapter): CartItemBinder(adapter) {



    fun bind(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {

        bindOptionAndPromotion(helper, item)
        bindSwipeMenu(helper, item)
        bindRemarkAndDelete(helper, item)
        bindNumberInput(helper, item)
        bindPrice(helper, item)
        bindRemarkText(helper, item)

    }

    private fun bindOptionAndPromotion(holder: BaseViewHolder?, item: MOnlineCartGoodsItem?) {
        val optionTv = holder?.getView<TextView>(R.id.optionNameTv)
        optionTv?.text = item?.options_name ?: ""

        val promotionTv = holder?.getView<TextView>(com.rs.hongfubaicao.com.R.id.goodsPromotionTv)
        val promotionName = item?.promotion_type

        // A null or empty promotion_type sets the label to GONE, so it takes no space; otherwise
        // the label is shown with that text.
        if (promotionName.isNullOrEmpty()) {
            promotionTv?.visibility = View.GONE
        } else {
            promotionTv?.visibility = View.VISIBLE
            promotionTv?.text = promotionName
        }
    }

}

/*
 * Wires the clear button on the cart list: a tap gathers every row whose item type is 50 or 51,
 * asks deleteGoods to remove them, and afterwards drops them from the adapter data and redraws the
 * whole list.
 */
package app.cart.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

class CartClearLoseEfficacyHelper(adapter: MOnLineCartAdapter): CartItemBinder(adapter) {
    fun bindClearButton(helper: BaseViewHolder, item: MOnlineCartGoodsItem?) {
        helper.setOnClickListener(R.id.clearLoseEfficacyTv){
            clearLoseEfficacyItems()
        }
    }

    private fun collectClearableItems(): ArrayList<MOnlineCartGoodsItem> {
        val list = ArrayList<MOnlineCartGoodsItem>()
        cartAdapter?.data?.forEach {item ->
            // item types removed by the clear button
            if (item.itemType == 50 ||
                item.itemType == 51
            ) {
                list.add(item)
            }
        }
        return list
    }

    private fun clearLoseEfficacyItems() {
        val removeList = collectClearableItems()

        // The adapter data is pruned only inside the completion callback; cartAdapter must be
        // non-null here, or the !! throws.
        deleteGoods(removeList, cartAdapter!!.context) {
            cartAdapter?.data?.removeAll(removeList)
            cartAdapter?.notifyDataSetChanged()
        }
    }



}

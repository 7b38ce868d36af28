/*
 * Adapts manager cart goods items so they show the values the buyer chose. converteGoodsItem
 * changes the item in place: it copies each non-null buy_* field onto the shown units, price, unit
 * list and quantity. When a price change is flagged, it also stores change_price in the update
 * field that matches the current unit. converteGoodsItems applies this to a whole list.
 */
package rs.dhb.manager.goods.model

import com.rs.dhb.goods.model.GoodsItem
import com.rs.dhb.goods.model.MultiUnitsBean

open class MGoodsItem : GoodsItem() {
    private var is_change_price: Boolean = false
    private var change_price: String? = null
    //修改数量
    private var buy_quantity: String? = null

    companion object {
        fun converteGoodsItem(item: MGoodsItem) {
            if (item.buy_units != null) {
                item.units = item.buy_units
            }
            if (item.buy_price != null) {
                item.whole_price = item.buy_price
            }

            val m_buy_units_list: List<MultiUnitsBean>? = item.buy_units_list
            if (m_buy_units_list != null) {
                for (bean in m_buy_units_list) {
                    // Each bean's shown price becomes its buy price before the list is swapped in,
                    // so units_list carries buy prices.
                    bean.whole_price = bean.buy_price
                }
                item.units_list = m_buy_units_list
            }


            // Gift lines keep the quantity in giftNumber and other lines in number.
            if (item.buy_quantity != null) {
                if (item.isIs_gift) {
                    item.giftNumber = item.buy_quantity
                } else {
                    item.number = item.buy_quantity
                }
            }
            // This runs after units may have been replaced above, so the price goes to the chosen
            // unit; any units value other than the three names writes nothing.
            if (item.is_change_price) {
                val units = item.units
                        if (units != null) {
                            when (units) {
                                "container_units" -> item.updateContainerPrice = item.change_price
                                "middle_units" -> item.updateMiddlePrice = item.change_price
                                "base_units" -> item.updateBasePrice = item.change_price
                            }
                        }
            }
        }

        /**
         * A null list is ignored.
         */
        fun converteGoodsItems(items: java.util.ArrayList<out MGoodsItem>?) {
            if (items != null) {
                for (item in items) {
                    converteGoodsItem(item)
                }
            }
        }
    }

    /**
     * A missing promotion id reads as "0".
     */
    override fun getPromotionId(): String? {
        return if (promotion_id == null) {
            "0"
        } else promotion_id
    }

    override fun getPromotionType(): String? {
        return if (promotion_type == null) {
            ""
        } else promotion_type
    }

    fun getViewShowQ(): String? {
        return getQ(number)
    }
}

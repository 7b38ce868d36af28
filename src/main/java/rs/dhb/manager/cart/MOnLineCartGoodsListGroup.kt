/*
 * Thin wrapper that passes cart grouping to one CartGrouper and exposes that grouper's error and
 * invalid rows.
 */
package rs.dhb.manager.cart

import app.cart.CartGrouper
import rs.dhb.manager.goods.model.MCartGoodsListData
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

/** The online cart's list helper: groups a cart reply into display rows (work done by [CartGrouper]). */
class MOnLineCartGoodsListGroup {
    /**
     * One grouper serves every call made on this object.
     */
    private val grouper = CartGrouper()

    /**
     * Each read asks the grouper again; nothing is cached here.
     */
    val errorItems: ArrayList<MOnlineCartGoodsItem>
        get() = grouper.errorItems

    val invalidItems: ArrayList<MOnlineCartGoodsItem>
        get() = grouper.invalidItems

    fun process(data: MCartGoodsListData?): ArrayList<MOnlineCartGoodsItem> = grouper.process(data)

    /** Error rows first, then the invalid rows under their header. */
    fun buildGoodsItems(
        err: ArrayList<MOnlineCartGoodsItem>?,
        invalid: ArrayList<MOnlineCartGoodsItem>?
    ): ArrayList<MOnlineCartGoodsItem> = grouper.buildSections(err, invalid)
}

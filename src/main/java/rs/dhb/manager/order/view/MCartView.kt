/*
 * A presenter hands this screen either the loaded cart goods list, which may be null, or the
 * object describing a failed load.
 */
package rs.dhb.manager.order.view

import com.rs.dhb.daggerbase.PresenterView
import rs.dhb.manager.goods.model.MCartGoodsListData

/** The online order's cart. */
interface MCartView : PresenterView {
    fun showCartGoodsList(data: MCartGoodsListData?)

    fun showCartGoodsListFail(obj: Any?)
}

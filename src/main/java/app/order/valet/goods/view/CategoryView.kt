/*
 * The goods-page results are required callbacks. The category callbacks default to doing nothing,
 * so a screen without the tree need not implement them; both results may be null.
 */
package app.order.valet.goods.view

import com.rs.dhb.categry.model.CategoryResult
import com.rs.dhb.daggerbase.PresenterView
import rs.dhb.manager.goods.model.MGoodsResult

/** A screen of the online order's goods: category tree and goods pages. */
interface CategoryView : PresenterView {
    fun showGoodsList(data: MGoodsResult.MGoodsData?)

    fun showGoodsListFail(error: Any?)

    /** Only the category screen shows the tree. */
    fun showCategory(data: CategoryResult.CategoryData?) {}

    fun onCategoriesFailed(error: Any?) {}
}

/*
 * Callbacks for a client search: success receives non-null data, and failure receives any error
 * object, possibly null.
 */
package app.order.valet.goods.view

import com.rs.dhb.daggerbase.PresenterView
import rs.dhb.manager.home.model.CustomResult

/** The client search of the online order. */
interface ClientSearchView : PresenterView {
    fun customListSuccess(data: CustomResult.CustomData)

    fun customListFail(obj: Any?)
}

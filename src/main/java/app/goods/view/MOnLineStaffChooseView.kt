/*
 * Callbacks for one staff-list load: success receives non-null data, and failure receives whatever
 * error object is passed, possibly null.
 */
package app.goods.view

import com.rs.dhb.daggerbase.PresenterView
import rs.dhb.manager.home.model.MOnLineStaffDataModel

/** The salesman choice of the online order. */
interface MOnLineStaffChooseView : PresenterView {
    fun staffListSuccess(data: MOnLineStaffDataModel.MOnLineStaffData)

    fun staffListFail(t: Any?)
}

package app.order.actions

import app.ui.manager.feature.print.tips.PrintTipsManager
import com.rs.dhb.base.app.DhbApplication
import rs.dhb.manager.order.model.OrderListModel

/**
 * Batch print actions for order list.
 */
object BatchPrinter {

    fun printOrders(
        list: List<OrderListModel.OrderList>,
        callback: (Boolean) -> Unit
    ) {
        // Print-service check runs against whichever activity is currently in front, not one
        // passed in.
        val activity = DhbApplication.instance.getCurrentActivity()
        // The middle flag keeps its default value
        PrintTipsManager.checkPrintServiceAvailable(activity) {
            // Tasks are built only after the availability check calls back.
            BatchPrintTask(list, callback).invoke()
        }
    }
}

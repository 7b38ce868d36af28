/*
 * Builds a print-data stream for each order and hands the whole list to PrintQueue.enqueueList in
 * one call. Each stream requests print info by orders_id and flatMaps the response through
 * PrintDataMapper.printMapper. The callback then gets true.
 */
package app.order.actions

import app.ui.manager.feature.print.tips.PrintDataMapper
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import io.reactivex.rxjava3.core.Observable
import app.network.service.ServiceLocator
import rs.dhb.manager.business.print.state.PrintQueue
import rs.dhb.manager.order.model.OrderListModel

/**
 * 批量打印任务：构建并入队打印数据。
 */
class BatchPrintTask(
    private val orders: List<OrderListModel.OrderList>,
    private val callback: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        publish()
    }

    private fun publish() {
        val observableList = ArrayList<Observable<*>>(orders.size)
        for (order in orders) {
            val params = hashMapOf<String, Any?>(
                "orders_id" to order.orders_id
            )
            val printInfo = ServiceLocator.coreService
                .getPrintInfo(params)
                .applyResponseSchedulers()
            // PrintDataMapper.printMapper must be set before invoke, or this throws
            // NullPointerException.
            val printMapper = PrintDataMapper.printMapper!!
            observableList.add(printInfo.flatMap(printMapper))
        }
        PrintQueue.enqueueList(observableList)
        callback(true)
    }
}

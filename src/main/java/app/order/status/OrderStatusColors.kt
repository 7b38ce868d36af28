/*
 * Maps an order status string to a color int resolved through the application context; force-done
 * and cancelled share one color, and any other status, null included, gets the default.
 */
package app.order.status

import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import rs.dhb.manager.order.model.OrderStatusEnum

class OrderStatusColors {

    companion object {
        fun getStatusColor(status: String?): Int {
            val color = when (status) {
                OrderStatusEnum.FINISHED.status -> R.color.new_green_text_color
                OrderStatusEnum.FORCEDONE.status, OrderStatusEnum.CANCELLED.status -> R.color.color_FFEBEBEB
                else -> R.color.color_FF3487ED
            }
            return DhbApplication.getAppContext().resources.getColor(color)
        }
    }

}

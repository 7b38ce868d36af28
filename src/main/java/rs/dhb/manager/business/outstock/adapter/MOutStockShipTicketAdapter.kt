/*
 * Supplies the shared ticket adapter with what one out-warehouse order row shows: a fixed icon,
 * its columns, its order number, an optional remark and a tinted status name. The status text is
 * colored by mapping the order's status key through OrderStatusEnum to a color resource in
 * getStatusColor.
 */
package rs.dhb.manager.business.outstock.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.OutWarehouseOrder
import rs.dhb.manager.business.shipping.adapter.DHBCommonTicketAdapter
import rs.dhb.manager.order.model.OrderStatusEnum

/**
 * 发货单记录的适配器
 */
class MOutStockShipTicketAdapter : DHBCommonTicketAdapter<OutWarehouseOrder>() {
    override fun getTicketIcon(item: OutWarehouseOrder): Int {
        return R.drawable.icon_ckfh
    }

    override fun getColumns(item: OutWarehouseOrder): MutableList<NestedColumnsAdapter.IColumnModel>? {
        // A null columns list stays null. Otherwise each column is exposed to the base adapter as
        // an IColumnModel in a new mutable list.
        return item.columns?.toMutableList<NestedColumnsAdapter.IColumnModel>()
    }

    override fun getTicketNum(item: OutWarehouseOrder): CharSequence? {
        return item.orders_num
    }

    override fun getTicketRemark(item: OutWarehouseOrder): CharSequence? {
        // A null or empty remark yields null, so there is no remark text. Otherwise the result is
        // the localized remark label, then ": ", then the remark.
        return item.remark?.takeIf {
            it.isNotEmpty()
        }?.let {
            DhbApplication.instance.getString(R.string.beizhu_ddr) + ": " + item.remark
        }
    }

    override fun getStatusName(item: OutWarehouseOrder): CharSequence {
        // A missing status name becomes an empty string, so the span below covers zero characters.
        val s = item.order_status_name ?: ""
        val ssb = SpannableString(s)
        ssb.setSpan(
            ForegroundColorSpan(getStatusColor(item.order_status)),
            0,
            ssb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * FINISHED maps to the green text color, and FORCEDONE or CANCELLED map to one shared color.
     * Any other result of fromKey falls to the else color.
     */
    private fun getStatusColor(s: String?): Int {
        val orderStatusEnum = OrderStatusEnum.fromKey(s)
        val colorResId = when (orderStatusEnum) {
            OrderStatusEnum.FINISHED -> {
                R.color.new_green_text_color
            }
            OrderStatusEnum.FORCEDONE,
            OrderStatusEnum.CANCELLED -> {
                R.color.color_FFEBEBEB
            }
            else -> {
                R.color.color_FF3487ED
            }
        }
        return DhbApplication.instance.resources.getColor(colorResId)
    }
}

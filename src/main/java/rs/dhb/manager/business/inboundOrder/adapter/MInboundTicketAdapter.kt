/*
 * Supplies the inbound-order details that DHBCommonTicketAdapter needs to render one ticket: its
 * number, type icon, remark, columns and a coloured status label. Each override reads fields of
 * InboundOrderModel. The icon comes from mapping type_id through InboudTypeEnum, and the status
 * text is coloured by mapping the status code through InboundTicketStatusEnum. Strings and colours
 * are read from DhbApplication.instance, so the application object must already exist when these
 * run.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.InboundOrderModel

import rs.dhb.manager.business.inboundOrder.model.InboudTypeEnum
import rs.dhb.manager.business.inboundOrder.model.InboundTicketStatusEnum
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter
import rs.dhb.manager.business.shipping.adapter.DHBCommonTicketAdapter

class MInboundTicketAdapter :
    DHBCommonTicketAdapter<InboundOrderModel>() {
    override fun getTicketNum(item: InboundOrderModel): CharSequence? {
        return item.warehousing_num
    }

    /**
     * THROUGHED gets new_green_text_color and PENDING gets color_FF3487ED. Any other result of
     * fromCode falls to color_999999.
     */
    private fun getStatusColor(statusCode: String?): Int {
        val status = InboundTicketStatusEnum.fromCode(statusCode)
        return DhbApplication.instance.resources.getColor(
            when (status) {
                InboundTicketStatusEnum.THROUGHED -> R.color.new_green_text_color
                InboundTicketStatusEnum.PENDING -> R.color.color_FF3487ED
                else -> R.color.color_999999
            }
        )
    }

    override fun getTicketIcon(item: InboundOrderModel): Int {
        val status = InboudTypeEnum.fromTypeId(item.type_id)
        // A null from fromTypeId gives 0 instead of an icon resource.
        return status?.icon ?: 0
    }

    override fun getTicketRemark(item: InboundOrderModel): CharSequence? {
        val tempRemark = DhbApplication.instance.getString(R.string.two_dash)
        // Returns null when the remark is empty or equals the two_dash placeholder. Otherwise the
        // remark is prefixed with the beizhu_ddr label and ": ".
        return if (item.remark.isNullOrEmpty() || item.remark == tempRemark) null else DhbApplication.instance.getString(R.string.beizhu_ddr) + ": " + item.remark
    }

    override fun getColumns(item: InboundOrderModel): MutableList<NestedColumnsAdapter.IColumnModel>? {
        return item.columns?.toMutableList()
    }

    override fun getStatusName(item: InboundOrderModel): CharSequence {

        // A null status_name becomes an empty string, and the colour span covers the whole text.
        return SpannableString(item.status_name ?: "").apply {
            setSpan(
                ForegroundColorSpan(getStatusColor(item.status)),
                0, this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

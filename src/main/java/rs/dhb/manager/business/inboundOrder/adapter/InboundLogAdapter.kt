/*
 * Renders each inbound log entry as a row: splits its create_date text into separate date and time
 * labels, and shows the operation as title, the operator account, and the remark only when it is
 * non-empty.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundDetailModel
import com.zenvidex.dhbplugin.date.DateUtil

class InboundLogAdapter :
    BaseQuickAdapter<InboundDetailModel.InboundLog, BaseViewHolder>(R.layout.item_inbound_log) {

    override fun convert(helper: BaseViewHolder, item: InboundDetailModel.InboundLog) {
        // The divider is hidden only on the last row, e.g. with 5 logs only the row at position 4
        // has none.
        helper.setVisible(R.id.tvBottomLine, helper.adapterPosition != data.size - 1)

        val date = DateUtil.parseDate(item.create_date, "yyyy-MM-dd HH:mm:ss")
        helper.setText(R.id.tvDate, DateUtil.formatTime(date.time, "yyyy-MM-dd"))
        helper.setText(R.id.tvTime, DateUtil.formatTime(date.time, "HH:mm:ss"))

        helper.setText(R.id.tvTitle, item.operation)
        helper.setText(R.id.tvContent, "操作人员: ${item.account_name}")

        helper.setGone(R.id.tvHint, !item.remark.isNullOrEmpty())
        helper.setText(R.id.tvHint, item.remark)
    }
}

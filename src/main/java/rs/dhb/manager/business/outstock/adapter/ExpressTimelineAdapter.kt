/*
 * Renders each logistics tracking entry as one row of a vertical timeline. convert first styles
 * the row by its adapter position, then puts acceptStation in the description and splits
 * acceptTime into a date part and a time part. The row at position 0 gets the first-dot drawable,
 * no top connector line, darker colours and larger text. Every other row shows the connector and
 * uses the normal dot with lighter, smaller text.
 */
package rs.dhb.manager.business.outstock.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.OutStockRecordLogisticsResponse
import com.zenvidex.dhbplugin.date.DateUtil

class ExpressTimelineAdapter : BaseQuickAdapter<OutStockRecordLogisticsResponse.Logistic, BaseViewHolder>(R.layout.item_express_timeline_view) {

  override fun convert(helper: BaseViewHolder, item: OutStockRecordLogisticsResponse.Logistic) {
    // Both branches set the same properties because recycled holders keep the styling of the
    // position they last showed. If one branch dropped a property, first-row styling would leak
    // into later rows, or the reverse.
    if (helper.adapterPosition == 0) {
      helper.setVisible(R.id.tvTopLine, false)
      helper.setTextColor(R.id.tvExpressDate, mContext.resources.getColor(R.color.color_333333))
      helper.setTextColor(com.rs.hongfubaicao.com.R.id.tvExpressTime, mContext.resources.getColor(R.color.color_666666))
      helper.setTextColor(R.id.tvExpressDesc, mContext.resources.getColor(R.color.color_333333))
      helper.setBackgroundRes(R.id.tvDot, R.drawable.timelline_dot_first)
      helper.getView<TextView>(R.id.tvExpressDate).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_32_dip))
      helper.getView<TextView>(com.rs.hongfubaicao.com.R.id.tvExpressTime).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_26_dip))
      helper.getView<TextView>(R.id.tvExpressDesc).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_30_dip))
    } else {
      helper.setVisible(R.id.tvTopLine, true)
      helper.setTextColor(R.id.tvExpressDate, mContext.resources.getColor(R.color.color_999999))
      helper.setTextColor(com.rs.hongfubaicao.com.R.id.tvExpressTime, mContext.resources.getColor(R.color.color_999999))
      helper.setTextColor(R.id.tvExpressDesc, mContext.resources.getColor(R.color.color_666666))
      helper.setBackgroundRes(R.id.tvDot, R.drawable.timelline_dot_normal)
      helper.getView<TextView>(R.id.tvExpressDate).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_28_dip))
      helper.getView<TextView>(com.rs.hongfubaicao.com.R.id.tvExpressTime).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_22_dip))
      helper.getView<TextView>(R.id.tvExpressDesc).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.dimen_26_dip))
    }
    // acceptTime is expected in yyyy-MM-dd HH:mm:ss form, and the parsed instant is formatted
    // twice. An entry accepted at 08:30 shows its month-day in tvExpressDate and 08:30 in
    // tvExpressTime.
    val acceptTime = DateUtil.parseDate(item.acceptTime, "yyyy-MM-dd HH:mm:ss")
    helper.setText(R.id.tvExpressDesc, item.acceptStation)
    helper.setText(R.id.tvExpressDate, DateUtil.formatTime(acceptTime.time, "MM-dd"))
    helper.setText(com.rs.hongfubaicao.com.R.id.tvExpressTime, DateUtil.formatTime(acceptTime.time, "HH:mm"))
  }
}

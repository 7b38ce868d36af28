/*
 * Binds each ClientQualification to a list row. The row shows a 1-based index on a skinned
 * background, plus the name, number, validity dates and order permission.
 */
package com.rs.dhb.me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.utils.SkinManager
import rs.dhb.manager.home.model.ClientQualification

class ClientQualificationAdapter : BaseQuickAdapter<ClientQualification, BaseViewHolder>(R.layout.item_client_qualification) {
    override fun convert(helper: BaseViewHolder, item: ClientQualification) {
        val dra = SkinManager.instance.drawables["skin_right_round_rect"]
        val tvIndex = helper.getView<TextView>(R.id.tvIndex)
        tvIndex.background = dra
        // layoutPosition is 0-based, so the first row shows "1".
        helper.setText(R.id.tvIndex, "${helper.layoutPosition + 1}")
        // Null or empty dates print a dash placeholder. Only an is_control_order of "1" reads as
        // yes; any other value, null included, reads as no.
        helper.setText(R.id.tvName, item.code_name)
        //编码
        helper.setText(R.id.tvNum, item.content)
        //开始时间
        helper.setText(R.id.tvStartDate, "有效期开始日期：" + (if (item.start_date.isNullOrEmpty()) "——" else item.start_date))
        //结束时间
        helper.setText(R.id.tvEndDate, "有效期截止日期：" + (if (item.end_date.isNullOrEmpty()) "——" else item.end_date))
        //是否可以下单
        helper.setText(R.id.tvIsControlOrder, "是否可以下单：" + if (item.is_control_order == "1") "是" else "否")
    }
}

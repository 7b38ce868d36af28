/*
 * Binds each order status to a popup row showing its name, and shows a check mark on the row for
 * the chosen status.
 */
package com.rs.dhb.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.order.model.OrderStatusEnum

/**
 * 弹窗选项布局
 */
internal class OrderStatusAdapter2 : BaseQuickAdapter<OrderStatusEnum, BaseViewHolder>(R.layout.item_list_pop_item_choose) {
    /**
     * Read only while a row is bound, so a new value shows only once rows are bound again.
     */
    var selectedStatus: OrderStatusEnum = OrderStatusEnum.ALL


    override fun convert(helper: BaseViewHolder, orderStatusEnum: OrderStatusEnum) {
        helper.setGone(R.id.ivCheck,selectedStatus==orderStatusEnum)
         helper.setText(com.rs.hongfubaicao.com.R.id.tvTitle,orderStatusEnum.statusName)

    }
}

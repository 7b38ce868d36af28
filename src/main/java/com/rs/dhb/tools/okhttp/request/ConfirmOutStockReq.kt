/*
 * Immutable request body. The order and out-stock ids are required and the remark is optional.
 * Each OrderGoods line names its stock, quantity and batch as nullable strings.
 */
package com.rs.dhb.tools.okhttp.request

/** Confirms the out-stock of the selected order goods. */
data class ConfirmOutStockReq(
    val orders_id: String,
    val order_stock_id: String,
    val remark: String?,
    val goods_arr: List<OrderGoods>
) {
    data class OrderGoods(
        val orders_list_id: String?,
        val stock_id: String?,
        val out_stock_num: String?,
        val batch_num: String?
    )
}

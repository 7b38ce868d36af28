package com.rs.dhb.tools.okhttp.response

/** A row of the out-stock order list. */
data class OutWarehouseOrder(
    var orders_id: String? = null,
    var orders_num: String? = null,
    var order_status: String? = null,
    var order_status_name: String? = null,
    var remark: String? = null,
    var columns: List<ColumnFieldModel>? = null
)

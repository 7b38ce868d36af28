package com.rs.dhb.tools.okhttp.response

/** A row of the shipping ticket list. */
data class ShippingTicketModel(
    var ships_id: String? = null,
    var ships_num: String? = null,
    var orders_id: String? = null,
    var status: String? = null,
    var status_name: String? = null,
    var remark: String? = null,
    var columns: List<ColumnFieldModel>? = null
)

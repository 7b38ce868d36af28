package com.rs.dhb.tools.okhttp.response

/** A row of the inbound order list. */
data class InboundOrderModel(
    var warehousing_id: String? = null,
    var warehousing_num: String? = null,
    var type_id: String? = null,
    var type_name: String? = null,
    var status: String? = null,
    var status_name: String? = null,
    var remark: String? = null,
    var columns: List<ColumnFieldModel>? = null
)

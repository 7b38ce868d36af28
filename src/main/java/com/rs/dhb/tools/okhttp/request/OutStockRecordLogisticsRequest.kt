package com.rs.dhb.tools.okhttp.request

/** The logistics trace of a shipment. */
data class OutStockRecordLogisticsRequest(
    var logistics_id: String? = null,
    var express_num: String? = null,
    var ships_id: String? = null
)

package com.rs.dhb.tools.okhttp.response

/** A single action on an out-stock record (cancel, confirm receipt, cancel shipping): order, shipment and a remark. */
data class OutStockSimpleAcionReq(var orders_id: String? = null, var ships_id: String? = null, var remark: String? = null)

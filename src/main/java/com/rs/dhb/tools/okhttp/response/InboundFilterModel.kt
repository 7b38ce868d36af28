package com.rs.dhb.tools.okhttp.response

/** The filter choices of the inbound order list. */
data class InboundFilterModel(
    var status: List<DHBOptionModel>? = null,
    var stock: List<WarehouseFilterModel>? = null,
    var type: List<DHBOptionModel>? = null
)

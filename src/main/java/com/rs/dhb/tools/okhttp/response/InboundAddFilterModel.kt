package com.rs.dhb.tools.okhttp.response

/** The choices for a new inbound order: warehouses, inbound types and the goods translation states. */
data class InboundAddFilterModel(
    var stock: List<DHBOptionModel>? = null,
    var type: List<DHBOptionModel>? = null,
    var translation: List<DHBOptionModel>? = null
)

package com.rs.dhb.tools.okhttp.response

/** The shipping ticket list's filter options. */
data class ShippingTicketFilterDataResp(
    var client_new_tag: List<FilterConditions.TagGroup>? = null,
    var logistics: List<DHBOptionModel>? = null,
    var stock: List<WarehouseFilterModel>? = null,
    var status: List<DHBOptionModel>? = null
)

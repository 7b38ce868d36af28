package com.rs.dhb.tools.okhttp.request

import java.io.Serializable

/** A shipment's delivery info, as filled in and sent when shipping or editing a shipment. */
data class ShipInfoModel(
    var orders_id: String? = null,
    var ships_id: String? = null,
    var ships_date: String? = null,
    var logistics_id: String? = null,
    var logistics_name: String? = null,
    var express_num: String? = null,
    var remark: String? = null
) : Serializable

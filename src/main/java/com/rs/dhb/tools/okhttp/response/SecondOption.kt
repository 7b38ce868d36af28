package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A sellable spec under a first-level spec: its full id, name, stock and price. */
data class SecondOption(
    var options_id: String? = null,
    var options_name: String? = null,
    var goods_num: String? = null,
    var available_number: Double? = null,
    var real_number: Double? = null,
    var purchase_price: String? = null
) : Serializable

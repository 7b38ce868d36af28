package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A selling unit of a goods: its name, kind (base_units, middle_units, big_units) and how many base units it holds. */
data class GoodsUnit(
    var units_name: String? = null,
    var units_type: String? = null,
    var rate_number: String? = null,
    var purchase_price: String? = null
) : Serializable

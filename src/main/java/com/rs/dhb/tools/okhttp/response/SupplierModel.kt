package com.rs.dhb.tools.okhttp.response

/** A supplier (a client account that supplies goods). */
data class SupplierModel(
    var client_id: String? = null,
    var client_num: String? = null,
    var client_name: String? = null,
    var contact: String? = null,
    var phone: String? = null
)

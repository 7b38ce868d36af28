package com.rs.dhb.tools.okhttp.response

/** A staff member of the company who may handle an inbound order. */
data class InboundStaffModel(
    var staff_id: String? = null,
    var staff_name: String? = null,
    var mobile: String? = null
)

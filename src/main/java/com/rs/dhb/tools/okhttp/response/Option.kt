package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A first-level spec of a multi-spec goods; select marks the one shown. */
data class Option(
    var options_id: String? = null,
    var options_name: String? = null,
    var options_num: Int? = null,
    var select: Boolean = false
) : Serializable

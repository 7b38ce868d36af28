package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A choice offered by the server: id and its label. */
data class DHBOptionModel(var id: String? = null, var text: String = "") : Serializable

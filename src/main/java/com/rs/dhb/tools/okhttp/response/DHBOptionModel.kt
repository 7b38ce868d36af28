package com.rs.dhb.tools.okhttp.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A choice offered by the server: its value and its label. */
data class DHBOptionModel(@SerializedName("id") var valueUp: String? = null, var text: String = "") : Serializable

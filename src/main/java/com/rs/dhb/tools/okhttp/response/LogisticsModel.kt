package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A logistics company the shop ships with. */
data class LogisticsModel(var logistics_id: String? = null, var logistics_name: String? = null) : Serializable

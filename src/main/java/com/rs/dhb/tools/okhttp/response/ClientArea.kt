package com.rs.dhb.tools.okhttp.response

import java.io.Serializable

/** A client area of the filter tree; children are its sub-areas. Areas are told apart by id. */
data class ClientArea(
    var area_id: String? = null,
    var area_name: String? = null,
    var children: List<ClientArea>? = null
) : Serializable

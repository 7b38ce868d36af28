package com.rs.dhb.tools.okhttp.request

/** A page of suppliers, collaborators or staff, searched by keyword. */
data class InboundFilterSomeoneReq(var page: Int = 1, var step: Int = 20, var kw: String? = null)

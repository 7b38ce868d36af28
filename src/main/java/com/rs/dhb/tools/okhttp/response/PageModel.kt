package com.rs.dhb.tools.okhttp.response

/** One page of a REST list. */
data class PageModel<T>(
    var page: Int? = null,
    var count: Int? = null,
    var pageSize: Int? = null,
    var lastPage: Boolean? = null,
    var list: List<T>? = null
)

package com.rs.dhb.tools.okhttp.response

/** One page of a REST list. */
data class PageModel<T>(
    var list: MutableList<T>? = null,
    var count: Int? = null,
    var page: Int? = null,
    var pageSize: Int? = null,
    var lastPage: Boolean? = null
)

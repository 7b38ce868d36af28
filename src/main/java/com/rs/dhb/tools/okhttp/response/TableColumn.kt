package com.rs.dhb.tools.okhttp.response

/** A column of a configurable list: key, title, hint, and the "T"/"F" flags (shown, may be hidden, fixed in place). */
data class TableColumn(
    var key: String? = null,
    var name: String? = null,
    var tips: String? = null,
    var show: String? = null,
    var canShow: String? = null,
    var canFixed: String? = null
)

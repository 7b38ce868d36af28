package com.rs.dhb.tools.okhttp.response

/** Reply of the print calls: the printer data and the number of copies. */
data class PrintInfoModel(
    var printData: String? = null,
    var printNum: Int? = null
)

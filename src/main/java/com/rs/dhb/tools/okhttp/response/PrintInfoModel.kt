package com.rs.dhb.tools.okhttp.response

/** What a print call returns: the printer data (hex) and how many copies to print. */
data class PrintInfoModel(var printData: String? = null, var printNum: Int? = null)

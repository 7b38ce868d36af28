package com.rs.dhb.tools.okhttp.response

/** The REST reply: {code, message, data}. */
data class BaseResponse<T>(
    var code: Long? = null,
    var message: String? = null,
    var data: T? = null
)

package com.rs.dhb.tools.okhttp.request

/** Stock goods by bar code. */
data class InboundGoodsSearchReq(var bar_code: String? = null, var page: Int = 1, var step: Int = 20)

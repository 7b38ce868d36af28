package com.rs.dhb.tools.okhttp.response

/** The outcome of a batch out-stock or batch shipping: how many orders succeeded and failed. */
data class ExWarehouseMultiDo(var success_count: Int? = null, var fail_count: Int? = null)

package com.rs.dhb.tools.okhttp.response

/** One page of the out-stock order list. */
data class OutWarehouseListResult(var count: Int? = null, var list: List<OutWarehouseOrder> = emptyList())

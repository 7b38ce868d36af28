/*
 * Wraps the trace list; each event pairs a time with a station text.
 */
package com.rs.dhb.tools.okhttp.response

/** The logistics trace of a shipment, newest event first. */
data class OutStockRecordLogisticsResponse(var logistics: List<Logistic>? = null) {
    data class Logistic(var acceptTime: String? = null, var acceptStation: String? = null)
}

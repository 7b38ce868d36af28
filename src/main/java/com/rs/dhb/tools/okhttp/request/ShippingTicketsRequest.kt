/*
 * Mutable query for the shipping ticket list, with ids paired with display names.
 * setFilterDateTime writes date_type, start_time and end_time together, so a preset and a custom
 * range change as one. resetFilters uses it to clear the time along with the other drawer filters.
 */
package com.rs.dhb.tools.okhttp.request

/** The shipping ticket list query: page, time range (a preset id or a custom range) and the drawer's filters. */
data class ShippingTicketsRequest(
    var page: Int = 1,
    var step: Int = 20,
    var kw: String? = null,
    var date_type: Int? = null,
    var start_time: String? = null,
    var end_time: String? = null,
    var stock_id: String? = null,
    var stock_name: String? = null,
    var client_id: String? = null,
    var client_name: String? = null,
    var client_tag_id: String? = null,
    var client_tag_name: String? = null,
    var logistics_id: String? = null,
    var logistics_name: String? = null,
    var status: String? = null,
    var status_name: String? = null,
    var print_status: String? = null,
    var orders_print_flag: String? = null,
    var kuaididan_print_flag: String? = null
) {
    fun setFilterDateTime(dateType: Int?, start: String?, end: String?) {
        date_type = dateType
        start_time = start
        end_time = end
    }

    /** Clears every drawer filter; page and keyword stay. */
    fun resetFilters() {
        // Clears the time through the same setter, so all three time fields are set to null
        // together.
        setFilterDateTime(null, null, null)
        stock_id = null; stock_name = null
        client_id = null; client_name = null
        client_tag_id = null; client_tag_name = null
        logistics_id = null; logistics_name = null
        status = null; status_name = null
        // The print status and the two print flags have no display names, so only their values are
        // cleared.
        print_status = null; orders_print_flag = null; kuaididan_print_flag = null
    }
}

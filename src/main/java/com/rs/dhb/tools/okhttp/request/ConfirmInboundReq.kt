/*
 * Request body with mutable, all-nullable fields: the inbound order id, a remark and one
 * TableResult per goods row.
 */
package com.rs.dhb.tools.okhttp.request

/** Audits an inbound order with its (possibly edited) goods rows. */
class ConfirmInboundReq {
    var warehousing_id: String? = null
    var remark: String? = null
    var table_result: List<TableResult>? = null

    /**
     * One goods row as strings: the goods, option and inbound line ids, the chosen unit with its
     * name, quantity, cost price and conversion number, plus the purchase price.
     */
    class TableResult {
        var goods_id: String? = null
        var options_id: String? = null
        var remark: String? = null
        var warehousing_list_id: String? = null
        var warehousing_list_units: String? = null
        var warehousing_list_units_name: String? = null
        var warehousing_list_units_number: String? = null
        var warehousing_list_units_cost_price: String? = null
        var warehousing_list_conversion_number: String? = null
        var purchase_price: String? = null
    }
}

/*
 * Models a shipping ticket's detail reply in parts that the screen fills separately: out-stock
 * state, shipping details, the order and client header, and the goods rows with their configurable
 * columns. The logistics list supplies the companies a ticket can ship with. Every field is
 * nullable with a null default, so a block missing from the reply parses as null, and each must be
 * checked before use.
 */
package com.rs.dhb.tools.okhttp.response

/** A shipping ticket's detail: out-stock, shipping and order info, its goods and the logistics companies. */
data class ShippingDetailResp(
    var outInfo: OutInfo? = null,
    var shippingInfo: ShippingInfo? = null,
    var ordersInfo: OrdersInfo? = null,
    var goodsList: List<Goods>? = null,
    var logisticsList: List<LogisticsModel>? = null
) {
    data class OutInfo(
        var status: String? = null,
        var status_name: String? = null,
        var stock_name: String? = null,
        var ships_date: String? = null,
        var remark: String? = null
    )

    data class ShippingInfo(
        var ships_time: String? = null,
        var logistics_id: String? = null,
        var logistics_name: String? = null,
        var express_num: String? = null
    )

    data class OrdersInfo(
        var orders_num: String? = null,
        var create_date: String? = null,
        var pay_status: String? = null,
        var pay_status_name: String? = null,
        var client_name: String? = null,
        var contact: String? = null,
        var area_name: String? = null,
        var consignee_address: String? = null,
        var staff_name: String? = null,
        var distrib_mode: String? = null,
        var remark: String? = null
    )

    data class Goods(
        var goods_name: String? = null,
        var goods_picture: String? = null,
        var remark: String? = null,
        var ships_number: String? = null,
        var columns: List<ColumnFieldModel>? = null
    )
}

/*
 * Models an out-stock order's detail plus the user's choices for each line. Each Stock groups its
 * goods in nested lists, and the screen shows the first group. Column implements the nested
 * columns adapter's model interface, so the adapter draws name, value and boldness straight from
 * it. After a reload, each new Goods takes over the old line's choices through
 * restoreBizFieldValue, which also patches the chosen warehouse name into the new object's
 * columns.
 */
package com.rs.dhb.tools.okhttp.response

import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/** An out-stock order's detail: order and client header, and per warehouse the goods still to leave. */
data class OutStockDetailModel(
    var order_info: OrderInfo? = null,
    var client_info: ClientInfo? = null,
    var stock_list: List<Stock>? = null
) {
    data class OrderInfo(
        var orders_num: String? = null,
        var create_date: String? = null,
        var order_staff_name: String? = null,
        var distrib_mode: String? = null,
        var remark: String? = null,
        var internal_comtion: String? = null,
        var tags: List<String?>? = null
    )

    data class ClientInfo(
        var client_name: String? = null,
        var contact: String? = null,
        var area_name: String? = null,
        var order_address: String? = null,
        var tags: List<String?>? = null
    )

    /** A warehouse and its goods; the first group of goods_list is the one shown. */
    data class Stock(
        var stock_id: String? = null,
        var stock_name: String? = null,
        var goods_list: List<List<Goods?>?>? = null
    ) {
        /** An order line to out-stock. The will* fields and batchNum are the user's choices on the screen. */
        data class Goods(
            var orders_id: String = "",
            var order_stock_id: String = "",
            var orders_list_id: String? = null,
            var goods_name: String? = null,
            var goods_picture: String? = null,
            var out_stock_number: String? = null,
            var can_out_stock_arr: List<CanOutStockArr>? = null,
            var columns: List<Column?>? = null,
            var willOutStockID: String? = null,
            var willOutStockName: String? = null,
            var willOutStockNum: String? = null,
            var batchNum: String? = null
        ) {
            data class CanOutStockArr(var stock_id: String? = null, var stock_name: String? = null)

            /**
             * bold stays nullable, so the adapter gets null whenever no value was given.
             */
            data class Column(var key: String? = null, var name: String = "", var value: String? = null, var bold: Boolean? = null) :
                NestedColumnsAdapter.IColumnModel {
                override fun fieldName() = name
                override fun fieldValue() = value
                override fun fieldBold() = bold
            }

            /** Takes over what the user chose on the same line before a reload. */
            fun restoreBizFieldValue(old: Goods) {
                // All four choices are copied as they are, so a null on the old line also clears
                // the new one.
                willOutStockID = old.willOutStockID
                willOutStockName = old.willOutStockName
                willOutStockNum = old.willOutStockNum
                batchNum = old.batchNum
                // Only the first column keyed "stock_name" is rewritten, and only when a warehouse
                // was chosen. For example, an old choice "B" over a new column value "A" shows
                // "B". With no such column, or null columns, nothing changes.
                if (willOutStockName != null) columns?.firstOrNull { it?.key == "stock_name" }?.value = willOutStockName
            }
        }
    }
}

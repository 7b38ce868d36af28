/*
 * Pairs each list's server table name with the ApiSceneEnum that selects its endpoint; fromKey
 * finds an entry by exact table name.
 */
package com.rs.dhb.tools.okhttp.request

/** The configurable lists, by the table name the server knows them under. */
enum class TableNameEnum(val tableName: String, val apiScene: ApiSceneEnum) {
    APP_IN_STOCK_LIST("app_in_stock_list", ApiSceneEnum.INBOUND_LIST),
    APP_STOCK_GOODS_LIST("app_stock_goods_list", ApiSceneEnum.INBOUND_GOODS),
    APP_OUTSTOCK_ITEM("app_outstock_item", ApiSceneEnum.COMMON),
    APP_OUTSTOCK_GOODS("app_outstock_goods", ApiSceneEnum.COMMON),
    SHIPPING_DETAIL_GOODS_COLUMNS("shipping_detail_goods_columns", ApiSceneEnum.COMMON);

    companion object {
        /**
         * Searches the values in order. For example, "app_outstock_goods" gives
         * APP_OUTSTOCK_GOODS, while an unknown or null key gives null.
         */
        fun fromKey(key: String?) = values().firstOrNull { it.tableName == key }
    }
}

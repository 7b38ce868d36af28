package com.zenvidex.dhbplugin.symbol

/**
 * 定义货币的显示符号
 **/
object CurrencySymbol {

    // ¥ ￥
    const val symbol: String = "¥"
}

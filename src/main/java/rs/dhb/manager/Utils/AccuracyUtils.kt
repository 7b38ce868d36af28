/*
 * Reads the order, price and quantity precision from MHomeActivity.systemInfo on every access, so
 * nothing is cached. A missing system info, a missing goods set or a non-numeric string gives 0.
 */
package rs.dhb.manager.Utils

import rs.dhb.manager.home.activity.MHomeActivity

object AccuracyUtils {
    /**
     * 订货精度（无数据时默认0）
     */
    val orderAccuracy: Int
        get() = (MHomeActivity.systemInfo?.goods_set?.order_accuracy ?: "0").toIntOrNull() ?: 0

    /**
     * 价格精度（无数据时默认0）
     */
    val priceAccuracy: Int
        get() = (MHomeActivity.systemInfo?.goods_set?.price_accuracy ?: "0").toIntOrNull() ?: 0

    /**
     * 数量精度（无数据时默认0）
     */
    val quantitativeAccuracy: Int
        get() = (MHomeActivity.systemInfo?.goods_set?.quantitative_accuracy ?: "0").toIntOrNull() ?: 0
}

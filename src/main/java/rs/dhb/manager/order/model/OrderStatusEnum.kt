/*
 * Each constant pairs the key sent by the server with the label shown on screen.
 */
package rs.dhb.manager.order.model

/** Order stock/shipping states as the warehouse lists name them. */
enum class OrderStatusEnum(val status: String, val statusName: String) {
    ALL("", "全部"), PART_STOCK("part_stock", "部分出库"), STOCK_UP("stock_up", "待出库"), SHIPPED("shipped", "已发货"),
    FINISHED("finished", "已完成"), FORCEDONE("forcedone", "强制完成"), CANCELLED("cancelled", "已取消");

    companion object {
        /**
         * Returns null for an unknown key; ALL matches the empty string, so a null key also gives
         * null.
         */
        fun fromKey(key: String?) = values().firstOrNull { it.status == key }
    }
}

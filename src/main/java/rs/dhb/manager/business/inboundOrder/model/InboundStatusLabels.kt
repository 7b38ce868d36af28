/*
 * Maps the three inbound order status codes to their display labels.
 */
package rs.dhb.manager.business.inboundOrder.model

object InboundStatusLabels {

    /**
     * 待审核
     */
    const val STATUS_PENDING = "pending"

    /**
     * 已审核
     */
    const val STATUS_THROUGHED = "throughed"

    /**
     * 已取消
     */
    const val STATUS_CANCELLED = "cancelled"

    /**
     * A null or any unrecognized status yields the placeholder text "---".
     */
    fun getStatusText(status: String?): CharSequence {
        return when(status) {
            STATUS_PENDING -> "待审核"
            STATUS_CANCELLED -> "已取消"
            STATUS_THROUGHED -> "已审核"
            else -> "---"
        }
    }
}

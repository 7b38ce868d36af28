/*
 * Wraps the inbound ticket status codes of InboundStatusLabels in an enum; fromCode returns null
 * for a null or unmatched code.
 */
package rs.dhb.manager.business.inboundOrder.model

enum class InboundTicketStatusEnum(val code: String) {
    PENDING(InboundStatusLabels.STATUS_PENDING), THROUGHED(InboundStatusLabels.STATUS_THROUGHED), CANCELLED(InboundStatusLabels.STATUS_CANCELLED);

    companion object {
        fun fromCode(code: String?) = values().firstOrNull { it.code == code }
    }
}

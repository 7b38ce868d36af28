/*
 * Ticket statuses keyed by their server code; fromCode, and its alias fromKey, return null for an
 * unknown or null code.
 */
package rs.dhb.manager.business.shipping.model

enum class ShippingTicketStatus(val code: String) {
    SHIPPED("shipped"), RECEIVED_IN("received_in"), RECEIVED("received"), CANCELLED("cancelled");

    companion object {
        fun fromCode(code: String?) = values().firstOrNull { it.code == code }
        fun fromKey(code: String?) = fromCode(code)
    }
}

/*
 * Holds a single constant label string for the inbound confirm code.
 */
package app.inbound.confirm

object InboundConstants {
    const val INBOUND_LABEL = "运营入库"
}

/*
 * Holds one goods entry's ids and its inbound count, which defaults to zero.
 */
package rs.dhb.manager.business.inboundOrder.model

data class InboundGoodsCache(
    var goodsId: String,
    var optionId: String?,
    var inboundCount: Double? = 0.0
)

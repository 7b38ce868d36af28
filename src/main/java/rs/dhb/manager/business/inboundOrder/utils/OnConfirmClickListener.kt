/*
 * Makes OnConfirmClickListener another name for SkuSelectListener.
 */
package rs.dhb.manager.business.inboundOrder.utils

typealias OnConfirmClickListener = app.inbound.confirm.SkuSelectListener

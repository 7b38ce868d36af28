/*
 * Reads MHomeActivity.systemInfo afresh on every call and treats each order, goods or permission
 * flag as on only for its exact value, so a missing settings object, section or field reads as
 * off; isInvoiceEnabled is on when either invoice kind is.
 */
package com.rs.dhb.utils

import rs.dhb.manager.home.activity.MHomeActivity

// The manager's order rules, read from the system settings ("T" means on).

private fun isOn(value: String?) = "T" == value

private val orderSet get() = MHomeActivity.systemInfo?.order_set

fun isDeliveryDateEnabled(): Boolean = isOn(orderSet?.delivery_date)

/**
 * Checks for the option text "required" rather than the "T" flag, and does not consult
 * isDeliveryDateEnabled.
 */
fun isDeliveryDateRequired(): Boolean = "required" == orderSet?.delivery_date_option

fun isPlainInvoice(): Boolean = isOn(orderSet?.plain_invoice)

fun isAddedTaxInvoice(): Boolean = isOn(orderSet?.added_tax_invoice)

fun isInvoiceEnabled(): Boolean = isPlainInvoice() || isAddedTaxInvoice()

fun isUpdatePriceRights(): Boolean = isOn(orderSet?.update_price_rights)

fun isPresentEnabled(): Boolean = isOn(MHomeActivity.systemInfo?.order_manager?.can_present)

fun isShowCostPrice(): Boolean = isOn(MHomeActivity.systemInfo?.goods_set?.show_cost_price)

fun hasGoodsCostPricePermission(): Boolean =
    isOn(MHomeActivity.systemInfo?.has_permission_lists?.has_goods_cost_price_permission)

/** The tax rate of an invoice type ("P" plain, "Z" added tax) as a fraction, e.g. 6 (%) gives "0.06"; "0" otherwise. */
fun getFormattedInvoicePoint(invoiceType: String?): String {
    // An unknown type, a missing rate or non-numeric text returns "0" early; "13.5" gives "0.135".
    val point = when (invoiceType) {
        "P" -> orderSet?.plain_invoice_point
        "Z" -> orderSet?.added_tax_invoice_point
        else -> null
    }?.toDoubleOrNull() ?: return "0"
    return (point / 100.0).toString()
}

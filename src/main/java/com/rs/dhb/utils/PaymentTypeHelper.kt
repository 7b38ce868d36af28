/*
 * Holds the three settlement-type codes and maps each to its display label, with any other value,
 * null included, giving "". AppConfigHelper's isPrepaid compares clearing_form with
 * getPrepaidType.
 */
package com.rs.dhb.utils

object PaymentTypeHelper {

    private val prepaidType = "prepaid"
    private val forwardType = "forward"
    private val postpaidType = "postpaid"

    /**
     * Comparison is exact and case-sensitive.
     */
    fun getPaymentTypeName(paymentType: String?): String {
        return if (paymentType == prepaidType) {
            "预付"
        } else if (paymentType == forwardType) {
            "现付"
        } else if (paymentType == postpaidType) {
            "后付"
        } else {
            ""
        }
    }

    fun getForwardType(): String {
        return forwardType
    }

    fun getPostpaidType(): String {
        return postpaidType
    }

    fun getPrepaidType(): String {
        return prepaidType
    }

}

/*
 * Holds the method name that jumpToDepositFinish passes to the payment finish screen.
 */
package com.rs.dhb.pay

object DepositPayMethod {
    const val depositPay = "depositpay"
}

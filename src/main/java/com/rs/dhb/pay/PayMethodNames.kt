/*
 * Holds payment method name strings in mixed casing. depositPay equals
 * DepositPayMethod.depositPay, and mybankCloud, mse and hht equal their PayChannelCodes values.
 */
package com.rs.dhb.pay

object PayMethodNames {
    /** 线下付款 */
    const val offline = "offline"

    const val alipay = "alipay"

    const val depositPay = "depositpay"

    const val quick = "quick"

    const val wxPay = "wxPay"

    const val delivery = "delivery"
    const val zhongjin = "Zhongjin"

    const val wechat = "WECHAT"

    const val alipayUpper = "ALIPAY"

    const val aliH5Pay = "ALIH5PAY"

    const val mybankCloud = "Mybank_Cloud"

    /** 大管家信用支付 */
    const val mse = "Mse"

    const val hht = "HHT"
}

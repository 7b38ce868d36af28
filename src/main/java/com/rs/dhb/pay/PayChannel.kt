/*
 * String keys for payment channels. Quick, Alipay, Offline, Deposit, Mse and Baitiao equal their
 * PayChannelCodes values, but the two lowercase zhongjin values here do not.
 */
package com.rs.dhb.pay

object PayChannel {
    const val Quick = "Quick"
    const val alipay = "Alipay"
    const val zhongjin_micro = "zhongjin_micro"
    const val zhongjin_alipay = "zhongjin_alipay"

    const val Micro_Share_Pay = "Micro_Share_Pay"
    const val Micro = "Micro"
    const val Weixin = "Weixin"

    const val Offline = "Offline"// 线下付款
    const val Deposit = "Deposit"// 余额支付
    const val Mse = "Mse"// 大管家信用支付

    const val baitiao = "Baitiao"
}

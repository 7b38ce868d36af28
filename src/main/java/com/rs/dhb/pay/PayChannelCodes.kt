/*
 * Holds payment type codes that are compared with a payment method's paytype_value, as
 * launchMiniProgram does with zhongjinMicroMiniProgram.
 */
package com.rs.dhb.pay

object PayChannelCodes {
    const val quick = "Quick"
    const val zhongjin = "Zhongjin"
    /**
     * Comparisons are case-sensitive, so Zhongjin_Alipay here and zhongjin_alipay in PayChannel
     * never match.
     */
    const val zhongjinAlipayH5 = "Zhongjin_Alipay_H5"

    const val alipay = "Alipay"
    const val zhongjinMicro = "Zhongjin_Micro"
    const val zhongjinAlipay = "Zhongjin_Alipay"
    const val zhongjinMicroOther = "Zhongjin_Micro_Other"

    const val micro = "Micro"
    const val delivery = "Delivery"

    const val quickMicro = "Quick_Micro"

    /** 线下付款 */
    const val offline = "Offline"

    /** 余额支付 */
    const val deposit = "Deposit"

    const val myBank = "MyBank"

    /**
     * launchMiniProgram opens the mini program only when paytype_value equals this code.
     */
    const val zhongjinMicroMiniProgram = "Zhongjin_Micro_Mini_Program"

    // 中金企账通转账
    const val zhongjinAccountBankTransfer = "Zhongjin_Account_Bank_Transfer"

    // 网商云闪付
    const val mybankCloud = "Mybank_Cloud"

    // MSE 大管家的信用支付
    const val mse = "Mse"

    const val baitiao = "Baitiao"

    const val hht = "HHT"

    const val alipayTransfer = "Alipay_Transfer"
}

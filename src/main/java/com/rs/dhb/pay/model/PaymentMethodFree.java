/*
 * Turns an order amount and a chosen payment option into a handling fee and a fee-inclusive total,
 * both held as strings, and tests whether a Zhongjin-prefixed option has its fee turned on.
 */
package com.rs.dhb.pay.model;

import com.zenvidex.dhbplugin.number.NumberUtils;

/**
 * 计算支付手续费；不支持手续费时手续费为0.00
 */
public class PaymentMethodFree {

    String payOrderNumValue;
    String paymentFeeValue;
    String paymentFeeAmountValue;

    /**
     * A null payMethod sets only the order value and leaves both fee fields null; no handling fee
     * gives "0.00" and a total equal to v. Otherwise the rate is divided by 1000 to eight places
     * and multiplied by v: rate "6" and amount "100" give k 0.006, a fee of 0.6 and a total of
     * 100.6, each rounded to two places.
     */
    public static PaymentMethodFree getPaymentMethodFee(String payOrderNum, PayMethodsResult.PayMethods payMethod) {
        PaymentMethodFree data = new PaymentMethodFree();
        String v = "" + NumberUtils.formatStringFixed(payOrderNum, 2);
        data.setPayOrderNumValue(v);
        if (payMethod == null) {
            return data;
        }

        if (!payMethod.isHasHandlingFee()) {
            data.setPaymentFeeValue("0.00");
            data.setPaymentFeeAmountValue(v);
            return data;
        }
        // 费率按千分比计算
        double k = NumberUtils.divide(Double.valueOf("" + payMethod.getHandlingFeeRate()), 1000, 8);
        Double fee = NumberUtils.multiplyDoubles(k, Double.valueOf("" + v));

        String feeStr = NumberUtils.roundToString(fee, 2);
        data.setPaymentFeeValue(feeStr);
        // The total adds the fee to the original payOrderNum text, not to the formatted v.
        data.setPaymentFeeAmountValue((NumberUtils.roundToString(NumberUtils.addDoubles(fee, Double.valueOf("" + payOrderNum)), 2)));

        return data;
    }

    public static boolean isOpenZhongjinPayMethodFee(PayMethodsResult.PayMethods payMethod){
        // Short-circuit order matters: the null and fee checks run before getPaytype_value is
        // dereferenced.
        return payMethod != null && payMethod.isHasHandlingFee() && payMethod.getPaytype_value().startsWith("Zhongjin");
    }

    public String getPayOrderNumValue() {
        return payOrderNumValue;
    }

    public String getPaymentFeeAmountValue() {
        return paymentFeeAmountValue;
    }

    public String getPaymentFeeValue() {
        return paymentFeeValue;
    }

    public void setPayOrderNumValue(String payOrderNumValue) {
        this.payOrderNumValue = payOrderNumValue;
    }

    public void setPaymentFeeAmountValue(String paymentFeeAmountValue) {
        this.paymentFeeAmountValue = paymentFeeAmountValue;
    }

    public void setPaymentFeeValue(String paymentFeeValue) {
        this.paymentFeeValue = paymentFeeValue;
    }
}

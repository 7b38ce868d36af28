/*
 * Static checks decide whether a points (integral) deduction or a rebate can apply to an order.
 * Both require the app flag and the rule status to be "T", the order total to reach the rule's
 * order threshold, and the balance to reach the balance threshold. For example, a total of 80
 * against a threshold of "100" gives false.
 */
package com.rs.dhb.cart.presenter;

import com.rs.dhb.shoppingcar.model.IntegralResult;
import com.rs.dhb.shoppingcar.model.RebateResult;
import com.zenvidex.dhbplugin.number.NumberUtils;

/**
 *<p>
 *	订单 - 优惠规则
 */

public class PromotionRules {


    /**
     * 判断 积分  是否满足使用  条件
     *
     * @param integralData 积分数据
     * @param price        抵扣金额
     * @param totalPrice   订单 金额
     * @return
     */
    public static Boolean isIntegralAvailable(IntegralResult.DataBean integralData, double price, double totalPrice) {
        // Points also need the client's integral status to be "T" and a deduction of at least 1.
        return "T".equals(integralData.getApp_enable()) &&
                "T".equals(integralData.getClient_integral_status()) &&
                "T".equals(integralData.getRule().getStatus()) &&
                totalPrice >= NumberUtils.parseDouble(integralData.getRule().getOrder_threshold_value()) &&
                integralData.getIntegral_balance() >= integralData.getRule().getBalance_threshold_value() &&
                price >= 1;
    }

    /**
     * The rebate check has no client status or minimum deduction condition, so price is not read.
     */
    public static boolean isRebateAvailable(RebateResult.DataBean rebateData, double price, double totalPrice) {
        return "T".equals(rebateData.getApp_enable()) &&
                "T".equals(rebateData.getRule().getStatus()) &&
                totalPrice >= NumberUtils.parseDouble(rebateData.getRule().getOrder_threshold_value()) &&
                rebateData.getRebate_balance() >= rebateData.getRule().getBalance_threshold_value();
    }
}

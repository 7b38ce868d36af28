/*
 * Contract the unpaid-order presenter calls to show payment statistics or a single order item.
 */
package com.rs.dhb.order.view;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.order.model.SimpleOrderItem;

public interface OrderPaymentView extends PresenterView
{
    /** 
     * 展示订单支付统计信息 
     */  
    void showPaymentStatistics (String allPayCount, String allPayMoney, String orderCode, String orderNum);

	void showOrderItem( SimpleOrderItem.OrderItem order );
}

/*
 * Opens PayFinishNewActivity and passes the payment details to it as intent extras.
 * jumpToDepositFinish builds a model for a balance payment and sends it through jumpToPayFinish.
 */
package com.rs.dhb.pay

import android.app.Activity
import android.content.Intent
import com.rs.dhb.pay.activity.PayFinishNewActivity
import com.rs.dhb.pay.model.PayFinishJumpModel
import com.rs.dhb.pay.model.PayType
import com.rs.dhb.utils.companyId

object PayFinishJumper {
    fun jumpToPayFinish(activity: Activity, model: PayFinishJumpModel?) {
        // A null model returns at once and starts no activity.
        if (model == null) {
            return
        }

        val intent = Intent(activity, PayFinishNewActivity::class.java)

        // Each field is copied only when it is non-null, so an absent field leaves its extra
        // unset.
        if (model.type != null) {
            intent.putExtra("type", model.type)
        }
        if (model.method != null) {
            intent.putExtra("method", model.method)
        }
        if (model.company_id != null) {
            intent.putExtra("company_id", model.company_id)
        }
        if (model.pre_pay_orders_id != null) {
            intent.putExtra("pre_pay_orders_id", model.pre_pay_orders_id)
        }

        // The amount is stored under the key paymoney, not money.
        if (model.money != null) {
            intent.putExtra("paymoney", model.money)
        }
        activity.startActivity(intent)
    }

    fun jumpToDepositFinish(activity: Activity, ordersId: String, money: String) {
        // The company id comes from the app-wide companyId value, not from the caller.
        val companyId = companyId

        val model = PayFinishJumpModel()
            .setType(PayType.PAY.getName())
            .setMethod(DepositPayMethod.depositPay)
            .setCompany_id(companyId)
            .setPre_pay_orders_id(ordersId)
            .setMoney(money)

        jumpToPayFinish(activity, model)
    }
}

/*
 * Shows an order's goods total, tax total and freight, read once from the attached activity's
 * checkout result when the view is built.
 */
package rs.dhb.manager.view

import android.widget.RelativeLayout

import com.rs.ipc.R

import kotlinx.android.synthetic.main.item_m_on_line_confirm_order_footerview.view.*

import rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity

//底部合计
class MOnLineConfirmOrderFooterView(activity: MOnLineConfirmOrderActivity) : RelativeLayout(activity) {

    var attachActivity :MOnLineConfirmOrderActivity = activity

    init {
        RelativeLayout.inflate(context, R.layout.item_m_on_line_confirm_order_footerview,this)
        // Must follow inflate, because the synthetic view references resolve against the children
        // it adds.
        setViewData()
    }

    fun setViewData() {
        // If data is null, all three fields are set to null and show empty.
        val checkOutBeans = attachActivity.mCheckOutResult.data
        goodsTotalTv.text = checkOutBeans?.total_price
        taxTotalTv.text = checkOutBeans?.total_invoice_price
        freightTv.text = checkOutBeans?.total_freight_money
    }
}

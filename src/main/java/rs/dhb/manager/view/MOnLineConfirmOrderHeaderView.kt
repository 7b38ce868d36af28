package rs.dhb.manager.view

import android.widget.LinearLayout
import android.widget.TextView
import rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity

//顶部客户与收货信息
class MOnLineConfirmOrderHeaderView(activity: MOnLineConfirmOrderActivity) : LinearLayout(activity) {

    var attachActivity: MOnLineConfirmOrderActivity = activity
    var mListener: OnRefreshListener? = null

    private val customerTv = TextView(activity)
    private val contactTv = TextView(activity)
    private val addressTv = TextView(activity)

    init {
        orientation = VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(customerTv)
        addView(contactTv)
        addView(addressTv)
        setViewData()
    }

    /** Re-reads the customer and the default address from the activity. */
    fun setViewData() {
        customerTv.text = attachActivity.mCustomer.client_name
        val address = attachActivity.mDefaulutInfo?.data?.default_address?.address
        contactTv.text = if (address == null) "" else address.consignee_contact + "  " + address.consignee_phone
        addressTv.text = address?.consignee_address ?: ""
    }

    fun setOnRefershListener(listener: OnRefreshListener) {
        mListener = listener
    }

    interface OnRefreshListener {
        fun refreshFreight()
        fun refreshPrice()
    }
}

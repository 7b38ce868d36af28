/*
 * Shows the confirmation screen after an online order is submitted. start() packs the order total
 * and the submitted data into the intent, and initData() reads them back under the same keys.
 * onCreate() inflates the layout and fills in the order numbers, client name and total. initView()
 * sets the header, hides the back button and wires three buttons: a money-tips dialog, a jump to
 * the order list, and a way back to a new online cart.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.util.ActivityStack
import rs.dhb.manager.Utils.DialogUtils
import rs.dhb.manager.base.MNewBaseActivity
import rs.dhb.manager.home.activity.MHomeActivity
import rs.dhb.manager.order.model.MOnLineSubmitModel
import rs.dhb.manager.veltevel.activity.MCartActivity

class MOnLineAddOrderSuccessActivity : MNewBaseActivity() {

    var orderTotal: String? = null
    var data: MOnLineSubmitModel.Data? = null

    /**
     * Left empty, so the back key does nothing and the user leaves only through the screen's
     * buttons.
     */
    override fun onBackPressed() {
    }

    companion object {
        const val EXTRA_ORDER_TOTAL = "intent_data_in_order_total"
        const val EXTRA_DATA = "intent_data_in"

        fun start(activity: Activity, orderTotal: String, data: MOnLineSubmitModel.Data) {
            val intent = Intent(activity, MOnLineAddOrderSuccessActivity::class.java)
            intent.putExtra(EXTRA_ORDER_TOTAL, orderTotal)
            intent.putExtra(EXTRA_DATA, data)
            activity.startActivity(intent)
        }
    }

    private fun setViewData() {
        findViewById<TextView>(R.id.orderNumTv).text =
            data?.split_lists?.map { it.orders_num }?.joinToString("\n")
        findViewById<TextView>(R.id.clientNameTv).text =
            data?.client_info?.client_name
        findViewById<TextView>(R.id.moneyTv).text = orderTotal
    }

    override fun initData() {
        orderTotal = intent.getStringExtra(EXTRA_ORDER_TOTAL)
        // The non-null cast throws if the extra is missing or is not a MOnLineSubmitModel.Data.
        data = intent.getSerializableExtra(EXTRA_DATA) as MOnLineSubmitModel.Data
    }

    override fun initView() {
        setHeaderTitle(R.string.string_m_online_order_success)
        hideBackButton()

        findViewById<ImageView>(R.id.moneyTipsBtn).setOnClickListener {
            DialogUtils.createOkDialog(
                getCurrentActivity(),
                getString(R.string.string_m_money_tips_btn_title),
                getString(R.string.string_m_money_tips_btn_content),
                null
            ).show()
        }

        // 直接查看订单
        findViewById<TextView>(R.id.lookOrderBtn).setOnClickListener {
            MCartActivity.openHomeWithList(this, "order")
        }

        findViewById<TextView>(R.id.goOnLineOrderBtn)?.setOnClickListener {
            // Finishes every stacked activity except the one named by MHomeActivity's canonical
            // name before opening the cart, so the order flow is not left beneath it.
            ActivityStack.finishAllExcept(MHomeActivity::class.java.canonicalName)
            MOnLineCartActivity.start(context, true, null)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_m_online_addorder_ok)
        // Reads orderTotal and data, so initData() must already have run; otherwise the fields are
        // left blank.
        setViewData()
    }
}

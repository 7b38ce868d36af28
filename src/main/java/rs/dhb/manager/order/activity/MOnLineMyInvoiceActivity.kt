/*
 * Shows the client's saved invoices in a list and hands the one the user taps back to the calling
 * screen. readIntentExtras copies the invoice type, the currently selected title and the client id
 * from the intent into fields. initData passes the type and client id to the repository, and its
 * callback builds the RecyclerView adapter. Rows whose invoice_default is "1" get a tag before the
 * title, and the row matching uniqueValue shows selectTv. Tapping a row returns that bean under
 * "invoice_info" with RESULT_OK and closes the activity.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.me.bean.MyInvoiceResult
import com.rs.dhb.invoice.InvoiceRepository as MOnlineInvoicePresenter
import com.rs.dhb.utils.EmptyViewUtils
import com.rs.dhb.utils.prependTagToTitle
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import kotlinx.android.synthetic.main.activity_m_online_my_invoice.*
import rs.dhb.manager.base.MNewBaseActivity

class MOnLineMyInvoiceActivity : MNewBaseActivity() {
    var invoiceType: String? = null
    var uniqueValue: String? = null
    var clientId: String? = null
    var presenter: MOnlineInvoicePresenter? = null

    /**
     * Callers must put the three values under the companion-object keys, because these fields are
     * read from those keys.
     */
    private fun readIntentExtras() {
        invoiceType = intent.getStringExtra(INVOICE_TYPE_KEY).toString()
        uniqueValue = intent.getStringExtra(INVOICE_UNIQUE_VALUE_KEY).toString()
        clientId = intent.getStringExtra(CLIENT_ID_KEY).toString()
    }

    override fun initData() {
        presenter = MOnlineInvoicePresenter()
        // The `!!` assertions depend on readIntentExtras having already filled the fields. The
        // layout manager, adapter, empty view and click listener are all set up only inside this
        // callback, once the list has arrived.
        presenter?.loadInvoiceList(context, invoiceType!!, clientId!!) { result ->
            val list = result?.data?.list
            myInvoiceRv.layoutManager = DHBLinearLayoutManager(context)
            val adapter: BaseQuickAdapter<MyInvoiceResult.DataBean.ListBean, BaseViewHolder> = object : BaseQuickAdapter<MyInvoiceResult.DataBean.ListBean, BaseViewHolder>(R.layout.item_m_online_my_invoice, list) {
                override fun convert(helper: BaseViewHolder, item: MyInvoiceResult.DataBean.ListBean?) {
                    val titleTv = helper.getView<TextView>(R.id.titleTv)
                    // Only the exact string "1" marks the default invoice, which gets a tag drawn
                    // before its title in orange1. Any other value, including null, shows the
                    // plain title.
                    val isDir = item?.invoice_default == "1"
                    if (isDir) {
                        titleTv?.prependTagToTitle(item?.invoice_title.orEmpty(), "默认", R.drawable.bg_m_online_invoice, DhbApplication.getAppContext().resources.getColor(R.color.orange1))
                    } else {
                        titleTv?.text = item?.invoice_title
                    }
                    // mark the invoice that is already selected
                    if (uniqueValue != null) {
                        // The selection mark is matched by comparing title text, so every row
                        // whose title equals uniqueValue shows selectTv.
                        helper.setVisible(R.id.selectTv, uniqueValue == item!!.invoice_title)
                    }
                    helper.setText(R.id.contentTv, "纳税人识别号：" + item?.taxpayer_number.toString())
                }
            }
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(context))
            myInvoiceRv.adapter = adapter
            adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
                val intent = Intent()
                // The position indexes the same list that was given to the adapter, so the
                // returned bean is the row that was tapped.
                intent.putExtra("invoice_info", list?.get(position))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initView() {
        setTitle("选择发票")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setContentView(R.layout.activity_m_online_my_invoice)
    }

    companion object {
        const val INVOICE_TYPE_KEY = "invoice_type"
        const val INVOICE_UNIQUE_VALUE_KEY = "invoice_unique_value"
        const val CLIENT_ID_KEY = "client_id"
    }
}

/*
 * Reads everything from the attached MOnLineConfirmOrderActivity: its mCustomer and the default
 * address and invoice inside mDefaulutInfo, read again on each setViewData call. The invoice row
 * starts MOnLineInvoiceChoiceActivity for a result from that activity. The result therefore
 * reaches the activity, not this view, and has to be passed on to onInvoiceChosen, which stores
 * the invoice, redraws and asks the listener to refresh the price.
 */
package rs.dhb.manager.view

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.ipc.R
import rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity
import rs.dhb.manager.order.activity.MOnLineInvoiceChoiceActivity
import rs.dhb.manager.order.model.MInvoice

//顶部客户与收货信息
class MOnLineConfirmOrderHeaderView(activity: MOnLineConfirmOrderActivity) : LinearLayout(activity) {

    /**
     * mCustomer is read without a null check while init already calls setViewData, so the activity
     * must have set it before it builds this view.
     */
    var attachActivity: MOnLineConfirmOrderActivity = activity
    var mListener: OnRefreshListener? = null

    private val customerTv = TextView(activity)
    private val contactTv = TextView(activity)
    private val addressTv = TextView(activity)
    private val invoiceTv = TextView(activity)

    init {
        orientation = VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(customerTv)
        addView(contactTv)
        addView(addressTv)
        addView(invoiceTv)
        invoiceTv.setOnClickListener { openInvoiceChoice() }
        setViewData()
    }

    /** Re-reads the customer and the default address from the activity. */
    fun setViewData() {
        customerTv.text = attachActivity.mCustomer.client_name
        val address = attachActivity.mDefaulutInfo?.data?.default_address?.address
        // With no default address, both the contact line and the address line are empty. Otherwise
        // contact and phone are joined with two spaces.
        contactTv.text = if (address == null) "" else address.consignee_contact + "  " + address.consignee_phone
        addressTv.text = address?.consignee_address ?: ""
        val invoice = attachActivity.mDefaulutInfo?.data?.default_invoice
        // P and Z add the invoice title after their type label. Any other type, or no invoice,
        // shows buxuyao_m25 alone.
        invoiceTv.text = when (invoice?.invoice_type) {
            "P" -> context.getString(R.string.putongfapiao_wqj) + "  " + invoice.invoice_title
            "Z" -> context.getString(R.string.zengzhishui_oai) + "  " + invoice.invoice_title
            else -> context.getString(R.string.buxuyao_m25)
        }
    }

    /** The invoice row: the choice screen starts from the order's invoice and answers with result code 5. */
    private fun openInvoiceChoice() {
        val invoice = attachActivity.mDefaulutInfo?.data?.default_invoice
        val param = HashMap<String, String?>()
        // With no default invoice, the type sent is F and all the other fields are null.
        param["invoicetype"] = invoice?.invoice_type ?: "F"
        param["invoice_title"] = invoice?.invoice_title
        param["invoice_content"] = invoice?.invoice_content
        param["taxpayer_number"] = invoice?.taxpayer_number
        param["bank"] = invoice?.bank
        param["bank_account"] = invoice?.bank_account
        param["register_address"] = invoice?.register_address
        param["register_tel"] = invoice?.register_tel
        val intent = Intent(attachActivity, MOnLineInvoiceChoiceActivity::class.java)
        intent.putExtra("invoiceParam", param)
        // The client id goes along so the choice screen works for the same customer as the order.
        intent.putExtra("client_id", attachActivity.mCustomer.client_id)
        attachActivity.startActivityForResult(intent, REQUEST_INVOICE)
    }

    /** The chosen invoice becomes the order's; its tax changes the price. */
    fun onInvoiceChosen(invoice: MInvoice) {
        attachActivity.mDefaulutInfo?.data?.default_invoice = invoice
        // The redraw reads the invoice back from mDefaulutInfo, so the row shows what was actually
        // stored there.
        setViewData()
        mListener?.refreshPrice()
    }

    fun setOnRefershListener(listener: OnRefreshListener) {
        mListener = listener
    }

    companion object {
        const val REQUEST_INVOICE = 5
    }

    interface OnRefreshListener {
        fun refreshFreight()
        fun refreshPrice()
    }
}

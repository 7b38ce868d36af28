/*
 * Shows the detail screen of an inbound warehousing order. onCreate gets MInboundDetailVM,
 * attaches it, builds the adapter, inflates the layout, wires the click handlers, starts observing
 * initReq and only then calls initData. When initReq reaches SuccessState, the print and log
 * entries appear, the item list goes to the adapter, and the cancel and confirm buttons show only
 * for a pending order when in-stock audit is enabled. Every action reads viewmodel.detailModel,
 * which the load fills: the log screen, a cancel popup, a confirm dialog and the print preview.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbound.confirm.InboundConfirmHelper
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.APIUrlConstant
import com.rs.dhb.view.DHBConfirmDialog
import com.zy.multistatepage.state.SuccessState
import java.net.URLEncoder
import org.jetbrains.anko.startActivity
import rs.dhb.manager.Utils.codec.ByteUtils
import rs.dhb.manager.business.inboundOrder.adapter.MInboundDetailAdapter
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundDetailVM
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.activity.MPrintPreviewActivity
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

class MInboundDetailActivity : MOutStockFrameActivity() {
    /**
     * Both Binding and each of its views are lazy, so the first access must come after
     * setContentView; otherwise findViewById finds no inflated layout.
     */
    private val binding: Binding by lazy {  Binding() }
    
    private lateinit var viewmodel: MInboundDetailVM
    
    private lateinit var mAdapter: MInboundDetailAdapter


    inner class Binding  {
        val tvLog by lazy {findViewById<View>(R.id.tvLog)}
        val recyclerview by lazy {findViewById<RecyclerView>(R.id.recyclerview)}
        val llPrint by lazy {findViewById<LinearLayout>(R.id.llPrint)}
        val tvCancelInbound by lazy {findViewById<ShapeTextView>(R.id.tvCancelInbound)}
        val tvConfirmInbound by lazy {findViewById<ShapeTextView>(R.id.tvConfirmInbound)}
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider hands back the same view model after a configuration change, while
        // attach runs again on every onCreate with the new activity.
        viewmodel = ViewModelProvider(this).get(MInboundDetailVM::class.java).also { it.attach(this)}
        mAdapter = MInboundDetailAdapter(supportFragmentManager)
        setContentView(R.layout.activity_inbound_detail)
        // initView has to run after setContentView because it touches binding views.
        initView()
        observeData()
        viewmodel.initData()
    }

    private fun observeData() {
        viewmodel.initReq.observe(this) {
            when (it) {
                is SuccessState -> {
                    binding.llPrint.visibility = View.VISIBLE
                    binding.tvLog.visibility = View.VISIBLE
                    // A null list leaves the adapter's current data as it is.
                    viewmodel.list?.let { list ->
                        mAdapter.setNewData(list)
                    }
                    // Cancel/confirm buttons are only offered for pending orders
                    viewmodel.detailModel?.info?.status?.let { status ->
                        val show = listOf("pending").contains(status)
                                && InboundConfirmHelper.isInStockAuditEnabled()
                        // Example: status "pending" with audit disabled gives GONE. A null status
                        // skips this block, so both buttons keep the visibility the layout gives
                        // them.
                        val showView = if (show) View.VISIBLE else View.GONE
                        binding.tvCancelInbound.visibility = showView
                        binding.tvConfirmInbound.visibility = showView
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.tvLog.setOnClickListener {
            openInboundLog()
        }
        binding.tvCancelInbound.setOnClickListener {
            showCancelInboundPopup()
        }
        binding.tvConfirmInbound.setOnClickListener {
            showConfirmInboundDialog()
        }
        binding.llPrint.setOnClickListener {
            openPrintPreview()
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = mAdapter
    }

    private fun openInboundLog() {
        // If detailModel or list_log is null, data is null and toJson gets null.
        val data = viewmodel.detailModel?.list_log?.toList()
        startActivity<MInboundLogActivity>(
            "data" to ByteUtils.toJson(data)
        )
    }

    private fun showCancelInboundPopup() {
        DHBSingleLimitInputPopup(
            context = this,
            title = "取消入库",
            isTitleCenter = false,
            onConfirmListener = { popup, inputText ->
                run {
                    // The popup closes first, then the typed text goes to cancelInbound.
                    popup.dismiss()
                    viewmodel.cancelInbound(inputText)
                }
            }
        ).show()
    }

    companion object {
        const val warehousingIdKey = "warehousingId"
    }

    private fun showConfirmInboundDialog() {
        DHBConfirmDialog(
            this.context,
            com.rs.ipc.R.style.MyDialog,
            "确认审核入库",
            "取消",
            "确认",
            object : DHBConfirmDialog.ConfirmListener {
                override fun onCancel(dg: Dialog) {
                    dg.dismiss()
                }

                override fun onConfirm(dg: Dialog) {
                    // The request starts before the dialog closes, and any result comes back
                    // through the view model.
                    viewmodel.confirmInbound()
                    dg.dismiss()
                }
            },
        ).show()

    }

    private fun openPrintPreview() {
        val map = HashMap<String, String?>()
        val warehousingId = viewmodel.detailModel?.info?.warehousing_id
        // The warehouse server base, the printPreview path and the warehousing_id parameter form
        // one URL. It is then URL-encoded as a whole so that it travels as a single map value. A
        // null warehousingId is passed to buildUrl as it is.
        map["previewServiceUrl"] =
            URLEncoder.encode(
                ByteUtils.buildUrl(
                    "${APIUrlConstant.SERVER_MAP["warehouse"]}/inStock/printPreview",
                    mapOf("warehousing_id" to warehousingId)
                )
            )
        // The raw id is passed as well, next to the encoded URL.
        map["warehousing_id"] = warehousingId
        MPrintPreviewActivity.startPrintPreview(
            this,
            map,
            MPrintPreviewActivity.PrintScene.INBOUND
        )
    }
}

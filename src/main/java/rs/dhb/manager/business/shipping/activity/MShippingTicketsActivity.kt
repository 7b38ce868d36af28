/*
 * Shipping ticket list: it fetches tickets for the current request and shows them, reloading from
 * page one whenever a keyword search or a filter is applied. The filter popup edits a copy of the
 * request and hands back a new one, so closing it without applying leaves the current filter as it
 * was. A launched customer picker passes its choice into the open filter popup. Tapping a ticket
 * opens its detail page with the order id, ship id and ship number.
 */
package rs.dhb.manager.business.shipping.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.service.ServiceLocator
import com.rs.dhb.tools.okhttp.applyResponseSchedulers
import com.rs.dhb.tools.okhttp.request.ShippingTicketsRequest
import com.rs.ipc.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.shipping.adapter.MShippingTicketAdapter
import rs.dhb.manager.business.shipping.viewmodel.MShippingTicketsVM
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.order.activity.MOnLineCustomerChooseActivity
import rs.dhb.manager.view.MShippingTicketsFilterView

/**
 * 配送单列表
 */
class MShippingTicketsActivity : MOutStockFrameActivity() {

    private val mAdapter = MShippingTicketAdapter()
    private val disposables = CompositeDisposable()
    /**
     * The current query; the filter popup replaces it as a whole, and search sets its kw.
     */
    private var request = ShippingTicketsRequest()
    private lateinit var viewModel: MShippingTicketsVM
    private var filterView: MShippingTicketsFilterView? = null
    private lateinit var selectClientLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_tickets)
        viewModel = ViewModelProvider(this).get(MShippingTicketsVM::class.java)
        viewModel.attach(this)
        // Registered in onCreate, before the activity starts, as the result API requires.
        selectClientLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val customer = it.data?.getSerializableExtra(MOnLineCustomerChooseActivity.OUT_INTENT_SELECT_CUSTOM)
            // A customer is applied only on RESULT_OK with a CommonMCustom extra, and only to the
            // popup opened last; if no popup was opened, nothing happens.
            if (it.resultCode == Activity.RESULT_OK && customer is CommonMCustom) filterView?.selectClientResp(customer.client_id, customer.client_name)
        }
        val recycler = findViewById<RecyclerView>(R.id.rv)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            startActivity(Intent(this, MShippingDetailActivity::class.java)
                .putExtra(MShippingDetailActivity.ORDERS_ID_KEY, item.orders_id)
                .putExtra(MShippingDetailActivity.SHIPS_ID_KEY, item.ships_id)
                .putExtra(MShippingDetailActivity.SHIPS_NO_KEY, item.ships_num))
        }
        // Any editor action other than search returns false, so the keyboard handles it as usual.
        findViewById<TextView>(R.id.etSearch).setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // Blank text clears the keyword to null instead of sending an empty one.
            request.kw = v.text.toString().ifEmpty { null }
            loadData()
            true
        }
        findViewById<View>(R.id.ivFilter).setOnClickListener {
            filterView = MShippingTicketsFilterView(this, viewModel, request.copy(), selectClientLauncher) {
                request = it
                loadData()
            }
            filterView?.showPopup()
        }
        viewModel.loadFilterData()
        loadData()
    }

    private fun loadData() {
        // Every load starts again at page 1 and replaces the whole list; no later page is fetched
        // here.
        request.page = 1
        // Errors are only printed, and the list keeps the rows it had.
        disposables.add(
            ServiceLocator.configService.listShippingTickets(request)
                .applyResponseSchedulers()
                .subscribe({ mAdapter.setNewData(it.list) }, { it.printStackTrace() })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops any pending reply, so it cannot reach the adapter after destroy.
        disposables.dispose()
    }
}

/*
 * Screen for finding goods to add to an inbound order by typed keyword, camera scan or barcode
 * broadcast, with the results shown in a paged list. onCreate registers the barcode receiver, gets
 * the view model, gives the adapter a way to read the view model's add-goods request, sets up the
 * views, starts the first load and then observes state. Every state change goes through
 * handleState, which draws viewmodel.goodsPage into the adapter. The filter's page number decides
 * whether that page replaces the list or is appended to it. Option picks made in the scan sheet
 * are merged into the request's table_result and the adapter through InboundConfirmHelper.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbound.confirm.CacheCallback
import app.inbound.confirm.InboundConfirmHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.utils.KeyboardUtils2
import com.rs.dhb.view.NoGoodsStatePage
import com.zenvidex.dhbplugin.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.state.SuccessState
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import java.lang.ref.WeakReference
import rs.dhb.manager.Utils.BarcodeBroadcastHelper
import rs.dhb.manager.business.inboundOrder.adapter.MInboundGoodsAdapter
import rs.dhb.manager.business.inboundOrder.fragment.MInboundScanFragment
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundGoodsSearchVM
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.scan.MCommonScanActivity
import rs.dhb.manager.business.scan.ScanScene
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration
import rs.dhb.manager.view.watcher.EmptyTextWatcher

class MInboundGoodsSearchActivity : MOutStockFrameActivity() {
    private lateinit var viewmodel: MInboundGoodsSearchVM
    private val mGoodsListAdapter = MInboundGoodsAdapter(supportFragmentManager)
    private val binding by lazy { Binding() }
    /**
     * Shared by the sheets opened from broadcasts and those opened from the adapter, which is
     * handed this object in onCreate. The non-null assertions require viewmodel.addGoodsRequest
     * and its table_result to exist when a sheet returns; otherwise they throw.
     */
    val iOnResultCallback = object : MInboundScanFragment.IOnResultCallback {
        override fun onResult(
            ref: WeakReference<BottomSheetDialogFragment>,
            map: Map<String, List<InboundGoodsOption>?>
        ) {
            InboundConfirmHelper.syncCacheOptions(
                mGoodsListAdapter,
                viewmodel.addGoodsRequest!!.table_result!!,
                map
            )
        }
    }

    // Opens the scan sheet for a barcode delivered by broadcast
    private val mBrReceiver = object : BroadcastReceiver() {
        override fun onReceive(xcontext: Context?, xintent: Intent?) {
            BarcodeBroadcastHelper.parseScanResult(xintent)?.let {
                MInboundScanFragment.show(supportFragmentManager, it, callback = iOnResultCallback)
            }
        }
    }

    // Views of the layout, looked up on first access
    inner class Binding {
        val refreshLayout: SmartRefreshLayout by lazy {
            findViewById(R.id.refreshLayout)
        }
        val recyclerGoods: RecyclerView by lazy {
            findViewById(R.id.recyclerGoods)
        }

        val ivScan by lazy {
            findViewById<ImageView>(R.id.ivScan)
        }

        val etSearch by lazy {
            findViewById<ClearEditText>(R.id.etSearch)
        }
        val tvBack by lazy {
            findViewById<View>(R.id.tvBack)
        }
        val multiStateContainer by lazy {
            findViewById<MultiStateContainer>(R.id.multiStateContainer)
        }

    }

    private fun initObserve() {
        viewmodel.stateLiveData().observe(this) { handleState(it) }
    }

    /**
     * The focus request is one-shot: the flag is cleared before focusing, so later state changes
     * do not pull focus back to the search box.
     */
    private fun handleState(it: Any?) {
        if (viewmodel.isFocusRequested) {
            viewmodel.isFocusRequested = false
            binding.etSearch.requestFocus()
        }
        // A page with no goods is also shown as SuccessState, so the list itself is refreshed (for
        // example, emptied) instead of a separate empty view being shown.
        if (it is SuccessState || it is NoGoodsStatePage) {
            binding.multiStateContainer.show(SuccessState())
            updateGoods(viewmodel.goodsPage)
        }
    }

    private fun onScanClick(view: View) {
        MCommonScanActivity.requestCameraAndStart(this, ScanScene.INBOUND)
    }

    /**
     * Returns true only for the search action, so the IME treats that action as handled; any other
     * action is left to the default handling.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var isDone = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewmodel.search()
            isDone = true
        }
        return isDone
    }

    /**
     * setText(null) fires afterTextChanged before search runs, so kw is already null and the
     * search is unfiltered.
     */
    private fun onClearClick(clearEditText: ClearEditText) {
        clearEditText.setText(null)
        KeyboardUtils2.hideKeyboard(clearEditText)
        viewmodel.search()
    }

    private fun updateGoods(pageModel: PageModel<InboundGoodsModel>?) {
        // A null page is treated as an empty PageModel, so table_result may be null here. Only the
        // append branch guards against that with orEmpty.
        val (totalItem, totalPage, page1, hasMore, table_result) = pageModel ?: PageModel()
        mGoodsListAdapter.filterModel = viewmodel.getFilterModel()
        // Page 1 means a new search or refresh: stop the refresh indicator, jump to the top and
        // replace the data. Any later page is a load-more result appended after the existing rows.
        if (viewmodel.outStockFilters.page == 1) {
            binding.refreshLayout.finishRefresh()
            binding.recyclerGoods.scrollToPosition(0)
            mGoodsListAdapter.setNewData(table_result)
        } else {
            binding.refreshLayout.finishLoadMore()
            mGoodsListAdapter.addData(table_result.orEmpty())
        }
        if (hasMore != false) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    private fun initView() {

        binding.ivScan.setOnClickListener {
            onScanClick(it)
        }
        binding.etSearch.apply {
            setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
            addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Only the keyword filter is updated on each edit. A search runs only on the
                    // IME search action, on clear or on pull-to-refresh. Empty text is stored as
                    // null, not as an empty keyword.
                    viewmodel.outStockFilters.kw = if (s.isNullOrEmpty()) null else s.toString()
                }
            })
            setOnClearClickListener { onClearClick(this) }
        }
        binding.recyclerGoods.run {
            layoutManager = LinearLayoutManager(this@MInboundGoodsSearchActivity)
            // Divider thickness is read as a whole pixel size from the dimension resource.
            val thick = resources.getDimensionPixelSize(R.dimen.divider_thickness)
            addItemDecoration(
                DHBDividerItemDecoration(
                    thick, resources.getColor(R.color.divider_color)
                )
            )
            adapter = mGoodsListAdapter
        }
        // Pulling down restarts the search from the first page, and pulling up asks the view model
        // for the next page. Both results come back through handleState.
        binding.refreshLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewmodel.loadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewmodel.search()
                }
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_inbound_goods_search)
        // Registration is paired with unregisterReceiver in onDestroy.
        BarcodeBroadcastHelper.registerScanReceiver(this, mBrReceiver)
        viewmodel = ViewModelProvider(this).get(MInboundGoodsSearchVM::class.java)
        viewmodel.attach(this)
        // The adapter reads the request through this callback at use time, so it always sees the
        // view model's current addGoodsRequest, not one captured at setup.
        val cacheCallback: CacheCallback = object : CacheCallback {
            override fun getRequest(): InboundAddGoodsRequest? {
                return viewmodel.addGoodsRequest
            }
        }
        mGoodsListAdapter.cacheInterface = cacheCallback
        mGoodsListAdapter.iOnResultCallback = iOnResultCallback
        initView()
        // The first load is started before the state observer is attached.
        viewmodel.loadInitialGoods()
        initObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBrReceiver)
    }
}

/*
 * Shows a paged, filterable list of inbound tickets, with all filter and paging state kept in
 * viewmodel.request. Each filter control works the same way: the quick-filter popups, the date
 * range dialog, the search box and the side filter popup write into that request and then call
 * refresh. refresh resets the page to 1 and asks the view model to load again. Results come back
 * through the listReq LiveData, which replaces the list on page 1 and appends on later pages,
 * while initReq switches the state container and shows the filter bar. A PageRefreshEvent only
 * sets a flag, and the reload runs on the next onRestart.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.tools.okhttp.response.WarehouseFilterModel
import com.rs.dhb.utils.KeyboardUtils2
import com.rs.dhb.view.DateTimeRangeChooseDialog
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.util.TimeUtil
import com.zenvidex.dhbplugin.view.ClearEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.inboundOrder.adapter.MInboundTicketAdapter
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundOrderVM
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.outstock.activity.MTableConfigActivity
import rs.dhb.manager.view.MInboundOrderFilterView
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.watcher.EmptyTextWatcher
import java.util.Date

/**
 * 【入库列表】
 */
class MInboundOrderActivity : MOutStockFrameActivity() {
    private val mAdapter = MInboundTicketAdapter()
    private lateinit var viewmodel: MInboundOrderVM
    /**
     * Set by onEvent and read and cleared in onRestart, so any number of events received while the
     * screen is hidden cause at most one reload.
     */
    private var needRefresh = false
    /**
     * Assigned each time the filter icon opens a popup; the result callbacks registered in
     * initSideFilter write into whichever instance was created most recently.
     */
    private lateinit var mInboundOrderFilterView: MInboundOrderFilterView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is attached before the layout is set, and initView runs before initData
        // so the refresh listeners and Binding lookups exist before any data request starts.
        viewmodel = ViewModelProvider(this).get(MInboundOrderVM::class.java)
        viewmodel.attach(this)
        setContentView(R.layout.activity_inbound_order)
        initView()
        viewmodel.initData()
        // Observing after initData still receives the result, because LiveData delivers its latest
        // value once the owner is active.
        observeData()
    }

    override fun onRestart() {
        super.onRestart()
        if (needRefresh) {
            refresh()
        }
        // The flag is cleared whether or not it was set, so the next restart reloads only if a new
        // event arrives.
        needRefresh = false
    }

    private fun observeData() {
        viewmodel.initReq.observe(this, Observer {
            if (it is SuccessState) {
                // On success the state container shows the content, and the filter labels are
                // redrawn because their option lists may only now have been filled.
                binding.stateContainer?.show(it)
                binding.inboundTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0)
                binding.filterHorzLayout.visibility = View.VISIBLE
                updateInboundTypeFilterTv()
                updateTimeFilterTv()
                updateStatusFilterTv()
                updateWarehouseFilterTv()
            } else if (it is ErrorState) {
                binding.stateContainer?.show(it)
            }
        })
        viewmodel.listReq.observe(this, Observer {
            // A null response is treated as an empty PageModel so both branches below can run.
            val wrapper = it ?: PageModel()
            // Page 1 means a first load or a refresh, so the list is replaced; any other page is
            // appended. The page value is set by refresh (1) or loadMore (incremented).
            if (viewmodel.request.page == 1) {
                binding.refreshLayout.finishRefresh()
                mAdapter.setNewData(wrapper.list)
            } else {
                binding.refreshLayout.finishLoadMore()
                mAdapter.addData(wrapper.list ?: listOf())
            }
            // Both true and null count as the last page; only an explicit false leaves loading
            // more enabled.
            if (wrapper.lastPage != false) {
                binding.refreshLayout.setNoMoreData(true)
            }
        })
    }

    private fun refresh() {
        // The page must be reset before initData, because the listReq observer uses it to choose
        // between replacing and appending.
        viewmodel.request.page = 1
        viewmodel.initData()
    }

    // Shows the side filter summary bar only while side filters are in use
    private fun setFilterHint() {
        // The summary bar is shown only when isSideFiltersEnable reports side filters in use, and
        // its text comes from sideFiltersHintText.
        if (viewmodel.request.isSideFiltersEnable(viewmodel.sideFilterOptions)) {
            binding.categoryFilterLayout.visibility = View.VISIBLE
            binding.categoryFilterTv.setText(viewmodel.request.sideFiltersHintText)
        } else {
            binding.categoryFilterLayout.visibility = View.GONE
        }
    }

    private fun setHostFilterView() {
        updateTimeFilterTv()
        updateStatusFilterTv()
        updateWarehouseFilterTv()
        updateInboundTypeFilterTv()
    }

    private fun updateInboundTypeFilterTv() {
        // The inbound type label is found by matching valueUp against request.type_id in
        // orderStatusFilterList; with no match the label gets null text and shows empty.
        val inboundTypeModel = viewmodel.orderStatusFilterList.find {
            it.valueUp == viewmodel.request.type_id
        }
        binding.inboundTypeTv.setText(inboundTypeModel?.text)
    }

    private fun updateStatusFilterTv() {
        // The status label is found by matching valueUp against request.status in
        // inboundTypeFilterList.
        val state = viewmodel.inboundTypeFilterList.find {
            it.valueUp == viewmodel.request.status
        }
        binding.statusFilterTv.setText(state?.text)
    }

    private fun updateTimeFilterTv() {
        binding.timeFilterTv.setText(viewmodel.getTimeRangeFilterText())
    }

    private fun updateWarehouseFilterTv() {
        val warehouseFilterModel = viewmodel.warehouseFilterList.find {
            // The request stores stock_id as a String, so the model's id is converted to a string
            // before comparing.
            it.stock_id?.toString() == viewmodel.request.stock_id
        }
        binding.warehouseFilterTv.setText(warehouseFilterModel?.stock_name)
    }

    private fun initSideFilter() {
        // registerForActivityResult has to be called before the activity is started;
        // initSideFilter runs from initView inside onCreate, which meets that rule. Each picker
        // result is passed on only when the result is OK and carries data.
        val selectGoodsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val goodsId = data.getStringExtra("goodsID")
                val goodsName = data.getStringExtra("goodsName")
                mInboundOrderFilterView.updateSelectGoods(goodsId, goodsName)
            }
        }
        val selectSupplierLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val ids = data.getStringArrayListExtra("ids")
                val names = data.getStringArrayListExtra("names")
                mInboundOrderFilterView.updateSelectSupplier(ids, names)
            }
        }
        val selectCollaboratorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val ids = data.getStringArrayListExtra("ids")
                val names = data.getStringArrayListExtra("names")
                mInboundOrderFilterView.updateSelectCollaborator(ids, names)
            }
        }
        binding.filterIcon.setOnClickListener { v ->
            if (!viewmodel.isFilterDataReady()) {
                return@setOnClickListener
            }
            // The popup edits a copy, so the live request is unchanged until the popup's confirm
            // callback hands the edited model to updateFilter.
            val originalFilterModel = viewmodel.request.copy()
            mInboundOrderFilterView = MInboundOrderFilterView(
                this, viewmodel,
                originalFilterModel,
                selectGoodsLauncher,
                selectSupplierLauncher,
                selectCollaboratorLauncher
            ) {
                // On confirm, the filter is applied first so the hint bar, the quick-filter labels
                // and the reload all see the new values.
                viewmodel.request.updateFilter(it)
                setFilterHint()
                setHostFilterView()
                refresh()
            }.apply { showPopup() }
        }
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DHBDividerItemDecoration(resources.getDimensionPixelSize(R.dimen.dimen_20_dip), 0)
        )
        binding.recyclerView.adapter = mAdapter
        // Opens the detail screen for the tapped row, passing its warehousing_id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<MInboundDetailActivity>(
                "warehousingId" to mAdapter.data[position].warehousing_id
            )
        }

        binding.inboundTypeTv.setOnClickListener { v ->
            object : DHBListSelectSinglePopup<DHBOptionModel>(context, "选择入库类型",
                viewmodel.orderStatusFilterList,
                viewmodel.orderStatusFilterList.find { it.valueUp == viewmodel.request.type_id },
                { _, bean ->
                    viewmodel.request.type_id = bean.valueUp
                    // The chosen option's valueUp and text are both stored, so the request carries
                    // the id and a display name.
                    viewmodel.request.type_name = bean.text
                    updateInboundTypeFilterTv()
                    // Changing a quick filter goes through refresh, so the page is reset to 1
                    // before reloading.
                    refresh()
                }
            ) {
                override fun getItemText(item: DHBOptionModel): String {
                    return item.text
                }
            }.showPopup()
        }
        updateInboundTypeFilterTv()
        binding.timeFilterTv.setOnClickListener {
            // start_time must already be set when the time filter is tapped. A missing end time
            // falls back to the current time formatted with TimeUtil.minuteFormat.
            val startTime = viewmodel.request.start_time!!
            val endTime = viewmodel.request.start_time_end ?: TimeUtil.minuteFormat.format(Date())
            DateTimeRangeChooseDialog(this, startTime, endTime, "入库时间") { start, end ->
                viewmodel.request.start_time = start
                viewmodel.request.start_time_end = end
                updateTimeFilterTv()
                refresh()
            }.showPopup()
        }
        updateTimeFilterTv()
        binding.statusFilterTv.setOnClickListener { v ->
            object : DHBListSelectSinglePopup<DHBOptionModel>(context, "选择审核状态",
                viewmodel.inboundTypeFilterList,
                viewmodel.inboundTypeFilterList.find {
                    it.valueUp == viewmodel.request.status
                },
                { _, bean ->
                    viewmodel.request.status = bean.valueUp
                    viewmodel.request.status_name = bean.text
                    updateStatusFilterTv()
                    refresh()
                }
            ) {
                override fun getItemText(item: DHBOptionModel): String {
                    return item.text
                }
            }.showPopup()
        }
        updateStatusFilterTv()
        binding.warehouseFilterTv.setOnClickListener { v ->
            object : DHBListSelectSinglePopup<WarehouseFilterModel>(context, "选择入库仓库",
                viewmodel.warehouseFilterList,
                viewmodel.warehouseFilterList.find {
                    it.stock_id?.toString() == viewmodel.request.stock_id
                },
                { _, bean ->
                    viewmodel.request.stock_id = bean.stock_id?.toString()
                    viewmodel.request.stock_name = bean.stock_name
                    updateWarehouseFilterTv()
                    refresh()
                }
            ) {
                override fun getItemText(item: WarehouseFilterModel): String {
                    return item.stock_name.toString()
                }
            }.showPopup()
        }
        updateWarehouseFilterTv()
        val searchEdit = binding.searchEdit
        searchEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh()
                true
            } else {
                false
            }
        }
        searchEdit.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The keyword is updated on every edit, but the list reloads only on the search
                // action or when the field is cleared.
                viewmodel.request.kw = s.toString()
            }
        })
        searchEdit.setOnClearClickListener {
            // Setting the text to null fires the watcher above, so kw is emptied before refresh
            // runs.
            searchEdit.text = null
            KeyboardUtils2.hideKeyboard(searchEdit)
            refresh()
        }
        // Returning from the column settings screen reloads only when it finished OK with data.
        val columnSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                refresh()
            }
        }
        binding.settingView.setOnClickListener { v ->
            columnSetLauncher.launch(
                intentFor<MTableConfigActivity>(
                    "tableName" to TableNameEnum.APP_IN_STOCK_LIST.tableName,
                )
            )
        }
        initSideFilter()
        binding.clearCategoryTv.setOnClickListener { v ->
            viewmodel.request.resetFilters()
            binding.categoryFilterLayout.visibility = View.GONE
            refresh()
        }
        binding.addView.setOnClickListener {
            startActivity<MInboundAddAndConfirmActivity>()
        }
    }

    private fun loadMore() {
        // The page counter moves forward before loading, so the listReq observer sees a page above
        // 1 and appends.
        viewmodel.request.page++
        viewmodel.initData()
    }

    @Subscribe
    override fun onEvent(event: PageRefreshEvent) {
        // Only events aimed at the inbound order page mark the list for reload.
        if (event.page == PageRefreshEvent.Page.InboundOrder) {
            needRefresh = true
        }
    }

    /**
     * Each lookup runs once when Binding is built, so it must first be used after setContentView;
     * the first use is in initView, which comes after it.
     */
    private inner class Binding {
        val inboundTypeTv = findViewById<TextView>(R.id.tvInboundType)
        val settingView = findViewById<View>(R.id.ivSetting)
        val addView = findViewById<View>(R.id.ivAdd)
        val searchEdit = findViewById<ClearEditText>(R.id.etSearch)
        val filterIcon = findViewById<ImageView>(R.id.ivFilter)
        val timeFilterTv = findViewById<TextView>(R.id.tvTimeFilter)
        val statusFilterTv = findViewById<TextView>(R.id.tvStatusFilter)
        val warehouseFilterTv = findViewById<TextView>(R.id.tvWarehouseFilter)
        val categoryFilterLayout = findViewById<View>(R.id.llCategoryFilter)
        val categoryFilterTv = findViewById<TextView>(R.id.tvCategoryFilter)
        val clearCategoryTv = findViewById<View>(R.id.tvClearCategoryFilter)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        val recyclerView = findViewById<RecyclerView>(R.id.rv)
        val filterHorzLayout = findViewById<View>(R.id.flFilterHorz)
        val stateContainer = findViewById<MultiStateContainer>(R.id.multiStateContainer)
    }

    /**
     * lazy delays building Binding until first access, which is after the layout is set in
     * onCreate.
     */
    private val binding by lazy { Binding() }
}

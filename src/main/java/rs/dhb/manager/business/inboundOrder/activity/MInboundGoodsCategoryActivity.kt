/*
 * Lets the user pick goods for an inbound order by browsing categories, searching, filtering or
 * scanning barcodes, and returns RESULT_OK only when the view model's add-goods request holds
 * table results. Tapping a first-level category in the left list either filters the goods list at
 * once or opens a level-2 grid, a level-3 list or an expandable tree panel, chosen by the
 * category's custom_sub_level. Choosing a sub-category refills the shared titlePath, sets
 * category_id on the goods request and refreshes, then shows a path bar that toggles the matching
 * panel over the goods list. Loading, paging and filter state live in MInboundCategoryGoodsVM,
 * whose LiveData states drive updateCategory and updateGoods. Barcode broadcasts open
 * MInboundScanFragment, whose result is merged into the adapter's cached request.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rs.ipc.R
import com.rs.dhb.base.adapter.MCategory2NewAdapter
import com.rs.dhb.base.adapter.MCategory3NewAdapter
import com.rs.dhb.base.adapter.MCategory5AdapterNew
import com.rs.dhb.callback.StringListProvider
import com.rs.dhb.categry.model.CategoryResult.CategoryData
import com.rs.dhb.categry.model.CategoryResult.CategoryItem
import com.rs.dhb.categry.model.ItemData
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import com.rs.dhb.tools.okhttp.response.PageModel
import com.rs.dhb.utils.CategoryFilterHelper
import com.rs.dhb.utils.SpannableListBuilder
import com.rs.dhb.view.ErrorState
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zy.multistatepage.MultiStateContainer
import app.inbound.confirm.CacheCallback
import app.inbound.confirm.InboundConfirmHelper
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.UUID
import org.jetbrains.anko.intentFor
import rs.dhb.manager.Utils.BarcodeBroadcastHelper
import rs.dhb.manager.Utils.CommonUtils
import rs.dhb.manager.business.inboundOrder.adapter.MInboundFirstCategoryAdapter
import rs.dhb.manager.business.inboundOrder.adapter.MInboundGoodsAdapter
import rs.dhb.manager.business.inboundOrder.fragment.MInboundScanFragment
import rs.dhb.manager.business.inboundOrder.viewmodel.MInboundCategoryGoodsVM
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.outstock.activity.MTableConfigActivity
import rs.dhb.manager.business.scan.MCommonScanActivity
import rs.dhb.manager.business.scan.ScanScene
import rs.dhb.manager.view.MInboundGoodsFilterView
import rs.dhb.manager.view.itemdecoration.DHBDividerItemDecoration

/**
 * Category-driven goods picker; the result code it sets on exit tells the caller whether any goods
 * were added.
 */
class MInboundGoodsCategoryActivity : MOutStockFrameActivity() {
    /**
     * Which sub-category panel was built last: 1 for the grid, 2 for the level-3 list, 3 for the
     * tree; the level-2 title click passes it to showFirstCategory so the path bar reopens that
     * panel.
     */
    private var currentLevel = 0

    /**
     * The panel adapters below are rebuilt on each first-category click and are notified again
     * when the path bar reopens their panel.
     */
    private var level2Adapter: MCategory2NewAdapter? = null

    private var category3Adapter: MCategory3NewAdapter? = null

    private var category5Adapter: MCategory5AdapterNew? = null

    /**
     * Set in onCreate before initView, because almost every listener and observer reads it.
     */
    private lateinit var viewmodel: MInboundCategoryGoodsVM

    /**
     * Rebuilt on each filter-button click; the supplier launcher result writes into the latest
     * instance.
     */
    private lateinit var filterView: MInboundGoodsFilterView

    /**
     * Adapter for the goods list; onCreate gives it the cache callback and the scan callback.
     */
    private var mGoodsListAdapter = MInboundGoodsAdapter(supportFragmentManager)
    /**
     * Lazy, so its own lazy view lookups run only after setContentView in onCreate.
     */
    private val binding: Binding by lazy { Binding() }
    private lateinit var firstCategoryAdapter: MInboundFirstCategoryAdapter

    /**
     * Receives the options chosen in the scan sheet, whether it was opened by a broadcast or by
     * the goods adapter.
     */
    val iOnResultCallback: MInboundScanFragment.IOnResultCallback =
        object : MInboundScanFragment.IOnResultCallback {
            override fun onResult(
                ref: WeakReference<BottomSheetDialogFragment>,
                map: Map<String, List<InboundGoodsOption>?>,
            ) {
                // Expects the view model to already hold a request with a non-null table_result;
                // either being null throws here, because of the !! operators.
                InboundConfirmHelper.syncCacheOptions(
                    mGoodsListAdapter,
                    viewmodel.getAddGoodsRequest()!!.table_result!!,
                    map,
                )
            }
        }

    /**
     * Turns a hardware scanner broadcast into a scan sheet; unreadable intents yield null and are
     * ignored.
     */
    private var mBrReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                val data = BarcodeBroadcastHelper.parseScanResult(intent)
                data?.let {
                    MInboundScanFragment.show(
                        supportFragmentManager,
                        data,
                        callback = iOnResultCallback,
                    )
                }
            }
        }

    /**
     * One list instance shared by every panel adapter through StringListProvider, so it is only
     * cleared and refilled, never replaced, and the adapters always read the current path.
     */
    private val titlePath = ArrayList<String>()

    /**
     * Hides every sub-category panel and the goods container; pass false to keep the path bar
     * visible while its own click handler swaps panels.
     */
    private fun resetCategoryView(isHideTitlePathParentView: Boolean = true) {
        this.binding.multiStateContainer.visibility = View.GONE
        this.binding.categoryView2.visibility = View.GONE
        this.binding.categoryView3.visibility = View.GONE
        this.binding.categoryView5.visibility = View.GONE
        if (isHideTitlePathParentView) {
            this.binding.titlePathParentView.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole path with a single entry, e.g. just the first-level category name.
     */
    private fun addTitlePath(titlePathStr: String) {
        this.titlePath.clear()
        this.titlePath.add(titlePathStr)
    }

    /**
     * Replaces the whole path with the given entries, e.g. first and second level names from a
     * grid click.
     */
    private fun addTitlePath(titlePathList: ArrayList<String>) {
        this.titlePath.clear()
        this.titlePath.addAll(titlePathList)
    }

    /**
     * Set by handlerCommonAdapterViewClicked; changeTitlePath reads it to decide the panel title
     * colour, so the path bar is only usable after a first-category click.
     */
    private lateinit var firstCategoryClickItem: CategoryItem

    /**
     * Order matters: the layout must be set before initView touches binding, and the view model
     * must exist before the adapter callbacks and observers use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so scans are handled for the whole
        // lifetime of the activity, even when it is not in front.
        BarcodeBroadcastHelper.registerScanReceiver(this, mBrReceiver)
        setContentView(R.layout.activity_inbound_goods_category)
        viewmodel = ViewModelProvider(this)[MInboundCategoryGoodsVM::class.java]
        viewmodel.attach(this)
        // The adapter asks for the request each time rather than holding a copy, so it always sees
        // the view model's current request.
        mGoodsListAdapter.cacheInterface =
            object : CacheCallback {
                override fun getRequest(): InboundAddGoodsRequest? {
                    return viewmodel.getAddGoodsRequest()
                }
            }
        mGoodsListAdapter.iOnResultCallback = iOnResultCallback
        initView()

        initObserve()
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBrReceiver)
    }

    /**
     * Runs on every return to the screen, e.g. after the search or table-config screens close.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    // first visit loads the categories, later visits only reload the goods
    private fun loadData() {
        // Goods are then shown through the category-state observer, which calls updateGoods right
        // after updateCategory.
        if (!this.viewmodel.isCategoryLoaded()) {
            this.viewmodel.loadCategory()
        } else {
            this.viewmodel.reloadGoods(true)
        }
    }

    /**
     * Wires toolbar buttons, the goods list with pull-to-refresh and load-more, the first-category
     * list, the side filter and back handling.
     */
    private fun initView() {
        // Goods are reloaded only when the table-config screen reports RESULT_OK.
        val launcher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { if (it.resultCode == RESULT_OK) viewmodel.refreshGoods() }
        binding.ivSetting.setOnClickListener {
            MTableConfigActivity.createIntent(context, TableNameEnum.APP_STOCK_GOODS_LIST.tableName).let { intent ->
                launcher.launch(intent)
            }
        }

        binding.ivScan.setOnClickListener {
            MCommonScanActivity.requestCameraAndStart(this, ScanScene.INBOUND)
        }

        // The search screen's result is ignored: goods are refreshed whatever it returns.
        val launcherSearch =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { viewmodel.refreshGoods() }
        binding.llSearch.setOnClickListener {
            launcherSearch.launch(
                intentFor<MInboundGoodsSearchActivity>(),
            )
        }

        with(binding.recyclerGoods) {
            layoutManager = LinearLayoutManager(this@MInboundGoodsCategoryActivity)
            val dividerThickness =
                resources.getDimensionPixelSize(R.dimen.divider_thickness)
            val dividerColor = resources.getColor(R.color.divider_color)
            addItemDecoration(DHBDividerItemDecoration(dividerThickness, dividerColor))
            adapter = mGoodsListAdapter
        }

        // Pull-down refreshes from the first page and pull-up asks the view model for the next
        // page; both end in updateGoods through the goods state.
        binding.refreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewmodel.loadMoreGoods()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewmodel.refreshGoods()
                }
            },
        )

        // 设置分类RecyclerView
        binding.recyclerCategory.apply {
            layoutManager = LinearLayoutManager(this@MInboundGoodsCategoryActivity)
            firstCategoryAdapter = MInboundFirstCategoryAdapter(this@MInboundGoodsCategoryActivity)
            // A click on the item already selected does nothing, so the panel and goods list are
            // not rebuilt for the same category.
            firstCategoryAdapter.setOnItemClickListener { adapter, _, position ->

                if (adapter.data[position] == adapter.data[this@MInboundGoodsCategoryActivity.firstCategoryAdapter.mSelectPos]) {
                    return@setOnItemClickListener
                }
                this@MInboundGoodsCategoryActivity.firstCategoryAdapter.setSelectPos(position)
                // Category data must be loaded here, since the list items come from it.
                val model = this@MInboundGoodsCategoryActivity.viewmodel.getCategoryData()!!
                // The item's category_id is passed for the case where the category has no
                // sub-levels and filters the goods directly.
                handlerCommonAdapterViewClicked(position, model.first_category[position].category_id)
            }
            adapter = firstCategoryAdapter
        }

        initSideFilter()

        // Every exit path, whether system back, the back view or the checklist view, goes through
        // backResultOk so the caller always gets a result code.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backResultOk()
                }
            },
        )
        binding.tvBack.setOnClickListener { backResultOk() }
        binding.tvJumpChecklist.setOnClickListener { backResultOk() }
    }

    /**
     * Sets RESULT_OK only when the request has a non-empty table_result; a null request, null list
     * or empty list all give RESULT_CANCELED. Rapid repeat taps are dropped so finish is not
     * called twice.
     */
    private fun backResultOk() {
        if (CommonUtils.isFastDoubleClick()) return
        setResult(if (viewmodel.getAddGoodsRequest()?.table_result?.isNullOrEmpty() != false) RESULT_CANCELED else RESULT_OK)
        finish()
    }

    /**
     * Shows the breadcrumb bar for a non-empty path and makes it a toggle: closed it shows the
     * path text and the goods list, open it clears the text and shows the panel for level (1 grid,
     * 2 level-3 list, 3 tree).
     */
    private fun changeTitlePath(titlePath: ArrayList<String>?, level: Int) {
        if (titlePath != null && titlePath.size > 0) {
            this.binding.titlePathParentView.visibility = View.VISIBLE
            val titlePathArrowIv = this.binding.titlePathParentView.findViewById<ImageView>(R.id.titlePathArrowIv)
            titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_right_gray)
            // The arrow's tag holds the toggle state: the marker "OPEN" means the panel is
            // showing, anything else means closed.
            titlePathArrowIv.tag = ""
            val titlePathBuilder = SpannableListBuilder()
            val spannableString = titlePathBuilder.buildSpannableText(context, titlePath)
            this.binding.titlePathTv.text = spannableString
            // Replaced on each call, so the handler always holds the latest path text and level.
            this.binding.titlePathParentView.setOnClickListener(
                View.OnClickListener {
                    // Hides the panels and goods list but keeps the bar itself visible.
                    resetCategoryView(false)
                    val textView =
                        this@MInboundGoodsCategoryActivity.binding.titlePathParentView
                            .findViewById<TextView>(com.rs.hongfubaicao.com.R.id.titlePathTv)
                    // Closing: restores the path text and shows the goods list again.
                    if (titlePathArrowIv.tag != null && titlePathArrowIv.tag.toString() == "OPEN") {
                        textView.text = spannableString
                        titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_right_gray)
                        titlePathArrowIv.tag = ""
                        binding.multiStateContainer.visibility = View.VISIBLE
                    } else {
                        // Opening: the text is cleared while the panel is visible and the arrow
                        // points down.
                        textView.text = ""
                        titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_bottom_gray)
                        titlePathArrowIv.tag = "OPEN"
                        // The panel adapters are notified so they redraw against the shared
                        // titlePath; the title turns blue when isTitlePathMatch holds for the
                        // stored first-level item and the path, and the level-3 tree has no title
                        // to colour.
                        if (level == 1) {
                            binding.categoryView2.visibility = View.VISIBLE
                            level2Adapter?.notifyDataSetChanged()
                            if (CategoryFilterHelper.isTitlePathMatch(firstCategoryClickItem, titlePath)) {
                                binding.level2TitleTv?.setTextColor(resources.getColor(R.color.common_m_default_blue))
                            } else {
                                binding.level2TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
                            }
                        } else if (level == 2) {
                            binding.categoryView3.visibility = View.VISIBLE
                            this@MInboundGoodsCategoryActivity.category3Adapter?.notifyDataSetChanged()
                            if (CategoryFilterHelper.isTitlePathMatch(firstCategoryClickItem, titlePath)) {
                                binding.level3TitleTv?.setTextColor(resources.getColor(R.color.common_m_default_blue))
                            } else {
                                binding.level3TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
                            }
                        } else if (level == 3) {
                            binding.categoryView5.visibility = View.VISIBLE
                            this@MInboundGoodsCategoryActivity.category5Adapter?.notifyDataSetChanged()
                        }
                    }
                },
            )
        } else {
            // A null or empty path hides the bar.
            this.binding.titlePathParentView.visibility = View.GONE
        }
    }

    /**
     * Applies categoryId as the goods filter and refreshes. With a non-zero level it first
     * recurses with level 0 to filter, then shows the path bar that can reopen that level's panel.
     * Example: a grid click gives level 1, so the goods load for that sub-category and the bar can
     * reopen the level-2 grid.
     */
    private fun showFirstCategory(
        categoryId: String,
        level: Int,
    ) {
        // Hides every panel so the goods list is the only content, until updateGoods shows the
        // container again.
        resetCategoryView()
        if (level == 0) {
            this.viewmodel.getGoodsRequest().category_id = categoryId
            this.viewmodel.refreshGoods()
        } else {
            showFirstCategory(categoryId, 0)
            changeTitlePath(this.titlePath, level)
        }
    }

    /**
     * Called on every first-category click so an old path never carries over to the new category.
     */
    private fun clearTitlePath() {
        this.titlePath.clear()
    }

    /**
     * Category success fills the left list and also renders any goods already paged in; goods
     * success renders the page; an error shows the error page whose retry runs a pull-to-refresh.
     */
    private fun initObserve() {
        viewmodel.getCategoryState().observe(this) {
            if (it is com.zy.multistatepage.state.SuccessState) {
                updateCategory()
                val pageModel = viewmodel.getGoodsPageModel()
                updateGoods(pageModel)
            }
        }

        viewmodel.getGoodsState().observe(this) {
            when (it) {
                is com.zy.multistatepage.state.SuccessState -> {
                    binding.multiStateContainer.show(it)
                    val pageModel = viewmodel.getGoodsPageModel()
                    updateGoods(pageModel)
                }

                is ErrorState -> {
                    binding.multiStateContainer.show(it)
                    // autoRefresh triggers onRefresh, so a retry reloads from the first page.
                    it.setRetryListener { binding.refreshLayout.autoRefresh() }
                }
            }
        }
    }

    /**
     * Only the first-level list is filled here; the sub-level data is read on each click through
     * getCategoryData.
     */
    private fun updateCategory() {
        val mInboundCategoryModel = viewmodel.getCategoryData()
        firstCategoryAdapter.setNewData(mInboundCategoryModel?.first_category)
    }

    /**
     * Page 1 replaces the list and scrolls to the top; later pages are appended. A null page model
     * is treated as an empty default PageModel.
     */
    private fun updateGoods(pageModel: PageModel<InboundGoodsModel>?) {
        binding.multiStateContainer.visibility = View.VISIBLE
        val (total, page, count, lastPage, data) = pageModel ?: PageModel<InboundGoodsModel>()
        mGoodsListAdapter.filterModel = viewmodel.getFilterModel()
        // The request's page number, not the response's, decides whether this is a refresh or a
        // load-more.
        if (viewmodel.getGoodsRequest().page == 1) {
            binding.refreshLayout.finishRefresh()
            binding.recyclerGoods.run {
                scrollToPosition(0)
            }
            mGoodsListAdapter.setNewData(data)
        } else {
            binding.refreshLayout.finishLoadMore()
            // A null page of data appends nothing but still ends the load-more animation.
            mGoodsListAdapter.addData(data ?: emptyList())
        }
        // A null lastPage counts as the last page too, since only an explicit false keeps
        // load-more enabled.
        if (lastPage != false) binding.refreshLayout.setNoMoreData(true)
    }

    /**
     * The first tap loads the filter data and returns; when loading succeeds the observer taps the
     * button again, and this time the filter view opens.
     */
    private fun initSideFilter() {
        // Gets the ids and names picked on the supplier screen and passes them to the filter view
        // that is open.
        val selectSupplierLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                if (it.resultCode == RESULT_OK && it.data != null) {
                    val supplierId = it.data!!.getStringArrayListExtra("ids")
                    val supplierName = it.data!!.getStringArrayListExtra("names")
                    filterView.updateSelectSupplier(supplierId, supplierName)
                }
            }

        viewmodel.getFilterState().observe(this) {
            if (it is com.zy.multistatepage.state.SuccessState) {
                // Replays the tap the user made before the data was ready.
                binding.ivFilter.performClick()
            }
        }
        binding.ivFilter.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) return@setOnClickListener

            if (!viewmodel.isFilterDataReady()) {
                viewmodel.loadFilterData()
                return@setOnClickListener
            }
            // The filter view edits a copy, so the live request changes only when the user
            // confirms.
            val tempFilterRequest = viewmodel.getGoodsRequest().copy()
            filterView =
                MInboundGoodsFilterView(this, viewmodel, tempFilterRequest, selectSupplierLauncher) {
                    // Confirming merges the edited filter into the live request and reloads from
                    // the first page.
                    viewmodel.getGoodsRequest().updateFilter(it)
                    viewmodel.refreshGoods()
                }
            filterView.show()
        }
    }

    /**
     * Shows the level-2 grid of the first-level item's children, taken from second_category by
     * that item's category_id. Its title filters by the first-level item itself; a grid cell
     * filters by that child.
     */
    fun showCategory2(
        data: CategoryData?,
        firstCategoryClickItem: CategoryItem?,
    ) {
        currentLevel = 1

        // With null data the panel stays hidden, though currentLevel is still set.
        if (data != null) {
            // 获取二级分类数据
            val level2List = data.second_category[firstCategoryClickItem!!.category_id]
            val categoryView2 = findViewById<ViewGroup>(com.rs.hongfubaicao.com.R.id.categoryView2)

            categoryView2.visibility = View.VISIBLE
            val recyclerView = categoryView2.findViewById<RecyclerView>(R.id.level2_rv_right)
            // Kept in binding so the path bar can recolour this title later.
            binding.level2TitleTv = categoryView2.findViewById<TextView>(R.id.levelTitleTv)

            binding.level2TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))

            binding.level2TitleTv?.setOnClickListener {
                addTitlePath(firstCategoryClickItem.category_name)
                val categoryId = firstCategoryClickItem.category_id
                showFirstCategory(categoryId, currentLevel)
            }

            // The adapter gets the live titlePath through the provider.
            level2Adapter = MCategory2NewAdapter(context, level2List)
            level2Adapter?.setFilter(
                object : StringListProvider {
                    override fun getItems(): ArrayList<String> {
                        return titlePath
                    }
                },
            )
            // Three columns.
            val gridLayoutManager = DHBGridLayoutManager(context, 3)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = level2Adapter

            level2Adapter?.setListener { _, position, _ ->

                val categoryItem = level2List!![position]
                // The path becomes [first name, second name] before filtering.
                addTitlePath(arrayListOf(firstCategoryClickItem.category_name, categoryItem.category_name))
                val level2CategoryId = categoryItem.category_id
                showFirstCategory(level2CategoryId, 1)
            }
        }
    }

    /**
     * Shows the level-3 list for the first-level item. Its adapter gets the child list, all
     * category data and the first-level item, and reports back the chosen id together with its
     * full path.
     */
    fun showCategory3(
        data: CategoryData?,
        firstCategoryClickItem: CategoryItem?,
    ) {
        currentLevel = 2
        // 获取三级分类数据

        if (data != null) {
            binding.categoryView3.visibility = View.VISIBLE

            val recyclerView: RecyclerView = binding.categoryView3.findViewById(R.id.level3_rv_right)
            binding.level3TitleTv = binding.categoryView3.findViewById<TextView>(R.id.levelTitleTv)

            binding.level3TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))

            // Assumes a non-null first-level item; a null one throws on tap.
            binding.level3TitleTv?.setOnClickListener {
                addTitlePath(firstCategoryClickItem!!.category_name)
                val categoryId = firstCategoryClickItem.category_id
                showFirstCategory(categoryId, 2)
            }

            if (firstCategoryClickItem != null) {
                // With no second_category map the list is hidden, but the title still works.
                if (viewmodel.getCategoryData()?.second_category != null) {
                    val categoryList = viewmodel.getCategoryData()!!.second_category[firstCategoryClickItem.category_id]
                    category3Adapter =
                        MCategory3NewAdapter(
                            context,
                            categoryList,
                            viewmodel.getCategoryData(),
                            firstCategoryClickItem,
                        )
                    category3Adapter?.setFilter(
                        object : StringListProvider {
                            override fun getItems(): ArrayList<String> {
                                return titlePath
                            }
                        },
                    )
                    recyclerView.layoutManager = DHBLinearLayoutManager(context, DHBLinearLayoutManager.VERTICAL, false)
                    recyclerView.adapter = category3Adapter
                    recyclerView.visibility = View.VISIBLE

                    // The adapter builds the path itself; a null id throws here.
                    category3Adapter?.setCategoryListener { categoryId, mTitlePath ->
                        addTitlePath(mTitlePath)
                        showFirstCategory(categoryId!!, 2)
                    }
                } else {
                    recyclerView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Shows the expandable tree for deeper categories. A root item for the first-level category is
     * expanded with all its children, then an "all goods" entry is put above it.
     */
    fun showCategory5(
        data: CategoryData?,
        firstCategoryItem: CategoryItem,
    ) {
        currentLevel = 3
        if (data != null) {
            binding.categoryView5.visibility = View.VISIBLE
            val recyclerView: RecyclerView = binding.categoryView5.findViewById(R.id.recycler_view)
            recyclerView.layoutManager = DHBLinearLayoutManager(context, DHBLinearLayoutManager.VERTICAL, false)

            // The tree adapter receives all category data and the root item.
            category5Adapter = MCategory5AdapterNew(context, data, firstCategoryItem)
            category5Adapter?.setFilter(
                object : StringListProvider {
                    override fun getItems(): ArrayList<String> {
                        return titlePath
                    }
                },
            )
            // Any tree node click gives its id and path, and the path bar can reopen this tree
            // (level 3).
            category5Adapter?.setListener { categoryId, _, _, _, mTitlePath ->
                addTitlePath(mTitlePath)
                showFirstCategory(categoryId, 3)
            }
            recyclerView.adapter = category5Adapter

            // Each ItemData gets a new random UUID string as its first argument, so the root and
            // title entries are never the same item even though they share category_id.
            val levelFirstBean =
                ItemData(
                    UUID.randomUUID().toString(),
                    firstCategoryItem.category_id,
                    firstCategoryItem.category_name,
                    null,
                    1,
                    null,
                    null,
                )

            // Children are loaded from this root, inserted at the top and then all expanded.
            val levelFirst = category5Adapter?.loadChildren(levelFirstBean)
            category5Adapter?.insertItems(levelFirst, 0)
            category5Adapter?.expandAll(levelFirst)
            // Inserted at 0 after the children, so it ends up above them; tapping it filters by
            // the first-level category as a whole.
            category5Adapter?.insertItem(getTitleItemData(firstCategoryItem), 0)
        }
    }

    /**
     * Entry with the first-level category_id, the "all goods" string and LEVEL_FIRST, shown as the
     * first row of the tree.
     */
    private fun getTitleItemData(firstCategoryItem: CategoryItem): ItemData =
        ItemData(
            UUID.randomUUID().toString(),
            firstCategoryItem.category_id,
            getString(R.string.string_category5_all_goods),
            null,
            LEVEL_FIRST,
            null,
            null,
        )

    /**
     * Handles a first-level click: clears panels and path, stores the item for later title checks,
     * then picks the view by custom_sub_level. 0 filters by obj, 1 opens the grid, 2 the level-3
     * list, and any other value the tree.
     */
    private fun handlerCommonAdapterViewClicked(
        position: Int,
        obj: Any?,
    ) {
        // Category data and the first-level list must be loaded; position indexes that list.
        val leftDatas = viewmodel.getCategoryData()?.first_category
        resetCategoryView()
        clearTitlePath()
        val bean = leftDatas!![position]
        firstCategoryClickItem = bean

        when (bean.custom_sub_level) {
            LEVEL_ALL -> showFirstCategory(obj?.toString() ?: "", 0)
            LEVEL_FIRST -> showCategory2(viewmodel.getCategoryData(), firstCategoryClickItem)
            LEVEL_SECOND -> showCategory3(viewmodel.getCategoryData(), firstCategoryClickItem)
            else -> showCategory5(viewmodel.getCategoryData(), firstCategoryClickItem)
        }
    }

    /**
     * Lazy view lookups; each is found once on first use, and the level-2 and level-3 titles are
     * filled in when their panels are first shown.
     */
    private inner class Binding {
        val refreshLayout: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
        val recyclerGoods: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerGoods) }
        val recyclerCategory: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerCategory) }
        val ivSetting: ImageView by lazy { findViewById<ImageView>(R.id.ivSetting) }
        val ivScan: ImageView by lazy { findViewById<ImageView>(R.id.ivScan) }
        val ivFilter: ImageView by lazy { findViewById<ImageView>(R.id.ivFilter) }
        val llSearch: View by lazy { findViewById<View>(R.id.llSearch) }
        val llJumpChecklist: View by lazy { findViewById<View>(R.id.llJumpChecklist) }
        val tvJumpChecklist: TextView by lazy { findViewById<TextView>(R.id.tvJumpChecklist) }
        val tvBack: ImageView by lazy { findViewById<ImageView>(com.rs.hongfubaicao.com.R.id.tvBack) }
        val titlePathParentView: ViewGroup by lazy {
            findViewById<ViewGroup>(com.rs.hongfubaicao.com.R.id.titlePathParentView)
        }
        val titlePathTv: TextView by lazy { findViewById<TextView>(com.rs.hongfubaicao.com.R.id.titlePathTv) }
        val titlePathArrowIv: ImageView by lazy { findViewById<ImageView>(R.id.titlePathArrowIv) }
        val multiStateContainer: MultiStateContainer by lazy {
            findViewById<MultiStateContainer>(R.id.multiStateContainer)
        }
        val categoryView2: ViewGroup by lazy { findViewById<ViewGroup>(com.rs.hongfubaicao.com.R.id.categoryView2) }
        val categoryView3: ViewGroup by lazy { findViewById<ViewGroup>(com.rs.hongfubaicao.com.R.id.categoryView3) }
        val categoryView5: ViewGroup by lazy { findViewById<ViewGroup>(com.rs.hongfubaicao.com.R.id.categoryView5) }

        // title views of the level-2 and level-3 panels, set when those panels are shown
        var level2TitleTv: TextView? = null
        var level3TitleTv: TextView? = null
    }

    /**
     * Paging parameters, starting at FIRST_PAGE with PAGE_SIZE items per page.
     */
    data class PageRequest(
        var page: Int = FIRST_PAGE,
        val pageSize: Int? = PAGE_SIZE,
        var keyword: String? = null,
    ) {
        companion object {
            const val FIRST_PAGE = 1
            const val PAGE_SIZE = 20
        }
    }

    /**
     * Values of custom_sub_level on a first-level category, as compared in
     * handlerCommonAdapterViewClicked; values from LEVEL_THIRD up fall to the tree branch.
     */
    companion object {
        const val LEVEL_ALL = 0
        const val LEVEL_FIRST = LEVEL_ALL + 1
        const val LEVEL_SECOND = LEVEL_ALL + 2
        const val LEVEL_THIRD = LEVEL_ALL + 3
    }
}

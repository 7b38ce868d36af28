/*
 * Lets a user browse goods for one customer by category, apply filters, and open search, scan or
 * the cart. The flow starts in initData, which reads the customer and asks the presenter for the
 * category tree. The presenter answers in showCategory, which fills the left list and starts the
 * first goods load. Tapping a first-level category opens a sub-panel chosen by its
 * custom_sub_level. Picking an entry in that panel rewrites titlePath, sets mSelectCategoryId and
 * reloads goods from page one. Pages are requested in getServerDataByRefreshView and come back
 * through showGoodsList.
 */
package rs.dhb.manager.order.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.widget.view.SmartTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.rs.ipc.R
import com.rs.dhb.base.adapter.MCategory2NewAdapter
import com.rs.dhb.base.adapter.MCategory3NewAdapter
import com.rs.dhb.base.adapter.MCategory5AdapterNew
import com.rs.dhb.base.adapter.FirstCategoryAdapter
import com.rs.dhb.callback.AdapterListener
import com.rs.dhb.callback.StringListProvider
import com.rs.dhb.categry.model.CategoryResult.CategoryData
import com.rs.dhb.categry.model.CategoryResult.CategoryItem
import com.rs.dhb.categry.model.ItemData
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.utils.CategoryFilterHelper
import com.rs.dhb.utils.SpannableListBuilder
import com.rs.dhb.view.StatusLayout
import com.zenvidex.dhbplugin.view.ClearEditText
import com.zenvidex.dhbplugin.view.DHBGridLayoutManager
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager
import com.zenvidex.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

import javax.inject.Inject

import app.order.actions.CartNavigator
import app.goods.presenter.CategoryCartPresenter
import app.order.valet.goods.view.CategoryView

import rs.dhb.manager.adapter.MOnLineGoodsAdapter
import rs.dhb.manager.base.MBaseRefershActivity
import rs.dhb.manager.base.MStandardFlowRefershActivity
import rs.dhb.manager.basemodel.BaseData
import rs.dhb.manager.goods.activity.MScanNewActivity
import rs.dhb.manager.goods.model.CommonKeyValueItem
import rs.dhb.manager.goods.model.MGoodsResult
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.view.MOnlineCategoryFilterView

/**
 * Acts as the presenter's CategoryView and as the listener for the filter drawer, so results and
 * confirmed filters both come back into this activity.
 */
class MOnLineCategoryActivity : MStandardFlowRefershActivity(), CategoryView,
    MOnlineCategoryFilterView.OnConfirmClickListener {

    /**
     * Category tree delivered by the presenter: first_category fills the left list, and
     * second_category maps a category id to its child list.
     */
    private var mCategoryData: CategoryData? = null
    private var firstCategoryAdapter: FirstCategoryAdapter? = null
    /**
     * Breadcrumb names of the current selection. It is a val that is only cleared and refilled,
     * because the sub-level adapters hold this same list object through their StringListProvider.
     */
    private val titlePath: ArrayList<String> = arrayListOf()
    /**
     * Set by showCategory2, showCategory3 and showCategory5; the level-2 title tap passes it on to
     * showFirstCategory.
     */
    private var currentLevel: Int = LEVEL_NONE
    private var level2Adapter: MCategory2NewAdapter? = null
    private var category3Adapter: MCategory3NewAdapter? = null
    private var category5Adapter: MCategory5AdapterNew? = null
    /**
     * Kept so that changeTitlePath can recolor the panel titles when a panel is reopened.
     */
    private var level2TitleTv: TextView? = null
    private var level3TitleTv: TextView? = null
    @Inject lateinit var presenter: CategoryCartPresenter
    /**
     * Assigned only in handlerCommonAdapterViewClicked. The title-path click handler reads it, and
     * that bar only appears after a sub-panel choice.
     */
    private lateinit var firstCategoryClickItem: CategoryItem
    /**
     * When null, the goods request carries no category_id. It is still null for the first load
     * that showCategory starts.
     */
    private var mSelectCategoryId: String? = null

    /**
     * Filter choices grouped by key. A group whose list is empty adds no name to the filter bar.
     */
    var mFilterMap: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>? = null
    lateinit var mCustomer: CommonMCustom
    var mGoodsData: MGoodsResult.MGoodsData? = null
    var goodsAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    companion object {
        /**
         * These levels are compared with CategoryItem.custom_sub_level: 0 opens no panel, 1 and 2
         * open panels 2 and 3, and any other value opens panel 5.
         */
        const val LEVEL_NONE = 0
        const val LEVEL_SECOND = 1
        const val LEVEL_THIRD = 2
        const val LEVEL_FOURTH = 3
        const val EXTRA_CLIENT_ID = "intnet_client_id"
        const val EXTRA_SCENE = "intent_scene"

        /**
         * The customer is passed as an extra and is read back with a cast in initData.
         */
        fun start(context: Context, customer: CommonMCustom) {
            context.startActivity(Intent(context, MOnLineCategoryActivity::class.java).apply {
                putExtra(EXTRA_CLIENT_ID, customer)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_category)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the goods rows already loaded, without a new request.
        goodsAdapter?.notifyDataSetChanged()
    }

    override fun initData() {
        // Set before super.initData, so the customer exists before any goods request reads
        // mCustomer.client_id.
        mCustomer = intent?.getSerializableExtra(EXTRA_CLIENT_ID) as CommonMCustom
        super.initData()
        // The call is asynchronous; the tree arrives later in showCategory.
        presenter.loadCategories(context)
    }

    /**
     * Both overloads replace the breadcrumb rather than append to it: after ["A", "X"], a call
     * with "B" leaves ["B"].
     */
    private fun addTitlePath(titlePathStr: String) {
        titlePath.clear()
        titlePath.add(titlePathStr)
    }

    private fun addTitlePath(titlePathList: ArrayList<String>) {
        titlePath.clear()
        titlePath.addAll(titlePathList)
    }

    /**
     * An empty or null list hides the breadcrumb bar. Otherwise the bar shows the path and becomes
     * a toggle between the goods list and the sub-panel for the given level.
     */
    private fun changeTitlePath(
        list: ArrayList<String>?,
        level: Int
    ) {
        if (list == null || list.size <= 0) {
            findViewById<LinearLayout>(R.id.titlePathParentView).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.titlePathParentView).visibility = View.VISIBLE
        val titlePathArrowIv = findViewById<LinearLayout>(R.id.titlePathParentView).findViewById<ImageView>(R.id.titlePathArrowIv)
        titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_right_gray)
        // The arrow's tag stores the toggle state: "OPEN" means the panel is showing, and an empty
        // tag means the goods list is showing.
        titlePathArrowIv.tag = ""
        val builder = SpannableListBuilder().buildSpannableText(context, list)
        val pathTv = findViewById<TextView>(R.id.titlePathTv)
        pathTv.text = builder
        // Toggles between the goods list and the category panel of the current level
        findViewById<LinearLayout>(R.id.titlePathParentView).setOnClickListener() { view ->
            resetCategoryView(false)
            val titlePathView = findViewById<LinearLayout>(R.id.titlePathParentView).findViewById<TextView>(R.id.titlePathTv)
            // When closing, the spannable built when the bar was set up is restored. Later edits
            // to titlePath do not change it until changeTitlePath runs again.
            if (titlePathArrowIv.tag != null && titlePathArrowIv.tag.toString().equals("OPEN")) {
                titlePathView.text = builder
                titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_right_gray)
                titlePathArrowIv.tag = ""
                findViewById<SmartRefreshLayout>(R.id.onLineCustomRefershLayout).visibility = View.VISIBLE

            } else {
                titlePathView.text = ""
                titlePathArrowIv.setBackgroundResource(R.drawable.ic_more_bottom_gray)
                titlePathArrowIv.tag = "OPEN"
                when (level) {
                    LEVEL_SECOND -> {
                        findViewById<View>(R.id.categoryView2).visibility = View.VISIBLE
                        level2Adapter?.notifyDataSetChanged()
                        // The panel title turns blue when CategoryFilterHelper.isTitlePathMatch
                        // reports that the breadcrumb matches the tapped first-level item;
                        // otherwise it gets the default category color.
                        if (CategoryFilterHelper.isTitlePathMatch(firstCategoryClickItem, list)) {
                            level2TitleTv?.setTextColor(resources.getColor(R.color.common_m_default_blue))
                        } else {
                            level2TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
                        }
                    }
                    LEVEL_THIRD -> {
                        findViewById<View>(R.id.categoryView3).visibility = View.VISIBLE
                        category3Adapter?.notifyDataSetChanged()
                        if (CategoryFilterHelper.isTitlePathMatch(firstCategoryClickItem, list)) {
                            level3TitleTv?.setTextColor(resources.getColor(R.color.common_m_default_blue))
                        } else {
                            level3TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
                        }
                    }
                    // The fourth-level panel has no title view to recolor, so only its adapter is
                    // refreshed.
                    LEVEL_FOURTH -> {
                        findViewById<View>(R.id.categoryView5).visibility = View.VISIBLE
                        category5Adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun clearTitlePath() {
        titlePath.clear()
    }

    /**
     * Builds the "all goods" row for the level-5 tree. It gets a random id, the first category's
     * id as its category id, and level 1, and showCategory5 inserts it at position 0.
     */
    private fun getTitleItemData(firstCategoryItem: CategoryItem): ItemData {
        val string = getString(R.string.string_category5_all_goods)
        return ItemData(UUID.randomUUID().toString(), firstCategoryItem.category_id, string, null, 1, null, null)
    }

    /**
     * Position indexes mCategoryData.first_category. Every view and the breadcrumb are reset
     * first, and then the panel is chosen by custom_sub_level: for example, 2 opens showCategory3,
     * while 3 or 5 open showCategory5.
     */
    private fun handlerCommonAdapterViewClicked(position: Int, o: Any?) {
        val list: List<CategoryItem>? = mCategoryData?.first_category

        resetCategoryView()

        clearTitlePath()

        firstCategoryClickItem = list!![position]

        when (firstCategoryClickItem.custom_sub_level) {
            LEVEL_NONE -> {
                // With no sub-levels, the adapter's click payload is used directly as the category
                // id to load.
                showFirstCategory(o?.toString() ?: "", LEVEL_NONE)
            }
            LEVEL_SECOND -> {
                showCategory2(mCategoryData, firstCategoryClickItem)
            }
            LEVEL_THIRD -> {
                showCategory3(mCategoryData, firstCategoryClickItem)
            }
            else -> {
                showCategory5(mCategoryData, firstCategoryClickItem)
            }
        }
    }

    /**
     * Opens the filter drawer from the right with the current mFilterMap; confirming it calls
     * onConfirm on this activity.
     */
    private fun jumpFilter() {
        XPopup.Builder(getContext())
            .popupPosition(PopupPosition.Right)
            .isLightStatusBar(true)
            .asCustom(MOnlineCategoryFilterView(getContext(), mFilterMap, this))
            .show()
    }

    /**
     * Collects the selected names from every group in map order, so {g1:[A,B], g2:[C]} shows
     * "A、B、C" after the fixed prefix. The goods list is reloaded from the first page whether or
     * not anything is selected.
     */
    override fun onConfirm(filterMap: LinkedHashMap<String, ArrayList<CommonKeyValueItem>>?) {
        mFilterMap = filterMap
        val list: ArrayList<String> = arrayListOf()
        mFilterMap?.entries
            ?.forEach { hashMap -> hashMap.value.forEach { item -> list.add(item.name!!) } }
        if (list.size > 0) {
            findViewById<TextView>(R.id.filterTv).setBackgroundResource(R.drawable.market_icon_screen_selected)
            findViewById<LinearLayout>(R.id.categoryFilterLL).visibility = View.VISIBLE
            findViewById<TextView>(R.id.categoryFilterTv).text = "筛选：" + list.joinToString("、")
        } else {
            findViewById<LinearLayout>(R.id.categoryFilterLL).visibility = View.GONE
            findViewById<TextView>(R.id.filterTv).setBackgroundResource(R.drawable.market_icon_screen)
        }
        refershGoodsListByServer()
    }

    /**
     * Shows a loading dialog, then restarts paging from the first page in the base class.
     */
    private fun refershGoodsListByServer() {
        LoadingDialog.show(context, "")
        refreshFromFirstPage()
    }

    /**
     * The default also hides the breadcrumb. The breadcrumb's own click passes false so that the
     * bar being tapped stays visible.
     */
    private fun resetCategoryView(isHideTitlePathParentView: Boolean = true) {
        findViewById<SmartRefreshLayout>(R.id.onLineCustomRefershLayout).visibility = View.GONE
        findViewById<View>(R.id.categoryView2).visibility = View.GONE
        findViewById<View>(R.id.categoryView3).visibility = View.GONE
        findViewById<View>(R.id.categoryView5).visibility = View.GONE
        if (isHideTitlePathParentView) {
            findViewById<LinearLayout>(R.id.titlePathParentView).visibility = View.GONE
        }
    }

    override fun InjectActivity(conponent: CommonConponent) {
        conponent.injectOnLineCategory(this)
    }

    /**
     * Goods data and adapter are exposed to the base refresh class for its paging and empty-state
     * handling.
     */
    override fun getBaseData(): BaseData? {
        return mGoodsData
    }

    override fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? {
        return goodsAdapter
    }

    /**
     * The first response creates the layout manager and adapter. Later responses append into the
     * adapter's existing data, so pages add up in the same list, and a null list leaves the rows
     * unchanged.
     */
    override fun showGoodsList(data: MGoodsResult.MGoodsData?) {
        resetData()
        mGoodsData = data
        val list = data?.listsData
        if (goodsAdapter == null) {
            findViewById<RecyclerView>(R.id.goodsListRV).layoutManager = DHBLinearLayoutManager(context)
            goodsAdapter = MOnLineGoodsAdapter(this, list, MOnLineGoodsAdapter.Companion.IMG_STYLE.SMALL)
            findViewById<RecyclerView>(R.id.goodsListRV).adapter = goodsAdapter
        } else {
            if (null != list) {
                goodsAdapter?.data?.addAll(list)
                goodsAdapter?.notifyDataSetChanged()
            }
        }
        setEmptyView()
    }

    override fun showGoodsListFail(error: Any?) {
        // On failure, only the loading state ends; the rows already shown stay.
        loadFinish()
    }

    /**
     * Requires non-null data. It wires each left-list tap to handlerCommonAdapterViewClicked and
     * then starts the first goods load.
     */
    override fun showCategory(data: CategoryData?) {
        mCategoryData = data
        val firstCategoryList: List<CategoryItem> = data!!.first_category
        firstCategoryAdapter = FirstCategoryAdapter(firstCategoryList, context, findViewById<ListView>(R.id.leftLv))
        firstCategoryAdapter?.setClickListener(object : AdapterListener {
            override fun adapterViewClicked(position: Int, itemView: View, o: Any?) {
                handlerCommonAdapterViewClicked(position, o)
            }

            override fun valueChange(type: Int, o: Any) {}
        })

        findViewById<ListView>(R.id.leftLv).adapter = firstCategoryAdapter
        refershGoodsListByServer()
    }

    // Level 0 loads the goods of the category; other levels also show the title path
    fun showFirstCategory(categoryId: String, level: Int) {
        resetCategoryView()
        when (level) {
            LEVEL_NONE -> {
                mSelectCategoryId = categoryId
                refershGoodsListByServer()
            }
            else -> {
                showFirstCategory(categoryId, LEVEL_NONE)
                changeTitlePath(titlePath, level)
            }
        }
    }

    override fun onBackPressed() {
        // The back key and the back view both go through CartNavigator with true; the cart button
        // uses the default.
        CartNavigator.checkAndOpenCart(true, this)
    }

    override fun initView() {
        super.initView()
        setTitle("选择商品")
        findViewById<ClearEditText>(R.id.searchGoodsEt).setOnClickListener {
            // Tapping the search field opens the search screen for the same customer instead of
            // searching in place.
            MOnLineGoodsSearchActivity.launch(context, mCustomer)
        }
        findViewById<TextView>(R.id.scanQrCodeTv).setOnClickListener {
            MScanNewActivity.requestCameraPermission(this)
        }
        findViewById<TextView>(R.id.filterTv).setOnClickListener {
            jumpFilter()
        }
        findViewById<TextView>(R.id.categoryFilterTv).setOnClickListener {
            jumpFilter()
        }
        backView.setOnClickListener {
            CartNavigator.checkAndOpenCart(true, this)
        }
        findViewById<SmartTextView>(R.id.queryCartTv).setOnClickListener {
            CartNavigator.checkAndOpenCart(context = this)
        }
        findViewById<TextView>(R.id.categoryFilterClearTv).setOnClickListener {
            // Empties each group's list but keeps its keys, then reuses onConfirm so the bar hides
            // and goods reload.
            mFilterMap?.forEach { entry ->
                entry.value?.clear()
            }
            onConfirm(mFilterMap)
        }
    }

    override fun getStatusLayout(): StatusLayout {
        return findViewById<StatusLayout>(R.id.statusView)
    }

    override fun getRefershView(): SmartRefreshLayout {
        return findViewById<SmartRefreshLayout>(R.id.onLineCustomRefershLayout)
    }

    override fun getServerDataByRefreshView(pageId: Int) {
        // Requests are dropped until categories have loaded. The refresh view is shown again
        // because resetCategoryView hides it.
        if (mCategoryData == null) return
        findViewById<SmartRefreshLayout>(R.id.onLineCustomRefershLayout).visibility = View.VISIBLE
        val params = HashMap<String, Any>()
        // Parameters are client_id, category_id only when one is selected, step set to the base
        // page size, and pageId, all numbers sent as strings; the presenter merges the filters in.
        params["client_id"] = mCustomer.client_id
        mSelectCategoryId?.let { params["category_id"] = it }
        params["step"] = MBaseRefershActivity.getPageSize().toString()
        params["pageId"] = pageId.toString()
        presenter.putJoinedValues(params, mFilterMap)
        presenter.loadCartGoods(context, params)
    }

    /**
     * Looks up the child list in second_category by the first category's id and shows it in a
     * 3-column grid. If data is null, no panel opens, but currentLevel is still set.
     */
    fun showCategory2(data: CategoryData?, item: CategoryItem?) {
        currentLevel = LEVEL_SECOND
        data?.apply {
            val secondCategoryList: List<CategoryItem>? =
                second_category[item!!.category_id]

            val categoryView2 = findViewById<ViewGroup>(R.id.categoryView2).apply {
                visibility = View.VISIBLE
            }
            val rv = categoryView2.findViewById<View>(R.id.level2_rv_right) as RecyclerView
            level2TitleTv = categoryView2.findViewById<TextView>(R.id.levelTitleTv)
            level2TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
            // Tapping the panel title selects the whole first category: the breadcrumb becomes its
            // single name.
            level2TitleTv?.setOnClickListener() { view ->
                addTitlePath(item.category_name)
                showFirstCategory(item.category_id, currentLevel)
            }
            level2Adapter =
                MCategory2NewAdapter(context, secondCategoryList).apply {
                    // The adapter gets the live titlePath object, not a copy.
                    setFilter(object : StringListProvider {
                        override fun getItems(): ArrayList<String> {
                            return titlePath
                        }
                    })
                }
            rv.layoutManager = DHBGridLayoutManager(context, 3)
            rv.adapter = level2Adapter
            // A tap sets a two-name breadcrumb, parent then child, and loads the tapped child's
            // goods.
            level2Adapter?.setListener { view, position, id ->
                val level3Item = secondCategoryList!![position]
                var titlePathList = arrayListOf<String>()
                titlePathList.add(item.category_name)
                titlePathList.add(level3Item.category_name)
                addTitlePath(titlePathList)
                showFirstCategory(level3Item.category_id, LEVEL_SECOND)
            }
        }
    }

    /**
     * Shows the children of the tapped first-level item in a vertical list. The adapter also gets
     * the whole tree and the item, and the list is hidden when second_category is null.
     */
    fun showCategory3(data: CategoryData?, item: CategoryItem?) {
        currentLevel = LEVEL_THIRD
        data?.apply {
            findViewById<View>(R.id.categoryView3).visibility = View.VISIBLE
            val rv = findViewById<View>(R.id.categoryView3).findViewById<View>(R.id.level3_rv_right) as RecyclerView
            level3TitleTv = findViewById<View>(R.id.categoryView3).findViewById<TextView>(R.id.levelTitleTv)
            level3TitleTv?.setTextColor(resources.getColor(R.color.common_color_category_default))
            // The title tap resets the breadcrumb to the first category's name and loads that
            // category.
            level3TitleTv?.setOnClickListener() { view ->
                addTitlePath(item!!.category_name)
                showFirstCategory(item.category_id, LEVEL_THIRD)
            }
            item?.apply {
                mCategoryData?.second_category?.let { secondCategory ->
                    val list = secondCategory[category_id]
                    category3Adapter = MCategory3NewAdapter(
                        context,
                        list,
                        mCategoryData,
                        this
                    ).apply {
                        setFilter(object : StringListProvider {
                            override fun getItems(): ArrayList<String> {
                                return titlePath
                            }
                        })
                    }
                    rv.layoutManager = DHBLinearLayoutManager(context, DHBLinearLayoutManager.VERTICAL, false)
                    rv.adapter = category3Adapter
                    rv.visibility = View.VISIBLE
                    // The adapter supplies both the chosen id and the full breadcrumb, which
                    // replaces titlePath.
                    category3Adapter?.setCategoryListener { category3Id: String, titlePathList: ArrayList<String> ->
                        addTitlePath(titlePathList)
                        showFirstCategory(category3Id, LEVEL_THIRD)
                    }
                } ?: run {
                    rv.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Builds a tree panel whose root is the tapped first-level item at level 1. The root's
     * children are loaded, inserted at the top and expanded.
     */
    fun showCategory5(data: CategoryData?, firstCategoryItem: CategoryItem) {
        currentLevel = LEVEL_FOURTH
        data?.apply {
            findViewById<View>(R.id.categoryView5).visibility = View.VISIBLE
            val recyclerView = findViewById<View>(R.id.categoryView5).findViewById<View>(R.id.recycler_view) as RecyclerView
            val layoutManager =
                DHBLinearLayoutManager(context, DHBLinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            category5Adapter = MCategory5AdapterNew(context, this, firstCategoryItem).apply {
                setFilter(object : StringListProvider {
                    override fun getItems(): ArrayList<String> {
                        return titlePath
                    }
                })
            }

            // Of the ids reported, only categoryId is loaded; the breadcrumb comes whole from the
            // adapter.
            category5Adapter?.setListener { categoryId: String, category2Id: String, category3Id: String?, category5Id: String?, titlePathList:ArrayList<String> ->
                addTitlePath(titlePathList)
                showFirstCategory(categoryId, LEVEL_FOURTH)
            }

            recyclerView.adapter = category5Adapter
            val itemData = ItemData(UUID.randomUUID().toString(), firstCategoryItem.category_id,
                firstCategoryItem.category_name, null, 1, null, null)
            val itemList = category5Adapter?.loadChildren(itemData)
            category5Adapter?.insertItems(itemList, 0)
            category5Adapter?.expandAll(itemList)
            // Inserted last, so the "all goods" row ends up above the expanded children.
            category5Adapter?.insertItem(getTitleItemData(firstCategoryItem), 0)
        }
    }
}

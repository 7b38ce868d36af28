/*
 * Shows one page of goods per warehouse in a ViewPager under a scrolling tab strip, and keeps each
 * warehouse's selected goods across data refreshes. updateData keeps only stocks that have a name,
 * an id and a non-empty first goods list. It then reconciles mSelectedGoodsMap against those
 * stocks, rebuilds the titles and tabs, rebuilds the pager from mStockList and returns to the
 * first page. Tab clicks and the "more" popup go through switchPage, and swipes update curPosition
 * through the page listener. onCreateView must run before updateData, since the navigator and the
 * lazy views depend on it.
 */
package rs.dhb.manager.business.outstock.fragment

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.hjq.base.FragmentPagerAdapter
import com.lxj.xpopup.XPopup
import com.netease.yunxin.kit.common.utils.removeWhen
import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.OutStockDetailModel
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import rs.dhb.manager.view.popup.DHBFlexboxSelectPopup

class MToOutStockFragment:DHBFragment() {

    /**
     * Set in onCreateView. The lazy lookups below resolve against it on first access, so none of
     * them may be read before onCreateView.
     */
    private lateinit var rootView:View
    private val llTabs by lazy { rootView.findViewById<View>(R.id.llTabs) }
    private val llMore by lazy { rootView.findViewById<View>(R.id.llMore) }
    private val flMore by lazy { rootView.findViewById<View>(R.id.flMore) }
    private val mcIndicator by lazy { rootView.findViewById<MagicIndicator>(R.id.mcIndicator) }
    private val viewPager by lazy { rootView.findViewById<ViewPager>(R.id.viewPager) }
    private val tvMoreStockHint by lazy { rootView.findViewById<View>(R.id.tvMoreStockHint) }

    /**
     * Rebuilt on every initViewPager; isInitialized tells the first build apart from a refresh.
     */
    private lateinit var mPageAdapter: FragmentPagerAdapter<MToOutStockGoodsListFragment>


    //选中的商品列表 key:仓库id value:商品数据
    private var mSelectedGoodsMap = mutableMapOf<String, MutableList<OutStockDetailModel.Stock.Goods>>()

    //当前选中的索引
    private var curPosition = 0

    /**
     * 仓库数据集合
     */
    private var mStockList = mutableListOf<OutStockDetailModel.Stock>()


    /**
     * mc指示器标题
     */
    private var mTitles = mutableListOf<String>()


    /**
     * Receives the selected page only from the ViewPager listener in initIndicator. switchPage
     * reaches it through that listener when the page changes.
     */
    private val mFragmentContainerHelper = FragmentContainerHelper()

    /**
     * Assigned in initIndicator; updateData calls notifyDataSetChanged on it, so updateData before
     * onCreateView throws.
     */
    private lateinit var mCommonNavigator: CommonNavigator

    /**
     * Adds one page per stock whose first goods list is non-empty; any further inner lists are
     * ignored. Because updateData applies the same test, page i matches mStockList[i], which the
     * popup relies on.
     */
    private fun initFragments(){
       mStockList.forEach { stock->
           stock.goods_list?.let {goodLists->
               if(goodLists.isNotEmpty() && !goodLists[0].isNullOrEmpty()){
                   val fragmentItems = mutableListOf<OutStockDetailModel.Stock.Goods>()
                   // The page gets its own copy of the first list with null entries dropped.
                   fragmentItems.addAll(goodLists[0]!!.filterNotNull())

                   mPageAdapter.addFragment(
                       MToOutStockGoodsListFragment.create(
                           goodsList = fragmentItems,
                           selectIdList = mSelectedGoodsMap[stock.stock_id]?.map { it.orders_list_id!! },
                           listener = { selectGoodsItems ->
                               mSelectedGoodsMap[stock.stock_id!!] = selectGoodsItems as MutableList<OutStockDetailModel.Stock.Goods>
                           }
                       ), stock.stock_name
                   )
               }
           }
       }
    }



    private fun initIndicator() {
        mCommonNavigator = CommonNavigator(requireContext())
        mCommonNavigator.setScrollPivotX(0.25f)
        mCommonNavigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            // Reads mTitles live, so notifyDataSetChanged after mTitles changes redraws the tabs.
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {

                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_grey_999999)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_191919)
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.dimen_28_dip))
                // Goes through switchPage so the pager, the indicator and curPosition move
                // together.
                simplePagerTitleView.setOnClickListener {
                   switchPage(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setColors(resources.getColor(R.color.color_3487ED))
                return indicator
            }
        }
        mcIndicator.navigator = mCommonNavigator
        mFragmentContainerHelper.attachMagicIndicator(mcIndicator)
        //设置viewpager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps curPosition in step with swipes so the popup preselects the warehouse on
            // screen.
            override fun onPageSelected(position: Int) {
                mFragmentContainerHelper.handlePageSelected(position)
                mcIndicator.onPageSelected(position)
                curPosition = position
            }
        })
    }

    private fun initViewPager() {
        // On an update the last adapter's pages go first: the new adapter would otherwise find
        // them by their position tags and show them again instead of the new goods lists.
        if (::mPageAdapter.isInitialized) {
            viewPager.adapter = null
            childFragmentManager.beginTransaction().apply {
                // Removes every page of the previous adapter. commitNowAllowingStateLoss runs the
                // removal at once, before the new adapter is attached, and does not throw after
                // state is saved.
                for (i in 0 until mPageAdapter.count) remove(mPageAdapter.getItem(i))
            }.commitNowAllowingStateLoss()
        }
        mPageAdapter = FragmentPagerAdapter(childFragmentManager)
        initFragments()
        mPageAdapter.startUpdate(viewPager)
        viewPager.setAdapter(mPageAdapter)
    }

    private fun setMoreView(){
        // The "more" picker appears only with three or more warehouses.
        llMore.visibility = if(mTitles.size >= 3) VISIBLE else GONE
        if(llMore.visibility == VISIBLE){
            // setMoreView runs on every updateData, so the click handler is attached only once. It
            // reads mStockList and curPosition at click time, so it always sees the latest data.
            if(!flMore.hasOnClickListeners()){
                flMore.setOnClickListener {
                    tvMoreStockHint.visibility = VISIBLE
                    XPopup.Builder(context)
                        .isLightStatusBar(true)
                        .atView(llMore)
                        .asCustom(object : DHBFlexboxSelectPopup<OutStockDetailModel.Stock>(
                            context = requireContext(),
                            data = mStockList,
                            selected = mutableListOf(mStockList[curPosition]),
                            onSelect = { position, _ ->

                                switchPage(position)
                            },onDismissCallback = {
                                tvMoreStockHint.visibility = GONE
                            }
                        ) {
                            override fun getItemId(item: OutStockDetailModel.Stock): Any {
                                // The popup matches items against selected by this id; a null
                                // stock_id becomes "".
                                return item.stock_id.orEmpty()
                            }

                            override fun getItemTitle(item: OutStockDetailModel.Stock): String {
                               return item.stock_name.orEmpty()
                            }
                        }).show()
                }
            }

        }
    }

    /**
     * 切换仓库时调用，同步指示器和页面
     */
    private fun switchPage(position: Int){
        curPosition = position
        mcIndicator.onPageSelected(position)
        // If the page changes, setCurrentItem also fires onPageSelected, which sets curPosition
        // and the indicator again.
        viewPager.currentItem = position

    }

    /**
     * 更新已选中数据：1，选中数据和当前数据关联 2 去除已删除的数据
     */
    private fun updateSelectedGoods(listNEW:List<OutStockDetailModel.Stock>){
        // Example: the saved selection for warehouse A holds goods with ids 1 and 3, and the new
        // data for A has ids 1 and 2. The first pass swaps in the new object for id 1 after
        // copying the old item's fields into it. The third pass drops id 3, leaving A with [new
        // 1]. Callers must pass lists already filtered by updateData, or the !! below can throw.
        listNEW.forEach { stock->
            mSelectedGoodsMap[stock.stock_id]?.let { curSelectGoods ->
                val newGoods = stock.goods_list!![0]!!

                newGoods.forEach {newGood->
                    val selGoods = curSelectGoods.find { it.orders_list_id == newGood?.orders_list_id }
                    if(selGoods != null){
                        newGood!!.restoreBizFieldValue(selGoods)
                        // Replaces the item at its old index, so the selection order is kept.
                        curSelectGoods[curSelectGoods.indexOf(selGoods)] = newGood
                    }
                }
            }
        }

        //去除已删除的仓库
        mSelectedGoodsMap = mSelectedGoodsMap.filter {
           // Keeps only warehouses that still exist with a non-empty first goods list. filter
           // builds a new map but keeps the same list objects.
           listNEW.any { stock-> stock.stock_id == it.key && !stock.goods_list.isNullOrEmpty() && !stock.goods_list!![0].isNullOrEmpty() }
        }.toMutableMap()

        //去除已删除的商品
        mSelectedGoodsMap.filter { it.value.isNotEmpty() }.forEach {
            // first cannot throw here, because the previous step kept only keys present in
            // listNEW.
            val selIds = listNEW.first { stock-> stock.stock_id == it.key }.goods_list!![0]!!.map{it?.orders_list_id}
            it.value.filter { g-> selIds.contains(g.orders_list_id) }.run {
                // Clears and refills the same list instead of storing a new one, so the map keeps
                // its list object.
                it.value.clear()
                it.value.addAll(this)
            }
        }

        //去除空集合
        mSelectedGoodsMap.removeWhen { _, items-> items.isEmpty() }

    }


    private fun initView(){
        // The indicator is set up first because it registers the ViewPager listener. On first
        // creation mStockList is empty, so the pager has no pages and "more" stays hidden.
        initIndicator()
        initViewPager()
        setMoreView()
    }

    fun updateData(stockList:List<OutStockDetailModel.Stock>?){
        // A null list is ignored, and nothing changes.
        stockList?.let {
            val newDatas = stockList.filter { stock->
                stock.stock_name != null
                        && stock.stock_id !=null
                        && stock.goods_list?.let {
                   // Only the first inner goods list decides whether a warehouse is shown.
                   if(it.isNotEmpty() && !it[0].isNullOrEmpty()){
                       true
                   }else{
                       false
                   }
                } ?: false
            }
            //更新已选数据
            updateSelectedGoods(newDatas)

            // The selection is reconciled before mStockList is replaced, while the old entries can
            // still be matched by stock_id.
            this.mStockList.clear()
            this.mStockList.addAll(newDatas)

            mTitles.clear()
            // stock_name!! holds because of the filter above.
            mTitles.addAll(this.mStockList.filter { stock -> !stock.stock_id.isNullOrEmpty() }.map { stockDetailModel -> stockDetailModel.stock_name!! })
            mCommonNavigator.notifyDataSetChanged()

            // Hides the whole tab row when no warehouse remains.
            llTabs.visibility = if(this.mTitles.isNotEmpty()) VISIBLE else GONE

            setMoreView()
            // A new adapter with new pages is built from the new mStockList. Each page reads its
            // earlier selection back from mSelectedGoodsMap by stock_id.
            initViewPager()
            // Each update returns to the first warehouse.
            if(mTitles.isNotEmpty()){
                switchPage(0)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The pager and tabs start empty and are filled only by
        // updateData.
        rootView = inflater.inflate(R.layout.fgm_m_out_warehouse_detail, null)
        initView()
        initData()
        return rootView
    }

    private fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

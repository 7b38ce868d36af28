/*
 * Shows one order's outbound-stock detail. It fetches the detail for the order id passed in the
 * intent, fills the order and customer fields and their coloured tag chips, and hands the
 * pending-stock rows to the first of two pager pages. loadData runs on create, on a matching
 * PageRefreshEvent, after the table-config screen returns OK with data, and whenever the pending
 * page is selected; each success reruns loadView. The pager and the title indicator are bound, and
 * every page selection goes through switchPage, which also reloads the chosen page. Only after the
 * first successful load can the screen jump to the records page.
 */
package rs.dhb.manager.business.outstock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.ErrorHelper
import com.rs.dhb.tools.okhttp.autoDisposeResponse
import com.rs.dhb.tools.okhttp.request.TableNameEnum
import com.rs.dhb.tools.okhttp.response.OutStockDetailModel
import com.rs.dhb.utils.DensityUtils
import com.rs.dhb.view.CustomPagerTitleView
import com.zenvidex.dhbplugin.view.LoadingDialog
import app.network.service.ServiceLocator
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_m_order_out_warehouse.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rs.dhb.manager.adapter.TabFragmentPagerAdapter
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.fragment.MHasOutStockListFragment
import rs.dhb.manager.business.outstock.fragment.MToOutStockFragment
import rs.dhb.manager.order.model.OrderStatusEnum

class MOutStockDetailActivity : MOutStockFrameActivity() {
    /**
     * Read from the "id" extra in onCreate and sent both as the "id" request parameter and to the
     * records page; it stays null if the extra was absent.
     */
    private var ordersId: String? = null
    /**
     * Holds the latest response and is null until the first success; loadView reads it only
     * through null-safe calls, so missing parts show as empty text.
     */
    private var detail: OutStockDetailModel? = null
    private var adapter: TabFragmentPagerAdapter? = null

    //首次加载数据时，根据订单是否有待出库，决定展示的页面
    private var isFirstIn = true

    private val viewPager: ViewPager by lazy {
        findViewById(R.id.viewPager)
    }

    private val rlTitle: RelativeLayout by lazy {
        findViewById(R.id.rl_title)
    }

    private val imgViewRight: ImageView by lazy {
        findViewById(R.id.imgViewRight)
    }

    private val magicIndicator: MagicIndicator by lazy {
        findViewById(R.id.magic_indicator)
    }

    private val tvBack: TextView by lazy { findViewById(R.id.tv_back) }

    /**
     * Index order must match fragmentList: 0 is the pending page and 1 is the records page. The
     * indicator titles and switchPage both rely on this pairing.
     */
    private var titles: MutableList<String>? = arrayListOf("待出库", "出库记录")
    /**
     * initView may replace these fresh instances with restored ones. loadView casts index 0 to
     * MToOutStockFragment, so the order must not change.
     */
    private var fragmentList: MutableList<Fragment> = arrayListOf(
        MToOutStockFragment(),
        MHasOutStockListFragment.create()
    )

    companion object {
        // The id is stored under "id", the same key onCreate reads.
        fun createIntent(context: Context, id:String?): Intent {
            val intent = Intent(context, MOutStockDetailActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }

    /**
     * Events for other pages are ignored. Delivery runs on the main thread because loadData shows
     * a dialog and loadView touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: PageRefreshEvent) {
        if (event.page == PageRefreshEvent.Page.OutStockDetail) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_order_out_warehouse)
        ordersId = intent.getStringExtra("id")
        // The pager and adapter must exist before loadData's result reaches loadView, which
        // updates page 0 and may switch pages.
        initView()
        loadData()
    }

    /**
     * true means the layout is collapsed, so the label and down arrow offer to expand. The click
     * handler passes !isExpanded() after toggling.
     */
    private fun expandeOrCollaspe(isExpanded: Boolean) {
        tvExpand.text = if (isExpanded) "展开" else "收起"
        ivExpand.setImageResource(if (isExpanded) R.drawable.down_arrow else R.drawable.down_up)
    }

    /**
     * 获取 colorPair，从背景色到字体色, 默认红
     */
    private fun getColorPair(
        text: String,
        isBlue: Boolean = false,
    ): Pair<Int, Int> {
        // Red is the default for any text in neither list, so the red-list branch only repeats it.
        // isBlue is checked first, so a client tag "已收货" is still blue.
        var bg: Int = resources.getColor(R.color.color_FFE7E2)
        var ft: Int = resources.getColor(R.color.color_FF6645)

        if (isBlue) {
            bg = resources.getColor(R.color.color_D3E7FF)
            ft = resources.getColor(R.color.color_3487ED)
        } else if (text in listOf("待出库", "待收款", "部分出库", "待确认", "待发货", "部分确认", "待收货", "部分收款")) {
            bg = resources.getColor(R.color.color_FFE7E2)
            ft = resources.getColor(R.color.color_FF6645)
        } else if (text in listOf("已收货", "已收款", "强制完成")) {
            bg = resources.getColor(R.color.color_E6F8DB)
            ft = resources.getColor(R.color.color_47B203)
        }
        return Pair(bg, ft)
    }

    private fun getTagView(text: String, bgColor: Int, ftColor: Int): ShapeTextView {
        // Dimensions are read in pixels. Text size is set with COMPLEX_UNIT_PX so the value is not
        // scaled a second time, and the stroke reuses the font colour so the border matches the
        // text.
        val response = ShapeTextView(context)
        response.text = text
        val verticalPadding = resources.getDimension(R.dimen.dimen_7_dip).roundToInt()
        val horizontalPadding = resources.getDimension(R.dimen.dimen_12_dip).roundToInt()
        response.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        response.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_21_dip))
        val shapeDrawableBuilder = response.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor(bgColor)
        shapeDrawableBuilder.setStrokeColor(ftColor)
        shapeDrawableBuilder.setStrokeSize(resources.getDimension(R.dimen.dimen_1_dip).toInt())
        shapeDrawableBuilder.setRadius(resources.getDimension(R.dimen.dimen_8_dip))
        shapeDrawableBuilder.intoBackground()

        val textColorBuilder = response.textColorBuilder
        textColorBuilder.setTextColor(ftColor)
        textColorBuilder.intoTextColor()
        val lp =
            FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
        lp.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_12_dip)
        response.layoutParams = lp
        return response
    }

    private fun appendTag(flex: FlexboxLayout, tags: List<String?>?, isBlueType: Boolean) {
        // Walks from the last child down, so removing one does not shift the indices still to be
        // visited. Only children marked "tagViewValue" are removed, so the layout's own views stay
        // and repeated loads do not duplicate chips.
        for (i in flex.childCount - 1 downTo 0) {
            if (flex.getChildAt(i).getTag(R.id.tag) == "tagViewValue") {
                flex.removeViewAt(i)
            }
        }
        // Null entries are dropped. A null list adds nothing, so only the old chips are cleared.
        tags?.filterNotNull()?.map {
            val (bg, ft) = getColorPair(it, isBlueType)
            val view = getTagView(it, bg, ft)
            view.setTag(R.id.tag, "tagViewValue")
            view
        }?.forEach { flex.addView(it) }
    }


    /**
     * True when any order tag equals the status name of STOCK_UP or PART_STOCK. It is false when
     * detail, order_info or tags is null.
     */
    private fun hasOutStockOrder() : Boolean {
        val list = arrayListOf(OrderStatusEnum.STOCK_UP.statusName, OrderStatusEnum.PART_STOCK.statusName)
        return detail?.order_info?.tags?.find { list.contains(it) } != null
    }
    private fun loadView() {
        //订单信息
        tvOrderNum.text = detail?.order_info?.orders_num ?: ""//订单号
        tvOrderTime.text = detail?.order_info?.create_date ?: ""//下单时间
        tvSalesman.text = detail?.order_info?.order_staff_name ?: "" //客户经理
        tvDistributionMode.text = detail?.order_info?.distrib_mode ?: "" //配送方式
        tvOrderRemark.text = detail?.order_info?.remark ?: "" //订单备注
        tvInternalCommunication.text = detail?.order_info?.internal_comtion ?: "" //内部沟通

        //客户信息
        tvClientName.text = detail?.client_info?.client_name ?: "" //客户名称
        tvContact.text = detail?.client_info?.contact ?: "" //客户联系人
        tvArea.text = detail?.client_info?.area_name ?: "" //客户区域
        tvShippingAddress.text = detail?.client_info?.order_address ?: "" //配送地址
        //订单标签
        appendTag(flOrderNum, detail?.order_info?.tags, false)

        //客户标签
        appendTag(flClientName, detail?.client_info?.tags, true)

        //可展开布局
        dhbExpandLayout.fixedChild = arrayListOf(R.id.llOrderNum, R.id.llClientName)
        // The label is reset to the expand state on every load, whatever state the layout is in.
        expandeOrCollaspe(true)
        // Each load replaces the listener, so only one click handler is active.
        llExpand.setOnClickListener {
            if (dhbExpandLayout.isExpanded()) {
                dhbExpandLayout.collapse()
            } else {
                dhbExpandLayout.expand()
            }
            // Called after the layout has changed, so it reflects the new state.
            expandeOrCollaspe(!dhbExpandLayout.isExpanded())
        }

        //待出库列表
        val stockList = detail?.stock_list?.toMutableList() ?: mutableListOf()
        (fragmentList[0] as MToOutStockFragment).updateData(stockList)

        //如果有待出库的数据，默认展示待出库，只在首次加载数据时触发
        if (isFirstIn) {
            // The flag is cleared before the check, so later reloads (events, config result,
            // selecting page 0) never move the user off the page they chose.
            isFirstIn = false
            // For example, 3 pending rows without either stock status still go to the records
            // page, and an empty list goes there whatever the tags are.
            if (stockList.isEmpty() || !hasOutStockOrder()) {
                switchPage(1)
            }
        }
    }

    private fun loadData() {
        // The dialog is dismissed on both success and error. On error, detail and the views keep
        // their previous values.
        LoadingDialog.show(this, "加载中...")
        ServiceLocator.configService
            .getOutStockDetail(
                mapOf(
                    "id" to ordersId
                )
            )
            .autoDisposeResponse(this)
            .subscribe({
                // Assigned before loadView because loadView reads only this field.
                detail = it
                loadView()
                LoadingDialog.dismiss()
            }, {
                LoadingDialog.dismiss()
                ErrorHelper.logError(it)
            })
    }

    private fun initIndicator() {
        //1.自定义样式
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // Follows titles and is 0 if titles is null.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = CustomPagerTitleView(context)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_191919)
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.color_grey_999999))
                simplePagerTitleView.text = titles?.get(index)
                simplePagerTitleView.mSelectedSize = DensityUtils.getDimen(R.dimen.dimen_35_dip)
                simplePagerTitleView.mNormalSize = DensityUtils.getDimen(R.dimen.dimen_31_dip)
                // Clicking a title goes through switchPage, so it reloads the chosen page just as
                // a swipe does.
                simplePagerTitleView.setOnClickListener {
                    switchPage(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // With no indicator, selection shows only through title colour and size.
                return null
            }
        }

        magicIndicator.navigator = mCommonNavigator

        // The binding forwards pager scrolls and selections to the indicator, so the titles follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator,viewPager)
    }


    private fun switchPage(currentIndex: Int) {
        viewPager?.let {
            it.currentItem = currentIndex
            // The records page loads by ordersId. The pending page refetches the whole detail
            // instead, since its rows come from loadView.
            if (fragmentList[currentIndex] is MHasOutStockListFragment) {
                (fragmentList[currentIndex] as MHasOutStockListFragment).loadData(ordersId)
            }
            if (fragmentList[currentIndex] is MToOutStockFragment) {
                loadData()
            }
        }
    }

    private fun initView() {
        initIndicator()
        // After recreation the fragment manager restores the pages, and the pager reuses those
        // instances, so the list must point at them.
        supportFragmentManager.fragments.filterIsInstance<MToOutStockFragment>().firstOrNull()?.let { fragmentList[0] = it }
        supportFragmentManager.fragments.filterIsInstance<MHasOutStockListFragment>().firstOrNull()?.let { fragmentList[1] = it }
        // Built after the swap, so the pager serves the restored fragment instances.
        adapter = TabFragmentPagerAdapter(supportFragmentManager, titles, fragmentList)
        viewPager.adapter = adapter
        // ViewPager calls onPageSelected only when the page actually changes. Routing it into
        // switchPage makes swipes reload the new page.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                switchPage(position)
            }
        })

        // Registered from onCreate, before the activity starts, as the result API requires. The
        // screen reloads only on RESULT_OK with a data intent; a cancel leaves it unchanged.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                loadData()
            }
        }
        imgViewRight.setOnClickListener {
            // Opens the column configuration for the outbound goods table. Its OK result triggers
            // the reload above.
            launcher.launch(MTableConfigActivity.createIntent(context, TableNameEnum.APP_OUTSTOCK_GOODS.tableName))
        }
    }
}

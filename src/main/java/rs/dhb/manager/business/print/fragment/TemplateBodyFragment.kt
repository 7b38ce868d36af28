/*
 * Hosts two child fragments under a MagicIndicator tab bar and passes a template field list to
 * whichever child is visible. onViewCreated must run initFragments before initMagicIndicator and
 * switchFragmentPage, because tab clicks and page switching index into the fragments list that
 * initFragments builds. currentPage, fieldList and fragments are shared state: switchFragmentPage
 * pushes the stored fieldList to the child it shows, and setTemplateData pushes a changed list to
 * the child at currentPage. Each child is attached with a tag of the form page_N, and
 * initFragments looks up that tag to reuse a restored instance.
 */
package rs.dhb.manager.business.print.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.rs.ipc.R
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import rs.dhb.manager.business.print.activity.MPrintTemplateEditActivity

class TemplateBodyFragment : DHBFragment(),
    MPrintTemplateEditActivity.TemplateDataCallback {
    /**
     * Index into tabs and fragments of the child on screen; it starts at 0 to match the default
     * page.
     */
    private var currentPage = 0
    /**
     * Last list received through setTemplateData, possibly null; it is kept so that a child shown
     * later still receives it.
     */
    private var fieldList: List<PrintTemplateResponse.TemplateField>? = null

    /**
     * The view is looked up again on every access; requireView throws if the fragment has no view
     * at that moment.
     */
    private val magicIndicatorDelegate: MagicIndicator
        get() = requireView().findViewById<MagicIndicator>(
            R.id.magicIndicator
        )
    private val getMagicIndicator: MagicIndicator
        get() = magicIndicatorDelegate

    /**
     * The view is found once, on first access, and then kept for the life of this fragment
     * instance.
     */
    private val flContainerDelegate by lazy {
        requireView().findViewById<FrameLayout>(
            R.id.flContainer
        )
    }
    private val flContainer: FrameLayout
        get() = flContainerDelegate

    /**
     * The position of each title fixes which child its tab opens, since initFragments matches on
     * index 0 and 1.
     */
    private val tabs: List<String> = mutableListOf("选择字段","宽度设置")

    private var fragmentContainerHelper: FragmentContainerHelper = FragmentContainerHelper()

    private val fragments: MutableList<Fragment> = mutableListOf()


    private fun initFragments() {  // 将 Fragment 加入集合中
        // The list is cleared first so that a repeated onViewCreated rebuilds it instead of
        // appending a second pair.
        fragments.clear()
        for (i in tabs.indices) {
            when (i) {
                0 -> {
                    // A child that the FragmentManager already holds under the tag
                    // switchFragmentPage gives is reused, so a restored fragment is not added
                    // twice.
                    val fragment1: Fragment = childFragmentManager.findFragmentByTag("page_$i") ?: TemplateBodySelectFragment()
                    fragments.add(fragment1)
                }
                1 -> {
                    val fragment2: Fragment = childFragmentManager.findFragmentByTag("page_$i") ?: TemplateBodySelectedFragment()
                    fragments.add(fragment2)
                }
            }
        }
    }


    private fun initMagicIndicator() {
        val height = resources.getDimension(R.dimen.dimen_64_dip)
        val yOffset = resources.getDimension(R.dimen.dimen_2_dip)
        val radius = resources.getDimension(R.dimen.dimen_12_dip)
        val colorQcqy = resources.getColor(R.color.color_3487ED)
        // 设置指示器背景
        val magicIndicator = getMagicIndicator
        val backgroundDrawable = com.hjq.shape.drawable.ShapeDrawable()
        backgroundDrawable.setShape(0)
        backgroundDrawable.setStrokeColor(colorQcqy)
        backgroundDrawable.setStrokeWidth(resources.getDimension(R.dimen.dimen_2_dip).toInt())
        magicIndicator.background = backgroundDrawable.setRadius(radius)

        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                val textColor = colorQcqy
                val normalPadding =
                    clipPagerTitleView.resources.getDimension(R.dimen.dimen_70_dip).toInt()
                clipPagerTitleView.setPadding(normalPadding, 0, normalPadding, 0)
                clipPagerTitleView.text = tabs[index]
                clipPagerTitleView.textSize =
                    clipPagerTitleView.resources.getDimension(R.dimen.dimen_34_dip)
                clipPagerTitleView.setTextColor(textColor)
                // 被选中部分的文字颜色为白色
                clipPagerTitleView.setClipColor(Color.WHITE)
                // The indicator highlight is updated first, then the visible child is swapped.
                clipPagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(index)
                    switchFragmentPage(index)
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line fills the bar minus yOffset above and below, so with values of 64 and 2
                // the line is 60 tall.
                indicator.lineHeight = height - 2 * yOffset  // 控制线条的高度
                indicator.roundRadius = radius  // 控制圆角的大小
                indicator.yOffset = yOffset  // 控制 MagicIndicator 中间内容与上下边距的距离
                indicator.setColors(colorQcqy)
                return indicator
            }

        }
        getMagicIndicator.navigator = commonNavigator
        // 关联 fragmentContainerHelper 对象与 MagicIndicator
        fragmentContainerHelper.attachMagicIndicator(getMagicIndicator)
    }

    // 切换显示的子 Fragment，并同步字段列表
    private fun switchFragmentPage(index: Int) {
        currentPage = index

        val ft = childFragmentManager.beginTransaction()
        fragments.forEachIndexed { idx, fragment ->
            if (idx == index) {
                // A child not yet added is added into flContainer with its page tag; a child
                // already added is only shown and keeps its state.
                if (fragment.isAdded) ft.show(fragment) else ft.add(flContainer.id, fragment, "page_$idx")
                // 将字段列表同步给处于前台的子Fragment
                (fragment as? MPrintTemplateEditActivity.TemplateDataCallback)?.setTemplateData(fieldList)
            } else {
                if (fragment.isAdded) ft.hide(fragment)
            }
        }
        // This does not throw if the state has already been saved, though the change can then be
        // lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_template_body, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragments()
        initMagicIndicator()
        // 默认显示第一页
        fragmentContainerHelper.handlePageSelected(0,false)

        switchFragmentPage(0)
    }

    override fun setTemplateData(fields: List<PrintTemplateResponse.TemplateField>?) {
        val old = fieldList
        fieldList = fields
        // 若字段变更，通知当前前台子Fragment刷新
        if (old != fields && currentPage < fragments.size) {
            (fragments[currentPage] as? MPrintTemplateEditActivity.TemplateDataCallback)?.setTemplateData(fields)
        }
    }
}

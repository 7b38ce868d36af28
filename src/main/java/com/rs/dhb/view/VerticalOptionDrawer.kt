package com.rs.dhb.view

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.ipc.R
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.utils.ColorUtil
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.SkinManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * A drawer that slides in from above its resting place and shows options as a single-choice tag
 * list, each tag with a count.
 */
class VerticalOptionDrawer : LinearLayout {

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
     * created from code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Property initializers run before this body, so the view references that initView assigns
        // here are not reset to null afterwards.
        addChildView(context)
    }

    private var tagFlowLayout: TagFlowLayout? = null
    private var drawerTv: TextView? = null
    private var drawerLl: View? = null
    var mAdapter: TagAdapter<NOptionsResult.FirstOption>? = null
    /**
     * Starts closed, so the first switchDrawer call slides the drawer in.
     */
    private var open = false  //控制栏默认隐藏


    private fun addChildView(context: Context?) {
        inflate(context, R.layout.layout_vertical_option_drawer, this)
        initView()
    }


    private fun animation(show: Boolean) {
        // The slide distance is the drawer's own measured height; before the first layout pass it
        // is 0 and no movement is visible.
        val drawerHeight = this.measuredHeight.toFloat()
        // Visibility is set even when hiding, so a hidden drawer stays visible but shifted up by
        // its height.
        this.visibility = View.VISIBLE
        val animator: ObjectAnimator = if (show) {
            // Tags are rebuilt before showing, so the selection and counts are current when the
            // drawer appears.
            mAdapter?.notifyDataChanged()
            ObjectAnimator.ofFloat(this, "translationY", -drawerHeight, 0f) //拉起控制台
        } else {
            ObjectAnimator.ofFloat(this, "translationY", 0f, -drawerHeight) //隐藏控制台
        }
        animator!!.duration = 300
        animator!!.start()
    }

    private fun initView() {
        tagFlowLayout = findViewById<View>(R.id.tagFlowlayout) as TagFlowLayout?
        drawerTv = findViewById<View>(R.id.drawerTv) as TextView?
        drawerLl = findViewById(R.id.drawerLl)
        // The click handler is attached only if the layout contains drawerLl.
        if (drawerLl != null) {
            drawerLl!!.setOnClickListener { switchDrawer() }
        }
    }

    /**
     * Each call replaces the adapter. The click handler changes isSelect on the same list the
     * adapter reads.
     */
    fun initData(mOptionData: NOptionsResult.NOptionsData, listener: OnOptionClickListener?) {
        val list: List<NOptionsResult.FirstOption> = mOptionData.first_option
        /**
         * 规格筛选适配器
         */
        mAdapter = object : TagAdapter<NOptionsResult.FirstOption>(list) {

            @SuppressLint("ResourceAsColor")
            override fun getView(parent: FlowLayout?, position: Int, tag: NOptionsResult.FirstOption?): View {
                // The item is inflated without a parent, so wrap-content margin params are set by
                // hand.
                val tv = LayoutInflater.from(context).inflate(R.layout.item_vertical_option_drawer, null)
                val marginLayoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tv.layoutParams = marginLayoutParams

                val optionName = tv.findViewById<SkinTextView>(R.id.optionName)
                optionName.text = tag!!.options_name

                //判断是否选中要切换状态
                if (tag.isSelect) {
                    // A selected tag takes the skin colour for its text and border, and the same
                    // colour at 0.1 alpha for its fill.
                    val drawable = SkinManager.getInstance().getColorOrDefault(context, R.color.skin_logo)
                    optionName.background = createDrawable(drawable)
                    optionName.setTextColor(drawable)
                } else {
                    optionName.setBackgroundResource(R.drawable.bg_vertical_option_drawer_nomal)
                    optionName.setTextColor(resources.getColor(R.color.color_black_333333));
                }
                setCountTvViewData(tag, mOptionData, tv)

                return tv
            }

        }
        tagFlowLayout?.adapter = mAdapter
        /**
         * 点击事件
         */
        tagFlowLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            // Selection is exclusive: every item is cleared, then the tapped position is marked.
            // The tags are redrawn, the listener is told the index, and the drawer closes.
            // Returning true consumes the tap.
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {

                for (item in list) {
                    item.isSelect = false
                }
                list[position].isSelect = true

                //刷新ui
                mAdapter?.notifyDataChanged()
                listener?.onOptionClick(position)
                //关闭滑动菜单
                switchDrawer()

                return true
            }
        })
    }

    fun switchDrawer() {//修改标记
        // The flag flips before animating, so calls alternate between showing and hiding.
        open = !open
        animation(open)
    }

    private fun setCountTvViewData(item: NOptionsResult.FirstOption, mOptionData: NOptionsResult.NOptionsData, view: View) {
        val optionNum = item.getOptionNum(mOptionData)
        val countTv = view.findViewById<TextView>(R.id.countTv)
        countTv.text = CommonUtil.roundBySystemNoZeroEnd(optionNum.toString())
        // A count of zero or less hides the badge, but INVISIBLE still keeps its space so tag
        // widths stay the same.
        countTv.visibility = if (optionNum > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 创建 规格背景和边
     */
    private fun createDrawable(color: Int): GradientDrawable {
        // The radius and stroke width are read from dimension resources, and the stroke is
        // truncated to whole pixels.
        val radius = context.resources.getDimension(R.dimen.vertical_option_bg_radius)
        val strokeWidth = context.resources.getDimension(R.dimen.vertical_option_bg_stroke_width).toInt()
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setColor(Color.parseColor(ColorUtil.applyAlpha(ColorUtil.toHexColor(color), .1f)))
        gradientDrawable.setStroke(strokeWidth, color)
        return gradientDrawable
    }

    /**
     * The drawer reports only the index of the option the user picked.
     */
    interface OnOptionClickListener {
        fun onOptionClick(position: Int)
    }
}

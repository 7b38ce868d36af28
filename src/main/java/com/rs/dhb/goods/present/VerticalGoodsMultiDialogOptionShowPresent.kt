/*
 * Shows first-level goods options as a horizontally scrolling strip of tabs, each with its name,
 * an underline when selected and a count. initView inflates the strip into a container of the
 * dialog view and returns its RecyclerView. getAdapter binds each item of the inherited
 * mFirstOption list, reading counts from mOptionData. After layout, a posted check decides whether
 * the strip fills the screen width; only then are the drawer and its toggle icon wired up.
 * Positions reported through onOptionClick are forwarded to the inherited callBackOptionClick.
 */
package com.rs.dhb.goods.present

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.DisplayUtil
import com.rs.dhb.view.SkinTextView
import com.rs.dhb.view.VerticalOptionDrawer

class VerticalGoodsMultiDialogOptionShowPresent : HorizontalGoodsMultiDialogOptionShowPresent(), VerticalOptionDrawer.OnOptionClickListener {
    /**
     * Positions reported through the drawer listener interface are passed to the base class
     * unchanged.
     */
    override fun onOptionClick(position: Int) {
        callBackOptionClick(position)
    }

    override fun getAdapter(): BaseQuickAdapter<NOptionsResult.FirstOption, BaseViewHolder> {

        // The adapter is built over mFirstOption, so each row reflects that list's items and their
        // isSelect state.
        return object : BaseQuickAdapter<NOptionsResult.FirstOption, BaseViewHolder>(R.layout.layout_vertical_goods_multi_dialog_option, mFirstOption) {
            override fun convert(helper: BaseViewHolder, item: NOptionsResult.FirstOption) {
                setOptionNameViewData(helper, item)
                setCountTvViewData(item, helper)
            }
        }

    }

    override fun getLinearLayoutManager(context: Context?): RecyclerView.LayoutManager? {
        val layoutManager = LinearLayoutManager(context)
        // Horizontal orientation places the options side by side in one scrolling row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        return layoutManager
    }

    override fun initView(view: View): RecyclerView {
        val verticalOptionParent = view.findViewById<ViewGroup>(R.id.verticalOptionParent)
        // The container is made visible before the strip is inflated into it.
        verticalOptionParent.visibility = View.VISIBLE
        val context = view.context

        // With a non-null root, inflate attaches the layout to verticalOptionParent and returns
        // that parent, so the lookups below search inside it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_vertical_option, verticalOptionParent)
        val verticalOptionIv = inflate.findViewById<ImageView>(R.id.verticalOptionIv)
        val verticalOptionRv = inflate.findViewById<RecyclerView>(R.id.verticalOptionRv)

        // Posting defers the width check until after layout; read now, measuredWidth would still
        // be 0 and the toggle would always be hidden.
        verticalOptionRv.post {
            attachOptionDrawer(verticalOptionRv, context, view, this, verticalOptionIv)
        }

        return verticalOptionRv
    }

    private fun setCountTvViewData(option: NOptionsResult.FirstOption, helper: BaseViewHolder) {
        val optionNum = option.getOptionNum(mOptionData)
        val countTv = helper.getView<TextView>(R.id.countTv)
        countTv.text = CommonUtil.roundBySystemNoZeroEnd(optionNum.toString())
        // INVISIBLE rather than GONE keeps the count's space, so a row with a count of 0 keeps the
        // same width as a row with a count.
        if (optionNum > 0) {
            countTv.visibility = View.VISIBLE
        } else {
            countTv.visibility = View.INVISIBLE
        }
    }

    private fun setOptionNameViewData(helper: BaseViewHolder, option: NOptionsResult.FirstOption) {
        val optionName = helper.getView<SkinTextView>(R.id.optionName)
        optionName.text = option.options_name
        val line = helper.getView<TextView>(R.id.line)
        // A selected option gets a visible underline and the skin logo colour; any other option
        // gets black text and a hidden line that still keeps its space.
        if (option.isSelect) {
            line.visibility = View.VISIBLE
            optionName.setSkinTextColor(R.color.skin_logo)
        } else {
            line.visibility = View.INVISIBLE
            optionName.setTextColor(optionName.resources.getColor(R.color.black))
        }
        // measure(0, 0) passes UNSPECIFIED specs and yields the text's natural width before
        // layout; the underline is then sized to match, so a name measuring 120px gets a 120px
        // line.
        optionName.measure(0, 0)
        val measuredWidth = optionName.measuredWidth

        val layoutParams = line.layoutParams
        layoutParams.width = measuredWidth
        line.layoutParams = layoutParams
    }

    companion object {
        // The drawer toggle is only shown when the option list is at least as wide as the screen
        private fun attachOptionDrawer(verticalOptionRv: RecyclerView, context: Context, view: View, present: VerticalGoodsMultiDialogOptionShowPresent, verticalOptionIv: ImageView) {
            if (verticalOptionRv.measuredWidth >= DisplayUtil.getScreenWidth(context)) {
                val verticalOptionDrawer = view.findViewById<VerticalOptionDrawer>(R.id.verticalOptionDrawer)
                // The presenter itself, which implements the drawer's OnOptionClickListener, is
                // passed to initData. If there is no option data, the drawer is not initialised,
                // but the icon is still shown.
                val optionData = present.mOptionData
                if (optionData != null) {
                    verticalOptionDrawer.initData(optionData, present)
                }
                verticalOptionIv.visibility = View.VISIBLE
                verticalOptionIv.setOnClickListener { view ->
                    openOptionDrawer(verticalOptionDrawer, view)
                }
            } else {
                verticalOptionIv.visibility = View.GONE
            }
        }

        /**
         * Each tap of the toggle icon calls switchDrawer on the drawer found in the dialog view.
         */
        private fun openOptionDrawer(verticalOptionDrawer: VerticalOptionDrawer, view: View?) {
            verticalOptionDrawer.switchDrawer()
        }
    }
}

/*
 * Shows the first-level options of a multi-option dialog as a list and tracks which one is
 * selected. bindView stores the data and listener, selects row 0, then finds the RecyclerView and
 * attaches an adapter. Selection state lives in each option's isSelect flag and in selectPos.
 * callBackOptionClick clears every flag, marks one option, tells the listener and redraws the
 * list. Each row shows the option name, a count badge and a background chosen by the row's
 * position relative to the selected row. Subclasses can replace the adapter, the layout manager
 * and the view lookup.
 */
package com.rs.dhb.goods.present

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.goods.view.OptionItemClickView
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.utils.CommonUtil

open class HorizontalGoodsMultiDialogOptionShowPresent: IGoodsMultiDialogOptionShowPresent {
    private var mListener: OptionItemClickView? = null
    var mFirstOption: List<NOptionsResult.FirstOption>? = null
    open var mOptionData: NOptionsResult.NOptionsData? = null
    private var mAdapter: BaseQuickAdapter<NOptionsResult.FirstOption, BaseViewHolder>? = null
    private var mRecycleView: RecyclerView? = null
    var selectPos = 0
    private fun setAdapter() {
        val context = mRecycleView?.context
        mRecycleView?.layoutManager = getLinearLayoutManager(context)
        mAdapter = getAdapter()
        // A row tap goes through the same selection path used at bind time.
        mAdapter?.setOnItemClickListener { adapter, view, position -> callBackOptionClick(position) }
        mRecycleView?.adapter = mAdapter
    }

    // Picks the row background depending on whether it is selected or a neighbour of the selected row
    private fun setBgSelect(
        helper: BaseViewHolder,
        item: NOptionsResult.FirstOption,
    ) {
        // Example with selectPos 2: row 2 is white, row 1 gets the "before" drawable, row 3 gets
        // the "after" drawable, row 0 gets the not-selected drawable and the rest get default_bg1.
        // With selectPos 1, row 0 gets the befor_select0 variant instead.
        val position = helper.adapterPosition
        val optionNameTv = helper.getView<TextView>(R.id.optionName)
        val optionLl = helper.getView<View>(R.id.optionLl)
        val resources = optionNameTv.resources
        if (item.isSelect) {
            if (position == 0) {
                optionLl.setBackgroundDrawable(optionNameTv.resources.getDrawable(R.drawable.bg_left_multe_dialog_select))
            } else {
                optionLl.setBackgroundColor(resources.getColor(R.color.white))
            }
            optionNameTv.setTextColor(optionNameTv.resources.getColor(R.color.color_black_ff333333))
        } else {
            optionNameTv.setTextColor(optionNameTv.resources.getColor(R.color.color_black_ff666666))
            // The first check stops a selection on row 0 from giving any row a "before"
            // background.
            if (selectPos - 1 >= 0 && position == selectPos - 1) {
                //row just before the selected one
                if (position == 0) {
                    optionLl.setBackgroundDrawable(optionNameTv.resources.getDrawable(R.drawable.bg_left_multe_dialog_befor_select0))
                } else {
                    optionLl.background = resources.getDrawable(R.drawable.bg_left_multe_dialog_befor_select)
                }
            } else if (selectPos + 1 < mFirstOption!!.size && position == selectPos + 1) {
                optionLl.background = resources.getDrawable(R.drawable.bg_left_multe_dialog_after_select)
            } else {
                if (position == 0) {
                    optionLl.setBackgroundDrawable(optionNameTv.resources.getDrawable(R.drawable.bg_left_multe_dialog_not_select))
                } else {
                    optionLl.setBackgroundColor(resources.getColor(R.color.default_bg1))
                }
            }
        }
    }

    private fun setCountTvViewData(
        item: NOptionsResult.FirstOption,
        helper: BaseViewHolder
    ) {
        // The badge stays INVISIBLE rather than GONE when the count is not positive, so it keeps
        // its space and the row layout does not shift.
        val optionNum = item.getOptionNum(mOptionData)
        val countTv = helper.getView<TextView>(R.id.countTv)
        countTv.text = CommonUtil.roundBySystemNoZeroEnd(optionNum.toString())
        if (optionNum > 0) {
            countTv.visibility = View.VISIBLE
        } else {
            countTv.visibility = View.INVISIBLE
        }
    }

    private fun setOptionNameViewData(
        helper: BaseViewHolder,
        item: NOptionsResult.FirstOption?
    ) {
        val optionNameTv = helper.getView<TextView>(R.id.optionName)
        optionNameTv.text = item?.options_name
    }

    override fun refershView() {
        // Rebinds every row, which picks up changed counts in mOptionData.
        mAdapter?.notifyDataSetChanged()
    }

    override fun bindView(view: View, optionsData: NOptionsResult.NOptionsData?, listener: OptionItemClickView?) {
        mListener = listener
        mOptionData = optionsData
        mFirstOption = optionsData?.first_option
        // A null or empty option list leaves the view untouched and attaches no adapter.
        if (mFirstOption != null) {
            if (mFirstOption!!.size > 0) {
                // This runs before mRecycleView and mAdapter are set, so its scroll and refresh do
                // nothing. Only the flags, selectPos and the listener callback take effect.
                callBackOptionClick(0)
                mRecycleView = initView(view)
                if (mRecycleView != null) {
                    mRecycleView?.visibility = View.VISIBLE
                }
                setAdapter()
            }
        }
    }

    fun callBackOptionClick(position: Int) {
        // selectPos must be set before the refresh, because setBgSelect reads it to find the
        // neighbouring rows.
        selectPos = position
        mRecycleView?.smoothScrollToPosition(position)
        // An out-of-range position throws here. A null list reaches item!! below and throws there.
        val item = mFirstOption?.get(position)
        if (mFirstOption != null) {
            for (option in mFirstOption!!) {
                option.isSelect = false
            }
        }
        item!!.isSelect = true
        if (mListener != null) {
            mListener!!.onFirstOptionSelected(item)
        }
        // A full refresh is needed because the old and new neighbours of the selected row change
        // background too.
        mAdapter?.notifyDataSetChanged()
    }

    open fun getAdapter(): BaseQuickAdapter<NOptionsResult.FirstOption, BaseViewHolder> {
        // The adapter holds the same mFirstOption list, so isSelect changes show after a notify.
        val adapter = object : BaseQuickAdapter<NOptionsResult.FirstOption,
                BaseViewHolder>(
            R.layout.layout_horizontal_goods_multi_dialog_option,
            mFirstOption
        ) {
            override fun convert(helper: BaseViewHolder, item: NOptionsResult.FirstOption) {
                setOptionNameViewData(helper, item)
                setCountTvViewData(item, helper)
                setBgSelect(helper, item)
            }
        }
        return adapter
    }

    open fun getLinearLayoutManager(context: Context?): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context)
    }

    open fun initView(view: View): RecyclerView {
        return view.findViewById<RecyclerView>(R.id.horizontalOptionRv)
    }
}

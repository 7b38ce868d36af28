/*
 * Shows first-level categories in a list where exactly the tapped row is marked selected. convert
 * styles each row from the item's isSelected flag and attaches a click listener to its title. On a
 * tap, the listener marks the tapped item selected and all others unselected, reports the index
 * and category id to the registered callback, and redraws the whole list. Taps are ignored while
 * CategoryFragment reports scrolling.
 */
package com.rs.dhb.base.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.callback.AdapterListener
import com.rs.dhb.categry.activity.CategoryFragment
import com.rs.dhb.categry.model.CategoryResult.CategoryItem
import com.rs.dhb.utils.CommonUtil

class FirstCategoryRvAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_rv_first_cateogory_layout) {
    /**
     * Set through setAdapterCallback; while null, taps still change the selection but nobody is
     * told.
     */
    private var callback: AdapterListener? = null

    override fun convert(helper: BaseViewHolder, item: CategoryItem) {
        helper.setText(R.id.title, item.category_name)
        val listener = ItemClickListener(item)
        val textView = helper.getView<TextView>(R.id.title)
        // Both branches set background, marker, divider, text color, size and typeface, because
        // rows are recycled and a row reused from a selected item must be fully reset.
        if (item.isSelected) {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#ffffff"))
            helper.setVisible(R.id.sign, true)
            helper.setGone(R.id.line_v, false)
            helper.setTextColor(R.id.title, Color.parseColor("#000000"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_27_dip).toFloat())
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#f0f0f0"))
            helper.setGone(R.id.sign, false)
            helper.setVisible(R.id.line_v, true)
            textView.setTextColor(Color.parseColor("#191919"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getDimens(R.dimen.dimen_25_dip).toFloat())
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

        // A new listener is made on each bind, so it always refers to the item now shown in this
        // row.
        textView.setOnClickListener(listener)
    }

    fun setAdapterCallback(callback: AdapterListener) {
        this.callback = callback
    }

    private inner class ItemClickListener(private val mItem: CategoryItem) : View.OnClickListener {

        override fun onClick(v: View) {
            // Ignoring taps while scrolling keeps the selection from changing during a scroll.
            if (CategoryFragment.isScrolling) {
                return
            }
            for ((index, item) in data.withIndex()) {
                // Comparison uses CategoryItem's equality, and the callback fires for each
                // matching item.
                if (item == mItem) {
                    item.isSelected = true
                    if (callback != null) {
                        callback!!.adapterViewClicked(index, v, item.category_id)
                    }
                } else {
                    item.isSelected = false
                }
            }
            // The whole list is redrawn so the previously selected row also loses its selected
            // style.
            notifyDataSetChanged()
        }
    }
}

/*
 * Extends the indicator library's simple title view so that selection also switches the text size.
 * Sizes are in pixels and set by the caller; a size of zero or less leaves the text size untouched
 * on that transition.
 */
package com.rs.dhb.view

import android.content.Context
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** A tab title that also changes its text size (px) between the selected and normal state. */
class CustomPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var mSelectedSize: Float = 0f
    var mNormalSize: Float = 0f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Applied after the base class's selection handling has run.
        if (mSelectedSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedSize)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        if (mNormalSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSize)
    }
}

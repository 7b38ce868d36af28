/*
 * Shows quantity price tiers as list rows. Each row binds its start quantity with a comparison
 * symbol, the tier price, a " /unit" suffix built from baseUnits, and the unit price drawn with a
 * strike-through.
 */
package com.rs.dhb.goods.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.utils.CommonUtil
import com.zenvidex.dhbplugin.number.NumberUtils

class CommonNumberPriceAdapter(
    layoutResId: Int,
    data: List<NOptionsResult.NumberPrice>?,
    private val baseUnits: String
) : BaseQuickAdapter<NOptionsResult.NumberPrice, BaseViewHolder>(layoutResId, data) {
    
    private fun getPriceStartSymbo(price1: NOptionsResult.NumberPrice?): String {
        // A start of zero gives ">" and any other value gives "≥": start "0" shows ">0", start
        // "10" shows "≥10".
        return if (NumberUtils.parseDouble(price1?.start) == 0.0) ">" else "≥"
    }

    override fun convert(helper: BaseViewHolder?, item: NOptionsResult.NumberPrice?) {
        helper?.getView<TextView>(R.id.m1_num)?.text = getPriceStartSymbo(item) + item?.start
        helper?.getView<TextView>(R.id.m1_priceV)?.text = CommonUtil.getSpanPrice(item?.price,R.dimen.common_font_size_small_small)
        helper?.getView<TextView>(R.id.m1_unitV)?.text = " /$baseUnits";
        helper?.getView<TextView>(R.id.m1_oldPrice)?.text = CommonUtil.getSpanPrice(item?.unit_price,R.dimen.common_font_size_small_small)
        // Assigning the flag, rather than adding it, leaves strike-through as the only paint flag
        // set on this view.
        helper?.getView<TextView>(R.id.m1_oldPrice)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}

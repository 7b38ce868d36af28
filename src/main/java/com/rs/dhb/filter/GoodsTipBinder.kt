/*
 * Two binders that fill a TextView with a promotion message or hide it. The explicit GONE branch
 * keeps a reused TextView from still showing an earlier item's message.
 */
@file:JvmName("GoodsTipBinder")

package com.rs.dhb.filter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rs.dhb.goods.model.GoodsItem
import com.rs.dhb.goods.model.NGoodsDetailResult

/** 绑定特价提示（仅当 GoodsItem 有 specialTipMsg 时显示，多属性商品不显示） */
fun bindSpecialTip(tv: TextView, item: GoodsItem) {
    val tip = item.getSpecialTipMsg()
    // TextUtils.isEmpty treats null and "" alike, so a missing tip hides the view. A
    // multi-attribute item hides it even when a tip exists.
    if (!TextUtils.isEmpty(tip) && !item.isMultiple()) {
        tv.visibility = View.VISIBLE
        tv.text = tip
    } else {
        tv.visibility = View.GONE
    }
}

/** 绑定限购提示（仅当 NGoodsDetailData 有 promotion_limit_msg 时显示，多属性商品不显示） */
fun bindPromotionLimit(tv: TextView, item: NGoodsDetailResult.NGoodsDetailData) {
    val msg = item.getPromotion_limit_msg()
    if (!TextUtils.isEmpty(msg) && !item.isMulti()) {
        tv.visibility = View.VISIBLE
        tv.text = msg
    } else {
        tv.visibility = View.GONE
    }
}

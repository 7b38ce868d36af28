/*
 * Returns true only when the item's promotion exists and its show_discount_tag is exactly "T";
 * goodsItem itself must not be null.
 */
package com.rs.dhb.view;

import com.rs.dhb.goods.model.GoodsItem;

public class DiscountTagUtils {


    /**
     * 判断是否显示折扣标签
     */
    public static boolean hasDiscountTag(GoodsItem goodsItem){
        if (goodsItem.getGoodsPromotion()!=null&&goodsItem.getGoodsPromotion().getShow_discount_tag()!=null&&goodsItem.getGoodsPromotion().getShow_discount_tag().equals("T")){
            return true;
        }
        return false;
    }

}

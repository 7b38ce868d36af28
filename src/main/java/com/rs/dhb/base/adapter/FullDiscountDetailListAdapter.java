/*
 * A small-image goods list with special-price and promotion display switched off. It also has a
 * static helper that marks goods as taking part in one given promotion and appends each item's
 * spec text to its name.
 */
package com.rs.dhb.base.adapter;

import android.text.TextUtils;

import com.rs.dhb.goods.model.GoodsItem;
import com.zenvidex.dhbplugin.collection.ListUtils;

import java.util.List;

public class FullDiscountDetailListAdapter extends GoodsListSmImgAdapter {

    public FullDiscountDetailListAdapter(List<GoodsItem> list) {
        super(list);

    }

    @Override
    protected boolean isSpecialPriceEnabled() {
        return false;
    }

    @Override
    protected boolean isPromotionEnabled() {
        return false;

    }


    /**
     * 满折时设置商品为参与满折的样式
     */
    public static void applyPromotion (List<GoodsItem> goodsItems, String promotionId, String promotionType){
        // A null or empty list is left untouched.
        if (!ListUtils.isNullOrEmpty(goodsItems)) {

            for (GoodsItem goodsItem : goodsItems) {
                // Each item gets a fresh promotion object holding only the given id and type,
                // which replaces any earlier promotion on it.
                GoodsItem.GoodsPromotion goodsPromotion=new GoodsItem.GoodsPromotion();
                GoodsItem.DefaultPromotion defaultPromotion=new GoodsItem.DefaultPromotion();
                defaultPromotion.setPromotion_id(promotionId);
                defaultPromotion.setPromotion_type(promotionType);
                goodsPromotion.setDefault_promotion(defaultPromotion);
                goodsItem.setGoodsPromotion(goodsPromotion);

                String optionsNameValue = goodsItem.getOptions_name_value();
                // Example: the name "Tea" with the spec "500g" becomes "Tea(500g)". A second call
                // on the same items appends the suffix again.
                if (!TextUtils.isEmpty(optionsNameValue)) {
                    //规格 name 加括号 显示在商品名
                    optionsNameValue = "(" + optionsNameValue + ")";
                    goodsItem.setGoods_name(goodsItem.getGoods_name() + optionsNameValue);

                }
            }
        }
    }
}

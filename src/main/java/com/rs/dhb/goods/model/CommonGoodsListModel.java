/*
 * A goods list model that adds a promotion object to AbsGoodsOptionModel and derives the promotion
 * id and type from that object's default promotion. When either the object or its default is
 * missing, the id is "0" and the type is "".
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.filter.PromotionHelper;

public class CommonGoodsListModel extends AbsGoodsOptionModel{

    GoodsItem.GoodsPromotion goodsPromotion; // 本地新建的一个属性 用于商品列表

    public GoodsItem.GoodsPromotion getGoodsPromotion() {
        // The helper runs on every call whenever getMulti_id() is "0". getPromotionId and
        // getPromotionType can each call this getter up to three times.
        if ("0".equals(getMulti_id())) { // 如果此时是原来默认的下标为0,则需要去PromotionHelper获取
            PromotionHelper.getDefaultPromotion(getGoods_id(), getPrice_id(), getUnits(), goodsPromotion);
        }
        return goodsPromotion;
    }

    @Override
    public String getPromotionId() {
        // Example: with no promotion set, or with no default, the id is "0"; otherwise it is the
        // default's promotion id.
        return getGoodsPromotion() == null || getGoodsPromotion().getDefault_promotion() == null ?
                "0" : getGoodsPromotion().getDefault_promotion().getPromotion_id();
    }

    @Override
    public String getPromotionType() {
        return getGoodsPromotion() == null || getGoodsPromotion().getDefault_promotion() == null ?
                "" : getGoodsPromotion().getDefault_promotion().getPromotion_type();
    }

    public void setGoodsPromotion(GoodsItem.GoodsPromotion goodsPromotion) {
        this.goodsPromotion = goodsPromotion;
    }
}

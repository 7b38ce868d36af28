/*
 * Decides whether a goods item should carry the special-price mark. It wraps one GoodsPromotion
 * and picks its effective default promotion, preferring the copied original over
 * default_promotion. It reports true only when that promotion's type is "special" and the
 * wrapper's promotion price list has at least one entry.
 */
package com.rs.dhb.goods.model;

public class SpecialPromotion {
    private GoodsItem.GoodsPromotion promotion;

    /**
     * 是否显示带【特】的商品
     **/
    public SpecialPromotion(GoodsItem.GoodsPromotion promotion) {
        this.promotion = promotion;
    }


    // 优先使用 copyOriginalDefaultPromotion，没有则使用 default_promotion
    private GoodsItem.DefaultPromotion getRealDefaultPromotion() {
        if (promotion != null) {
            GoodsItem.DefaultPromotion promotion = this.promotion.getCopyOriginalDefaultPromotion();
            if (promotion == null) {
                promotion = this.promotion.getDefault_promotion();
            }
            return promotion;
        } else {
            return null;
        }
    }

    /**
     * promotion_price_list  不为空
     */
    private boolean notEmptyByPromotionPriceList() {
        // This dereferences promotion directly; it is reached only after getRealDefaultPromotion
        // returned non-null, which cannot happen when promotion is null.
        return promotion.getPromotion_price_list() != null && promotion.getPromotion_price_list().size() > 0;
    }

    /**
     * 默认促销类型为 special 且促销价格列表不为空
     */
    public boolean isSpecialByDefaultPromition() {
        GoodsItem.DefaultPromotion promotion = getRealDefaultPromotion();
        // Short-circuit order matters: the price-list check runs only once a default promotion
        // exists, so notEmptyByPromotionPriceList never sees a null wrapper.
        return promotion != null
                && promotion.getPromotion_type().equals("special")
                && notEmptyByPromotionPriceList();
    }
}

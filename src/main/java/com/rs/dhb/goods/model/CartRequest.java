/*
 * Builds cart request records through static factories only, since the constructor is private.
 * Each record carries a goods id, price id, quantity, unit and a promotion id/type pair. Every
 * factory normalises the pair so that a missing promotion is sent as ("0", ""). The first factory
 * reads the pair from the default of a passed promotion object, after calling PromotionHelper on
 * it. The others take the pair as arguments, and the list factory makes one request per price id.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.filter.PromotionHelper;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartRequest {
    public String goods_id;
    /**
     * "0" and "" are the no-promotion values; every factory overwrites them through the
     * constructor with a value that is already normalised.
     */
    public String promotion_id = "0";
    public String promotion_type = "";
    public String price_id;
    public String quantity;
    public String units;
    /**
     * No factory here sets is_selected, so it stays null unless something assigns it later.
     */
    public String is_selected;

    private CartRequest(String goodsId, String promotionId, String promotionType,
     String priceId, String quantity, String units) {
        this.promotion_id = promotionId;
        this.promotion_type = promotionType;
        this.price_id = priceId;
        this.quantity = quantity;
        this.units = units;
        this.goods_id = goodsId;
    }

    public static CartRequest getRequestInstance(String goodsId, String priceId, String quantity, String units, GoodsItem.GoodsPromotion
     originPromotion) {
        String promotionId = "0";
        String promotionType = "";
        // The helper runs before the default promotion is read from originPromotion, and its
        // return value is discarded.
        PromotionHelper.getPromotionForUnit(goodsId, priceId, units, originPromotion);
        // If originPromotion is null or has no default promotion, the request keeps ("0", "").
        if (originPromotion != null && originPromotion.getDefault_promotion() != null) {
            promotionId = originPromotion.getDefault_promotion().getPromotion_id();
            promotionType = originPromotion.getDefault_promotion().getPromotion_type();
        }
        CartRequest cartRequest = new CartRequest(goodsId, promotionId, promotionType, priceId, quantity, units);
        return cartRequest;
    }

    public static CartRequest getRequestInstance(String goodsId, String priceId, String quantity, String units, String promotionId,
     String promotionType) {
        // An empty id or type falls back to the no-promotion values, so a caller passing "" gets
        // ("0", "").
        if (StringUtils.isEmpty(promotionId)) {
            promotionId = "0";
        }
        if (StringUtils.isEmpty(promotionType)) {
            promotionType = "";
        }
        CartRequest cartRequest = new CartRequest(goodsId, promotionId, promotionType, priceId, quantity, units);
        return cartRequest;
    }

    /**
     * This variant has no unit argument, so units is always sent as "".
     */
    public static CartRequest getRequestInstance(String goodsId, String priceId, String quantity, String promotionId, String promotionType) {
        if (StringUtils.isEmpty(promotionId)) {
            promotionId = "0";
        }
        if (StringUtils.isEmpty(promotionType)) {
            promotionType = "";
        }
        CartRequest cartRequest = new CartRequest(goodsId, promotionId, promotionType, priceId, quantity, "");
        return cartRequest;
    }

    /**
     * All requests share one quantity and promotion pair, and goods_id and units are "". For
     * example, price ids ["11", "12"] give two requests that differ only in price_id. An empty
     * list gives an empty result, and a null list fails at the loop.
     */
    public static List<CartRequest> getRequestInstance(List<String> priceIds,
                                                       String quantity, String promotionId, String promotionType) {
        if (StringUtils.isEmpty(promotionId)) {
            promotionId = "0";
        }
        if (StringUtils.isEmpty(promotionType)) {
            promotionType = "";
        }
        List<CartRequest> requestList = new ArrayList<>();
        for (String priceId : priceIds) {
            CartRequest cartRequest = new CartRequest("", promotionId, promotionType, priceId, quantity, "");
            requestList.add(cartRequest);
        }
        return requestList;
    }
}

/*
 * Cart base-info result wrapping one cart data bean. The code defaults to "200" and the message to
 * an empty string.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.shoppingcar.model.NewCartResult;

import java.io.Serializable;

public class CartBaseInfoResult {
    public String code= "200";
    public String message= "";

    public NewCartResult.DataBean data;

    public CartBaseInfoResult(NewCartResult.DataBean data) {
        this.data = data;
    }

    /**
     * Serializable error entry naming the goods, price and promotion it refers to.
     */
    public static class CartErrorResponse implements Serializable {
        public String code, message, goods_id, price_id, promotion_id, promotion_type, type;
    }
}

/*
 * Holds the cart display response: a code, a message, and data whose list maps a string key to an
 * inner map of string keys to CartShowBean entries, together with csrf token and version strings.
 * CartShowBean copies its constructor arguments into public fields and adds an error flag and
 * message that start unset.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 购物车中展示的资料
 */
public class CartShowResult {

    public String code;
    public String message;
    public CartShowData data;

    public static class CartShowData {
        /**
         * LinkedHashMap keeps the outer keys in the order they were inserted when the list is
         * iterated.
         */
        public LinkedHashMap<String, Map<String, CartShowBean>> list;
        public String csrf_token;
        public String csrf_version;
    }

    public static class CartShowBean implements Serializable {
        public String unique_id;
        public String price_id;
        public String promotion_id;
        public String promotion_type;
        public String quantity;
        public String units;
        public boolean is_selected;

        /**
         * @param units         设置正常expand中自己所选单位
         */
        public CartShowBean(String uniqueId, String priceId, String promotionId, String promotionType, String quantity, String units,
         boolean is_selected) {
            unique_id = uniqueId;
            price_id = priceId;
            this.promotion_id = promotionId;
            this.promotion_type = promotionType;
            this.quantity = quantity;
            this.units = units;
            this.is_selected = is_selected;
        }

        /**
         * The constructor does not set these two fields, so every bean starts with hasError false
         * and errorMsg null.
         */
        public boolean hasError = false;
        public String errorMsg;

    }

}

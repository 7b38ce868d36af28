/*
 * Cart goods reply with code, action time, message and a data block holding the cart goods list.
 * Each CartGoods entry keeps its goods, option and price ids, units, conversion number, whole and
 * offer prices, quantity and number-price list. All values are strings, so callers do any numeric
 * parsing themselves.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsResult {

    private String code;
    private String action_time;
    private String message;
    private CartData data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public CartData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(CartData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Data block of the reply.
     */
    public class CartData {
        private List<CartGoods> cart;

        /**
         * Returns a new empty list when the cart is null, so callers can iterate without a null
         * check. Items added to that empty list are not stored back in the field.
         */
        public List<CartGoods> getCart() {
            return cart == null ? new ArrayList<CartGoods>():cart;
        }

        public void setCart(List<CartGoods> cart) {
            this.cart = cart;
        }
    }
        /**
         * Member of CartGoodsResult itself, not of CartData. It is the element type of CartData's
         * cart list.
         */
        public class CartGoods {
            private String goods_id;
            private String options_id;
            private String price_id;
            private String units;
            private String conversion_number;
            private String whole_price;
            private String offer_whole_price;
            private String number;
            /**
             * The number-price entries use the NOptionsResult.NumberPrice type and are returned as
             * stored, which can be null.
             */
            private List<NOptionsResult.NumberPrice> number_price;

            public String getConversion_number() {
                return conversion_number;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getNumber() {
                return number;
            }

            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }

            /**
             * Reads and writes the offer_whole_price field, despite the camel-case method name.
             */
            public String getOfferWholePrice() {
                return offer_whole_price;
            }

            public String getOptions_id() {
                return options_id;
            }

            public String getPrice_id() {
                return price_id;
            }

            public String getUnits() {
                return units;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            public void setOfferWholePrice(String offerWholePrice) {
                this.offer_whole_price = offerWholePrice;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }
        }
}

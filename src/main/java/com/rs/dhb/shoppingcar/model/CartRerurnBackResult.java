/*
 * Holds a server reply as Serializable beans: a top level with code, message, action_time and a
 * data section. The data section carries order ids and numbers, app and open ids, a delivery date,
 * a discount total, an enough flag, is_red and red_describle, and a list of returned cart lines.
 * Each field has a plain getter and setter with no checks, so every object field may be null,
 * while the int and boolean fields default to 0 and false.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.NOptionsResult;

import java.io.Serializable;
import java.util.List;

public class CartRerurnBackResult implements Serializable {

    /**
     * action_time is an int here, while CartResult keeps it as a String.
     */
    private int action_time;
    private String code;
    private ReturnData data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public ReturnData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ReturnData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an enclosing instance. It implements
     * Serializable itself, as every object reachable from a serialized CartRerurnBackResult must
     * for Java serialization to succeed.
     */
    public static class ReturnData implements Serializable {

        private String appid;
        private String appkey;
        /**
         * The list is stored as given; serializing the whole reply also requires the runtime List
         * implementation to be Serializable.
         */
        private List<ReturnCartData> cart;
        private String delivery_date;
        private String discount_total;
        private boolean enough;
        private String is_red;
        private String openid;
        private String orders_id;
        private String orders_num;
        private String red_describle;

        public String getAppid() {
            return appid;
        }

        public String getAppkey() {
            return appkey;
        }

        public List<ReturnCartData> getCart() {
            return cart;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getIs_red() {
            return is_red;
        }

        public String getOpenid() {
            return openid;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getRed_describle() {
            return red_describle;
        }

        /**
         * The boolean uses an is-prefixed getter, unlike the other fields of this class.
         */
        public boolean isEnough() {
            return enough;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setCart(List<ReturnCartData> cart) {
            this.cart = cart;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public void setEnough(boolean enough) {
            this.enough = enough;
        }

        public void setIs_red(String is_red) {
            this.is_red = is_red;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public void setRed_describle(String red_describle) {
            this.red_describle = red_describle;
        }

        /**
         * One returned cart line, also Serializable, holding quantity, units, prices, selection
         * and remark as strings next to an int price_id.
         */
        public static class ReturnCartData implements Serializable {

            private String conversion_number;
            private String goods_id;
            /**
             * Stored under the name invalid but exposed as getIs_invalid and setIs_invalid, so a
             * search for is_invalid finds only the accessors.
             */
            private String invalid;
            private String is_selected;
            private String number;
            private List<NOptionsResult.NumberPrice> number_price;
            private String options_id;
            /**
             * Kept as an int, unlike the string ids beside it, so an unset value reads as 0 rather
             * than null.
             */
            private int price_id;
            private String remark;
            private String units;
            private String whole_price;

            public String getConversion_number() {
                return conversion_number;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getIs_invalid() {
                return invalid;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public String getNumber() {
                return number;
            }

            /**
             * Returns the list as List<?>, so callers get elements as Object and must cast them to
             * NOptionsResult.NumberPrice, the only element type the setter accepts.
             */
            public List<?> getNumber_price() {
                return number_price;
            }

            public String getOptions_id() {
                return options_id;
            }

            public int getPrice_id() {
                return price_id;
            }

            public String getRemark() {
                return remark;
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

            public void setIs_invalid(String invalid) {
                this.invalid = invalid;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }
        }
    }
}

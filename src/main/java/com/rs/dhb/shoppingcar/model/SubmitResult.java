/*
 * Parsed order-submission response: code, message and action time, a ResultData with red-packet
 * display data and the order count, and a cartDataGoods slot whose type declares no members. None
 * of its getters replace null.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;

public class SubmitResult  {
    private cartDataGoods cartDataGoods;
    private String action_time;
    private String message;
    private String code;
    private ResultData data;

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * The qualified name SubmitResult.cartDataGoods refers to the nested class, which shares its
     * name with the field.
     */
    public void setCartDataGoods(SubmitResult.cartDataGoods cartDataGoods) {
        this.cartDataGoods = cartDataGoods;
    }

    public SubmitResult.cartDataGoods getCartDataGoods() {
        return cartDataGoods;
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class cartDataGoods implements Serializable {

    }

    public String getAction_time() {
        return action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public ResultData getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultData implements Serializable{
        private String is_red;
        private String discount_total;
        private String red_describle;
        private String orders_num;

        /**
         * The accessor names use IsRed and RedDescrible while the fields are is_red and
         * red_describle. Tools that map by accessor name and tools that map by field name
         * therefore see different property names.
         */
        public void setIsRed(String is_red) { //红包是否展示
            this.is_red = is_red;
        }

        public String getIsRed() {
            return is_red;
        }

        public void setDiscount_total(String discount_total) { //红包金额
            this.discount_total = discount_total;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setRedDescrible(String red_describle) { //红包描述
            this.red_describle = red_describle;
        }

        public String getRedDescrible() {
            return red_describle;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        /**
         * Returns true only for exactly "T"; null, "F", "t" or any other value give false. Because
         * equals is called on the literal, a null is_red cannot throw.
         */
        public boolean isRed(){
            if ("T".equals(is_red)){
                return true;
            }
            return false;
        }
    }
}

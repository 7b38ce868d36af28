/*
 * Describes a cart list reply: code, message and action_time at the top level, and data holding
 * count, total_price and a list of ShoppingCarItem entries, all as plain getter and setter fields.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

public class CartResult {
    private String action_time;
    private String code;
    private CartData data;
    private String message;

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
     * A non-static inner class, so creating one outside CartResult needs an enclosing CartResult
     * instance; count and total_price are kept as strings, not numbers.
     */
    public class CartData {
        private String count;
        private List<ShoppingCarItem> list;
        private String total_price;

        public String getCount() {
            return count;
        }

        public List<ShoppingCarItem> getList() {
            return list;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ShoppingCarItem> list) {
            this.list = list;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}

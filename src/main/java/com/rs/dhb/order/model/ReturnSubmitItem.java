/*
 * Carries the fields of one return line as plain strings: goods, options and order-line ids, plus
 * order, return and conversion numbers and a return price. Values are stored exactly as set, with
 * no parsing or checks, so callers must format any numbers themselves.
 */
package com.rs.dhb.order.model;

public class ReturnSubmitItem {

    private String conversion_number;

    private String goods_id;

    private String options_id;

    private String orders_list_id;

    private String orders_num;

    private String returns_number;

    /**
     * Stored as a string, so there is no rounding or numeric validation here; an empty or null
     * value passes through unchanged.
     */
    private String returns_price;

    public String getConversion_number() {
        return conversion_number;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getOptions_id() {
        return options_id;
    }

    public String getOrders_list_id() {
        return orders_list_id;
    }

    public String getOrders_num() {
        return orders_num;
    }

    public String getReturns_number() {
        return returns_number;
    }

    public String getReturns_price() {
        return returns_price;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public void setOrders_list_id(String orders_list_id) {
        this.orders_list_id = orders_list_id;
    }

    public void setOrders_num(String orders_num) {
        this.orders_num = orders_num;
    }

    public void setReturns_number(String returns_number) {
        this.returns_number = returns_number;
    }

    public void setReturns_price(String returns_price) {
        this.returns_price = returns_price;
    }
}

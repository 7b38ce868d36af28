/*
 * Cart snapshot: a list of CartRequest items, CSRF token and version, and counts and money totals
 * kept as strings. The getters never return null: strings fall back to "" and the cart falls back
 * to an empty list, while the setters store null unchanged.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

public class H5CartBean {
    private List<CartRequest> cart;
    private String count;
    /**
     * The CSRF token and version travel with the cart data. This class only stores them.
     */
    private String csrf_token;
    private String csrf_version;
    private String invalid_count;
    private String real_discount_amount;
    private String select_count;
    private String select_total_money;
    private String select_total_quantity;
    private String total_money;
    private String total_quantity;

    /**
     * When cart is null, each call returns a new empty list that is not stored. Items added to
     * that list are lost, so use setCart to attach a list.
     */
    public List<CartRequest> getCart() {
        return cart == null ? new ArrayList<>() : cart;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public String getCsrf_token() {
        return csrf_token == null ? "" : csrf_token;
    }

    public String getCsrf_version() {
        return csrf_version == null ? "" : csrf_version;
    }

    public String getInvalid_count() {
        return invalid_count == null ? "" : invalid_count;
    }

    public String getReal_discount_amount() {
        return real_discount_amount == null ? "" : real_discount_amount;
    }

    public String getSelect_count() {
        return select_count == null ? "" : select_count;
    }

    public String getSelect_total_money() {
        return select_total_money == null ? "" : select_total_money;
    }

    public String getSelect_total_quantity() {
        return select_total_quantity == null ? "" : select_total_quantity;
    }

    public String getTotal_money() {
        return total_money == null ? "" : total_money;
    }

    public String getTotal_quantity() {
        return total_quantity == null ? "" : total_quantity;
    }

    public void setCart(List<CartRequest> cart) {
        this.cart = cart;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    public void setCsrf_version(String csrf_version) {
        this.csrf_version = csrf_version;
    }

    public void setInvalid_count(String invalid_count) {
        this.invalid_count = invalid_count;
    }

    public void setReal_discount_amount(String real_discount_amount) {
        this.real_discount_amount = real_discount_amount;
    }

    public void setSelect_count(String select_count) {
        this.select_count = select_count;
    }

    public void setSelect_total_money(String select_total_money) {
        this.select_total_money = select_total_money;
    }

    public void setSelect_total_quantity(String select_total_quantity) {
        this.select_total_quantity = select_total_quantity;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }
}

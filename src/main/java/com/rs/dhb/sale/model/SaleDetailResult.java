/*
 * Plain data holder for a promotion-detail reply: a status code, message and action time, plus a
 * nested data block for one promotion with a buy-item list and a gift-item list. Every getter
 * returns its field as stored and every setter overwrites it, with no defaults, rounding or null
 * handling, so a field never set reads back as null. All values, including dates, prices, quotas
 * and counts, are kept as strings, so callers must parse them before comparing or computing. The
 * three nested types are inner (non-static) classes, so each instance belongs to an enclosing
 * SaleDetailResult.
 */
package com.rs.dhb.sale.model;

import java.util.List;

/**
 * 促销详情
 */
public class SaleDetailResult {

    /**
     * Status code kept as text; nothing in this class checks or interprets it, so any success test
     * belongs to the caller.
     */
    private String code;
    /**
     * Promotion body; stays null until setData is called, and getData hands that null back
     * unchanged.
     */
    private SaleDetailData data;
    /**
     * Held as a String here, while SaleDetailResultNew keeps the same field as an int, so moving a
     * value between the two models needs a conversion.
     */
    private String action_time;
    /**
     * Message text as given; unset means null.
     */
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public SaleDetailData getData() {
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

    public void setData(SaleDetailData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Details of a single promotion. As an inner class it can only be constructed through an
     * existing SaleDetailResult, for example outer.new SaleDetailData(), which matters to any code
     * that builds one by hand.
     */
    public class SaleDetailData {

        private String base_units;
        /**
         * Begin and end dates are free text; no format and no ordering between them is checked
         * here.
         */
        private String begin_date;
        /**
         * Quota and count fields are strings with no parsing, so an empty or non-numeric value
         * reaches callers unchanged.
         */
        private String client_quota;
        private String end_date;
        private String goods_counts;
        /**
         * Stored and returned unrounded; DataBean.getMin_price in SaleDetailResultNew rounds the
         * same kind of value on read, this getter does not.
         */
        private String min_price;
        private String picture_url;
        private String product_quota;
        private String promotion_about;
        private String promotion_id;
        private String promotion_name;
        private String promotion_rule;
        /**
         * Status and type are opaque strings; this class compares them with nothing.
         */
        private String promotion_status;
        private String promotion_type;
        /**
         * Items offered for purchase; null rather than empty when unset, so callers must check for
         * null before iterating.
         */
        private List<SaleDetailBuy> buy_list;
        /**
         * Gift entries; same null rule as buy_list.
         */
        private List<SaleDetailGift> gift_list;

        public String getBase_units() {
            return base_units;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getGoods_counts() {
            return goods_counts;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getProduct_quota() {
            return product_quota;
        }

        public String getPromotion_about() {
            return promotion_about;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public String getPromotion_rule() {
            return promotion_rule;
        }

        public String getPromotion_status() {
            return promotion_status;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        /**
         * Returns the stored list itself, so changes made to it are seen through this object.
         */
        public List<SaleDetailBuy> getBuy_list() {
            return buy_list;
        }

        public List<SaleDetailGift> getGift_list() {
            return gift_list;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setGoods_counts(String goods_counts) {
            this.goods_counts = goods_counts;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public void setPromotion_about(String promotion_about) {
            this.promotion_about = promotion_about;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public void setPromotion_rule(String promotion_rule) {
            this.promotion_rule = promotion_rule;
        }

        public void setPromotion_status(String promotion_status) {
            this.promotion_status = promotion_status;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        /**
         * Stores the passed list reference; later changes to that list show through getBuy_list.
         */
        public void setBuy_list(List<SaleDetailBuy> buy_list) {
            this.buy_list = buy_list;
        }

        public void setGift_list(List<SaleDetailGift> gift_list) {
            this.gift_list = gift_list;
        }


    }

    /**
     * One purchasable item, carrying its normal goods_price and its promotion_price side by side,
     * both unrounded; SaleDetailResultNew.DataBean.BuyListBean rounds the same prices in its
     * getters. Also an inner class, so it needs an enclosing SaleDetailResult instance.
     */
    public class SaleDetailBuy {

        private String base_units;
        private String client_quota;
        private String goods_id;
        private String goods_name;
        private String goods_picture;
        private String goods_price;
        /**
         * Quantity as text; null or empty values are passed on as they are.
         */
        private String number;
        private String options_id;
        private String options_str;
        /**
         * Identifiers are plain strings; nothing here checks them for uniqueness or format.
         */
        private String price_id;
        private String product_quota;
        private String promotion_list_id;
        private String promotion_price;
        /**
         * sell_out flag kept as a string; its values are not interpreted in this class.
         */
        private String sell_out;

        public String getBase_units() {
            return base_units;
        }

        public String getClient_quota() {
            return client_quota;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getNumber() {
            return number;
        }

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_str() {
            return options_str;
        }

        public String getPrice_id() {
            return price_id;
        }

        public String getProduct_quota() {
            return product_quota;
        }

        public String getPromotion_list_id() {
            return promotion_list_id;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public String getSell_out() {
            return sell_out;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setClient_quota(String client_quota) {
            this.client_quota = client_quota;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public void setOptions_str(String options_str) {
            this.options_str = options_str;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public void setProduct_quota(String product_quota) {
            this.product_quota = product_quota;
        }

        public void setPromotion_list_id(String promotion_list_id) {
            this.promotion_list_id = promotion_list_id;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public void setSell_out(String sell_out) {
            this.sell_out = sell_out;
        }
    }

    /**
     * One gift entry. It has a goods_number but no price or quota fields, so gift pricing cannot
     * be read from this model; also an inner class tied to a SaleDetailResult.
     */
    public class SaleDetailGift {

        private String goods_id;
        private String goods_name;
        private String goods_number;
        private String goods_picture;
        private String options_id;
        private String options_str;
        private String promotion_list_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_str() {
            return options_str;
        }

        public String getPromotion_list_id() {
            return promotion_list_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public void setOptions_str(String options_str) {
            this.options_str = options_str;
        }

        public void setPromotion_list_id(String promotion_list_id) {
            this.promotion_list_id = promotion_list_id;
        }
    }
}

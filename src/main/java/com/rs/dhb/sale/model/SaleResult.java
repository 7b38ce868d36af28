/*
 * Holds a sale or promotion result. An outer record carries a status code, a message and an action
 * time, and wraps a SaleData. That SaleData holds a count and a list of Sale entries, each
 * describing one promotion by id, name, type, status, date range and picture URL. Every value,
 * including the count and the dates, is stored as a String. The only logic is in getPicture_url,
 * which turns a missing URL into an empty string.
 */
package com.rs.dhb.sale.model;

import java.util.List;

public class SaleResult {
    private String action_time;
    private String code;
    /**
     * Null until setData is called, so a caller reaching into getData().getList() has to check
     * both levels.
     */
    private SaleData data;
    private String message;

    public String getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    public SaleData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SaleData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One promotion entry. Apart from getPicture_url, every accessor here only stores or returns
     * its field.
     */
    public static class Sale {
        private String begin_date;
        private String end_date;
        private String picture_url;
        private String promotion_id;
        private String promotion_name;
        private String promotion_status;
        private String promotion_type;

        public String getBegin_date() {
            return this.begin_date;
        }

        public String getEnd_date() {
            return this.end_date;
        }

        public String getPicture_url() {
            // A null URL is replaced by "" and written back to the field. Callers never get null,
            // and later reads return the same empty string until setPicture_url stores a new
            // value.
            if (this.picture_url == null) {
                this.picture_url = "";
            }
            return this.picture_url;
        }

        public String getPromotion_id() {
            return this.promotion_id;
        }

        public String getPromotion_name() {
            return this.promotion_name;
        }

        public String getPromotion_status() {
            return this.promotion_status;
        }

        public String getPromotion_type() {
            return this.promotion_type;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public void setPromotion_status(String promotion_status) {
            this.promotion_status = promotion_status;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }
    }

    /**
     * The count is kept as the string that was set and is never compared with the list's size. The
     * list stays null if setList is never called.
     */
    public static class SaleData {
        private String count;
        private List<Sale> list;

        public String getCount() {
            return this.count;
        }

        public List<Sale> getList() {
            return this.list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<Sale> list) {
            this.list = list;
        }
    }
}

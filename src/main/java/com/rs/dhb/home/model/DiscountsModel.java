/*
 * Holds a coupon list result as plain getters and setters: the outer object carries a code, a
 * message and an action_time next to a DataBean, which pairs a count with a list of DiscountsList
 * entries. Each entry has an int id, a name, an int value, start and end dates and a limit value,
 * all stored and returned as given with no checks, so nulls pass through unchanged.
 */
package com.rs.dhb.home.model;

import java.util.List;

/**
 * 优惠券model
 */
public class DiscountsModel {

    private String code;
    private String message;
    private DataBean data;
    private int action_time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * The payload part of the result; getData returns null when no DataBean was set, so readers
     * must check before reaching count or list.
     */
    public static class DataBean {

        /**
         * count is set separately from list, and nothing here keeps it equal to the list size.
         */
        private int count;
        /**
         * getList applies no default and returns null when no list was set, so callers must check
         * before iterating.
         */
        private List<DiscountsList> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DiscountsList> getList() {
            return list;
        }

        public void setList(List<DiscountsList> list) {
            this.list = list;
        }

        /**
         * One coupon entry; every getter returns its field exactly as stored, so the String fields
         * can come back null.
         */
        public static class DiscountsList {

            private int coupon_id;
            private String coupon_name;

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getLimit_value() {
                return limit_value;
            }

            public void setLimit_value(String limit_value) {
                this.limit_value = limit_value;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            /**
             * value is an int while limit_value and both dates are kept as unparsed Strings; these
             * fields sit after the accessors, which Java allows.
             */
            private int value;
            private String start_date;
            private String end_date;
            private String limit_value;
        }
    }

}

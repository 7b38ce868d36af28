/*
 * Holds a coupon centre response: an int count and one list of Discounts. The count is stored
 * separately and not derived from the list. Each Discounts entry has the same fields as the coupon
 * record in MeDiscountsBean, but getStatus_name here returns null when unset. getSite_name applies
 * the same padding to at least three site entries, changing the stored field as it does.
 */
package com.rs.dhb.me.bean;

import java.util.ArrayList;
import java.util.List;

public class MeDiscountsCenterBean {

    private int action_time;
    private String code;
    private String message;
    private DiscountsData data;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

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

    public DiscountsData getData() {
        return data;
    }

    public void setData(DiscountsData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing MeDiscountsCenterBean. list may be
     * null if it was never set.
     */
    public static class DiscountsData {

        private int count;
        private List<Discounts> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Discounts> getList() {
            return list;
        }

        public void setList(List<Discounts> list) {
            this.list = list;
        }

        /**
         * Carries the response fields of one coupon, plus showExplain, which defaults to false and
         * changes only through its setter.
         */
        public static class Discounts {

            private String button_name;
            private int coupon_id;
            private String coupon_name;
            private String end_date;
            private String explanation;
            private String limit_value;
            private String start_date;
            private String status_name;
            private int value;

            private boolean showExplain;

            public String getButton_name() {
                return button_name;
            }

            public void setButton_name(String button_name) {
                this.button_name = button_name;
            }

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

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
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

            public String getStatus_name() {
                // No null fallback here, unlike the same getter in MeDiscountsBean, so callers
                // must handle null.
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public boolean isShowExplain() {
                return showExplain;
            }

            public void setShowExplain(boolean showExplain) {
                this.showExplain = showExplain;
            }

            private List<String> site_name;

            // Pads the list to at least three entries
            public List<String> getSite_name() {
                // The padding is stored back into the field, so the first read changes what later
                // reads return. Reads after that see at least three entries.
                if (site_name == null || site_name.isEmpty()) {
                    // A fresh list of three empty strings replaces a null or empty one, and an
                    // empty list the caller passed in is left as it was.
                    site_name = new ArrayList<>();
                    site_name.add("");
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 1) {
                    // Appends to the caller's own list, so ["X"] becomes ["X", "", ""]. An
                    // unmodifiable list would throw UnsupportedOperationException here.
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 2) {
                    // A two-item list gets one empty entry. Lists with three or more entries pass
                    // through unchanged.
                    site_name.add("");
                }
                return site_name;
            }

            public void setSite_name(List<String> site_name) {
                this.site_name = site_name;
            }
        }
    }
}

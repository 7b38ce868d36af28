/*
 * Holds a user's coupons sorted into three groups: unused, overdue and used. Each group has its
 * own int count and its own list of DiscountsListBean. The counts are stored separately from the
 * lists and never computed from them. Each coupon carries its response fields plus a showExplain
 * flag that only changes through its setter. getStatus_name replaces null with "", and
 * getSite_name pads the site list as a side effect of reading it.
 */
package com.rs.dhb.me.bean;

import java.util.ArrayList;
import java.util.List;

public class MeDiscountsBean {

    private int action_time;
    private String code;
    private String message;
    private MyDiscountsData data;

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

    public MyDiscountsData getData() {
        return data;
    }

    public void setData(MyDiscountsData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing MeDiscountsBean. Any of the three
     * lists may be null if it was never set.
     */
    public static class MyDiscountsData {

        private int nouse_count;
        private int overdue_count;
        private int use_count;
        private List<DiscountsListBean> nouse_list;
        private List<DiscountsListBean> overdue_list;
        private List<DiscountsListBean> use_list;

        public int getNouse_count() {
            return nouse_count;
        }

        public void setNouse_count(int nouse_count) {
            this.nouse_count = nouse_count;
        }

        public int getOverdue_count() {
            return overdue_count;
        }

        public void setOverdue_count(int overdue_count) {
            this.overdue_count = overdue_count;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }

        public List<DiscountsListBean> getNouse_list() {
            return nouse_list;
        }

        public void setNouse_list(List<DiscountsListBean> nouse_list) {
            this.nouse_list = nouse_list;
        }

        public List<DiscountsListBean> getOverdue_list() {
            return overdue_list;
        }

        public void setOverdue_list(List<DiscountsListBean> overdue_list) {
            this.overdue_list = overdue_list;
        }

        public List<DiscountsListBean> getUse_list() {
            return use_list;
        }

        public void setUse_list(List<DiscountsListBean> use_list) {
            this.use_list = use_list;
        }

        public static class DiscountsListBean {

            private String button_name;
            /**
             * coupon_id and value are ints and read as 0 when absent, while limit_value stays
             * text.
             */
            private int coupon_id;
            private String coupon_name;
            private String end_date;
            private String explanation;
            private String limit_value;
            private String start_date;
            private String status_name;
            private int value;
            /**
             * Defaults to false and is changed only through setShowExplain.
             */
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
                // A null status reads as "", so callers can compare or display it without checking
                // for null.
                return status_name== null?"":status_name;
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

            /**
             * Declared after the other accessors but part of the same coupon record. It is what
             * setSite_name stores and getSite_name pads.
             */
            private List<String> site_name;

            // Pads the list to at least three entries
            public List<String> getSite_name() {
                // The getter mutates the field, so the first call to it stores a padded list. A
                // null or empty list becomes three empty strings.
                if (site_name == null || site_name.isEmpty()) {
                    // A null or empty list is replaced by a new one, so an empty list the caller
                    // passed in is left untouched.
                    site_name = new ArrayList<>();
                    site_name.add("");
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 1) {
                    // A one-item list is extended in place, so ["X"] becomes ["X", "", ""]. An
                    // unmodifiable list passed to setSite_name would throw
                    // UnsupportedOperationException here.
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 2) {
                    // A two-item list gets one empty entry. Lists with three or more entries are
                    // returned unchanged, so four names stay four.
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

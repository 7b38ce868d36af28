/*
 * Coupon response bean with a code, a message, an int action time, and data that splits coupons
 * into un_granted and granted lists of the same GrantedBean type. Each GrantedBean holds the
 * coupon's id, name, scopes, title, threshold, deploy and value fields and start and end dates,
 * all as strings. It also has a boolean hasGet that starts false and changes only through
 * setHasGet. Only getTitle_text replaces null with ""; every other getter returns its field as
 * stored, null included.
 */
package com.rs.dhb.goods.model;

import java.util.List;

public class CouponResult {

    private String code;
    private String message;
    private DataBean data;
    /**
     * An int here, where the other result beans in this package keep action_time as a String.
     */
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

    public static class DataBean {
        /**
         * Both groups use GrantedBean, so one row type can show either list. Each list stays null
         * until its setter is called.
         */
        private List<GrantedBean> un_granted;
        private List<GrantedBean> granted;

        public List<GrantedBean> getUn_granted() {
            return un_granted;
        }

        public void setUn_granted(List<GrantedBean> un_granted) {
            this.un_granted = un_granted;
        }

        public List<GrantedBean> getGranted() {
            return granted;
        }

        public void setGranted(List<GrantedBean> granted) {
            this.granted = granted;
        }

        public static class GrantedBean {

            private String coupon_id;
            private String coupon_name;
            private String date_scope;
            private String goods_scope;
            private String title_text;
            private String deploy_type;
            /**
             * Threshold, deploy and value fields are all strings, so any comparison or sum needs
             * the caller to parse them first.
             */
            private String threshold;
            private String threshold_value;
            private String deploy_value;
            private String value;
            /**
             * The start and end dates are plain strings with no format checked or parsed here.
             */
            private String start_date;
            private String end_date;
            /**
             * No field assignment other than this initialiser and setHasGet touches hasGet, so a
             * freshly built bean always reads false.
             */
            private boolean hasGet = false;//用这个字段控制此这个赠送之前有没有领取过

            public boolean isHasGet() {
                return hasGet;
            }

            public void setHasGet(boolean hasGet) {
                this.hasGet = hasGet;
            }


            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getDate_scope() {
                return date_scope;
            }

            public void setDate_scope(String date_scope) {
                this.date_scope = date_scope;
            }

            public String getGoods_scope() {
                return goods_scope;
            }

            public void setGoods_scope(String goods_scope) {
                this.goods_scope = goods_scope;
            }

            public String getTitle_text() {
                // Returns "" for a null title, so a null title cannot leak into concatenated
                // display text; for example, "Title: " + getTitle_text() gives "Title: " rather
                // than "Title: null".
                return title_text == null ? "" : title_text;
            }

            public void setTitle_text(String title_text) {
                this.title_text = title_text;
            }

            public String getDeploy_type() {
                return deploy_type;
            }

            public void setDeploy_type(String deploy_type) {
                this.deploy_type = deploy_type;
            }

            public String getThreshold() {
                return threshold;
            }

            public void setThreshold(String threshold) {
                this.threshold = threshold;
            }

            public String getThreshold_value() {
                return threshold_value;
            }

            public void setThreshold_value(String threshold_value) {
                this.threshold_value = threshold_value;
            }

            public String getDeploy_value() {
                return deploy_value;
            }

            public void setDeploy_value(String deploy_value) {
                this.deploy_value = deploy_value;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }
        }
    }
}

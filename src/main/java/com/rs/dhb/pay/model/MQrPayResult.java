/*
 * Holds a result made of a code, a message, an action time and a nested DataBean with three
 * payment strings. Every getter on the nested bean, and the action-time getter, turns null into an
 * empty string, so callers can compare or display those values without null checks; code, message
 * and data are returned as stored.
 */
package com.rs.dhb.pay.model;

public class MQrPayResult {

    private String code;
    private String message;
    private String action_time;
    private DataBean data;

    public String getAction_time() {
        return action_time==null?"":action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an outer MQrPayResult instance.
     */
    public static class DataBean {

        private String pay_flag;
        private String pay_order;
        private String pay_sn;

        public String getPay_flag() {
            return pay_flag==null?"":pay_flag;
        }

        public String getPay_order() {
            return pay_order==null?"":pay_order;
        }

        public String getPay_sn() {
            return pay_sn==null?"":pay_sn;
        }

        public void setPay_flag(String pay_flag) {
            this.pay_flag = pay_flag;
        }

        public void setPay_order(String pay_order) {
            this.pay_order = pay_order;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}

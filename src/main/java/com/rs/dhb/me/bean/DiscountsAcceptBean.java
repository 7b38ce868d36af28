/*
 * A response envelope holding action_time as an int, a status code, a message, and a data object
 * that carries one result string. None of the getters apply defaults, so any unset field reads as
 * null or 0.
 */
package com.rs.dhb.me.bean;

public class DiscountsAcceptBean {

    private int action_time;
    private String code;
    private String message;
    private ResultBean data;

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

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an enclosing DiscountsAcceptBean.
     */
    public static class ResultBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}

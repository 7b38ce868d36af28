/*
 * Holds a parsed response whose data is a list of DataBean entries, each describing one sub client
 * by id, number, name and balance under a client_id. Every field is stored and returned as is,
 * with no null defaults, so getData and each DataBean getter may return null.
 */
package com.rs.dhb.me.bean;

import java.util.List;

public class YckListResult {

    /**
     * action_time is an int here, while some of the other response classes in this package keep it
     * as a String.
     */
    private int action_time;
    private String code;
    private String message;
    private List<DataBean> data;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String client_id;
        /**
         * The balance is kept as text, so any arithmetic requires the caller to parse it first.
         */
        private String sub_client_balance;
        private String sub_client_id;
        private String sub_client_name;
        private String sub_client_num;

        public String getClient_id() {
            return client_id;
        }

        public String getSub_client_balance() {
            return sub_client_balance;
        }

        public String getSub_client_id() {
            return sub_client_id;
        }

        public String getSub_client_name() {
            return sub_client_name;
        }

        public String getSub_client_num() {
            return sub_client_num;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setSub_client_balance(String sub_client_balance) {
            this.sub_client_balance = sub_client_balance;
        }

        public void setSub_client_id(String sub_client_id) {
            this.sub_client_id = sub_client_id;
        }

        public void setSub_client_name(String sub_client_name) {
            this.sub_client_name = sub_client_name;
        }

        public void setSub_client_num(String sub_client_num) {
            this.sub_client_num = sub_client_num;
        }

    }
}

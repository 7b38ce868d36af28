/*
 * Holds a result with code, message, action time and a data object that wraps a list of account
 * entries, each with a default flag, bank id, account name, account number and bank name. All
 * getters return the stored value unchanged, so any of them can yield null. The outer class and
 * both nested classes implement Serializable.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

public class OfflineMethodResult implements Serializable {

    private String code;
    private String message;
    private String action_time;
    private OfflineMethodData data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OfflineMethodData getData() {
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

    public void setData(OfflineMethodData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared without static, so each instance holds a reference to an enclosing
     * OfflineMethodResult and plain code must create it through an outer instance, as in outer.new
     * OfflineMethodData(); serializing it also serializes that outer object.
     */
    public class OfflineMethodData implements Serializable{
        private List<OfflineMethods> offlineList;

        public List<OfflineMethods> getOfflineList() {
            return offlineList;
        }

        public void setOfflineList(List<OfflineMethods> offlineList) {
            this.offlineList = offlineList;
        }
    }

    /**
     * Also a non-static inner class, with the same enclosing-instance rule as OfflineMethodData.
     */
    public class OfflineMethods implements Serializable{
        /**
         * The default flag is kept as a string, not a boolean, so callers compare its text.
         */
        private String is_default;
        private String bank_id;
        private String account_name;
        private String account_number;
        private String bank_name;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}

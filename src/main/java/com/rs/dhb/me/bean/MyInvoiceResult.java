/*
 * Models an invoice list response: an envelope of code, message and int action_time wrapping
 * DataBean, which holds count, is_end and a list of ListBean records. Each ListBean stores invoice
 * fields such as title, type, taxpayer number, bank details, address and email as strings. The
 * outer class and both nested classes implement Serializable, and the nested ones are static, so
 * the object graph can go through Java serialization without an enclosing-instance reference. The
 * list field serializes only if the runtime List implementation is itself serializable. Getters
 * return fields unchanged, including null; ListBean.isEmpty is the only derived value.
 */
package com.rs.dhb.me.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MyInvoiceResult implements Serializable {

    /**
     * code and message are returned as stored, with no null fallback, unlike the rebate result
     * classes.
     */
    private String code;
    private DataBean data;
    private String message;

    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int action_time;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it serializes without pulling in an outer MyInvoiceResult; count and
     * is_end are strings and are passed through unchanged.
     */
    public static class DataBean implements Serializable {

        private String count;
        private String is_end;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        /**
         * May return null when no list was set, so callers need a null check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String bank;
            private String bank_account;
            private String client_id;
            private String invoice_content;
            /**
             * invoice_default is a string flag and is never interpreted within this class.
             */
            private String invoice_default;
            private String invoice_email;
            private String invoice_id;
            private String invoice_title;
            private String invoice_type;
            private String register_address;
            private String register_tel;
            private String taxpayer_number;

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getBank_account() {
                return bank_account;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public String getClient_id() {
                return client_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public String getInvoice_content() {
                return invoice_content;
            }

            public void setInvoice_content(String invoice_content) {
                this.invoice_content = invoice_content;
            }

            public String getInvoice_default() {
                return invoice_default;
            }

            public void setInvoice_default(String invoice_default) {
                this.invoice_default = invoice_default;
            }

            public String getInvoice_email() {
                return invoice_email;
            }

            public void setInvoice_email(String invoice_email) {
                this.invoice_email = invoice_email;
            }

            public String getInvoice_id() {
                return invoice_id;
            }

            public void setInvoice_id(String invoice_id) {
                this.invoice_id = invoice_id;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public void setInvoice_title(String invoice_title) {
                this.invoice_title = invoice_title;
            }

            public String getInvoice_type() {
                return invoice_type;
            }

            public void setInvoice_type(String invoice_type) {
                this.invoice_type = invoice_type;
            }

            public String getRegister_address() {
                return register_address;
            }

            public void setRegister_address(String register_address) {
                this.register_address = register_address;
            }

            public String getRegister_tel() {
                return register_tel;
            }

            public void setRegister_tel(String register_tel) {
                this.register_tel = register_tel;
            }

            public String getTaxpayer_number() {
                return taxpayer_number;
            }

            public void setTaxpayer_number(String taxpayer_number) {
                this.taxpayer_number = taxpayer_number;
            }

            /**
             * Treats a record as empty when its title, read through getInvoice_title, is null or
             * zero-length according to TextUtils.isEmpty. Other fields such as taxpayer_number are
             * ignored, so a record that has only a tax number still counts as empty.
             */
            public boolean isEmpty() {
                return TextUtils.isEmpty(getInvoice_title());
            }
        }
    }
}

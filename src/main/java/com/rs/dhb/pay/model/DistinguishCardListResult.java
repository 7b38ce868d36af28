/*
 * Holder for a response that pairs a list of cards with account details and a handling-fee flag
 * and charge. The outer class is the code/message envelope, DataBean is the payload, and ListBean
 * is one card row. Every value except the boolean stays a string exactly as received, so readers
 * must parse amounts and statuses themselves.
 */
package com.rs.dhb.pay.model;

import java.util.List;

public class DistinguishCardListResult {
    private String code;
    private String message;
    private DataBean data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Primitive, so a missing value reads as false rather than null.
         */
        private boolean has_handling_fee;
        /**
         * Kept as text; numeric use must parse it and must cope with null or non-numeric content.
         */
        private String service_charge;
        private String e_account_name;
        private String e_account_number;
        private String company_basic_open_bank;
        /**
         * Null when the payload has no list; getList returns it unchanged, so iterating needs a
         * null check.
         */
        private List<ListBean> list;
        public boolean isHas_handling_fee() { return has_handling_fee; }
        public void setHas_handling_fee(boolean has_handling_fee) { this.has_handling_fee = has_handling_fee; }
        public String getService_charge() { return service_charge; }
        public void setService_charge(String service_charge) { this.service_charge = service_charge; }
        public String getE_account_name() { return e_account_name; }
        public void setE_account_name(String e_account_name) { this.e_account_name = e_account_name; }
        public String getE_account_number() { return e_account_number; }
        public void setE_account_number(String e_account_number) { this.e_account_number = e_account_number; }
        public String getCompany_basic_open_bank() { return company_basic_open_bank; }
        public void setCompany_basic_open_bank(String company_basic_open_bank) { this.company_basic_open_bank = company_basic_open_bank; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * One card row; its field names match the payload keys, underscores included.
         */
        public static class ListBean {
            private String wl_id;
            private String bank_name;
            private String card_owner;
            private String card_no;
            /**
             * status stays a raw string; no meaning is assigned to its values here.
             */
            private String status;
            public String getWl_id() { return wl_id; }
            public void setWl_id(String wl_id) { this.wl_id = wl_id; }
            public String getBank_name() { return bank_name; }
            public void setBank_name(String bank_name) { this.bank_name = bank_name; }
            public String getCard_owner() { return card_owner; }
            public void setCard_owner(String card_owner) { this.card_owner = card_owner; }
            public String getCard_no() { return card_no; }
            public void setCard_no(String card_no) { this.card_no = card_no; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
        }
    }
}

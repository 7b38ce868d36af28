/*
 * Holder for a response describing one card's bank, giving its name, code and card type inside a
 * code/message envelope. The nested DataBean is also BankResult's element type, and getFilterData
 * matches on its bank_name.
 */
package com.rs.dhb.pay.model;

public class CardBinResult {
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
        private String bank_name;
        private String bank_code;
        /**
         * card_type stays a raw string; nothing here maps it to a fixed set of values.
         */
        private String card_type;
        public String getBank_name() { return bank_name; }
        public void setBank_name(String bank_name) { this.bank_name = bank_name; }
        public String getBank_code() { return bank_code; }
        public void setBank_code(String bank_code) { this.bank_code = bank_code; }
        public String getCard_type() { return card_type; }
        public void setCard_type(String card_type) { this.card_type = card_type; }
    }
}

/*
 * Holder for a list of bank cards inside a code/message/data envelope. Each card is Serializable
 * so it can travel in an Intent or Bundle. Besides its bank fields, each card carries a selected
 * flag.
 */
package com.rs.dhb.pay.model;

import java.util.List;

public class BankCardResult {
    private String code;
    private String message;
    /**
     * Null when the response has no list; getData returns it as is, with no empty fallback.
     */
    private List<BankCard> data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<BankCard> getData() { return data; }
    public void setData(List<BankCard> data) { this.data = data; }

    public static class BankCard implements java.io.Serializable {
        private String bankName;
        private String bankCode;
        private String cardNo;
        private String bindID;
        /**
         * Defaults to false; only setSelected changes it.
         */
        private boolean selected;
        public String getBankName() { return bankName; }
        public void setBankName(String bankName) { this.bankName = bankName; }
        public String getBankCode() { return bankCode; }
        public void setBankCode(String bankCode) { this.bankCode = bankCode; }
        public String getCardNo() { return cardNo; }
        public void setCardNo(String cardNo) { this.cardNo = cardNo; }
        public String getBindID() { return bindID; }
        public void setBindID(String bindID) { this.bindID = bindID; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}

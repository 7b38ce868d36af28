/*
 * Holder for the response to binding a bank card, whose payload is only a bind id. The payload is
 * Serializable so it can be put in an Intent or Bundle.
 */
package com.rs.dhb.pay.model;

public class BindBankCardResult {
    private String code;
    private String message;
    private BindBankCard data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public BindBankCard getData() { return data; }
    public void setData(BindBankCard data) { this.data = data; }

    public static class BindBankCard implements java.io.Serializable {
        /**
         * Null when the response carries none.
         */
        private String bindID;
        public String getBindID() { return bindID; }
        public void setBindID(String bindID) { this.bindID = bindID; }
    }
}

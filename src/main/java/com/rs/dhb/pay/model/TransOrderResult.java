/*
 * Holder for a response giving a payment serial and an amount. Its payload is Serializable so it
 * can be put in an Intent or Bundle.
 */
package com.rs.dhb.pay.model;

public class TransOrderResult {
    private String code;
    private String message;
    private TransOrder data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public TransOrder getData() { return data; }
    public void setData(TransOrder data) { this.data = data; }

    public static class TransOrder implements java.io.Serializable {
        private String pay_sn;
        /**
         * amount stays a string exactly as received; arithmetic needs parsing first.
         */
        private String amount;
        public String getPay_sn() { return pay_sn; }
        public void setPay_sn(String pay_sn) { this.pay_sn = pay_sn; }
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
    }
}

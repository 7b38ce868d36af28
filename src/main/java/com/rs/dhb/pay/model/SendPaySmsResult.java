/*
 * Holds a code, a message and a nested SendPaySms carrying a single pay_sn string, all returned as
 * stored without null fallbacks.
 */
package com.rs.dhb.pay.model;

public class SendPaySmsResult {

    private String code;
    private String message;
    private SendPaySms data;

    public String getCode() {
        return code;
    }

    public SendPaySms getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SendPaySms data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class SendPaySms {
        /**
         * Package-private, so code in this package can read or set it directly without the
         * accessors.
         */
        String pay_sn;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}

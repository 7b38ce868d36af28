/*
 * Holds a code, a message and a nested PayInformation whose single field reports success as a
 * string.
 */
package com.rs.dhb.pay.model;

public class PayInformationResult {

    private String code;
    private String message;
    private PayInformation data;

    public String getCode() {
        return code;
    }

    public PayInformation getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(PayInformation data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class PayInformation {
        /**
         * Package-private with no modifier, so code in this package can read or set it directly,
         * bypassing the accessors; the value is text, not a boolean.
         */
        String is_success;

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }
    }
}

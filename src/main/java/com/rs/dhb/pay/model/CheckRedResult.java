/*
 * Holder for a check response whose payload is a flag string and a description; isRed turns the
 * flag into a boolean.
 */
package com.rs.dhb.pay.model;

public class CheckRedResult {
    private String code;
    private String message;
    private RedCheck data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public RedCheck getData() { return data; }
    public void setData(RedCheck data) { this.data = data; }

    public static class RedCheck {
        private String is_red;
        private String red_describle;
        public String getIs_red() { return is_red; }
        public void setIs_red(String is_red) { this.is_red = is_red; }
        public String getRed_describle() { return red_describle; }
        public void setRed_describle(String red_describle) { this.red_describle = red_describle; }
        /**
         * True only for exactly "T": null, "t" or any other value reads as false. Calling equals
         * on the literal avoids a null dereference.
         */
        public boolean isRed() { return "T".equals(is_red); }
    }
}

/*
 * Holder for a response carrying the fields of an Alipay request: a code and message envelope plus
 * a nested object whose snake_case field names mirror the payload keys one to one. Nothing here
 * validates, orders or combines the fields; callers read them one by one.
 */
package com.rs.dhb.pay.model;

public class AlipayResult {
    private String code;
    private String message;
    private AlipayPara data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public AlipayPara getData() { return data; }
    public void setData(AlipayPara data) { this.data = data; }

    /**
     * Each field keeps the payload key's exact spelling, underscores included, so renaming a field
     * changes which key it matches.
     */
    public static class AlipayPara {
        private String app_id;
        private String biz_content;
        private String charset;
        private String format;
        private String method;
        private String notify_url;
        private String sign_type;
        /**
         * timestamp stays text and is never parsed into a date here.
         */
        private String timestamp;
        private String version;
        /**
         * sign is stored as an opaque string; nothing here checks it against the other fields.
         */
        private String sign;
        public String getApp_id() { return app_id; }
        public void setApp_id(String app_id) { this.app_id = app_id; }
        public String getBiz_content() { return biz_content; }
        public void setBiz_content(String biz_content) { this.biz_content = biz_content; }
        public String getCharset() { return charset; }
        public void setCharset(String charset) { this.charset = charset; }
        public String getFormat() { return format; }
        public void setFormat(String format) { this.format = format; }
        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getNotify_url() { return notify_url; }
        public void setNotify_url(String notify_url) { this.notify_url = notify_url; }
        public String getSign_type() { return sign_type; }
        public void setSign_type(String sign_type) { this.sign_type = sign_type; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
    }
}

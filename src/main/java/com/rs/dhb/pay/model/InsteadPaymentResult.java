/*
 * Holder for a response whose payload is sharing content: a link, a title, a picture and a text,
 * wrapped in a code/message envelope.
 */
package com.rs.dhb.pay.model;

public class InsteadPaymentResult {
    private String code;
    private String message;
    private DataBean data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * All four fields are strings as received and stay null when absent. share_picture is only a
     * string, and nothing here loads or checks it.
     */
    public static class DataBean {
        private String share_url;
        private String share_title;
        private String share_picture;
        private String share_content;
        public String getShare_url() { return share_url; }
        public void setShare_url(String share_url) { this.share_url = share_url; }
        public String getShare_title() { return share_title; }
        public void setShare_title(String share_title) { this.share_title = share_title; }
        public String getShare_picture() { return share_picture; }
        public void setShare_picture(String share_picture) { this.share_picture = share_picture; }
        public String getShare_content() { return share_content; }
        public void setShare_content(String share_content) { this.share_content = share_content; }
    }
}

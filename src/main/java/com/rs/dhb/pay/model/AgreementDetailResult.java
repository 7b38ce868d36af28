/*
 * Plain holder for an agreement-detail response: a code and message envelope around a title and
 * content pair. It is filled through setters and read through getters, with no logic of its own.
 */
package com.rs.dhb.pay.model;

public class AgreementDetailResult {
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
     * Payload; title and content stay null when absent.
     */
    public static class DataBean {
        private String title;
        private String content;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}

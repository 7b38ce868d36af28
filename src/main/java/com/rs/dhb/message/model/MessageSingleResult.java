/*
 * Holds a single-message response: status fields and one MessageSingle record with sys_notice_id,
 * title, content and creation date, all strings. The class only stores and returns these values.
 * MessageSingle is an inner class, so an instance needs an enclosing MessageSingleResult.
 */
package com.rs.dhb.message.model;

/**
 * 消息单个
 */

public class MessageSingleResult {
    private String action_time;
    private String code;
    private MessageSingle data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageSingle getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(MessageSingle data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Has the same id, title and date fields as MessageDetailResult.MessageDetails, but with
     * content where that type has is_view.
     */
    public class MessageSingle {
        private String content;
        private String create_date;
        private String document_title;
        private String sys_notice_id;

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDocument_title() {
            return document_title;
        }

        public String getSys_notice_id() {
            return sys_notice_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setDocument_title(String document_title) {
            this.document_title = document_title;
        }

        public void setSys_notice_id(String sys_notice_id) {
            this.sys_notice_id = sys_notice_id;
        }
    }
}

/*
 * Holds a response with status fields (action_time, code, message) and one detail record in data:
 * an id, a title, content and a creation date, all strings. The class only stores and returns
 * values. MessageCustomDetailData is an inner class, so creating one needs an enclosing result.
 */
package com.rs.dhb.message.model;

public class MessageCustomDetailResult {
    private String action_time;
    private String code;
    private MessageCustomDetailData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageCustomDetailData getData() {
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

    public void setData(MessageCustomDetailData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class MessageCustomDetailData {
        /**
         * MessageCustomResult.MessageCustoms has a field of the same name, and it has is_view
         * where this record has content.
         */
        private String affiche_notice_id;
        private String content;
        private String create_date;
        private String document_title;

        public String getAffiche_notice_id() {
            return affiche_notice_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDocument_title() {
            return document_title;
        }

        public void setAffiche_notice_id(String affiche_notice_id) {
            this.affiche_notice_id = affiche_notice_id;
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
    }
}

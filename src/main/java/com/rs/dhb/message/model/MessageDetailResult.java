/*
 * Holds a system message list response: status fields and data.msgSystem, a list of MessageDetails
 * rows with sys_notice_id, title, creation date and is_view, all strings. Nothing is checked or
 * converted. MessageDetails and MessageDetailData are inner classes, so each instance belongs to
 * an enclosing result.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageDetailResult {
    private String action_time;
    private String code;
    private MessageDetailData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageDetailData getData() {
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

    public void setData(MessageDetailData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * MessageSingleResult.MessageSingle uses the same sys_notice_id, title and date names, with
     * content in place of is_view.
     */
    public class MessageDetails {
        private String create_date;
        private String document_title;
        private String is_view;
        private String sys_notice_id;

        public String getCreate_date() {
            return create_date;
        }

        public String getDocument_title() {
            return document_title;
        }

        public String getIs_view() {
            return is_view;
        }

        public String getSys_notice_id() {
            return sys_notice_id;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setDocument_title(String document_title) {
            this.document_title = document_title;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }

        public void setSys_notice_id(String sys_notice_id) {
            this.sys_notice_id = sys_notice_id;
        }
    }

    public class MessageDetailData {
        /**
         * Null until setMsgSystem is called.
         */
        private List<MessageDetails> msgSystem;

        public List<MessageDetails> getMsgSystem() {
            return msgSystem;
        }

        public void setMsgSystem(List<MessageDetails> msgSystem) {
            this.msgSystem = msgSystem;
        }
    }
}

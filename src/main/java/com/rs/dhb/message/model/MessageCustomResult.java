/*
 * Holds a list response: status fields and a data block whose msgAfficheList holds MessageCustoms
 * rows of id, title, creation date and is_view. Every value is a String, is_view included, so
 * callers compare text rather than test a boolean. Both nested types are inner classes tied to an
 * enclosing result instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageCustomResult {
    private String action_time;
    private String code;
    private MessageCustomData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageCustomData getData() {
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

    public void setData(MessageCustomData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class MessageCustomData {
        /**
         * Null until set, so a missing list and an empty list are different states.
         */
        private List<MessageCustoms> msgAfficheList;

        public List<MessageCustoms> getMsgAfficheList() {
            return msgAfficheList;
        }

        public void setMsgAfficheList(List<MessageCustoms> msgAfficheList) {
            this.msgAfficheList = msgAfficheList;
        }
    }

    /**
     * Has no content field; MessageCustomDetailResult.MessageCustomDetailData holds the same id,
     * title and date plus content.
     */
    public class MessageCustoms {
        private String affiche_notice_id;
        private String create_date;
        private String document_title;
        private String is_view;

        public String getAffiche_notice_id() {
            return affiche_notice_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDocument_title() {
            return document_title;
        }

        /**
         * Returned exactly as stored, with no change to its text.
         */
        public String getIs_view() {
            return is_view;
        }

        public void setAffiche_notice_id(String affiche_notice_id) {
            this.affiche_notice_id = affiche_notice_id;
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
    }
}

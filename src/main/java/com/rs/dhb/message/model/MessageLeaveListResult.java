/*
 * Holds a reply-list response: status fields and data.msgPostList, a list of MessageLeaveLists
 * rows with content, a creation date, an is_manager flag and an int photoID. MessageLeaveListData
 * is an inner class, but MessageLeaveLists is a static nested class, so rows can be created
 * without an enclosing result.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 留言回复
 */

public class MessageLeaveListResult {
    private String action_time;
    private String code;
    private MessageLeaveListData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageLeaveListData getData() {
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

    public void setData(MessageLeaveListData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class MessageLeaveListData {
        private List<MessageLeaveLists> msgPostList;

        public List<MessageLeaveLists> getMsgPostList() {
            return msgPostList;
        }

        public void setMsgPostList(List<MessageLeaveLists> msgPostList) {
            this.msgPostList = msgPostList;
        }
    }

    /**
     * Being static, rows can be built directly with new
     * MessageLeaveListResult.MessageLeaveLists().
     */
    public static class MessageLeaveLists {
        private String content;
        private String create_date;
        private String is_manager;//Y,N
        /**
         * The only int field in the row: it reads 0 when never set, while the String fields read
         * null.
         */
        private int photoID;

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public int getPhotoID() {
            return photoID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public void setPhotoID(int photoID) {
            this.photoID = photoID;
        }
    }

}

/*
 * Holds the message overview response: status fields and a data block with an is_noread string and
 * msgArray, a list of MessageListItem entries. Each item has title, title_value, content, a count
 * kept as a String and an int iconId. Both nested types are inner classes, so instances need an
 * enclosing MessageListResult.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 消息list
 */

public class MessageListResult {
    private String action_time;
    private String code;
    private MessageListData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageListData getData() {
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

    public void setData(MessageListData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class MessageListItem {
        private String content;
        /**
         * Kept as a String, so callers that need a number must parse it and handle null or
         * non-numeric text.
         */
        private String count;
        /**
         * An int, so it reads 0 when never set.
         */
        private int iconId;
        private String title;
        private String title_value;

        public String getContent() {
            return content;
        }

        public String getCount() {
            return count;
        }

        public int getIconId() {
            return iconId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_value() {
            return title_value;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_value(String title_value) {
            this.title_value = title_value;
        }
    }

    public class MessageListData {
        /**
         * Stored as text, and the class gives its value no meaning.
         */
        private String is_noread;
        private List<MessageListItem> msgArray;

        public String getIs_noread() {
            return is_noread;
        }

        public List<MessageListItem> getMsgArray() {
            return msgArray;
        }

        public void setIs_noread(String is_noread) {
            this.is_noread = is_noread;
        }

        public void setMsgArray(List<MessageListItem> msgArray) {
            this.msgArray = msgArray;
        }
    }
}

/*
 * Holds a response whose data.msgPost lists MessageFades rows of post_title_id, content and
 * is_view, next to the status fields action_time, code and message. All values are stored as
 * strings and returned unchanged. The nested types are inner classes and need an enclosing result
 * instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageFadeResult {
    private String action_time;
    private String code;
    private MessageFadeData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MessageFadeData getData() {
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

    public void setData(MessageFadeData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Has no create_date or title field, only content, is_view and post_title_id.
     */
    public class MessageFades {
        private String content;
        private String is_view;
        private String post_title_id;

        public String getContent() {
            return content;
        }

        public String getIs_view() {
            return is_view;
        }

        public String getPost_title_id() {
            return post_title_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }

        public void setPost_title_id(String post_title_id) {
            this.post_title_id = post_title_id;
        }
    }

    public class MessageFadeData {
        private List<MessageFades> msgPost;

        public List<MessageFades> getMsgPost() {
            return msgPost;
        }

        public void setMsgPost(List<MessageFades> msgPost) {
            this.msgPost = msgPost;
        }
    }
}

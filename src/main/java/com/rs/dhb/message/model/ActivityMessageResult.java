/*
 * Holds a response made of action_time, code, message and a data block whose msgOrders list
 * carries ActivityMessage entries. Every value, ids and dates included, is kept as a string, and
 * the class only stores and returns them. Both nested types are inner classes, so an instance can
 * only be created through an enclosing ActivityMessageResult, as in outer.new ActivityMessage().
 */
package com.rs.dhb.message.model;

import java.util.List;

public class ActivityMessageResult {
    private String action_time;
    private String code;
    private ActivityMessageData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public ActivityMessageData getData() {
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

    public void setData(ActivityMessageData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Has the same fields as MessageOrderResult.MessageOrders but is a separate type, so a list of
     * one cannot be assigned to a list of the other.
     */
    public class ActivityMessage {
        private String content;
        private String content_id;
        private String content_type;//订单消息: order，退货消息: return
        private String create_date;
        private String data_type;

        public String getContent() {
            return content;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getData_type() {
            return data_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }
    }

    public class ActivityMessageData {
        /**
         * Stays null until setMsgOrders is called.
         */
        private List<ActivityMessage> msgOrders;

        public List<ActivityMessage> getMsgOrders() {
            return msgOrders;
        }

        public void setMsgOrders(List<ActivityMessage> msgOrders) {
            this.msgOrders = msgOrders;
        }
    }
}

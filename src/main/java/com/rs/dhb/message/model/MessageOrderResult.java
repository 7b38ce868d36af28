/*
 * Models the reply that OrderMessageListFragment parses with JsonUtils.fromJsonSafe: status fields
 * (action_time, code, message, cpage) and a data block holding one page of MessageOrders rows. The
 * fragment reads only getData().getMsgOrders() and treats a null or empty list as no more
 * messages. The nested types are inner classes, tied to an enclosing result instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 订单、退货消息
 */

public class MessageOrderResult {
    private String action_time;
    private String code;
    /**
     * Kept as a string; the fragment keeps its own page counter and does not read this value.
     */
    private String cpage;
    private MessageOrderData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public String getCpage() {
        return cpage;
    }

    public MessageOrderData getData() {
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

    public void setCpage(String cpage) {
        this.cpage = cpage;
    }

    public void setData(MessageOrderData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class MessageOrders {
        private String content;
        /**
         * Passed as the "orderid" extra to whichever detail screen the fragment opens.
         */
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

        /**
         * The fragment tests this with "order".equals, so a null value opens the return-goods
         * screen.
         */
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

    public class MessageOrderData {
        /**
         * The fragment keeps the first non-empty list it gets as its own row list and appends
         * later pages into it, so this list object can change after parsing.
         */
        private List<MessageOrders> msgOrders;

        public List<MessageOrders> getMsgOrders() {
            return msgOrders;
        }

        public void setMsgOrders(List<MessageOrders> msgOrders) {
            this.msgOrders = msgOrders;
        }
    }
}

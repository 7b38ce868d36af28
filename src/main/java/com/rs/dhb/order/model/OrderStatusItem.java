/*
 * Response envelope for an order's status history. Besides action time, code and message, data
 * wraps a list of flow steps. Each step carries a creation date, an operation and its name, a
 * track id and an isDoing flag. The class only has getters and setters; nothing is computed here.
 */
package com.rs.dhb.order.model;

import java.util.List;

public class OrderStatusItem {

    private String action_time;

    private String code;

    private OrderStatusData data;

    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OrderStatusData getData() {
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

    public void setData(OrderStatusData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class OrderStatusData {

        /**
         * Null when no flow list was set; the getter returns the field as is, with no empty-list
         * fallback.
         */
        private List<OrderStatusFlow> orders_flow;

        public List<OrderStatusFlow> getOrders_flow() {
            return orders_flow;
        }

        public void setOrders_flow(List<OrderStatusFlow> orders_flow) {
            this.orders_flow = orders_flow;
        }
    }

    public static class OrderStatusFlow {

        private String create_date;

        private String operation;

        private String operation_name;

        private String track_id;

        /**
         * False until setDoing is called. Its accessors are named isDoing() and setDoing() after
         * the boolean convention, not after the field.
         */
        private boolean isDoing;

        public String getCreate_date() {
            return create_date;
        }

        public String getOperation() {
            return operation;
        }

        public String getOperation_name() {
            return operation_name;
        }

        public String getTrack_id() {
            return track_id;
        }

        public boolean isDoing() {
            return isDoing;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setDoing(boolean doing) {
            isDoing = doing;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }
    }
}

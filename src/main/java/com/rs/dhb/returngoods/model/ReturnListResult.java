/*
 * Models the response for a list of goods returns: envelope fields action_time, code and message,
 * and data holding a count plus one summary item per return. Each item carries the return's id,
 * number, status, discounted total, creation date and detail count as strings.
 */
package com.rs.dhb.returngoods.model;

import java.util.List;

public class ReturnListResult {

    private String action_time;
    private String code;
    private String message;
    /**
     * Null until set; a caller has to check it before reading the list.
     */
    private ReturnListData data;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReturnListData getData() {
        return data;
    }

    public void setData(ReturnListData data) {
        this.data = data;
    }

    public class ReturnListData{
        /**
         * count is a separate string from the response and is not derived from list.size() here,
         * so the two need not agree.
         */
        private String count;
        private List<ReturnListItem> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ReturnListItem> getList() {
            return list;
        }

        public void setList(List<ReturnListItem> list) {
            this.list = list;
        }
    }

    /**
     * Summary row sharing its field names with ReturnContent, which holds the full detail of a
     * return.
     */
    public class ReturnListItem {
        private String returns_id;
        private String discount_total;
        private String status;
        private String returns_num;
        private String create_date;
        private String returns_details_count;

        /**
         * Raw returns id string, returned as set.
         */
        public String getReturns_id() {
            return returns_id;
        }

        public void setReturns_id(String returns_id) {
            this.returns_id = returns_id;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReturns_num() {
            return returns_num;
        }

        public void setReturns_num(String returns_num) {
            this.returns_num = returns_num;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getReturns_details_count() {
            return returns_details_count;
        }

        public void setReturns_details_count(String returns_details_count) {
            this.returns_details_count = returns_details_count;
        }
    }

}

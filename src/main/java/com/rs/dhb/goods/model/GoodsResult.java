/*
 * Envelope for a goods list response: code, message and action_time, plus a GoodsResult2 payload.
 * The payload carries one page of GoodsItem entries with paging markers (cpage, is_end), a cart
 * total, topic id and name, a full-gift total, and a list of FullGiftRule thresholds. The getters
 * do no null substitution, so any field that was never set comes back as null.
 */
package com.rs.dhb.goods.model;

import java.util.List;

public class GoodsResult {
    private String code;
    private String message;
    private String action_time;
    private GoodsResult2 data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public GoodsResult2 getData() {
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

    public void setData(GoodsResult2 data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so creating one outside GoodsResult needs an enclosing GoodsResult
     * instance.
     */
    public class GoodsResult2 {

        private String cart_total;
        private String cpage;
        /**
         * Kept as a raw string. This class does not interpret the end-of-list value.
         */
        private String is_end;
        private String topic_id;
        private String topic_name;
        private String full_gift_total;
        private List<GoodsItem> list;
        private List<FullGiftRule> full_gift_rule;
        /**
         * Pairs a spend amount with a gift amount as doubles, unlike the string fields around it,
         * so unset values read as 0.0. It is nested inside the non-static GoodsResult2, so it
         * needs a GoodsResult2 instance.
         */
        public class FullGiftRule {
            private double buy_money;
            private double present_money;

            public double getBuy_money() {
                return buy_money;
            }

            public double getPresent_money() {
                return present_money;
            }

            public void setBuy_money(double buy_money) {
                this.buy_money = buy_money;
            }

            public void setPresent_money(double present_money) {
                this.present_money = present_money;
            }
        }

        public String getCart_total() {
            return cart_total;
        }

        public String getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        /**
         * Returns the stored list, which may be null.
         */
        public List<FullGiftRule> getFull_gift_rule() {
            return full_gift_rule;
        }

        public String getFull_gift_total() {
            return full_gift_total;
        }

        public void setCart_total(String cart_total) {
            this.cart_total = cart_total;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public void setList(List<GoodsItem> list) {
            this.list = list;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public void setFull_gift_rule(List<FullGiftRule> full_gift_rule) {
            this.full_gift_rule = full_gift_rule;
        }

        public void setFull_gift_total(String full_gift_total) {
            this.full_gift_total = full_gift_total;
        }
    }

}

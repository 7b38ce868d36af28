/*
 * Holds the parsed reply for one full-discount promotion. The nesting runs FullDiscountsResult →
 * DataBean → a list of PromotionRuleBean → a list of GiftListBean per rule. Every String getter
 * returns "" when its field is null, and every List getter returns a new empty list. Integer and
 * Long getters return the field as it is, so they can return null. Setters store whatever they are
 * given, null included.
 */
package com.rs.dhb.sale.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 满折满减
 */
public class FullDiscountsResult {

    /**
     * A boxed Integer, so a missing value stays null. Callers have to check it before unboxing.
     */
    private Integer action_time;
    private String code;
    private DataBean data;
    private String message;

    public Integer getAction_time() {
        return action_time;
    }

    /**
     * Returns "" instead of null, so callers can compare or display it without a null check.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * Returns null when the reply had no data. Only the String and List getters substitute a
     * default.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setAction_time(Integer action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The promotion itself. Dates, times, flags and sort order are all kept as strings, so any
     * numeric or date handling is up to the caller.
     */
    public static class DataBean {

        private String able_add_cart;
        /**
         * A boxed Long whose getter can return null, unlike the String fields, which read back as
         * "".
         */
        private Long countdown;
        private String countdown_trans;
        private String create_time;
        private String desc;
        private String end_date;
        private String end_time;
        private String img;
        private String is_day_loop;
        private String loop_trans;
        private String name;
        private String promotion_id;
        private String scope_time;
        private String share_link;
        private String sort;
        private String split_type;
        private String split_type_name;
        private String start_date;
        private String start_time;
        /**
         * A boxed Integer that its getter returns unchanged, null included.
         */
        private Integer status;
        private String update_time;
        /**
         * Written with its fully qualified name. It refers to the same nested type that the getter
         * names more briefly.
         */
        private List<com.rs.dhb.sale.model.FullDiscountsResult.DataBean.PromotionRuleBean> promotion_rule;

        public String getAble_add_cart() {
            return able_add_cart == null ? "" : able_add_cart;
        }

        public Long getCountdown() {
            return countdown;
        }

        public String getCountdown_trans() {
            return countdown_trans == null ? "" : countdown_trans;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getEnd_date() {
            return end_date == null ? "" : end_date;
        }

        public String getEnd_time() {
            return end_time == null ? "" : end_time;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public String getIs_day_loop() {
            return is_day_loop == null ? "" : is_day_loop;
        }

        public String getLoop_trans() {
            return loop_trans == null ? "" : loop_trans;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPromotion_id() {
            return promotion_id == null ? "" : promotion_id;
        }

        public String getScope_time() {
            return scope_time == null ? "" : scope_time;
        }

        public String getShare_link() {
            return share_link == null ? "" : share_link;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public String getSplit_type() {
            return split_type == null ? "" : split_type;
        }

        public String getSplit_type_name() {
            return split_type_name == null ? "" : split_type_name;
        }

        public String getStart_date() {
            return start_date == null ? "" : start_date;
        }

        public String getStart_time() {
            return start_time == null ? "" : start_time;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        /**
         * When the field is null, this returns a fresh list that is not stored in the field. Items
         * added to that list are lost, so rules have to be set through setPromotion_rule. A
         * missing field and an empty array both read as size 0.
         */
        public List<DataBean.PromotionRuleBean> getPromotion_rule() {
            return promotion_rule == null ? new ArrayList<PromotionRuleBean>() : promotion_rule;
        }

        public void setAble_add_cart(String able_add_cart) {
            this.able_add_cart = able_add_cart;
        }

        public void setCountdown(Long countdown) {
            this.countdown = countdown;
        }

        public void setCountdown_trans(String countdown_trans) {
            this.countdown_trans = countdown_trans;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIs_day_loop(String is_day_loop) {
            this.is_day_loop = is_day_loop;
        }

        public void setLoop_trans(String loop_trans) {
            this.loop_trans = loop_trans;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setScope_time(String scope_time) {
            this.scope_time = scope_time;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSplit_type(String split_type) {
            this.split_type = split_type;
        }

        public void setSplit_type_name(String split_type_name) {
            this.split_type_name = split_type_name;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setPromotion_rule(List<com.rs.dhb.sale.model.FullDiscountsResult.DataBean.PromotionRuleBean> promotion_rule) {
            this.promotion_rule = promotion_rule;
        }

        /**
         * One rule of the promotion: a title and the gifts that come with that rule.
         */
        public static class PromotionRuleBean {

            private String title;
            private List<com.rs.dhb.sale.model.FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean> gift_list;

            public String getTitle() {
                return title == null ? "" : title;
            }

            /**
             * Same rule as getPromotion_rule: a null field gives a new, unstored empty list each
             * call.
             */
            public List<DataBean.PromotionRuleBean.GiftListBean> getGift_list() {
                return gift_list == null ? new ArrayList<GiftListBean>() : gift_list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGift_list(List<com.rs.dhb.sale.model.FullDiscountsResult.DataBean.PromotionRuleBean.GiftListBean> gift_list) {
                this.gift_list = gift_list;
            }

            /**
             * One gift entry under a rule. Every field is a String, so counts and prices come back
             * as text, and any missing field reads as "".
             */
            public static class GiftListBean {
                private String coupon_date_scope;
                private String coupon_goods_scope;
                private String coupon_name;
                private String goods_name;
                private String img;
                private String num;
                private String options_name_value;
                private String threshold_value_trans;
                private String title;
                private String type;
                private String unit_trans;
                private String value;
                private String whole_price;

                /**
                 * Every getter in this class uses the same pattern: a null field gives "", so a
                 * caller cannot tell a missing value from an empty one.
                 */
                public String getCoupon_date_scope() {
                    return coupon_date_scope == null ? "" : coupon_date_scope;
                }

                public String getCoupon_goods_scope() {
                    return coupon_goods_scope == null ? "" : coupon_goods_scope;
                }

                public String getCoupon_name() {
                    return coupon_name == null ? "" : coupon_name;
                }

                public String getGoods_name() {
                    return goods_name == null ? "" : goods_name;
                }

                public String getImg() {
                    return img == null ? "" : img;
                }

                /**
                 * Returns text, not a number. A caller that parses it has to handle "" when the
                 * field is absent.
                 */
                public String getNum() {
                    return num == null ? "" : num;
                }

                public String getOptions_name_value() {
                    return options_name_value == null ? "" : options_name_value;
                }

                public String getThreshold_value_trans() {
                    return threshold_value_trans == null ? "" : threshold_value_trans;
                }

                public String getTitle() {
                    return title == null ? "" : title;
                }

                public String getType() {
                    return type == null ? "" : type;
                }

                public String getUnit_trans() {
                    return unit_trans == null ? "" : unit_trans;
                }

                public String getValue() {
                    return value == null ? "" : value;
                }

                public String getWhole_price() {
                    return whole_price == null ? "" : whole_price;
                }

                /**
                 * Setters in this class store the value unchanged. A null set here reads back as
                 * "" from the matching getter.
                 */
                public void setCoupon_date_scope(String coupon_date_scope) {
                    this.coupon_date_scope = coupon_date_scope;
                }

                public void setCoupon_goods_scope(String coupon_goods_scope) {
                    this.coupon_goods_scope = coupon_goods_scope;
                }

                public void setCoupon_name(String coupon_name) {
                    this.coupon_name = coupon_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public void setOptions_name_value(String options_name_value) {
                    this.options_name_value = options_name_value;
                }

                public void setThreshold_value_trans(String threshold_value_trans) {
                    this.threshold_value_trans = threshold_value_trans;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUnit_trans(String unit_trans) {
                    this.unit_trans = unit_trans;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Like every setter here, this keeps null as null. Only the getter maps it to "".
                 */
                public void setWhole_price(String whole_price) {
                    this.whole_price = whole_price;
                }
            }
        }
    }
}

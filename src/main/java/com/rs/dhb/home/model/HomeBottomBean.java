/*
 * Models a result made of a code, a message and an action_time wrapped around a HomeBottomData.
 * HomeBottomData carries cart lines, cart packages, a topic, a page number, an end flag, a count,
 * a list of GoodsItem entries and a topic list. Cart lines (CartGoods) may hold a UnitPriceData
 * and a list of tiered prices from NOptionsResult, and each CartPackage lists its Packages by
 * goods and price id. Most accessors store and return values unchanged, but several getters turn a
 * missing value into an empty string or a new empty list, and getIs_end turns the stored flag
 * string into a boolean. All nested types but TopicListBean are inner classes, so each instance
 * belongs to an enclosing HomeBottomData.
 */
package com.rs.dhb.home.model;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder; getData applies no default, so data is null when none was set.
 */
public class HomeBottomBean {

    private String code;
    private HomeBottomData data;
    private String message;
    private int action_time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public HomeBottomData getData() {
        return data;
    }

    public void setData(HomeBottomData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Only cart_package gets a null-to-empty default here; getCart, getList and getTopic_list
     * return null when their lists are absent.
     */
    public static class HomeBottomData {

        private List<CartGoods> cart;
        private List<CartPackage> cart_package;
        private String topic_id;
        private String topic_name;
        /**
         * is_end is stored as text but read back as a boolean through getIs_end.
         */
        private String is_end;
        private int cpage;
        /**
         * count is kept as a String while cpage is an int; neither is parsed or checked against
         * the size of list.
         */
        private String count;
        private List<GoodsItem> list;
        private List<TopicListBean> topic_list;

        public List<CartGoods> getCart() {
            return cart;
        }

        public void setCart(List<CartGoods> cart) {
            this.cart = cart;
        }

        /**
         * Returns a new empty ArrayList when cart_package is null, so callers can iterate without
         * a null check; that list is not stored, so items added to it are lost and the next call
         * gets another fresh list.
         */
        public List<CartPackage> getCart_package() {
            if (cart_package == null)
                return new ArrayList<>();
            return cart_package;
        }

        public void setCart_package(List<CartPackage> cart_package) {
            this.cart_package = cart_package;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        /**
         * True only when is_end equals exactly "T": null, "F" or a lowercase "t" all give false.
         * The getter returns boolean although the setter takes a String, so the stored form and
         * the read form differ.
         */
        public boolean getIs_end() {
            return "T".equals(is_end);
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public int getCpage() {
            return cpage;
        }

        public void setCpage(int cpage) {
            this.cpage = cpage;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<GoodsItem> getList() {
            return list;
        }

        public void setList(List<GoodsItem> list) {
            this.list = list;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<TopicListBean> topic_list) {
            this.topic_list = topic_list;
        }

        /**
         * Inner (non-static) class, so creating one needs an enclosing HomeBottomData instance.
         * Each String getter maps null to an empty string and getPackages maps null to a new empty
         * list, so readers never get null from this class.
         */
        public class CartPackage {

            private String package_key;
            private String package_id;
            private String goods_number;
            private String number;
            private String package_amount;
            private List<Packages> packages;

            public String getPackage_key() {
                if (null == package_key)
                    return "";
                return package_key;
            }

            public void setPackage_key(String package_key) {
                this.package_key = package_key;
            }

            public String getPackage_id() {
                if (null == package_id)
                    return "";
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getGoods_number() {
                if (null == goods_number)
                    return "";
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getNumber() {
                if (null == number)
                    return "";
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPackage_amount() {
                if (null == package_amount)
                    return "";
                return package_amount;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            /**
             * The empty list is made per call and not kept, so adding to it does not change
             * packages.
             */
            public List<Packages> getPackages() {
                if (null == packages)
                    return new ArrayList<>();
                return packages;
            }

            public void setPackages(List<Packages> packages) {
                this.packages = packages;
            }
        }

        /**
         * One item of a package, named by goods_id and price_id; both getters return "" in place
         * of null.
         */
        public class Packages {

            private String goods_id;
            private String price_id;

            public String getGoods_id() {
                if (null == goods_id)
                    return "";
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getPrice_id() {
                if (null == price_id)
                    return "";
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }
        }

        /**
         * The only static nested type in HomeBottomData, so it can be created without an enclosing
         * instance; its getters return fields as stored, null included.
         */
        public static class TopicListBean {

            private String topic_id;
            private String topic_name;
            /**
             * goods_id_str is kept as a single String; it is not split or parsed here.
             */
            private String goods_id_str;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public String getGoods_id_str() {
                return goods_id_str;
            }

            public void setGoods_id_str(String goods_id_str) {
                this.goods_id_str = goods_id_str;
            }
        }

        /**
         * Inner class for one cart line; unlike CartPackage its getters do no null mapping, so any
         * field can come back null.
         */
        public class CartGoods {

            private String goods_id;
            private String number;
            private String whole_price;
            /**
             * Its accessors use the camel-case names getOfferWholePrice and setOfferWholePrice,
             * unlike this field's snake_case name and the other accessors in the class.
             */
            private String offer_whole_price;


            private String units;
            private String conversion_number;

            private String price_id;
            private String options_id;
            /**
             * units_price is a UnitPriceData, whose getters turn null into an empty string, but
             * getUnits_price itself returns null when it was never set.
             */
            private UnitPriceData units_price;
            /**
             * Tiered prices use NOptionsResult.NumberPrice from the goods model, not the
             * NumberPrice class declared later in this file.
             */
            private List<NOptionsResult.NumberPrice> number_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public String getOfferWholePrice() {
                return offer_whole_price;
            }

            public void setOfferWholePrice(String offer_whole_price) {
                this.offer_whole_price = offer_whole_price;
            }

            public UnitPriceData getUnits_price() {
                return units_price;
            }

            public void setUnits_price(UnitPriceData units_price) {
                this.units_price = units_price;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public List<NOptionsResult.NumberPrice> getNumber_price() {
                return number_price;
            }

            public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
                this.number_price = number_price;
            }

            public String getPrice_id() {
                return price_id;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public String getOptions_id() {
                return options_id;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }
        }

        /**
         * Inner class whose five String getters all return "" in place of null, so callers can
         * concatenate or compare without null checks; an empty string is still not a number, so
         * code that parses these values must handle it.
         */
        public class UnitPriceData {

            private String whole_price;
            private String units_type;
            private String units_name;
            private String discount_price;
            private String rate_number;

            public String getWhole_price() {
                if (null == whole_price)
                    return "";
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public String getUnits_type() {
                if (null == units_type)
                    return "";
                return units_type;
            }

            public void setUnits_type(String units_type) {
                this.units_type = units_type;
            }

            public String getUnits_name() {
                if (null == units_name)
                    return "";
                return units_name;
            }

            public void setUnits_name(String units_name) {
                this.units_name = units_name;
            }

            public String getRate_number() {
                if (null == rate_number)
                    return "";
                return rate_number;
            }

            public void setRate_number(String rate_number) {
                this.rate_number = rate_number;
            }

            public String getDiscount_price() {
                if (null == discount_price)
                    return "";
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }
        }

        /**
         * Holds a start, an end and a price as Strings with no null mapping and no range checks,
         * so nothing here keeps start at or below end.
         */
        public class NumberPrice implements Serializable {

            private String start;
            private String end;
            private String price;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

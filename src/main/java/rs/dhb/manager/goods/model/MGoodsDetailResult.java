/*
 * Holds one goods detail response as plain data. An outer result with action time, code and
 * message strings wraps an MGoodsDetailData. That data object's lists lead on to
 * MultiOptionsGoodsPrice, OptionsPrice and MGoodsPriceCombined rows, and to types from the shared
 * goods model package. Every scalar value is kept as a String, including prices, counts, unit
 * rates and yes/no flags, so callers parse and compare the text themselves. Most getters return
 * the field exactly as set, null included. A few return "" in place of null, and getTags returns
 * an empty list, so only callers of those may skip null checks.
 */
package rs.dhb.manager.goods.model;

import com.rs.dhb.goods.model.GoodsDetail;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.goods.model.RelationGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Envelope for one detail response. A new instance has every field null until its setter runs, and
 * no method checks or converts the values it is given.
 */
public class MGoodsDetailResult {
    private String action_time;
    private String code;
    /**
     * MGoodsDetailData is a non-static inner class, so each instance holds a reference to an
     * enclosing MGoodsDetailResult. Code outside this class has to create it through an outer
     * instance, as in result.new MGoodsDetailData(), and cannot create it on its own.
     */
    private MGoodsDetailData data;
    private String message;

    public String getAction_time() {
        return this.action_time;
    }

    public String getCode() {
        return this.code;
    }

    public MGoodsDetailData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setAction_time(String str) {
        this.action_time = str;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setData(MGoodsDetailData mGoodsDetailData) {
        this.data = mGoodsDetailData;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    /**
     * Flat holder for one goods item's detail. Only a few getters swap null for "":
     * base2middle_unit_rate, big_unit_whole_price, is_double_sell, middle_barcode,
     * middle_unit_whole_price, middle_units, subtitle and type. getTags swaps null for an empty
     * list. Every other getter, including the price, stock and order limit ones, can still return
     * null when the field was never set.
     */
    public class MGoodsDetailData {
        private String available_number;
        private String base2middle_unit_rate;
        private String base_barcode;
        private String base_units;
        private String big_unit_whole_price;
        private String brand_name;
        private String cart_count;
        private String cart_units;
        /**
         * Kept as a plain string-to-string map. getClientType hands back this same map object, so
         * changes a caller makes to it show up here. The getter returns null when no map was set.
         */
        private Map<String, String> clientType;
        private String company_id;
        private String container_units;
        private String content;
        private String conversion_number;
        private String create_date;
        /**
         * List elements are FieldData rows defined in the GoodsDetail model. They are stored and
         * returned by reference with no copying or filtering.
         */
        private List<GoodsDetail.FieldData> field_data;
        private String goods_id;
        private String goods_model;
        private String goods_name;
        private String goods_num;
        private String goods_picture;
        /**
         * Declared as ArrayList rather than List. Its setter therefore accepts only an ArrayList,
         * and a caller holding some other List must wrap it first, e.g. new ArrayList<>(list).
         */
        private ArrayList<MGoodsPriceCombined> goods_price_combined;
        private String goods_type;
        private String inventory_control;
        private String is_diff_price;
        private String is_double_sell;
        private String is_follow;
        private String is_multi;
        private String is_out_of_stock;
        private String is_share;
        private String max_order;
        private String middle_barcode;
        private String middle_unit_whole_price;
        private String middle_units;
        private String min_order;
        /**
         * Holds MultiData rows from MultiOptionsResult, while options_data below holds this file's
         * own MultiOptionsGoodsPrice rows. The two lists are independent; nothing here keeps them
         * in step.
         */
        private List<MultiOptionsResult.MultiData> multi_data;
        private String multi_id;
        /**
         * number_price and options_str below share the element type OptionsPrice. Each element
         * reports null unit and client type fields as "", but still reports a null name or value
         * as null.
         */
        private List<OptionsPrice> number_price;
        private String options;
        /**
         * The element type MultiOptionsGoodsPrice is an inner class of the outer result, not of
         * this data class. Each element is therefore created through an MGoodsDetailResult
         * instance.
         */
        private List<MultiOptionsGoodsPrice> options_data;
        private String options_id;
        private List<OptionsPrice> options_str;
        private String order_units;
        private String origin_type;
        private String origin_type_name;
        private String price_count;
        private String price_id;
        private List<RelationGoods> relation_data;
        private List<String> resource;
        private String selling_price;
        private String show_number;
        private String subtitle;
        private List<String> tags;
        private String type;
        private String update_date;
        private String whole_price;

        public MGoodsDetailData() {
        }

        public String getAvailable_number() {
            return this.available_number;
        }

        /**
         * Unlike most getters here, this one never returns null. An unset rate comes back as "",
         * so a check like getBase2middle_unit_rate().isEmpty() is safe. Any numeric parse still
         * has to handle that "" case.
         */
        public String getBase2middle_unit_rate() {
            return this.base2middle_unit_rate == null ? "" : this.base2middle_unit_rate;
        }

        public String getBase_barcode() {
            return this.base_barcode;
        }

        public String getBase_units() {
            return this.base_units;
        }

        public String getBig_unit_whole_price() {
            return this.big_unit_whole_price == null ? "" : this.big_unit_whole_price;
        }

        public String getBrand_name() {
            return this.brand_name;
        }

        public String getCart_count() {
            return this.cart_count;
        }

        public String getCart_units() {
            return this.cart_units;
        }

        public Map<String, String> getClientType() {
            return this.clientType;
        }

        public String getCompany_id() {
            return this.company_id;
        }

        public String getContainer_units() {
            return this.container_units;
        }

        public String getContent() {
            return this.content;
        }

        public String getConversion_number() {
            return this.conversion_number;
        }

        public String getCreate_date() {
            return this.create_date;
        }

        public List<GoodsDetail.FieldData> getField_data() {
            return this.field_data;
        }

        public String getGoods_id() {
            return this.goods_id;
        }

        public String getGoods_model() {
            return this.goods_model;
        }

        public String getGoods_name() {
            return this.goods_name;
        }

        public String getGoods_num() {
            return this.goods_num;
        }

        public String getGoods_picture() {
            return this.goods_picture;
        }

        public ArrayList<MGoodsPriceCombined> getGoods_price_combined() {
            return this.goods_price_combined;
        }

        public String getGoods_type() {
            return this.goods_type;
        }

        public String getInventory_control() {
            return this.inventory_control;
        }

        /**
         * Returned raw, so this may be null. Write the comparison with the literal first, e.g.
         * "1".equals(getIs_diff_price()), to avoid a NullPointerException.
         */
        public String getIs_diff_price() {
            return this.is_diff_price;
        }

        /**
         * Null becomes "" here. With is_double_sell unset, "1".equals(getIs_double_sell()) is
         * false and getIs_double_sell().length() is 0, and neither call throws.
         */
        public String getIs_double_sell() {
            return this.is_double_sell == null ? "" : this.is_double_sell;
        }

        public String getIs_follow() {
            return this.is_follow;
        }

        public String getIs_multi() {
            return this.is_multi;
        }

        public String getIs_out_of_stock() {
            return this.is_out_of_stock;
        }

        public String getIs_share() {
            return this.is_share;
        }

        public String getMax_order() {
            return this.max_order;
        }

        /**
         * Null becomes "". A caller can tell "no middle barcode" apart from a real one by testing
         * isEmpty(), with no null check needed.
         */
        public String getMiddle_barcode() {
            return this.middle_barcode == null ? "" : this.middle_barcode;
        }

        public String getMiddle_unit_whole_price() {
            return this.middle_unit_whole_price == null ? "" : this.middle_unit_whole_price;
        }

        /**
         * Null becomes "". Code that joins a number with getMiddle_units() therefore gets, e.g.,
         * "3" rather than "3null" when middle units were never set.
         */
        public String getMiddle_units() {
            return this.middle_units == null ? "" : this.middle_units;
        }

        public String getMin_order() {
            return this.min_order;
        }

        public List<MultiOptionsResult.MultiData> getMulti_data() {
            return this.multi_data;
        }

        public String getMulti_id() {
            return this.multi_id;
        }

        public List<OptionsPrice> getNumber_price() {
            return this.number_price;
        }

        public String getOptions() {
            return this.options;
        }

        public List<MultiOptionsGoodsPrice> getOptions_data() {
            return this.options_data;
        }

        public String getOptions_id() {
            return this.options_id;
        }

        public List<OptionsPrice> getOptions_str() {
            return this.options_str;
        }

        public String getOrder_units() {
            return this.order_units;
        }

        public String getOrigin_type() {
            return this.origin_type;
        }

        public String getOrigin_type_name() {
            return this.origin_type_name;
        }

        public String getPrice_count() {
            return this.price_count;
        }

        public String getPrice_id() {
            return this.price_id;
        }

        public List<RelationGoods> getRelation_data() {
            return this.relation_data;
        }

        public List<String> getResource() {
            return this.resource;
        }

        public String getSelling_price() {
            return this.selling_price;
        }

        public String getShow_number() {
            return this.show_number;
        }

        /**
         * Null becomes "", so the subtitle can be shown as it is without a null check.
         */
        public String getSubtitle() {
            return this.subtitle == null ? "" : this.subtitle;
        }

        /**
         * When tags is null, each call builds a new empty ArrayList and does not store it. Items
         * added to that returned list are lost, and the next call returns another empty list.
         * After setTags(list), the stored list itself is returned, so edits to it stay visible.
         */
        public List<String> getTags() {
            return this.tags == null ? new ArrayList<>() : this.tags;
        }

        /**
         * Null becomes "". Callers that branch on the type by comparing strings then get a
         * no-match instead of a NullPointerException.
         */
        public String getType() {
            return this.type == null ? "" : this.type;
        }

        public String getUpdate_date() {
            return this.update_date;
        }

        /**
         * Returned raw, so this may be null. The price is text; a numeric use needs a parse that
         * handles both null and a non-numeric string.
         */
        public String getWhole_price() {
            return this.whole_price;
        }

        public void setAvailable_number(String str) {
            this.available_number = str;
        }

        public void setBase2middle_unit_rate(String str) {
            this.base2middle_unit_rate = str;
        }

        public void setBase_barcode(String str) {
            this.base_barcode = str;
        }

        public void setBase_units(String str) {
            this.base_units = str;
        }

        public void setBig_unit_whole_price(String str) {
            this.big_unit_whole_price = str;
        }

        public void setBrand_name(String str) {
            this.brand_name = str;
        }

        public void setCart_count(String str) {
            this.cart_count = str;
        }

        public void setCart_units(String str) {
            this.cart_units = str;
        }

        public void setClientType(Map<String, String> map) {
            this.clientType = map;
        }

        public void setCompany_id(String str) {
            this.company_id = str;
        }

        public void setContainer_units(String str) {
            this.container_units = str;
        }

        public void setContent(String str) {
            this.content = str;
        }

        public void setConversion_number(String str) {
            this.conversion_number = str;
        }

        public void setCreate_date(String str) {
            this.create_date = str;
        }

        public void setField_data(List<GoodsDetail.FieldData> list) {
            this.field_data = list;
        }

        public void setGoods_id(String str) {
            this.goods_id = str;
        }

        public void setGoods_model(String str) {
            this.goods_model = str;
        }

        public void setGoods_name(String str) {
            this.goods_name = str;
        }

        public void setGoods_num(String str) {
            this.goods_num = str;
        }

        public void setGoods_picture(String str) {
            this.goods_picture = str;
        }

        public void setGoods_price_combined(ArrayList<MGoodsPriceCombined> arrayList) {
            this.goods_price_combined = arrayList;
        }

        public void setGoods_type(String str) {
            this.goods_type = str;
        }

        public void setInventory_control(String str) {
            this.inventory_control = str;
        }

        public void setIs_diff_price(String str) {
            this.is_diff_price = str;
        }

        public void setIs_double_sell(String str) {
            this.is_double_sell = str;
        }

        public void setIs_follow(String str) {
            this.is_follow = str;
        }

        public void setIs_multi(String str) {
            this.is_multi = str;
        }

        public void setIs_out_of_stock(String str) {
            this.is_out_of_stock = str;
        }

        public void setIs_share(String str) {
            this.is_share = str;
        }

        public void setMax_order(String str) {
            this.max_order = str;
        }

        public void setMiddle_barcode(String str) {
            this.middle_barcode = str;
        }

        public void setMiddle_unit_whole_price(String str) {
            this.middle_unit_whole_price = str;
        }

        public void setMiddle_units(String str) {
            this.middle_units = str;
        }

        public void setMin_order(String str) {
            this.min_order = str;
        }

        public void setMulti_data(List<MultiOptionsResult.MultiData> list) {
            this.multi_data = list;
        }

        public void setMulti_id(String str) {
            this.multi_id = str;
        }

        public void setNumber_price(List<OptionsPrice> list) {
            this.number_price = list;
        }

        public void setOptions(String str) {
            this.options = str;
        }

        public void setOptions_data(List<MultiOptionsGoodsPrice> list) {
            this.options_data = list;
        }

        public void setOptions_id(String str) {
            this.options_id = str;
        }

        public void setOptions_str(List<OptionsPrice> list) {
            this.options_str = list;
        }

        public void setOrder_units(String str) {
            this.order_units = str;
        }

        public void setOrigin_type(String str) {
            this.origin_type = str;
        }

        public void setOrigin_type_name(String str) {
            this.origin_type_name = str;
        }

        public void setPrice_count(String str) {
            this.price_count = str;
        }

        public void setPrice_id(String str) {
            this.price_id = str;
        }

        public void setRelation_data(List<RelationGoods> list) {
            this.relation_data = list;
        }

        public void setResource(List<String> list) {
            this.resource = list;
        }

        public void setSelling_price(String str) {
            this.selling_price = str;
        }

        public void setShow_number(String str) {
            this.show_number = str;
        }

        public void setSubtitle(String str) {
            this.subtitle = str;
        }

        /**
         * Stores the caller's list reference. Passing null brings back getTags' fresh-empty-list
         * behaviour.
         */
        public void setTags(List<String> list) {
            this.tags = list;
        }

        public void setType(String str) {
            this.type = str;
        }

        public void setUpdate_date(String str) {
            this.update_date = str;
        }

        public void setWhole_price(String str) {
            this.whole_price = str;
        }
    }

    /**
     * Per-option price row used by options_data. It repeats several of the detail's fields and the
     * same "" defaults for base2middle_unit_rate, big_unit_whole_price, middle_unit_whole_price
     * and middle_units. The rest, including number, numberGou, the price strings and both lists,
     * are returned as stored and may be null. Because the class is inner and non-static, each
     * instance needs an enclosing MGoodsDetailResult.
     */
    public class MultiOptionsGoodsPrice {
        private String available_number;
        private String base2middle_unit_rate;
        private String big_unit_whole_price;
        private String middle_unit_whole_price;
        private String middle_units;
        /**
         * number and numberGou are two separate strings with separate accessors. Nothing here
         * derives one from the other or keeps them equal.
         */
        private String number;
        private String numberGou;
        /**
         * number_price and type_price are independent OptionsPrice lists. Both are returned by
         * reference and are null until set.
         */
        private List<OptionsPrice> number_price;
        private String options_id;
        private String picture;
        private String price_id;
        private String selling_price;
        private List<OptionsPrice> type_price;
        private String units;
        private String whole_price;

        public String getAvailable_number() {
            return this.available_number;
        }

        /**
         * Null becomes "", the same as the detail-level getter of the same name, so option rows
         * and the detail can be handled alike.
         */
        public String getBase2middle_unit_rate() {
            return this.base2middle_unit_rate == null ? "" : this.base2middle_unit_rate;
        }

        public String getBig_unit_whole_price() {
            return this.big_unit_whole_price == null ? "" : this.big_unit_whole_price;
        }

        public String getMiddle_unit_whole_price() {
            return this.middle_unit_whole_price == null ? "" : this.middle_unit_whole_price;
        }

        public String getMiddle_units() {
            return this.middle_units == null ? "" : this.middle_units;
        }

        public String getNumber() {
            return this.number;
        }

        public String getNumberGou() {
            return this.numberGou;
        }

        public List<OptionsPrice> getNumber_price() {
            return this.number_price;
        }

        /**
         * Returned raw and possibly null. The class does no matching between this id and the
         * detail's options_id or price_id.
         */
        public String getOptions_id() {
            return this.options_id;
        }

        public String getPicture() {
            return this.picture;
        }

        public String getPrice_id() {
            return this.price_id;
        }

        public String getSelling_price() {
            return this.selling_price;
        }

        public List<OptionsPrice> getType_price() {
            return this.type_price;
        }

        public String getUnits() {
            return this.units;
        }

        public String getWhole_price() {
            return this.whole_price;
        }

        public void setAvailable_number(String str) {
            this.available_number = str;
        }

        public void setBase2middle_unit_rate(String str) {
            this.base2middle_unit_rate = str;
        }

        public void setBig_unit_whole_price(String str) {
            this.big_unit_whole_price = str;
        }

        public void setMiddle_unit_whole_price(String str) {
            this.middle_unit_whole_price = str;
        }

        public void setMiddle_units(String str) {
            this.middle_units = str;
        }

        public void setNumber(String str) {
            this.number = str;
        }

        public void setNumberGou(String str) {
            this.numberGou = str;
        }

        public void setNumber_price(List<OptionsPrice> list) {
            this.number_price = list;
        }

        public void setOptions_id(String str) {
            this.options_id = str;
        }

        public void setPicture(String str) {
            this.picture = str;
        }

        public void setPrice_id(String str) {
            this.price_id = str;
        }

        public void setSelling_price(String str) {
            this.selling_price = str;
        }

        public void setType_price(List<OptionsPrice> list) {
            this.type_price = list;
        }

        public void setUnits(String str) {
            this.units = str;
        }

        public void setWhole_price(String str) {
            this.whole_price = str;
        }
    }

    /**
     * Unlike the two inner classes, this one is static. It needs no enclosing result and can be
     * built with new MGoodsPriceCombined(). It implements Serializable and holds only String
     * fields, so it can go through Java serialization on its own. Every getter returns its field
     * as stored, null included.
     */
    public static class MGoodsPriceCombined implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String goods_picture;
        /**
         * Quantity kept as text, like whole_price and the ids. Callers must parse it and handle
         * null before doing arithmetic.
         */
        private String number;
        private String options_goods_num;
        private String options_name;
        private String relation_price_id;
        private String unit;
        private String unit_name;
        private String whole_price;

        public MGoodsPriceCombined() {
        }

        public String getGoods_id() {
            return this.goods_id;
        }

        public String getGoods_name() {
            return this.goods_name;
        }

        public String getGoods_num() {
            return this.goods_num;
        }

        public String getGoods_picture() {
            return this.goods_picture;
        }

        public String getNumber() {
            return this.number;
        }

        public String getOptions_goods_num() {
            return this.options_goods_num;
        }

        public String getOptions_name() {
            return this.options_name;
        }

        public String getRelation_price_id() {
            return this.relation_price_id;
        }

        public String getUnit() {
            return this.unit;
        }

        public String getUnit_name() {
            return this.unit_name;
        }

        public String getWhole_price() {
            return this.whole_price;
        }

        public void setGoods_id(String str) {
            this.goods_id = str;
        }

        public void setGoods_name(String str) {
            this.goods_name = str;
        }

        public void setGoods_num(String str) {
            this.goods_num = str;
        }

        public void setGoods_picture(String str) {
            this.goods_picture = str;
        }

        public void setNumber(String str) {
            this.number = str;
        }

        public void setOptions_goods_num(String str) {
            this.options_goods_num = str;
        }

        public void setOptions_name(String str) {
            this.options_name = str;
        }

        public void setRelation_price_id(String str) {
            this.relation_price_id = str;
        }

        public void setUnit(String str) {
            this.unit = str;
        }

        public void setUnit_name(String str) {
            this.unit_name = str;
        }

        public void setWhole_price(String str) {
            this.whole_price = str;
        }
    }

    /**
     * Static, Serializable name/value row with a public no-arg constructor. The unit, client type
     * and min order getters return "" for null. getName and getValue return their fields as
     * stored, so they can be null.
     */
    public static class OptionsPrice implements Serializable {
        private String base_units;
        private String client_type;
        private String container_units;
        private String middle_units;
        private String min_order;
        private String name;
        private String order_units;
        private String value;

        public OptionsPrice() {
        }

        /**
         * Null becomes "". The same holds for client_type, container_units, middle_units,
         * min_order and order_units just below.
         */
        public String getBase_units() {
            return this.base_units == null ? "" : this.base_units;
        }

        public String getClient_type() {
            return this.client_type == null ? "" : this.client_type;
        }

        public String getContainer_units() {
            return this.container_units == null ? "" : this.container_units;
        }

        public String getMiddle_units() {
            return this.middle_units == null ? "" : this.middle_units;
        }

        /**
         * min_order is text and comes back as "" when unset. A parse such as Integer.parseInt
         * would throw on that "", so callers test for it first.
         */
        public String getMin_order() {
            return this.min_order == null ? "" : this.min_order;
        }

        /**
         * No default here: an unset name returns null, unlike the unit getters around it.
         */
        public String getName() {
            return this.name;
        }

        public String getOrder_units() {
            return this.order_units == null ? "" : this.order_units;
        }

        /**
         * Returned raw, so a row with no value yields null.
         */
        public String getValue() {
            return this.value;
        }

        public void setBase_units(String str) {
            this.base_units = str;
        }

        public void setClient_type(String str) {
            this.client_type = str;
        }

        public void setContainer_units(String str) {
            this.container_units = str;
        }

        public void setMiddle_units(String str) {
            this.middle_units = str;
        }

        public void setMin_order(String str) {
            this.min_order = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setOrder_units(String str) {
            this.order_units = str;
        }

        public void setValue(String str) {
            this.value = str;
        }
    }
}

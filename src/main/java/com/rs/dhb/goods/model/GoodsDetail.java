/*
 * Holds the details of one goods item, filled only through the public setters and read back
 * through the matching getters, with no logic between them. Every field starts as null and keeps
 * whatever value was last set. The nested FieldData class carries a list of name and value pairs.
 * An instance of this class is the data member of GoodsDetailResult, so the two classes are built
 * and read together.
 */
package com.rs.dhb.goods.model;

import java.util.List;

/**
 * @className：com.rs.dhb.goods.model.GoodsDetail
 * @classDescription：商品详情
 */

public class GoodsDetail {
    /**
     * Every scalar field, prices, quantities and flags included, is stored as the raw String it
     * was given. Nothing here parses or checks it, so callers that need numbers or booleans must
     * handle null, empty or non-numeric text themselves.
     */
    private String base_barcode;
    private String base_units;
    private String goods_id;
    private String goods_name;
    private String goods_picture;
    private String is_multi;
    private String is_out_of_stock;
    private String min_order;
    private String container_units;
    private String multi_id;
    private String options;
    private String order_units;
    private String selling_price;
    private String goods_num;
    private String brand_name;
    private String goods_model;
    /**
     * Elements are of the nested type MultiData declared in MultiOptionsResult, not of a class in
     * this file.
     */
    private List<MultiOptionsResult.MultiData> multi_data;
    /**
     * Each entry is one FieldData name and value pair. The list is null until setField_data is
     * called.
     */
    private List<FieldData> field_data;
    private String goods_type;
    private String company_id;
    private String typical_custom_id;
    private String price_id;
    private String whole_price;
    private String conversion_number;
    private String is_diff_price;
    private String create_date;
    private String update_date;
    private String is_follow;
    /**
     * A plain list of strings; this class gives no meaning or order to its entries.
     */
    private List<String> resource;
    private String content;
    /**
     * Typed by MultiOptionsGoodsPrice, a separate list from multi_data above; the two are set and
     * read on their own.
     */
    private List<MultiOptionsGoodsPrice> options_data;
    /**
     * Related goods entries, typed by RelationGoods.
     */
    private List<RelationGoods> relation_data;

    public String getBase_barcode() {
        return base_barcode;
    }

    public String getBase_units() {
        return base_units;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getContainer_units() {
        return container_units;
    }

    public String getContent() {
        return content;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object. The result is null when the list was never set.
     */
    public List<FieldData> getField_data() {
        return field_data;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getIs_diff_price() {
        return is_diff_price;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_multi() {
        return is_multi;
    }

    public String getIs_out_of_stock() {
        return is_out_of_stock;
    }

    public String getMin_order() {
        return min_order;
    }

    /**
     * Same reference rule as the other list getters: the caller gets the stored list, or null if
     * none was set.
     */
    public List<MultiOptionsResult.MultiData> getMulti_data() {
        return multi_data;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public String getOptions() {
        return options;
    }

    public List<MultiOptionsGoodsPrice> getOptions_data() {
        return options_data;
    }

    public String getOrder_units() {
        return order_units;
    }

    public String getPrice_id() {
        return price_id;
    }

    public List<RelationGoods> getRelation_data() {
        return relation_data;
    }

    /**
     * Returns the stored list itself, so edits by the caller show up here.
     */
    public List<String> getResource() {
        return resource;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public String getTypical_custom_id() {
        return typical_custom_id;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Stores the given reference as it is, null included. Later changes to the caller's list stay
     * visible through getField_data.
     */
    public void setField_data(List<FieldData> field_data) {
        this.field_data = field_data;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setIs_diff_price(String is_diff_price) {
        this.is_diff_price = is_diff_price;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_multi(String is_multi) {
        this.is_multi = is_multi;
    }

    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setMulti_data(List<MultiOptionsResult.MultiData> multi_data) {
        this.multi_data = multi_data;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
        this.options_data = options_data;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public void setRelation_data(List<RelationGoods> relation_data) {
        this.relation_data = relation_data;
    }

    /**
     * Stores the given list reference without copying it. Passing null clears the field.
     */
    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public void setTypical_custom_id(String typical_custom_id) {
        this.typical_custom_id = typical_custom_id;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    /**
     * FieldData is a non-static inner class, so Java requires an enclosing GoodsDetail instance to
     * create one. Code that builds it by reflection or from outside must supply that instance.
     */
    public class FieldData {
        /**
         * Both members are unchecked Strings and start as null until set.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}

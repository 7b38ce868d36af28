/*
 * Defines a Sugar ORM table of goods rows, each holding identifiers, several prices, unit names,
 * barcodes, unit conversion values and six generic fields. Each field's annotation fixes its
 * column name, so renaming a Java field leaves the schema alone, but editing an annotation name
 * changes which column is read and written. Setters store values unchanged, null included. Most
 * getters return null for an unset column, a few return an empty string instead, and getSplit_type
 * returns "0", so the same unset column can read differently depending on the accessor. Saving and
 * loading rows comes from SugarRecord.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/**
 * Persisted goods row; every column is kept as a String, so numeric prices and counts must be
 * parsed by callers. Fields and getters map one-to-one to the named columns of the SugarRecord
 * table.
 */
public class BaseGoods extends SugarRecord {
    /**
     * company_id is not part of the unique constraint, so uniqueness is by goods_id alone across
     * all companies.
     */
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    /**
     * The only unique column in this table, so two rows can never share a goods_id value.
     */
    @com.orm.dsl.Column(name = "goods_id" , unique = true)
    private String goods_id;
    @com.orm.dsl.Column(name = "category_id")
    private String category_id;
    @com.orm.dsl.Column(name = "brand_id")
    private String brand_id;
    @com.orm.dsl.Column(name = "goods_num")
    private String goods_num;
    /**
     * Offer, whole and selling prices are independent columns returned exactly as set, so a null
     * or empty value reaches whoever parses it.
     */
    @com.orm.dsl.Column(name = "offer_price")
    private String offer_price;
    @com.orm.dsl.Column(name = "whole_price")
    private String whole_price;
    @com.orm.dsl.Column(name = "selling_price")
    private String selling_price;
    @com.orm.dsl.Column(name = "goods_name")
    private String goods_name;
    @com.orm.dsl.Column(name = "goods_mnemonic")
    private String goods_mnemonic;
    @com.orm.dsl.Column(name = "goods_model")
    private String goods_model;
    @com.orm.dsl.Column(name = "goods_picture")
    private String goods_picture;
    /**
     * getPutaway returns this raw, so an unset value reads as null here, whereas
     * BaseGoodsPrice.getPutaway returns an empty string.
     */
    @com.orm.dsl.Column(name = "putaway")
    private String putaway;
    @com.orm.dsl.Column(name = "translation")
    private String translation;

    /**
     * Of the unit-name columns, only middle_units has an empty-string fallback in its getter;
     * order, container and base units can read as null.
     */
    @com.orm.dsl.Column(name = "order_num")
    private String order_num;
    @com.orm.dsl.Column(name = "order_units")
    private String order_units;
    @com.orm.dsl.Column(name = "container_units")
    private String container_units;
    @com.orm.dsl.Column(name = "middle_units")
    private String middle_units;
    @com.orm.dsl.Column(name = "base_units")
    private String base_units;
    @com.orm.dsl.Column(name = "min_order")
    private String min_order;
    @com.orm.dsl.Column(name = "is_double_sell")
    private String is_double_sell;
    /**
     * Both the big and middle unit whole prices read as "" when unset, so code that parses them
     * has to test for empty rather than for null.
     */
    @com.orm.dsl.Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;
    @com.orm.dsl.Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;

    @com.orm.dsl.Column(name = "multi_id")
    private String multi_id;

    /**
     * Of the three barcodes, only middle_barcode falls back to "" in its getter; base and
     * conversion barcodes can come back null.
     */
    @com.orm.dsl.Column(name = "base_barcode")
    private String base_barcode;
    @com.orm.dsl.Column(name = "conversion_barcode")
    private String conversion_barcode;
    @com.orm.dsl.Column(name = "middle_barcode")
    private String middle_barcode;
    /**
     * conversion_number is returned raw, while base2middle_unit_rate below reads as "" when unset;
     * both must be parsed before any arithmetic.
     */
    @com.orm.dsl.Column(name = "conversion_number")
    private String conversion_number;
    @com.orm.dsl.Column(name = "base2middle_unit_rate")
    private String base2middle_unit_rate;

    /**
     * Six generic text columns with plain accessors; nothing in this class gives them a meaning.
     */
    @com.orm.dsl.Column(name = "field_1")
    private String field_1;
    @com.orm.dsl.Column(name = "field_2")
    private String field_2;
    @com.orm.dsl.Column(name = "field_3")
    private String field_3;
    @com.orm.dsl.Column(name = "field_4")
    private String field_4;
    @com.orm.dsl.Column(name = "field_5")
    private String field_5;
    @com.orm.dsl.Column(name = "field_6")
    private String field_6;
    /**
     * The one column whose getter returns a non-empty default, "0", when unset.
     */
    @com.orm.dsl.Column(name = "split_type")
    private String split_type;
    @com.orm.dsl.Column(name = "keywords")
    private String keywords;
    @com.orm.dsl.Column(name = "category_pnum")
    private String category_pnum;
    @com.orm.dsl.Column(name = "relation_goods")
    private String relation_goods;
    @com.orm.dsl.Column(name = "subtitle")
    private String subtitle;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_mnemonic() {
        return goods_mnemonic;
    }

    public void setGoods_mnemonic(String goods_mnemonic) {
        this.goods_mnemonic = goods_mnemonic;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getPutaway() {
        return putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    /**
     * Replaces null with "" only in the returned value; the field stays null and is saved as null.
     */
    public String getMiddle_units() {
        return middle_units == null ? "" : middle_units;
    }

    public void setMiddle_units(String middle_units) {
        this.middle_units = middle_units;
    }

    /**
     * Returns null when unset, unlike getMiddle_units just above.
     */
    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    /**
     * Because null becomes "", a call such as getIs_double_sell().equals(x) returns false for an
     * unset row instead of throwing NullPointerException.
     */
    public String getIs_double_sell() {
        return is_double_sell == null ? "" : is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
    }

    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getConversion_barcode() {
        return conversion_barcode;
    }

    public void setConversion_barcode(String conversion_barcode) {
        this.conversion_barcode = conversion_barcode;
    }

    public String getMiddle_barcode() {
        return middle_barcode == null ? "" : middle_barcode;
    }

    public void setMiddle_barcode(String middle_barcode) {
        this.middle_barcode = middle_barcode;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getField_1() {
        return field_1;
    }

    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

    public String getField_2() {
        return field_2;
    }

    public void setField_2(String field_2) {
        this.field_2 = field_2;
    }

    public String getField_3() {
        return field_3;
    }

    public void setField_3(String field_3) {
        this.field_3 = field_3;
    }

    public String getField_4() {
        return field_4;
    }

    public void setField_4(String field_4) {
        this.field_4 = field_4;
    }

    public String getField_5() {
        return field_5;
    }

    public void setField_5(String field_5) {
        this.field_5 = field_5;
    }

    public String getField_6() {
        return field_6;
    }

    public void setField_6(String field_6) {
        this.field_6 = field_6;
    }

    /**
     * Declared apart from its field. A null rate reads as "", and Double.parseDouble("") throws
     * NumberFormatException, so callers still have to check for empty before converting.
     */
    public String getBase2middle_unit_rate() {
        return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
    }

    public void setBase2middle_unit_rate(String base2middle_unit_rate) {
        this.base2middle_unit_rate = base2middle_unit_rate;
    }

    /**
     * Only null is replaced: a stored null reads as "0", but a stored "" is returned as "", not
     * "0".
     */
    public String getSplit_type() {
        return split_type == null ? "0" : split_type;
    }

    public void setSplit_type(String split_type) {
        this.split_type = split_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * The field stays null in storage; only the returned value becomes "".
     */
    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(String category_pnum) {
        this.category_pnum = category_pnum;
    }

    public String getRelation_goods() {
        return relation_goods;
    }

    public void setRelation_goods(String relation_goods) {
        this.relation_goods = relation_goods;
    }

}

/*
 * Wraps an int code, a message and a DataBean holding two lists, chargeGoods and freeGoods, both
 * of ChargeGoodsBean. ChargeGoodsBean is a flat record of 49 string fields, each with a getter
 * that returns the stored value unchanged and a setter that overwrites it. Nothing here converts,
 * defaults or validates, so fields such as selling_price or min_order stay as text. Any field,
 * list or the data object itself reads null until set.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

public class NeedFareGoodsResult {

    /**
     * An int that reads 0 until set, unlike the string code in IntegralResult, whose getter turns
     * null into "". Code here is never null, so a missing value and 0 look the same.
     */
    private int code;
    private String message;

    /**
     * Null until setData runs, and getData returns it unchanged, so callers reach the lists only
     * after checking it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a NeedFareGoodsResult instance, unlike
     * InvoiceModel.InvoiceRealModel.
     */
    public static class DataBean {
        /**
         * Both lists share the element type ChargeGoodsBean, so one element can be handled by the
         * same code whichever list it came from.
         */
        private List<ChargeGoodsBean> chargeGoods;
        private List<ChargeGoodsBean> freeGoods;

        /**
         * Returns the stored list or null, with no empty-list fallback as in
         * IntegralResult.DataBean.getRule_desc, so iterating without a null check throws
         * NullPointerException when the list was never set.
         */
        public List<ChargeGoodsBean> getChargeGoods() {
            return chargeGoods;
        }

        public List<ChargeGoodsBean> getFreeGoods() {
            return freeGoods;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through getChargeGoods; setFreeGoods below behaves the same.
         */
        public void setChargeGoods(List<ChargeGoodsBean> chargeGoods) {
            this.chargeGoods = chargeGoods;
        }

        public void setFreeGoods(List<ChargeGoodsBean> freeGoods) {
            this.freeGoods = freeGoods;
        }

        /**
         * Has only the implicit no-argument constructor, so an instance starts with all 49 fields
         * null and is filled field by field through the setters.
         */
        public static class ChargeGoodsBean {

            /**
             * No equals or hashCode override exists, so two beans with the same goods_id are still
             * different objects to a Set or a Map key.
             */
            private String goods_id;
            private String goods_name;
            private String goods_model;
            private String goods_picture;
            private String goods_type;
            private String brand_id;
            private String category_id;
            /**
             * is_api is a String, not a boolean, so any test on it compares text and has to handle
             * null, since the getter returns it as-is.
             */
            private String is_api;
            private String company_id;
            private String source_id;
            /**
             * selling_price through purchase_price hold text, and comparing two of them as strings
             * orders "100" before "90". They need Double.parseDouble or BigDecimal first, with
             * null or empty text handled before parsing.
             */
            private String selling_price;
            private String whole_price;
            private String price_count;
            private String purchase_price;
            /**
             * inventory_upper and inventory_floor are separate strings with no check that one is
             * not below the other, so any pair, including null, is accepted.
             */
            private String inventory_upper;
            private String inventory_floor;
            /**
             * min_order and max_order are likewise unchecked text, so setMin_order("5") with
             * setMax_order("2") is stored as given.
             */
            private String min_order;
            private String max_order;
            private String multi_id;
            private String conversion_barcode;
            /**
             * container_units, order_units and base_units, together with conversion_number below,
             * are independent strings; nothing here ties them together or recomputes one when
             * another changes.
             */
            private String container_units;
            private String order_units;
            private String base_units;
            private String translation;
            private String goods_num;
            private String keywords;
            private String goods_mnemonic;
            private String goods_allocation;
            private String shelf_lift_warning;
            private String shelf_lift;
            private String conversion_number;
            private String offer_price;
            /**
             * stock_id, status and putaway are stored as text, and whatever values they carry, no
             * code here compares or maps them.
             */
            private String stock_id;
            private String status;
            private String putaway;
            private String update_date;
            /**
             * field_1 to field_6 are six untyped string slots with matching accessors, and their
             * content is not interpreted anywhere in this class.
             */
            private String field_1;
            private String field_2;
            private String field_3;
            private String field_4;
            private String field_5;
            private String field_6;
            private String collaborator_id;
            private String group_company_id;
            private String serial_number;
            private String base_client_id;
            private String base_barcode;
            private String settle_price;
            private String goods_weight;

            /**
             * Each getter in this run returns its field exactly as stored, null included, with no
             * trimming or fallback, unlike the SplitOrderFreight getters in FreightBean, which
             * turn null into "".
             */
            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_model() {
                return goods_model;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getIs_api() {
                return is_api;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getSource_id() {
                return source_id;
            }

            public String getSelling_price() {
                return selling_price;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getPrice_count() {
                return price_count;
            }

            public String getPurchase_price() {
                return purchase_price;
            }

            public String getInventory_upper() {
                return inventory_upper;
            }

            public String getInventory_floor() {
                return inventory_floor;
            }

            public String getMin_order() {
                return min_order;
            }

            public String getMax_order() {
                return max_order;
            }

            public String getMulti_id() {
                return multi_id;
            }

            public String getConversion_barcode() {
                return conversion_barcode;
            }

            public String getContainer_units() {
                return container_units;
            }

            public String getOrder_units() {
                return order_units;
            }

            public String getBase_units() {
                return base_units;
            }

            public String getTranslation() {
                return translation;
            }

            /**
             * goods_num is text as well, so a quantity taken from here needs Integer.parseInt or
             * similar, which throws NumberFormatException on text such as "2.5".
             */
            public String getGoods_num() {
                return goods_num;
            }


            public String getKeywords() {
                return keywords;
            }

            public String getGoods_mnemonic() {
                return goods_mnemonic;
            }

            public String getGoods_allocation() {
                return goods_allocation;
            }

            public String getShelf_lift_warning() {
                return shelf_lift_warning;
            }

            public String getShelf_lift() {
                return shelf_lift;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public String getStock_id() {
                return stock_id;
            }

            public String getStatus() {
                return status;
            }

            public String getPutaway() {
                return putaway;
            }

            /**
             * Returned as raw text, with no date parsing or format check here.
             */
            public String getUpdate_date() {
                return update_date;
            }

            public String getField_1() {
                return field_1;
            }

            public String getField_2() {
                return field_2;
            }

            public String getField_3() {
                return field_3;
            }

            public String getField_4() {
                return field_4;
            }

            public String getField_5() {
                return field_5;
            }

            public String getField_6() {
                return field_6;
            }

            public String getCollaborator_id() {
                return collaborator_id;
            }

            public String getGroup_company_id() {
                return group_company_id;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public String getBase_client_id() {
                return base_client_id;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            /**
             * Each setter overwrites its field with the argument as given, null and empty text
             * included, and returns nothing, so calls cannot be chained.
             */
            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_model(String goods_model) {
                this.goods_model = goods_model;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setIs_api(String is_api) {
                this.is_api = is_api;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public void setSelling_price(String selling_price) {
                this.selling_price = selling_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
            }

            public void setPurchase_price(String purchase_price) {
                this.purchase_price = purchase_price;
            }

            public void setInventory_upper(String inventory_upper) {
                this.inventory_upper = inventory_upper;
            }

            public void setInventory_floor(String inventory_floor) {
                this.inventory_floor = inventory_floor;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public void setMulti_id(String multi_id) {
                this.multi_id = multi_id;
            }

            public void setConversion_barcode(String conversion_barcode) {
                this.conversion_barcode = conversion_barcode;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            /**
             * Accepts any text, so a value that does not parse as a number is stored and only
             * fails later, when a caller converts it.
             */
            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }


            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setGoods_mnemonic(String goods_mnemonic) {
                this.goods_mnemonic = goods_mnemonic;
            }

            public void setGoods_allocation(String goods_allocation) {
                this.goods_allocation = goods_allocation;
            }

            public void setShelf_lift_warning(String shelf_lift_warning) {
                this.shelf_lift_warning = shelf_lift_warning;
            }

            public void setShelf_lift(String shelf_lift) {
                this.shelf_lift = shelf_lift;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setPutaway(String putaway) {
                this.putaway = putaway;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public void setField_1(String field_1) {
                this.field_1 = field_1;
            }

            public void setField_2(String field_2) {
                this.field_2 = field_2;
            }

            public void setField_3(String field_3) {
                this.field_3 = field_3;
            }

            public void setField_4(String field_4) {
                this.field_4 = field_4;
            }

            public void setField_5(String field_5) {
                this.field_5 = field_5;
            }

            public void setField_6(String field_6) {
                this.field_6 = field_6;
            }

            public void setCollaborator_id(String collaborator_id) {
                this.collaborator_id = collaborator_id;
            }

            public void setGroup_company_id(String group_company_id) {
                this.group_company_id = group_company_id;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public void setBase_client_id(String base_client_id) {
                this.base_client_id = base_client_id;
            }

            public void setBase_barcode(String base_barcode) {
                this.base_barcode = base_barcode;
            }

            public void setSettle_price(String settle_price) {
                this.settle_price = settle_price;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            /**
             * category_id's accessors sit apart from the others but behave the same way: the
             * getter returns the stored value and the setter replaces it.
             */
            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }
    }
}

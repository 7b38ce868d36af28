/*
 * Holds a goods-detail response as a tree of plain beans: the outer NGoodsDetailResult carries
 * code, message and action_time plus one NGoodsDetailData, which in turn holds dozens of
 * string-typed fields and lists of nested records such as MultiOptionsGoodsPrice, Promotion,
 * Collaborator and GoodsDetailPackage. Values enter through setters and leave through getters;
 * most getters return the stored value unchanged, some replace null with "" or an empty list, and
 * a few pass the value through CommonUtil first. getMin_order and getLimit_order write their
 * processed value back into the field, so those reads change state. The non-static nested classes
 * can only be created with an enclosing NGoodsDetailResult instance.
 */
package com.rs.dhb.goods.model;

import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The outer record; data stays null until setData is called, so callers of getData must handle
 * null before reading any goods field.
 */
public class NGoodsDetailResult {
    private String code, action_time, message;
    private NGoodsDetailData data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public NGoodsDetailData getData() {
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

    public void setData(NGoodsDetailData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A name/value pair of strings whose accessors do no conversion; lists of it back options_str
     * in NGoodsDetailData and number_price and type_price in MultiOptionsGoodsPrice. As a
     * non-static inner class, each instance is bound to an enclosing NGoodsDetailResult.
     */
    public class OptionsPrice implements Serializable {
        private String name, value;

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

    /**
     * The goods payload. Every scalar, including prices, quantities, ids and flag-like fields such
     * as is_share, is kept as a String, so any numeric or boolean meaning is worked out in the
     * getters or by callers; for example, isMulti compares multi_id with the text "0". Getters
     * fall into three kinds: plain pass-through, null turned into "", and values routed through
     * CommonUtil. Being a non-static inner class, it can only be built with an enclosing
     * NGoodsDetailResult.
     */
    public class NGoodsDetailData {
        /**
         * Numeric-looking values here, such as available_number and base2middle_unit_rate, are
         * kept as text, and their getters return them without parsing.
         */
        private String available_number, base2middle_unit_rate, base_barcode, base_units, brand_name;
        private Map<String, String> clientType;
        private String collaborator_id, collaborator_name, company_id, container_units, content,
                conversion_number, create_date, full_gift_id, full_gift_name;
        /**
         * Of these strings, only offer_single_price is parsed as a number inside this class.
         * min_order and limit_order are rewritten through CommonUtil when read, selling_price is
         * formatted on each read, multi_id is compared as text, and the rest are passed through or
         * null-normalized.
         */
        private String goods_id, goods_model, goods_name, goods_num, goods_picture, goods_price_type,
                goods_type, inventory_control, inventory_control_name,
                is_diff_price, is_double_sell, is_follow, is_multi, is_out_of_stock, is_share,
                limit_order, limit_units, max_order, middle_units, min_order, multi_id, number,
                offer_single_price, offer_whole_price, options, options_id, order_units, origin_type, origin_type_name,
                price, price_count, price_id, profit, profit_rate, promotion_id, promotion_limit_msg, promotion_name, promotion_price, promotion_type,
                selling_price, show_number,/*货品编号*/ translation, type, unit_price, units, update_date, whole_price;
        private List<GoodsDetail.FieldData> field_data;
        private List<RelationGoods> relation_data;
        private GoodsSale sale;
        private Collaborator collaborator;
        private List<MultiOptionsResult.MultiData> multi_data;
        private List<NOptionsResult.NumberPrice> number_price;
        private List<MultiUnitsBean> units_list;
        /**
         * Per-option rows, each a MultiOptionsGoodsPrice defined below with its own prices and
         * OptionsPrice lists; this list is separate from multi_data and number_price, which use
         * types declared in other classes.
         */
        private List<MultiOptionsGoodsPrice> options_data;
        private List<OptionsPrice> options_str;
        private List<Promotion> promotion_list;
        private List<GoodsItem.GoodsNewType> goods_new_type;
        /**
         * A single GoodsDetailPackage object rather than a list; its own getList supplies the
         * entries and never returns null, but this field itself may be null.
         */
        private GoodsDetailPackage package_list;
        private List<String> resource;//普通商品资源
        public void setResource(List<String> resource) {
            this.resource = resource;
        }

        public List<MultiOptionsGoodsPrice> getOptions_data() {
            return options_data;
        }

        public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
            this.options_data = options_data;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        /**
         * Returns the list as stored, so it is null when nothing was set, unlike getPromotion_id
         * and the other scalar promotion getters, which turn null into "".
         */
        public List<Promotion> getPromotion_list() {
            return promotion_list;
        }

        public void setPromotion_list(List<Promotion> promotion_list) {
            this.promotion_list = promotion_list;
        }

        public List<OptionsPrice> getOptions_str() {
            return options_str;
        }

        public void setOptions_str(List<OptionsPrice> options_str) {
            this.options_str = options_str;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getPromotion_limit_msg() {
            return promotion_limit_msg;
        }

        public void setPromotion_limit_msg(String promotion_limit_msg) {
            this.promotion_limit_msg = promotion_limit_msg;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public List<GoodsItem.GoodsNewType> getGoods_new_type() {
            return goods_new_type;
        }

        public void setGoods_new_type(List<GoodsItem.GoodsNewType> goods_new_type) {
            this.goods_new_type = goods_new_type;
        }

        public List<MultiUnitsBean> getUnits_list() {
            return units_list;
        }

        public void setUnits_list(List<MultiUnitsBean> units_list) {
            this.units_list = units_list;
        }

        public List<NOptionsResult.NumberPrice> getNumber_price() {
            return number_price;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
            this.number_price = number_price;
        }

        public List<MultiOptionsResult.MultiData> getMulti_data() {
            return multi_data;
        }

        public void setMulti_data(List<MultiOptionsResult.MultiData> multi_data) {
            this.multi_data = multi_data;
        }

        public String getCollaborator_id() {
            return collaborator_id;
        }

        /**
         * The nested Collaborator object and the flat collaborator_id and collaborator_name fields
         * are set independently. The flat getters return raw values, possibly null, whereas
         * Collaborator's own getters return "" for null.
         */
        public Collaborator getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(Collaborator collaborator) {
            this.collaborator = collaborator;
        }

        /**
         * Null becomes "" so callers can concatenate or compare without a null check; an empty
         * string that was set is returned unchanged, and the stored field stays null.
         */
        public String getTranslation() {
            return translation == null ? "" : translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getIs_share() {
            return is_share;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public GoodsSale getSale() {
            return sale;
        }

        public void setSale(GoodsSale sale) {
            this.sale = sale;
        }

        /**
         * Derived from multi_id, not from the is_multi field: true for any value other than the
         * exact text "0", including null, since "0".equals(null) is false. So multi_id "12" gives
         * true, "0" gives false, and an unset multi_id also gives true.
         */
        public boolean isMulti(){
            return !"0".equals(getMulti_id()) ;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        /**
         * Substitutes "" for null, as do the getters for promotion_price, promotion_name,
         * promotion_type, profit, profit_rate, price, translation, limit_order and limit_units;
         * the stored field itself stays null.
         */
        public String getPromotion_id() {
            return promotion_id == null ? "" : promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_price() {
            return promotion_price == null ? "" : promotion_price;
        }

        public GoodsDetailPackage getPackage_list() {
            return package_list;
        }

        public void setPackage_list(GoodsDetailPackage package_list) {
            this.package_list = package_list;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getPromotion_name() {
            return promotion_name == null ? "" : promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getProfit() {
            return profit == null ? "" : profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getProfit_rate() {
            return profit_rate == null ? "" : profit_rate;
        }

        public void setProfit_rate(String profit_rate) {
            this.profit_rate = profit_rate;
        }

        public String getPrice_count() {
            return price_count;
        }

        public String getMiddle_units() {
            return middle_units;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
        }

        public String getPromotion_type() {
            return promotion_type == null ? "" : promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public List<String> getResource() {
            return resource;
        }

        /**
         * Returned raw, unlike min_order and limit_order, which getMin_order and getLimit_order
         * rewrite when read.
         */
        public String getMax_order() {
            return max_order;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMulti_id() {
            return multi_id;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getIs_double_sell() {
            return is_double_sell;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getOrigin_type_name() {
            return origin_type_name;
        }

        public String getType() {
            return type;
        }

        public void setOrigin_type_name(String origin_type_name) {
            this.origin_type_name = origin_type_name;
        }

        public String getBase_barcode() {
            return base_barcode;
        }

        public void setBase_barcode(String base_barcode) {
            this.base_barcode = base_barcode;
        }

        public String getBase_units() {
            return base_units;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public Map<String, String> getClientType() {
            return clientType;
        }

        public void setClientType(Map<String, String> clientType) {
            this.clientType = clientType;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * When StringUtils.isNotEmpty accepts min_order, the value is passed through
         * CommonUtil.roundBySystemNoZeroEnd with 0 as the second argument, and the result
         * overwrites the field. Each later read therefore works on the output of the previous read
         * rather than the value from setMin_order. Otherwise the field is returned as is, so this
         * getter can return null, unlike getLimit_order.
         */
        public String getMin_order() {
            if(StringUtils.isNotEmpty(min_order)){
                min_order = CommonUtil.roundBySystemNoZeroEnd(min_order,0);
            }
            return min_order;
        }
        /**
         * Same rewrite-on-read as getMin_order, with the same CommonUtil call and argument, but a
         * null field yields "" instead of null.
         */
        public String getLimit_order() {
            if(StringUtils.isNotEmpty(limit_order)){
                limit_order = CommonUtil.roundBySystemNoZeroEnd(limit_order,0);
            }
            return limit_order == null ? "":limit_order;
        }
        /**
         * Only turns null into ""; it makes no CommonUtil call, unlike getLimit_order.
         */
        public String getLimit_units() {
            return limit_units == null ? "":limit_units;
        }
        /**
         * Stores the raw value; the next getMin_order call processes it again and replaces it in
         * the field.
         */
        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getUnits() {
            return units;
        }

        public List<RelationGoods> getRelation_data() {
            return relation_data;
        }

        public void setRelation_data(List<RelationGoods> relation_data) {
            this.relation_data = relation_data;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        /**
         * Runs selling_price through CommonUtil.roundPriceBySystem on every read without storing
         * the result, so the field keeps what setSelling_price gave it.
         * MultiOptionsGoodsPrice.getSelling_price, by contrast, returns its field unchanged.
         */
        public String getSelling_price() {
            return CommonUtil.roundPriceBySystem(selling_price);
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOffer_single_price() {
            // Returns the value only when it is non-empty and parses to a number above zero;
            // otherwise it returns "". For example, "12.5" is returned as "12.5", while "0", "-3"
            // and null give "". A non-numeric string makes Double.valueOf throw
            // NumberFormatException, which this getter does not catch.
            if(StringUtils.isNotEmpty(offer_single_price) && Double.valueOf(offer_single_price)>0){
                return offer_single_price;
            }else{
                return "";
            }
        }

        public void setOffer_single_price(String offer_single_price) {
            this.offer_single_price = offer_single_price;
        }

        /**
         * Returned unchanged, without the positive-number check that getOffer_single_price
         * applies.
         */
        public String getOffer_whole_price() {
            return offer_whole_price;
        }

        public void setOffer_whole_price(String offer_whole_price) {
            this.offer_whole_price = offer_whole_price;
        }

        public String getIs_out_of_stock() {
            return is_out_of_stock;
        }

        public void setIs_out_of_stock(String is_out_of_stock) {
            this.is_out_of_stock = is_out_of_stock;
        }

        /**
         * Returns the stored is_multi text as given; isMulti does not consult it, so the two can
         * disagree.
         */
        public String getIs_multi() {
            return is_multi;
        }

        public void setIs_multi(String is_multi) {
            this.is_multi = is_multi;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public List<GoodsDetail.FieldData> getField_data() {
            return field_data;
        }

        public void setField_data(List<GoodsDetail.FieldData> field_data) {
            this.field_data = field_data;
        }

        /**
         * Null becomes ""; any other value is returned unchanged with no rounding, unlike
         * getSelling_price.
         */
        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_name() {
            return goods_name;
        }


        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getInventory_control_name() {
            return inventory_control_name;
        }

        public void setInventory_control_name(String inventory_control_name) {
            this.inventory_control_name = inventory_control_name;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public String getIs_diff_price() {
            return is_diff_price;
        }

        public void setIs_diff_price(String is_diff_price) {
            this.is_diff_price = is_diff_price;
        }

        public String getContainer_units() {
            return container_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public String getOrigin_type() {
            return origin_type;
        }

        public void setOrigin_type(String origin_type) {
            this.origin_type = origin_type;
        }

        public String getOrder_units() {
            return order_units;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public String getFull_gift_id() {
            return full_gift_id;
        }

        public String getFull_gift_name() {
            return full_gift_name;
        }

        public void setFull_gift_name(String full_gift_name) {
            this.full_gift_name = full_gift_name;
        }

        public void setFull_gift_id(String full_gift_id) {
            this.full_gift_id = full_gift_id;
        }

        /**
         * Maps a unit key to the matching unit-name field. A unit that StringUtils.isEmpty accepts
         * gives base_units, "base_units" gives base_units, "middle_units" gives middle_units, and
         * any other string falls through to container_units. So "container_units" and an
         * unrecognized key such as "box" both return container_units. The returned name can itself
         * be null if that field was never set.
         */
        public String getUnitName(String unit){
            if(StringUtils.isEmpty(unit)){
                return base_units;
            }else if("base_units".equals(unit)){
                return base_units;
            }else if("middle_units".equals(unit)){
                return middle_units;
            }else{
                return container_units;
            }
        }
    }

    /**
     * Static, so it can be created without an NGoodsDetailResult, unlike the inner classes. It
     * holds the package entries plus count and save_money as strings.
     */
    public static class GoodsDetailPackage{
        private List<DetailPackage> list;
        private String count,save_money;

        /**
         * Null count becomes ""; a stored value is neither parsed nor checked.
         */
        public String getCount() {
            return count == null ? "" :count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * On null, returns a new empty ArrayList that is not stored, so items added to it are lost
         * and the next call returns another fresh list; use setList to keep changes.
         */
        public List<DetailPackage> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<DetailPackage> list) {
            this.list = list;
        }

        /**
         * Formats save_money through CommonUtil.roundPriceBySystem on each read; the field keeps
         * the raw value, and what a null field yields depends on that utility.
         */
        public String getSave_money() {
            return CommonUtil.roundPriceBySystem(save_money);
        }

        public void setSave_money(String save_money) {
            this.save_money = save_money;
        }

        /**
         * One package entry: an id and a list of picture strings, with getters that never return
         * null.
         */
        public static class DetailPackage{
            private String package_id;
            private List<String> goods_picture;

            public String getPackage_id() {
                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            /**
             * Same fallback as GoodsDetailPackage.getList: a fresh, unstored empty list when
             * goods_picture is null.
             */
            public List<String> getGoods_picture() {
                return goods_picture == null ? new ArrayList<>() : goods_picture;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }
    }

    /**
     * Contact details of a collaborator; every getter turns null into "", so this object never
     * hands back null strings. It is non-static and Serializable, and NGoodsDetailData's
     * collaborator field refers to it.
     */
    public class Collaborator implements Serializable {
        private String collaborator_id, collaborator_name,contact,phone;

        public String getCollaborator_id() {
            return collaborator_id == null ? "" : collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name == null ? "" : collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * One row of per-option pricing held in NGoodsDetailData.options_data. Its getters return
     * fields unchanged, with no null substitution or CommonUtil formatting, so callers must handle
     * null themselves.
     */
    public class MultiOptionsGoodsPrice {
        private String available_number, number, numberGou,/*基本单位购物车数量*/ options_id, picture, price_id, selling_price, units, whole_price;
        /**
         * Two lists of OptionsPrice name/value pairs, returned as stored and possibly null.
         */
        private List<OptionsPrice> number_price, type_price;

        public String getNumberGou() {
            return numberGou;
        }

        public void setNumberGou(String numberGou) {
            this.numberGou = numberGou;
        }

        public String getAvailable_number() {
            return available_number;
        }

        public void setAvailable_number(String available_number) {
            this.available_number = available_number;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }

        public List<OptionsPrice> getNumber_price() {
            return number_price;
        }

        public void setNumber_price(List<OptionsPrice> number_price) {
            this.number_price = number_price;
        }

        public List<OptionsPrice> getType_price() {
            return type_price;
        }

        public void setType_price(List<OptionsPrice> type_price) {
            this.type_price = type_price;
        }
    }

    /**
     * Static and Serializable; one entry of NGoodsDetailData.promotion_list. Its getters return
     * raw values, possibly null, whereas the single promotion getters on NGoodsDetailData return
     * "" for null.
     */
    public static class Promotion implements Serializable{
        private String promotion_id, promotion_name, promotion_type;

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }
    }

    /**
     * A static, Serializable id/name pair whose getters both turn null into "", leaving the stored
     * fields unchanged.
     */
    public static class PackageList implements Serializable{

        private String package_id, package_name;

        public String getPackage_id() {
            return package_id == null ? "" : package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_name() {
            return package_name == null ? "" : package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }
}

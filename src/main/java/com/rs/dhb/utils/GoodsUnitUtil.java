/*
 * Maps offline goods and price records onto the order screen models in steps: fillGoodsItem builds
 * a list row from a BaseGoods record, fillGoodsOrder copies that row into a GoodsOrder, and
 * fillOptions fills one NOptions spec from a price row plus that order. buildUnitsList and
 * buildOptionUnits turn a row's unit names, rates and prices into MultiUnitsBean choices through
 * the shared units helper. fillGoodsItem and fillGoodsOrder both ask onlyPrice whether exactly one
 * price row belongs to the goods. Prices and rates pass through as the strings the records hold,
 * without parsing.
 */
package com.rs.dhb.utils;

import android.text.TextUtils;

import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptions;

import java.util.ArrayList;
import java.util.List;

import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

/** Turns the offline goods/price records into the list, order and option models of the manager's order screens. */
public class GoodsUnitUtil {

    /** Copies a goods record into a list row; a goods with one price row takes that row's price and spec ids. */
    public static void fillGoodsItem(String clientId, BaseGoods goods, MPLGoodsListResult.MPLGoodsList item,
                                     List<BaseGoodsPrice> goodsPrices) {
        item.setGoods_id(goods.getGoods_id());
        item.setGoods_name(goods.getGoods_name());
        item.setGoods_num(goods.getGoods_num());
        item.setGoods_model(goods.getGoods_model());
        item.setGoods_picture(goods.getGoods_picture());
        item.setSubtitle(goods.getSubtitle());
        item.setKeywords(goods.getKeywords());
        item.setCategory_id(goods.getCategory_id());
        item.setBrand_id(goods.getBrand_id());
        item.setMulti_id(goods.getMulti_id());
        item.setTranslation(goods.getTranslation());
        item.setRelation_goods(goods.getRelation_goods());
        item.setIs_double_sell(goods.getIs_double_sell());
        item.setOrder_units(goods.getOrder_units());
        item.setMin_order(goods.getMin_order());
        item.setBase_units(goods.getBase_units());
        item.setMiddle_units(goods.getMiddle_units());
        item.setContainer_units(goods.getContainer_units());
        item.setBase_barcode(goods.getBase_barcode());
        item.setMiddle_barcode(goods.getMiddle_barcode());
        item.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
        item.setConversion_number(goods.getConversion_number());
        item.setWhole_price(goods.getWhole_price());
        item.setSelling_price(goods.getSelling_price());
        item.setOffer_price(goods.getOffer_price());
        item.setMiddle_unit_whole_price(goods.getMiddle_unit_whole_price());
        item.setBig_unit_whole_price(goods.getBig_unit_whole_price());
        // putAway is true only when the stored flag is exactly "F"; null or any other value gives
        // false.
        item.setPutAway("F".equals(goods.getPutaway()));
        // With no price row, or several, for this goods, price_id and options_id keep whatever the
        // row already held.
        BaseGoodsPrice only = onlyPrice(goods.getGoods_id(), goodsPrices);
        if (only != null) {
            item.setPrice_id(only.getPrice_id());
            item.setOptions_id(only.getOptions_id());
        }
    }

    /** Copies a list row into the order model the spec dialog works on. */
    public static void fillGoodsOrder(String clientId, MPLGoodsListResult.MPLGoodsList goods, GoodsOrder order,
                                      List<BaseGoodsPrice> goodsPrices) {
        order.setGoods_id(goods.getGoods_id());
        order.setMulti_id(goods.getMulti_id());
        // goods_type, inventory_control, available_number and stock are read from the row, and
        // fillGoodsItem does not set them, so a row filled only by it passes on its earlier
        // values.
        order.setGoods_type(goods.getGoods_type());
        order.setTranslation(goods.getTranslation());
        order.setSubtitle(goods.getSubtitle());
        order.setIs_double_sell(goods.getIs_double_sell());
        order.setInventory_control(goods.getInventory_control());
        order.setAvailable_number(goods.getAvailable_number());
        order.setIgnore_available(goods.isIgnore_available());
        order.setStock(goods.getStock());
        order.setOrder_units(goods.getOrder_units());
        order.setMin_order(goods.getMin_order());
        order.setBase_units(goods.getBase_units());
        order.setMiddle_units(goods.getMiddle_units());
        order.setContainer_units(goods.getContainer_units());
        order.setMiddle_barcode(goods.getMiddle_barcode());
        order.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
        order.setConversion_number(goods.getConversion_number());
        order.setWhole_price(goods.getWhole_price());
        order.setOffer_price(goods.getOffer_price());
        order.setMiddle_offer_price(goods.getMiddle_offer_price());
        order.setMiddle_unit_whole_price(goods.getMiddle_unit_whole_price());
        order.setBig_unit_whole_price(goods.getBig_unit_whole_price());
        order.setUnits_list(goods.getUnits_list());
        // Unlike fillGoodsItem, a goods without exactly one price row falls back to the row's own
        // price_id and options_id, so the order takes the row's ids instead of keeping its own.
        BaseGoodsPrice only = onlyPrice(goods.getGoods_id(), goodsPrices);
        order.setPrice_id(only != null ? only.getPrice_id() : goods.getPrice_id());
        order.setOptions_id(only != null ? only.getOptions_id() : goods.getOptions_id());
    }

    /** Fills one spec from its price row; unit names and rates come from the goods. */
    public static void fillOptions(BaseGoodsPrice price, GoodsOrder order, NOptions option) {
        // Spec-specific fields come from price and the goods-wide type and unit fields from order,
        // so order must already be filled, as by fillGoodsOrder, before this runs.
        option.setGoods_id(price.getGoods_id());
        option.setPrice_id(price.getPrice_id());
        option.setOptions_id(price.getOptions_id());
        option.setOptions_name(price.getOptions_name());
        option.setOptions_barcode(price.getOptions_barcode());
        option.setPutaway(price.getPutaway());
        option.setWhole_price(price.getWhole_price());
        option.setSelling_price(price.getSelling_price());
        option.setMiddle_unit_whole_price(price.getMiddle_unit_whole_price());
        option.setBig_unit_whole_price(price.getBig_unit_whole_price());
        option.setMulti_id(order.getMulti_id());
        option.setGoods_type(order.getGoods_type());
        option.setTranslation(order.getTranslation());
        option.setInventory_control(order.getInventory_control());
        option.setBase_units(order.getBase_units());
        option.setMiddle_units(order.getMiddle_units());
        option.setContainer_units(order.getContainer_units());
        option.setBase2middle_unit_rate(order.getBase2middle_unit_rate());
        option.setConversion_number(order.getConversion_number());
    }

    /** Unit choices of a list row: base, middle, container, each with its rate and price. */
    public static List<MultiUnitsBean> buildUnitsList(MPLGoodsListResult.MPLGoodsList goods) {
        return units(goods, goods.getWhole_price(), goods.getMiddle_unit_whole_price(), goods.getBig_unit_whole_price());
    }

    /** Unit choices of one spec: the goods' units at the spec's prices. */
    public static List<MultiUnitsBean> buildOptionUnits(MPLGoodsListResult.MPLGoodsList goods, NOptions option) {
        // Names and rates stay the goods' own and only the three prices come from the spec, so
        // every spec of one goods offers the same units.
        return units(goods, option.getWhole_price(), option.getMiddle_unit_whole_price(), option.getBig_unit_whole_price());
    }

    /**
     * Example: base "piece", middle "box" with base2middle_unit_rate "6" and container "case" with
     * conversion_number "24" give [piece 1, box 6, case 24], each with its price; an empty unit
     * name drops that entry, so a goods with only a base unit yields one choice.
     */
    private static List<MultiUnitsBean> units(MPLGoodsListResult.MPLGoodsList goods, String base, String middle, String big) {
        List<MultiUnitsBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(goods.getBase_units())) {
            // The base unit's rate is always the literal "1".
            list.add(unit("base_units", goods.getBase_units(), "1", base));
        }
        if (!TextUtils.isEmpty(goods.getMiddle_units())) {
            list.add(unit("middle_units", goods.getMiddle_units(), goods.getBase2middle_unit_rate(), middle));
        }
        if (!TextUtils.isEmpty(goods.getContainer_units())) {
            list.add(unit("container_units", goods.getContainer_units(), goods.getConversion_number(), big));
        }
        return list;
    }

    /**
     * Rate and price are stored as the strings given, null included.
     */
    private static MultiUnitsBean unit(String type, String name, String rate, String price) {
        MultiUnitsBean bean = new MultiUnitsBean();
        bean.setUnits_type(type);
        bean.setUnits_name(name);
        bean.setRate_number(rate);
        bean.setWhole_price(price);
        return bean;
    }

    /**
     * Returns the single price row whose goods_id equals goodsId, or null when the list is null,
     * goodsId is null, nothing matches, or a second match turns up.
     */
    private static BaseGoodsPrice onlyPrice(String goodsId, List<BaseGoodsPrice> goodsPrices) {
        BaseGoodsPrice found = null;
        if (goodsPrices == null) return null;
        for (BaseGoodsPrice price : goodsPrices) {
            if (goodsId != null && goodsId.equals(price.getGoods_id())) {
                // Example for goods "7": rows [A(7), B(9)] give A, while [A(7), C(7)] return null
                // as soon as C is seen.
                if (found != null) return null;
                found = price;
            }
        }
        return found;
    }
}

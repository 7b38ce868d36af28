/*
 * Describes one cart line item: identifiers, name, spec, picture, units, stock and order limits,
 * quantity, options and per-quantity price lists. Numeric values are held as text, so callers
 * parse quantities and limits themselves. The selling, whole and discount price getters pass the
 * stored string through CommonUtil.roundPriceBySystem on every read, while their setters store the
 * raw value, so a price read back can differ from the one set. The other getters return their
 * fields unchanged, null included. Implementing Serializable lets an item be written whole by Java
 * serialization.
 */
package com.rs.dhb.shoppingcar.model;

import com.rs.dhb.goods.model.MultiOptionsGoodsPrice;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.utils.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarItem implements Serializable {
    private String goods_id;//商品id
    private String price_id;//商品相关id
    private String goods_name;//商品名称
    private String goods_model;//商品规格
    private String goods_picture;//商品图片地址
    private String selling_price;//零售价
    private String whole_price;//整箱价
    private String units;//售卖单位
    private String base_units;//基本单位（如吨）
    private String order_units;//订货单位（如：箱）
    private String container_units;//容器单位
    private String inventory_number;//库存数量
    private String min_number;
    private String number;//商品数量
    private String goods_num;//商品号
    private String options;
    /**
     * Java serialization also writes the elements of this list and of number_price, so when either
     * list is non-null its elements must be serializable for an item to be written.
     */
    private List<MultiOptionsResult.MultiOptions> multi_data;
    /**
     * Per-quantity price entries, returned by reference and possibly null.
     */
    private List<MultiOptionsGoodsPrice.OptionsPrice> number_price;
    private String max_order;
    private String discount_price;
    private String min_order;
    private String available_number;

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    /**
     * Declared after its accessors; its position has no effect on behaviour.
     */
    private String conversion_number;

    /**
     * 可下单数量
     *
     * @return
     */
    public String getAvailable_number() {
        // Returns the raw string, possibly null; no parsing or limit checking happens here.
        return available_number;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    private String promotion_type;

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getDiscount_price() {
        // Rounds on each read rather than on store, so the string given to setDiscount_price is
        // kept unchanged and only the returned value is rounded.
        return CommonUtil.roundPriceBySystem(discount_price);
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }


    public List<MultiOptionsGoodsPrice.OptionsPrice> getNumber_price() {
        return number_price;
    }

    public void setNumber_price(List<MultiOptionsGoodsPrice.OptionsPrice> number_price) {
        this.number_price = number_price;
    }

    public List<MultiOptionsResult.MultiOptions> getMulti_data() {
        return multi_data;
    }

    public void setMulti_data(List<MultiOptionsResult.MultiOptions> multi_data) {
        this.multi_data = multi_data;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    /**
     * The quantity is text; a caller converting it to a number must handle null or non-numeric
     * values itself.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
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

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getSelling_price() {
        // Same read-time rounding as getDiscount_price, so this class never returns the unrounded
        // selling price.
        return CommonUtil.roundPriceBySystem(selling_price);
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getWhole_price() {
        // Same read-time rounding as getSelling_price, applied to the whole price.
        return CommonUtil.roundPriceBySystem(whole_price);
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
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

    public String getInventory_number() {
        return inventory_number;
    }

    public void setInventory_number(String inventory_number) {
        this.inventory_number = inventory_number;
    }

    public String getMin_number() {
        return min_number;
    }

    public void setMin_number(String min_number) {
        this.min_number = min_number;
    }

}

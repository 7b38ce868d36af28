/*
 * Holds the reply with a goods item's unit setup: small, middle and large unit names, the
 * small-to-middle rate, prices, order limits, barcodes, weight and T/F switches for multi-unit
 * selling. DataBean is Serializable, so it can be handed between components as one object. Every
 * value inside DataBean is text, so callers parse numbers and compare flags themselves. Half of
 * its getters turn null into an empty string and half return the stored value, so whether a null
 * check is needed depends on the field.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;

public class MUnitSetResult {


    /**
     * Stored as an int, unlike the double or text kept by the other result classes in this
     * package.
     */
    private int action_time;
    private String code;
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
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
     * Static, so it can exist without an outer MUnitSetResult; as a Serializable type its fields
     * must stay serializable, which holds while they are all Strings.
     */
    public static class DataBean implements Serializable {

        private String units_text; // 包装单位文字
        private String base_units; // 销售单位（小单位名称 已经可以售卖）
        private String middle_units; // 配货单位（中单位名称）
        private String container_units; // 收货单位（大单位名称）
        private String base2middle_unit_rate; // 销售-配货（小单位-中单位）倍率
        private String offer_price; // 销售单价
        private String is_multi_unit; // 是否启用多单位， T: 是 F: 否
        private String multi_unit_diff_price; // 是否使用差异定价， T: 是 F: 否
        private String order_units; // 定量批量
        private String min_order; // 最小起订量
        private String is_double_sell; // 单位是否可双销，前提必须启用多单位，T: 是 F: 否
        private String base_barcode; // 小单位条形码
        private String middle_barcode; // 配货单位条形码
        private String conversion_barcode; // 换算码（货号）
        private String conversion_number; // 第N条形码内容中的换算值
        private String goods_weight; // 重量 (斤)

        /**
         * Null reads as an empty string, so code that parses the rate as a number must handle
         * empty text as well as non-numeric text.
         */
        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
        }

        /**
         * Returned as stored, so it may be null, unlike getMiddle_barcode, which never returns
         * null.
         */
        public String getBase_barcode() {
            return base_barcode;
        }

        public String getBase_units() {
            return base_units;
        }

        public String getContainer_units() {
            return container_units == null ? "" : container_units;
        }

        public String getConversion_barcode() {
            return conversion_barcode;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        /**
         * Null becomes an empty string, which equals neither "T" nor "F"; nothing here checks that
         * is_multi_unit is "T" when this flag is, so that rule is left to callers.
         */
        public String getIs_double_sell() {
            return is_double_sell == null ? "" : is_double_sell;
        }

        /**
         * A missing flag reads as empty text, so a test such as "T".equals(getIs_multi_unit())
         * treats it as off.
         */
        public String getIs_multi_unit() {
            return is_multi_unit == null ? "" : is_multi_unit;
        }

        public String getMiddle_barcode() {
            return middle_barcode == null ? "" : middle_barcode;
        }

        public String getMiddle_units() {
            return middle_units == null ? "" : middle_units;
        }

        /**
         * Returned raw and possibly null; the value is text, so a caller comparing order
         * quantities must parse it first.
         */
        public String getMin_order() {
            return min_order;
        }

        public String getMulti_unit_diff_price() {
            return multi_unit_diff_price == null ? "" : multi_unit_diff_price;
        }

        /**
         * Raw price text with no conversion applied here, unlike the price getters in
         * MUnionPublishGoodsInfoBean.
         */
        public String getOffer_price() {
            return offer_price;
        }

        public String getOrder_units() {
            return order_units;
        }

        public String getUnits_text() {
            return units_text == null ? "" : units_text;
        }

        public void setBase2middle_unit_rate(String base2middle_unit_rate) {
            this.base2middle_unit_rate = base2middle_unit_rate;
        }

        public void setBase_barcode(String base_barcode) {
            this.base_barcode = base_barcode;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public void setConversion_barcode(String conversion_barcode) {
            this.conversion_barcode = conversion_barcode;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public void setIs_double_sell(String is_double_sell) {
            this.is_double_sell = is_double_sell;
        }

        public void setIs_multi_unit(String is_multi_unit) {
            this.is_multi_unit = is_multi_unit;
        }

        public void setMiddle_barcode(String middle_barcode) {
            this.middle_barcode = middle_barcode;
        }

        public void setMiddle_units(String middle_units) {
            this.middle_units = middle_units;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public void setMulti_unit_diff_price(String multi_unit_diff_price) {
            this.multi_unit_diff_price = multi_unit_diff_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public void setUnits_text(String units_text) {
            this.units_text = units_text;
        }


    }
}

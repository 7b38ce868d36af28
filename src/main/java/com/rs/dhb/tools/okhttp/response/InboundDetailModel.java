/*
 * Models an inbound order's detail reply: the header, the goods rows and the operation log. Each
 * row keeps both the chosen unit and its conversion to base units, and toBaseUnitNumber turns a
 * row's count into base units. When the user changes a row's unit, updateInboundDetailData copies
 * that choice from an InboundGoodsOption into the row in place, leaving goods identity, purchase
 * price and remark as they were.
 */
package com.rs.dhb.tools.okhttp.response;

import java.util.List;

import data.dhb.db.InboundGoodsOption;

/** An inbound order's detail: header info, goods rows and the operation log. */
public class InboundDetailModel {
    /**
     * The header and the two lists are public fields and also have getters; each is null when
     * nothing was assigned to it.
     */
    public DetailInfo info;
    public List<ListDetail> list_detail;
    public List<InboundLog> list_log;

    public DetailInfo getInfo() { return info; }
    public List<ListDetail> getList_detail() { return list_detail; }
    public List<InboundLog> getList_log() { return list_log; }

    public static class DetailInfo {
        private String warehousing_id, warehousing_num, status, status_name, stock_id, stock_name, type_id, type_name,
                staff_name, supplier_name, storage_date, purchase_num_str, remark;
        private Integer goods_type_count, warehousing_number;

        public String getWarehousing_id() { return warehousing_id; }
        public String getWarehousing_num() { return warehousing_num; }
        public String getStatus() { return status; }
        public String getStatus_name() { return status_name; }
        public String getStock_id() { return stock_id; }
        public String getStock_name() { return stock_name; }
        public String getType_id() { return type_id; }
        public String getType_name() { return type_name; }
        public String getStaff_name() { return staff_name; }
        public String getSupplier_name() { return supplier_name; }
        public String getStorage_date() { return storage_date; }
        public String getPurchase_num_str() { return purchase_num_str; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        /**
         * A missing count reads as 0, while getWarehousing_number hands back null as it is.
         */
        public int getGoodsTypeCount() { return goods_type_count == null ? 0 : goods_type_count; }
        public void setGoodsTypeCount(int count) { goods_type_count = count; }
        public Integer getWarehousing_number() { return warehousing_number; }
        public void setWarehousing_number(Integer number) { warehousing_number = number; }
    }

    public static class ListDetail {
        /**
         * Counts, prices and conversions are kept as strings; unitNumber, unitPrice and
         * toBaseUnitNumber turn them into numbers.
         */
        private String goods_id, goods_name, options_id, options_name, remark, warehousing_list_units, warehousing_list_units_name,
                warehousing_list_units_number, warehousing_list_units_cost_price, warehousing_list_conversion_number, purchase_price, warehousing_number,
                goods_picture;
        private Long warehousing_list_id;
        private Boolean goods_is_del;
        /**
         * A primitive, so it is false unless something sets it.
         */
        private boolean single_option;
        private List<GoodsUnit> unit_list;

        public String getGoods_id() { return goods_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_picture() { return goods_picture; }
        public String getOptions_id() { return options_id; }
        public String getOptions_name() { return options_name; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        public String getWarehousing_list_units() { return warehousing_list_units; }
        public String getWarehousing_list_units_name() { return warehousing_list_units_name; }
        public String getWarehousing_list_units_number() { return warehousing_list_units_number; }
        public void setWarehousing_list_units_number(String v) { warehousing_list_units_number = v; }
        public String getWarehousing_list_units_cost_price() { return warehousing_list_units_cost_price; }
        public String getWarehousing_list_conversion_number() { return warehousing_list_conversion_number; }
        public String getPurchase_price() { return purchase_price; }
        public Long getWarehousing_list_id() { return warehousing_list_id; }
        public Boolean getGoods_is_del() { return goods_is_del; }
        public List<GoodsUnit> getUnit_list() { return unit_list; }
        public String getWarehousing_number() { return warehousing_number; }
        public boolean isSingleOption() { return single_option; }

        /**
         * A null or empty count becomes "0", so callers such as toBaseUnitNumber always get a
         * string to parse.
         */
        public String unitNumber() { return warehousing_list_units_number == null || warehousing_list_units_number.isEmpty() ? "0" : warehousing_list_units_number; }

        /**
         * The cost price uses the same fallback: null or empty gives "0".
         */
        public String unitPrice() { return warehousing_list_units_cost_price == null || warehousing_list_units_cost_price.isEmpty() ? "0" : warehousing_list_units_cost_price; }

        public double toBaseUnitNumber() {
            double rate;
            // A missing or non-numeric conversion falls back to 1, so the row counts as already
            // being in base units. parseDouble of null throws NullPointerException, and the catch
            // takes that too.
            try { rate = Double.parseDouble(warehousing_list_conversion_number); } catch (Exception e) { rate = 1; }
            // For example, count "3" with conversion "12" gives 36.0, and with no conversion it
            // gives 3.0. Unlike the rate, a non-numeric count is not caught and throws
            // NumberFormatException.
            return Double.parseDouble(unitNumber()) * rate;
        }

        /**
         * Overwrites the row's unit, unit name, count, conversion and unit cost from the option,
         * nulls included, so these five fields end up matching the option exactly. goods_id,
         * purchase_price and warehousing_number are untouched.
         */
        public void updateInboundDetailData(InboundGoodsOption option) {
            warehousing_list_units = option.getWarehousing_list_units();
            warehousing_list_units_name = option.getWarehousing_list_units_name();
            warehousing_list_units_number = option.getWarehousing_list_units_number();
            warehousing_list_conversion_number = option.getWarehousing_list_conversion_number();
            warehousing_list_units_cost_price = option.getWarehousing_list_units_cost_price();
        }
    }

    public static class InboundLog {
        private String account_name, create_date, operation, remark;

        public String getAccount_name() { return account_name; }
        public String getCreate_date() { return create_date; }
        public String getOperation() { return operation; }
        public String getRemark() { return remark; }
    }
}

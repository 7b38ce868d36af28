/*
 * Models an order checkout summary: client info, invoice and freight settings, the per-split lists
 * with their goods, and order-wide totals. The total and split money getters do not return the raw
 * strings; they pass them through CommonUtil rounding helpers. getAggregatePrice builds the order
 * total from the three rounded total getters. Split_lists.geInvoicePrice derives an invoice amount
 * from the rounded split price and an invoice point supplied by the caller. The outer class and
 * every nested type implement Serializable.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.utils.OrderPolicyKt;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope with code, message and data; unlike MOnLineSubmitModel it does not extend BaseResult
 * and declares code and message itself.
 */
public class MOnlineChekOutModel implements Serializable {

    private String code;
    private Data data;
    private String message;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class Data implements Serializable {

        private Client_info client_info;
        private Common_set common_set;
        private boolean has_split;
        private List<Split_lists> split_lists;
        /**
         * The three totals are stored raw as received and only their getters round, so a value
         * read back can differ from the value set.
         */
        private String total_freight_money;
        private String total_invoice_price;
        private String total_price;

        /**
         * Sums the rounded getter values rather than the raw fields, then rounds the sum once
         * more. For example, total_price "100", freight "10" and invoice "6" add up to 116 before
         * the final rounding. Each part goes through NumberUtils.parseDouble, so the result
         * depends on how that call treats null or non-numeric text.
         */
        public String getAggregatePrice() {
            //订单总金额(订单金额+运费+票点金额)
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(NumberUtils.sumToPlainString(
                    NumberUtils.parseDouble(getTotal_price()),
                    NumberUtils.parseDouble(getTotal_freight_money()),
                    NumberUtils.parseDouble(getTotal_invoice_price())));
        }

        public Client_info getClient_info() {
            return client_info;
        }

        public Common_set getCommon_set() {
            return common_set;
        }

        /**
         * Uses a get prefix for this boolean, while the Data class of MOnLineSubmitModel uses
         * isHas_split.
         */
        public boolean getHas_split() {
            return has_split;
        }

        public List<Split_lists> getSplit_lists() {
            return split_lists;
        }

        /**
         * Rounds on every call; a null field is passed straight to the rounding helper, so what
         * comes back for null depends on that helper.
         */
        public String getTotal_freight_money() {
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(total_freight_money);
        }

        public String getTotal_invoice_price() {
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(total_invoice_price);
        }

        public String getTotal_price() {
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(total_price);
        }

        public void setClient_info(Client_info client_info) {
            this.client_info = client_info;
        }

        public void setCommon_set(Common_set common_set) {
            this.common_set = common_set;
        }

        public void setHas_split(boolean has_split) {
            this.has_split = has_split;
        }

        public void setSplit_lists(List<Split_lists> split_lists) {
            this.split_lists = split_lists;
        }

        public void setTotal_freight_money(String total_freight_money) {
            this.total_freight_money = total_freight_money;
        }

        public void setTotal_invoice_price(String total_invoice_price) {
            this.total_invoice_price = total_invoice_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

    public class Client_info implements Serializable {

        private String clearing_form;
        private String client_name;

        public String getClearing_form() {
            return clearing_form;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }
    }

    /**
     * Invoice and freight settings, all kept as Strings; the two *_point fields are Strings like
     * the invoicePoint argument of Split_lists.geInvoicePrice.
     */
    public class Common_set implements Serializable {

        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String freight_set;
        private String invoice_required;
        private String plain_invoice;
        private String plain_invoice_point;

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public String getFreight_set() {
            return freight_set;
        }

        public String getInvoice_required() {
            return invoice_required;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }

        public void setFreight_set(String freight_set) {
            this.freight_set = freight_set;
        }

        public void setInvoice_required(String invoice_required) {
            this.invoice_required = invoice_required;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }
    }

    /**
     * One split of the order, with its goods, notes, freight and totals; the money and quantity
     * getters round, and the rest return raw strings that may be null.
     */
    public class Split_lists implements Serializable {

        private List<Goods_lists> goods_lists;
        private String internal_comtion;
        private String notice;
        private String remark;
        private String split_freight_price;
        private String split_goods_count;
        private String split_goods_total_quantity;
        private String split_id;
        private String split_name;
        private String split_total_price;
        private String split_type;

        /**
         * Starts from "0", so a failed parse or multiply returns "0" through the rounding helper
         * instead of throwing; the exception is only printed. The base is the already-rounded
         * split total, and the multiplier is invoicePoint after
         * OrderPolicyKt.getFormattedInvoicePoint, so rounding happens both before and after the
         * product.
         */
        public String geInvoicePrice(String invoicePoint) {
            //票点金额(商品金额 * 票点)
            String invoicePrice = "0";

            try {
                // Appending "" turns the product into its String form, whatever numeric type
                // safeMultiplyStrings returns.
                invoicePrice = NumberUtils.safeMultiplyStrings(getSplit_total_price(),
                        OrderPolicyKt.getFormattedInvoicePoint(invoicePoint)) + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(invoicePrice);
        }

        /**
         * Returns a fresh empty list when goods_lists is null, so callers can iterate without a
         * null check; items added to that empty list are not stored on this split.
         */
        public List<Goods_lists> getGoods_lists() {
            if (goods_lists == null) {
                return new ArrayList<>();
            }
            return goods_lists;
        }

        public String getInternal_comtion() {
            return internal_comtion;
        }

        public String getNotice() {
            return notice;
        }

        public String getRemark() {
            return remark;
        }

        public String getSplit_freight_price() {
            //运费
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(split_freight_price);
        }

        /**
         * split_goods_count is returned unrounded, unlike split_goods_total_quantity below.
         */
        public String getSplit_goods_count() {
            return split_goods_count;
        }

        /**
         * Uses the non-price helper roundBySystemNoZeroEnd, unlike the money getters of this
         * class.
         */
        public String getSplit_goods_total_quantity() {
            //商品总数量
            return CommonUtil.roundBySystemNoZeroEnd(split_goods_total_quantity);
        }

        public String getSplit_id() {
            return split_id;
        }

        public String getSplit_name() {
            return split_name;
        }

        public String getSplit_total_price() {
            //商品金额
            return CommonUtil.roundOrderPriceBySystemNoZeroEnd(split_total_price);
        }

        public String getSplit_type() {
            return split_type;
        }

        public void setGoods_lists(List<Goods_lists> goods_lists) {
            this.goods_lists = goods_lists;
        }

        public void setInternal_comtion(String internal_comtion) {
            this.internal_comtion = internal_comtion;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSplit_freight_price(String split_freight_price) {
            this.split_freight_price = split_freight_price;
        }

        public void setSplit_goods_count(String split_goods_count) {
            this.split_goods_count = split_goods_count;
        }

        public void setSplit_goods_total_quantity(String split_goods_total_quantity) {
            this.split_goods_total_quantity = split_goods_total_quantity;
        }

        public void setSplit_id(String split_id) {
            this.split_id = split_id;
        }

        public void setSplit_name(String split_name) {
            this.split_name = split_name;
        }

        public void setSplit_total_price(String split_total_price) {
            this.split_total_price = split_total_price;
        }

        public void setSplit_type(String split_type) {
            this.split_type = split_type;
        }
    }

    /**
     * One ordered item; buy_price and buy_quantity are returned raw, without the rounding applied
     * to the split and order totals.
     */
    public class Goods_lists implements Serializable {

        private String buy_price;
        private String buy_quantity;
        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String goods_picture;
        private String option_name;
        private String price_id;

        public String getBuy_price() {
            return buy_price;
        }

        public String getBuy_quantity() {
            return buy_quantity;
        }

        public String getGoods_id() {
            return goods_id;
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

        public String getOption_name() {
            return option_name;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public void setBuy_quantity(String buy_quantity) {
            this.buy_quantity = buy_quantity;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }
    }
}

/*
 * Holds one part of a split order: the parent order's id, number, total and discount alongside the
 * split part's own id, name, type, staff id, goods count and quantity, and its freight, invoice,
 * goods and total prices. Money values are Strings while counts, type and staff id are boxed
 * Integers. The class implements Serializable, so every field type added later must be
 * serializable too.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

public class SplitOrderItem implements Serializable {

    private String discount_total;
    private String orders_id;
    private String orders_num;
    private String orders_total;
    private String pay_status;
    /**
     * Prices such as this one are plain Strings; nothing here parses or checks them, so the caller
     * converts them before doing arithmetic.
     */
    private String split_freight_price;
    /**
     * Boxed Integer, like split_goods_total_quantity, split_type and staff_id: each stays null
     * until set, and unboxing that null into an int throws NullPointerException.
     */
    private Integer split_goods_count;
    private String split_goods_total_price;
    private Integer split_goods_total_quantity;
    private String split_invoice_price;
    private String split_name;
    private String split_orders_id;
    private String split_total_price;
    private Integer split_type;
    private Integer staff_id;

    public String getDiscount_total() {
        return discount_total;
    }

    public String getOrders_id() {
        return orders_id;
    }

    public String getOrders_num() {
        return orders_num;
    }

    public String getOrders_total() {
        return orders_total;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getSplit_freight_price() {
        return split_freight_price;
    }

    public Integer getSplit_goods_count() {
        // Returns the boxed value as is; guard for null before writing int n =
        // getSplit_goods_count().
        return split_goods_count;
    }

    public String getSplit_goods_total_price() {
        return split_goods_total_price;
    }

    public Integer getSplit_goods_total_quantity() {
        return split_goods_total_quantity;
    }

    public String getSplit_invoice_price() {
        return split_invoice_price;
    }

    public String getSplit_name() {
        return split_name;
    }

    public String getSplit_orders_id() {
        return split_orders_id;
    }

    public String getSplit_total_price() {
        return split_total_price;
    }

    public Integer getSplit_type() {
        // Returns null when unset, so check for null or use equals rather than comparing with an
        // int via ==, which unboxes and would throw.
        return split_type;
    }

    public Integer getStaff_id() {
        return staff_id;
    }

    public void setDiscount_total(String discount_total) {
        this.discount_total = discount_total;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public void setOrders_num(String orders_num) {
        this.orders_num = orders_num;
    }

    public void setOrders_total(String orders_total) {
        this.orders_total = orders_total;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setSplit_freight_price(String split_freight_price) {
        this.split_freight_price = split_freight_price;
    }

    public void setSplit_goods_count(Integer split_goods_count) {
        this.split_goods_count = split_goods_count;
    }

    public void setSplit_goods_total_price(String split_goods_total_price) {
        this.split_goods_total_price = split_goods_total_price;
    }

    public void setSplit_goods_total_quantity(Integer split_goods_total_quantity) {
        this.split_goods_total_quantity = split_goods_total_quantity;
    }

    public void setSplit_invoice_price(String split_invoice_price) {
        this.split_invoice_price = split_invoice_price;
    }

    public void setSplit_name(String split_name) {
        this.split_name = split_name;
    }

    public void setSplit_orders_id(String split_orders_id) {
        this.split_orders_id = split_orders_id;
    }

    public void setSplit_total_price(String split_total_price) {
        this.split_total_price = split_total_price;
    }

    public void setSplit_type(Integer split_type) {
        this.split_type = split_type;
    }

    public void setStaff_id(Integer staff_id) {
        this.staff_id = staff_id;
    }
}

/*
 * Carries order details as a tree of plain holders: an outer envelope with action_time, code and
 * message text plus one data object, and nested classes for the order itself, its client, invoice,
 * points and rebate deductions, and log entries. MOrderDetailData is the hub, pointing to
 * MClientInfo, MInvoiceInfo, IntegralDeductInfo, RebateDeductInfo, a list of MOrdersLog and a list
 * of price components from OrderDetailResult. Nearly every value is a String, counts and money
 * included, and no code here parses or checks them. A few getters turn null into an empty string,
 * an empty list or "-1", while the rest return null when a field was never set.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.order.model.OrderDetailResult;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer object only stores what it is given; getCode, getMessage, getAction_time and getData
 * return null until the matching setter has run, so callers must check data before drilling into
 * it.
 */
public class MOrderDetailResult implements Serializable {
    private String action_time;


    private String code;
    /**
     * This is the single link from the envelope to all order fields, and the non-static holders
     * below also keep a hidden reference back to the MOrderDetailResult that created them.
     */
    private MOrderDetailData data;

    private String message;



    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MOrderDetailData getData() {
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

    public void setData(MOrderDetailData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared as an inner, non-static class, so a new instance needs an enclosing result, as in
     * result.new MOrderDetailData(). Java serialization of it also writes that enclosing
     * MOrderDetailResult, which must itself be Serializable, as it is.
     */
    public class MOrderDetailData  implements Serializable {

        /**
         * Every value in this block, amounts and counts included, is kept as text exactly as set;
         * nothing here converts, rounds or validates it, so code doing arithmetic must parse it
         * and decide what to do with null or non-numeric input.
         */
        private String account_notpaid;

        private String account_paid;

        private String apply_total;

        private String attcount;

        private String client_id;

        private String company_id;

        private String consignee;

        private String consignee_address;

        private String consignee_contact;

        private String consignee_phone;

        private String coupon_price;

        private String create_date;

        private String delivery_date;

        private String discount_total;

        private String distrib_mode;

        private String freight;

        private String goods_count;

        private String internal_comtion;

        private String invoice_price;

        /**
         * MInvoiceInfo has its own invoice_tax field, and no code keeps the two in step, so the
         * value a caller sees depends on which getter it uses.
         */
        private String invoice_tax;

        /**
         * Separate from the outer MOrderDetailResult.message; the two are stored and read
         * independently.
         */
        private String message;

        private String message_count;

        private String orders_id;

        private String orders_num;

        private String orders_total;

        /**
         * The fields below behave like those above; settle_total, status and whole_price_status
         * get null-safe getters further down, while pay_status and the others return null when
         * unset.
         */
        private String orders_type;
        private String pay_status;
        private String pend_receipt_price;
        private String price_right;
        private String remark;
        private String settle_total;
        private String shipscount;

        private String status;
        private String whole_price_status;
        /**
         * Reached only through getWarehouse_model and setWarehouse_model, whose names end in model
         * rather than mode, so bean-style tools that find properties by accessor name see
         * warehouse_model.
         */
        private String warehouse_mode;

        /**
         * Primitive, so it reads false when never set, and false cannot be told apart from absent.
         */
        private boolean can_change_consignee;

        /**
         * The element type comes from OrderDetailResult in another package; its getter never
         * returns null, unlike the getter for log_orders.
         */
        private List<OrderDetailResult.OrdersPriceComponent> orders_price_component;

        /**
         * These object fields may be null; their getters give no defaults, so each use needs a
         * null check, although IntegralDeductInfo and RebateDeductInfo default their own inner
         * values to empty strings.
         */
        private MClientInfo client_info;

        private MInvoiceInfo invoice;

        private List<MOrdersLog> log_orders;

        private IntegralDeductInfo integral_spend;

        private RebateDeductInfo rebate_spend;

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public void setAccount_notpaid(String account_notpaid) {
            this.account_notpaid = account_notpaid;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public void setAccount_paid(String account_paid) {
            this.account_paid = account_paid;
        }

        public String getApply_total() {
            return apply_total;
        }

        public void setApply_total(String apply_total) {
            this.apply_total = apply_total;
        }

        public String getAttcount() {
            return attcount;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getConsignee_contact() {
            return consignee_contact;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getInternal_comtion() {
            return internal_comtion;
        }

        public void setInternal_comtion(String internal_comtion) {
            this.internal_comtion = internal_comtion;
        }

        public String getInvoice_price() {
            return invoice_price;
        }

        public void setInvoice_price(String invoice_price) {
            this.invoice_price = invoice_price;
        }

        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage_count() {
            return message_count;
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getOrders_total() {
            return orders_total;
        }

        public void setOrders_total(String orders_total) {
            this.orders_total = orders_total;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public void setOrders_type(String orders_type) {
            this.orders_type = orders_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPend_receipt_price() {
            return pend_receipt_price;
        }

        public void setPend_receipt_price(String pend_receipt_price) {
            this.pend_receipt_price = pend_receipt_price;
        }

        public String getPrice_right() {
            return price_right;
        }

        public void setPrice_right(String price_right) {
            this.price_right = price_right;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSettle_total() {

            // Returns "" for null, so a caller can compare or display the value without a null
            // check, but cannot tell a missing total from an empty one.
            return settle_total == null? "": settle_total;
        }

        /**
         * Stores null as given; only the getter hides it, so setSettle_total(null) followed by
         * getSettle_total() yields "".
         */
        public void setSettle_total(String settle_total) {
            this.settle_total = settle_total;
        }

        public String getShipscount() {
            return shipscount;
        }

        public void setShipscount(String shipscount) {
            this.shipscount = shipscount;
        }

        public String getStatus() {

            // Same null-to-empty rule as getSettle_total, so getStatus().equals("x") cannot throw
            // even when status was never set.
            return status == null ? "": status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWhole_price_status() {

            // Null becomes "" here too; any non-null value, whitespace included, is returned
            // untouched.
            return whole_price_status == null? "": whole_price_status;
        }

        public void setWhole_price_status(String whole_price_status) {
            this.whole_price_status = whole_price_status;
        }

        public List<OrderDetailResult.OrdersPriceComponent> getOrders_price_component() {
            // When the field is null a new empty ArrayList is built on each call and never stored,
            // so items added to it are lost; attach a list through setOrders_price_component
            // instead. When the field is set, the stored list itself is returned and changes to it
            // are kept.
            return orders_price_component == null? new ArrayList<>(): orders_price_component;
        }

        public void setOrders_price_component(List<OrderDetailResult.OrdersPriceComponent> orders_price_component) {
            this.orders_price_component = orders_price_component;
        }

        public MClientInfo getClient_info() {
            return client_info;
        }

        public void setClient_info(MClientInfo client_info) {
            this.client_info = client_info;
        }

        public MInvoiceInfo getInvoice() {
            return invoice;
        }

        public void setInvoice(MInvoiceInfo invoice) {
            this.invoice = invoice;
        }

        public List<MOrdersLog> getLog_orders() {
            // Unlike getOrders_price_component this returns the field as stored, so a loop over it
            // throws NullPointerException when no log list was set.
            return log_orders;
        }

        public void setLog_orders(List<MOrdersLog> log_orders) {
            this.log_orders = log_orders;
        }

        public IntegralDeductInfo getIntegral_spend() {
            return integral_spend;
        }

        public void setIntegral_spend(IntegralDeductInfo integral_spend) {
            this.integral_spend = integral_spend;
        }

        public RebateDeductInfo getRebate_spend() {
            return rebate_spend;
        }

        public void setRebate_spend(RebateDeductInfo rebate_spend) {
            this.rebate_spend = rebate_spend;
        }

        /**
         * Uses the is-prefix for a boolean, so bean-style readers see the property as
         * can_change_consignee.
         */
        public boolean isCan_change_consignee() {
            return can_change_consignee;
        }

        public void setCan_change_consignee(boolean can_change_consignee) {
            this.can_change_consignee = can_change_consignee;
        }


        // falls back to "-1" when no warehouse mode is set
        public String getWarehouse_model()
        {
            // Any value passing this check is returned unchanged, for example "2" returns "2";
            // only a failed check reaches the fallback.
            if(StringUtils.isNotEmpty(warehouse_mode))
            {
                return warehouse_mode;
            }
            return "-1";
        }

        /**
         * Stores the value as given, with no trimming or checks; the getter alone applies the
         * fallback.
         */
        public void setWarehouse_model(String warehouse_mode) {
            this.warehouse_mode = warehouse_mode;
        }
    }




    /**
     * Inner and non-static like MOrderDetailData, so it too needs an enclosing MOrderDetailResult
     * to be created; every getter returns its field as stored, null included.
     */
    public class MClientInfo implements Serializable {
        private String area_name;

        private String base_client_id;

        private String clearing_form;

        private String client_name;

        private String mobile;

        private String type_name;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getBase_client_id() {
            return base_client_id;
        }

        public void setBase_client_id(String base_client_id) {
            this.base_client_id = base_client_id;
        }

        public String getClearing_form() {
            return clearing_form;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Static, as is MOrdersLog, unlike the other holders here, so it can be created on its own
     * with new MInvoiceInfo() and carries no link to an enclosing result.
     */
    public static class MInvoiceInfo implements Serializable{
        private String account_name;

        private String bank;

        private String bank_account;

        private String invoice_content;

        private String invoice_email;

        private String invoice_id;

        private String invoice_tax;

        private String invoice_title;

        private String invoice_type;

        private String register_address;

        private String register_tel;

        private String taxpayer_number;

        public String getAccount_name() {

            // Returns "" for null; only account_name, register_address and register_tel get that
            // treatment in this class, and the other invoice getters may return null.
            return account_name == null? "": account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getInvoice_email() {
            return invoice_email;
        }

        public void setInvoice_email(String invoice_email) {
            this.invoice_email = invoice_email;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_tax() {
            return invoice_tax;
        }

        public void setInvoice_tax(String invoice_tax) {
            this.invoice_tax = invoice_tax;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getRegister_address() {
            return register_address == null ? "": register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public String getRegister_tel() {
            return register_tel == null ? "": register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }
    }


    /**
     * Shares its shape with RebateDeductInfo, two strings whose getters both turn null into "",
     * but the two are separate types and cannot be assigned to each other.
     */
    public class IntegralDeductInfo implements Serializable{
        private String amount;

        private String discounted_money;

        public String getAmount() {
            // Returns "" rather than null, so display code needs no check, though "" will fail a
            // numeric parse.
            return amount == null ? "": amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscounted_money() {
            return discounted_money == null ? "": discounted_money;
        }

        public void setDiscounted_money(String discounted_money) {
            this.discounted_money = discounted_money;
        }
    }

    /**
     * Same null-to-empty behaviour as IntegralDeductInfo; it is inner and non-static, so instances
     * need an enclosing MOrderDetailResult.
     */
    public class RebateDeductInfo  implements Serializable  {
        private String amount;

        private String discounted_money;

        public String getAmount() {
            return amount == null ? "": amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscounted_money() {
            return discounted_money == null ? "": discounted_money;
        }

        public void setDiscounted_money(String discounted_money) {
            this.discounted_money = discounted_money;
        }
    }


    /**
     * Static, with plain getters, so every field may come back null; its orders_id is stored apart
     * from MOrderDetailData.orders_id and nothing checks that the two match.
     */
    public static class MOrdersLog implements Serializable {
        private String create_date;

        private String operation;

        private String operation_name;

        private String orders_id;

        private String remark;

        private String track_id;

        public String getCreate_date() {

            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOperation() {

            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getOperation_name() {

            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getOrders_id() {

            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getRemark() {

            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTrack_id() {

            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }
    }

}

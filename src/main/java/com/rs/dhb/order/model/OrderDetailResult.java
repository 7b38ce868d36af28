/*
 * Holds the data of an order detail result and of its shipment listing as plain getter/setter
 * types. OrderDetailResult and OrderShipsResult each wrap a code, a message and an action_time
 * around a payload: OrderDetailData for the order, and OrderShipsResult2 → OrderShips for
 * shipments. OrderShips carries OrderShipsList entries per shipment and OrderList entries per
 * goods line, and each OrderList can point to a ShipInfo, a ShoppingCarItem and a collaborator.
 * Several getters turn a null field into "" or an empty list, while the others return the stored
 * value as is, so null checks depend on the getter. OrderDetailData keeps invoice data as a raw
 * map, and getmInvoice turns that map into an OrderInvoice on demand.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**订单详情
 */
public class OrderDetailResult {

    /**
     * Kept as a String, so any check against it must be a string comparison, not a numeric one.
     */
    private String code;
    private String message;
    private String action_time;
    /**
     * This payload may be null, for example when the setter was never called, so read getData()
     * defensively before going into the order fields.
     */
    private OrderDetailData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public OrderDetailData getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setData(OrderDetailData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an OrderDetailData's outer
     * OrderDetailResult instance. Amounts, counts, dates and flags are all stored as Strings, so
     * any arithmetic or comparison needs parsing by the caller, and most getters return null for
     * unset fields.
     */
    public static class OrderDetailData {

        /**
         * Money and count fields in this block stay as text exactly as set; the class neither
         * validates nor formats them.
         */
        private String apply_total;
        private String status;
        private String create_date;
        private String delivery_date;
        private String orders_num;
        private String account_notpaid;
        private String account_paid;
        private String orders_total;
        private String orders_type;
        private String pay_status;
        private String orders_id;
        private String remark;
        private String freight;
        private String discount_total;
        private String goods_count;
        private String attcount;
        private String shipscount;
        private String consignee;
        /**
         * Return address block; getReturn_address returns null when it was never set, and
         * ReturnAddressBean's own getters do not default either.
         */
        private ReturnAddressBean return_address;
        /**
         * Both spend fields use DiscountInfo, whose getters return "" for null. A missing
         * DiscountInfo object itself still comes back as null from the getters below.
         */
        private DiscountInfo rebate_spend;
        private DiscountInfo integral_spend;
        /**
         * Raw key/value invoice data. getmInvoice reads it to build an OrderInvoice, so changes
         * made here through setInvoice show up on the next getmInvoice call.
         */
        private Map<String,String> invoice;
        private String electronic_invoice_button;
        private String consignee_phone;
        private String consignee_contact;
        private String consignee_address;
        private String show_cancel_time;
        private String job_task_name;
        private String job_task_no;
        private String job_no;
        private String is_show_cancel_time;
        /**
         * Read through getOrders_price_component, which substitutes an empty list when this is
         * null.
         */
        private List<OrdersPriceComponent> orders_price_component;
        /**
         * Unlike the price-component list, getLog_orders returns this field directly, so it can be
         * null.
         */
        private List<OrderLog> log_orders;
        private String price_right;
        /**
         * Text flag read two ways: raw through getIsRed, and as a boolean through isRed, which is
         * true only for the exact string "T".
         */
        private String is_red;
        private String red_describle;
        private String can_return;
        private String distrib_mode;
        private String is_ship;
        private String coupon_price;            // 优惠金额
        private String coupon_gift_price;       // 优惠后金额
        private String is_follow;
        /**
         * Assigned only inside getmInvoice, which rebuilds it from invoice on every call instead
         * of returning an earlier value; there is no setter for it.
         */
        private OrderInvoice mInvoice; // 发票信息
        private String income_with_tax;
        private String income_with_tax_rate;
        private String is_passthrough_enum;
        private String invoice_price;           // 发票价格
        private String invoice_tax;             // 税点


        public String getCan_return() {
            return can_return;
        }

        public void setCan_return(String can_return) {
            this.can_return = can_return;
        }

        public String getApply_total() {
            return apply_total;
        }

        public void setApply_total(String apply_total) {
            this.apply_total = apply_total;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getOrders_num() {
            return orders_num;
        }

        /**
         * The parameter is named orders_number but it writes orders_num, the field returned by
         * getOrders_num.
         */
        public void setOrders_num(String orders_number) {
            this.orders_num = orders_number;
        }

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

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getAttcount() {
            return attcount;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public String getShipscount() {
            return shipscount;
        }

        public void setShipscount(String shipscount) {
            this.shipscount = shipscount;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public ReturnAddressBean getReturn_address() {
            return return_address;
        }

        public void setReturn_address(ReturnAddressBean return_address) {
            this.return_address = return_address;
        }

        public DiscountInfo getRebate_spend() {
            return rebate_spend;
        }

        public void setRebate_spend(DiscountInfo rebate_spend) {
            this.rebate_spend = rebate_spend;
        }

        public DiscountInfo getIntegral_spend() {
            return integral_spend;
        }

        public void setIntegral_spend(DiscountInfo integral_spend) {
            this.integral_spend = integral_spend;
        }

        public Map<String, String> getInvoice() {
            return invoice;
        }

        public void setInvoice(Map<String, String> invoice) {
            this.invoice = invoice;
        }

        public String getElectronic_invoice_button() {
            return electronic_invoice_button;
        }

        public void setElectronic_invoice_button(String electronic_invoice_button) {
            this.electronic_invoice_button = electronic_invoice_button;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getConsignee_contact() {
            return consignee_contact;
        }

        public void setConsignee_contact(String consignee_contact) {
            this.consignee_contact = consignee_contact;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getShow_cancel_time() {
            return show_cancel_time;
        }

        public void setShow_cancel_time(String show_cancel_time) {
            this.show_cancel_time = show_cancel_time;
        }

        /**
         * Null becomes "", so callers can call String methods on the result without a null check;
         * the field itself stays null.
         */
        public String getJob_task_name() {
            return job_task_name == null ? "" : job_task_name;
        }

        public void setJob_task_name(String job_task_name) {
            this.job_task_name = job_task_name;
        }

        /**
         * Same null-to-"" rule as getJob_task_name.
         */
        public String getJob_task_no() {
            return job_task_no == null ? "" : job_task_no;
        }

        public void setJob_task_no(String job_task_no) {
            this.job_task_no = job_task_no;
        }

        /**
         * Same null-to-"" rule; an unset and an empty job_no both read as "".
         */
        public String getJob_no() {
            return job_no == null ? "" : job_no;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public String getIs_show_cancel_time() {
            return is_show_cancel_time;
        }

        public void setIs_show_cancel_time(String is_show_cancel_time) {
            this.is_show_cancel_time = is_show_cancel_time;
        }

        /**
         * When the field is null, a new empty ArrayList is returned on each call and is not
         * stored, so items added to that returned list are lost. Call setOrders_price_component to
         * attach a list that persists.
         */
        public List<OrdersPriceComponent> getOrders_price_component() {
            if (orders_price_component == null) {
                return new ArrayList<>();
            }
            return orders_price_component;
        }

        public void setOrders_price_component(List<OrdersPriceComponent> orders_price_component) {
            this.orders_price_component = orders_price_component;
        }

        /**
         * Returns the stored list, or null when unset; iterate only after a null check.
         */
        public List<OrderLog> getLog_orders() {
            return log_orders;
        }

        public void setLog_orders(List<OrderLog> log_orders) {
            this.log_orders = log_orders;
        }

        public String getPrice_right() {
            return price_right;
        }

        public void setPrice_right(String price_right) {
            this.price_right = price_right;
        }

        /**
         * Case-sensitive check against "T": "T" gives true, while "t", "true", "" and null all
         * give false. The null test comes first so equals is never called on null.
         */
        public boolean isRed() {
            return is_red != null && is_red.equals("T");
        }

        /**
         * Raw string behind isRed, including values other than "T", or null.
         */
        public String getIsRed() {
            return is_red;
        }

        public void setIsRed(String is_red) {
            this.is_red = is_red;
        }

        /**
         * Pairs with setgetRedDescrible, the only method here that writes red_describle.
         */
        public String getRedDescrible() {
            return red_describle;
        }

        /**
         * Writes red_describle despite the get in its name; getRedDescrible reads the value back.
         */
        public void setgetRedDescrible(String red_describle) {
            this.red_describle = red_describle;
        }

        public String getDistrib_mode() {
            return distrib_mode;
        }

        public void setDistrib_mode(String distrib_mode) {
            this.distrib_mode = distrib_mode;
        }

        public String getIs_ship() {
            return is_ship;
        }

        public void setIs_ship(String is_ship) {
            this.is_ship = is_ship;
        }

        /**
         * Null becomes "" here and in getIncome_with_tax_rate below, so an unset tax value and an
         * empty one look the same to callers.
         */
        public String getIncome_with_tax() {
            return income_with_tax == null ? "" : income_with_tax;
        }

        public void setIncome_with_tax(String income_with_tax) {
            this.income_with_tax = income_with_tax;
        }

        public String getIncome_with_tax_rate() {
            return income_with_tax_rate == null ? "" : income_with_tax_rate;
        }

        public void setIncome_with_tax_rate(String income_with_tax_rate) {
            this.income_with_tax_rate = income_with_tax_rate;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_gift_price() {
            return coupon_gift_price;
        }

        public void setCoupon_gift_price(String coupon_gift_price) {
            this.coupon_gift_price = coupon_gift_price;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        // Converts the raw invoice map into an OrderInvoice via JSON
        public OrderInvoice getmInvoice() {
            // A null or empty invoice map gives null instead of an empty OrderInvoice, so callers
            // must null-check the result. The null test runs before size() so size is never called
            // on null.
            if (invoice == null || invoice.size() == 0){
                return null;
            }

            // Two-step conversion: the map is first written out as a JSON object string and then
            // read back as an OrderInvoice. This relies on the map's keys lining up with
            // OrderInvoice's field names, so a map with only invoice_title set should give an
            // OrderInvoice with only that field filled.
            String string = JsonUtils.mapToJsonObjectString(invoice);
            // Whatever JsonUtils.fromJsonSafe returns is both cached in mInvoice and returned, so
            // how malformed input is handled is decided by that helper, not here.
            mInvoice = JsonUtils.fromJsonSafe(string,OrderInvoice.class);

            return mInvoice;
        }

        /**
         * Null becomes "" so the value can be compared with equals without a null check.
         */
        public String getIs_passthrough_enum() {
            return is_passthrough_enum == null ? "" : is_passthrough_enum;
        }

        public void setIs_passthrough_enum(String is_passthrough_enum) {
            this.is_passthrough_enum = is_passthrough_enum;
        }

        /**
         * invoice_price and invoice_tax sit on the order itself and are separate from
         * OrderInvoice.invoice_tax, which comes from the invoice map; setting one does not change
         * the other.
         */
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
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing OrderDetailResult and is
     * created from outside with outer.new DiscountInfo(). Both getters return "" when their field
     * is null.
     */
    public class DiscountInfo {

        private String amount;
        private String discounted_money;

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDiscounted_money() {
            return discounted_money == null ? "" : discounted_money;
        }

        public void setDiscounted_money(String discounted_money) {
            this.discounted_money = discounted_money;
        }
    }

    /**
     * Static and Serializable, so it can be created and passed on without an OrderDetailResult.
     * Its getters return null for unset fields.
     */
    public static class ReturnAddressBean implements Serializable {

        private String address;
        private String phone;
        private String contact;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }

    /**
     * Inner (non-static) class like DiscountInfo, so it needs an enclosing OrderDetailResult
     * instance to be created. It holds one labelled price line: title, type and value, each read
     * as "" when null.
     */
    public class OrdersPriceComponent implements Serializable{
        private String title;
        private String type;
        private String value;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One entry of an order's log list in OrderDetailData.log_orders. Every getter returns the raw
     * field, so each value may be null.
     */
    public static class OrderLog implements Serializable{
        private String create_date;
        private String operation;
        private String operation_name;
        private String remark;
        private String track_id;
        private String orders_id;       // 订单id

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

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

    }

    /**
     * Same code, message, action_time and data layout as OrderDetailResult, but its payload leads
     * to shipment data: getData().getShips() gives the OrderShips, and each step of that chain can
     * be null.
     */
    public static class OrderShipsResult {

        private String code;
        private String message;
        private String action_time;
        private OrderShipsResult2 data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getAction_time() {
            return action_time;
        }

        public OrderShipsResult2 getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setAction_time(String action_time) {
            this.action_time = action_time;
        }

        public void setData(OrderShipsResult2 data) {
            this.data = data;
        }

    }

    /**
     * Single-field wrapper between OrderShipsResult and OrderShips; getShips returns null when it
     * is unset.
     */
    public static class OrderShipsResult2{
        private OrderShips ships;

        public OrderShips getShips() {
            return ships;
        }

        public void setShips(OrderShips ships) {
            this.ships = ships;
        }
    }

    /**
     * Shipment summary for an order. The two collaborator flags read as "" when null, while
     * goodscount and both lists are returned raw, so shipslist and goodslist need null checks
     * before iteration.
     */
    public static class OrderShips {

        private String collaborator_cannot_cancel_ships;
        private String collaborator_ships_attachment;
        private String goodscount;
        private List<OrderShipsList> shipslist;
        private List<OrderList> goodslist;

        public String getCollaborator_cannot_cancel_ships() {
            return collaborator_cannot_cancel_ships == null ? "" : collaborator_cannot_cancel_ships;
        }

        public void setCollaborator_cannot_cancel_ships(String collaborator_cannot_cancel_ships) {
            this.collaborator_cannot_cancel_ships = collaborator_cannot_cancel_ships;
        }

        public String getCollaborator_ships_attachment() {
            return collaborator_ships_attachment == null ? "" : collaborator_ships_attachment;
        }

        public void setCollaborator_ships_attachment(String collaborator_ships_attachment) {
            this.collaborator_ships_attachment = collaborator_ships_attachment;
        }

        public String getGoodscount() {
            return goodscount;
        }

        public void setGoodscount(String goodscount) {
            this.goodscount = goodscount;
        }

        public List<OrderShipsList> getShipslist() {
            return shipslist;
        }

        public void setShipslist(List<OrderShipsList> shipslist) {
            this.shipslist = shipslist;
        }

        public List<OrderList> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<OrderList> goodslist) {
            this.goodslist = goodslist;
        }
    }

    /**
     * One shipment in OrderShips.shipslist. All getters except getShips_attachment_count return
     * the raw field, which may be null.
     */
    public static class OrderShipsList implements Serializable {

        private String collaborator_id;
        private String collaborator_type;
        private String status;
        private String ships_date;
        private String ships_id;
        private String ships_num;
        private String express_num;
        private String collaborator_name;
        private String goods_count;
        private String logistics_code;
        private String logistics_id;
        private String logistics_name;
        private String partial_receipt_goods_feature_opened;
        private String orders_id;
        private String ships_attachment_count;

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_type() {
            return collaborator_type;
        }

        public void setCollaborator_type(String collaborator_type) {
            this.collaborator_type = collaborator_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShips_date() {
            return ships_date;
        }

        public void setShips_date(String ships_date) {
            this.ships_date = ships_date;
        }

        public String getShips_id() {
            return ships_id;
        }

        public void setShips_id(String ships_id) {
            this.ships_id = ships_id;
        }

        public String getShips_num() {
            return ships_num;
        }

        public void setShips_num(String ships_num) {
            this.ships_num = ships_num;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public String getLogistics_id() {
            return logistics_id;
        }

        public void setLogistics_id(String logistics_id) {
            this.logistics_id = logistics_id;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }

        public String getPartial_receipt_goods_feature_opened() {
            return partial_receipt_goods_feature_opened;
        }

        public void setPartial_receipt_goods_feature_opened(String partial_receipt_goods_feature_opened) {
            this.partial_receipt_goods_feature_opened = partial_receipt_goods_feature_opened;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        /**
         * Null becomes "", so a caller parsing it as a number must still handle the empty string.
         */
        public String getShips_attachment_count() {
            return ships_attachment_count == null ? "" : ships_attachment_count;
        }

        public void setShips_attachment_count(String ships_attachment_count) {
            this.ships_attachment_count = ships_attachment_count;
        }
    }

    /**
     * One goods line on an order, used in OrderShips.goodslist. Besides the order fields it
     * carries selCount and isSelect, plain mutable state that nothing else in these types reads or
     * writes. isSelect starts false and selCount starts null.
     */
    public static class OrderList implements Serializable{
        private String selCount;
        /**
         * Boolean field named isSelect, so its accessors are isSelect() and setSelect(boolean).
         */
        private boolean isSelect;

        private String options_id;///选择的规格ID

        private String orders_list_id; //订单详情id
        private String goods_id;
        private String batch_num;
        private String orders_price;
        private String orders_number;
        private String orders_units;
        private String settle_price;
        private String partial_receipt_number;  //部分收件商品数据
        private ShoppingCarItem goods;
        /**
         * Reuses the Collaborator type from NGoodsDetailResult instead of declaring its own, so
         * changes to that type affect this field too.
         */
        private NGoodsDetailResult.Collaborator collaborator;
        private ShipInfo ship_info;             // 物流信息
        private String price_id;
        private String list_type;
        private String discount;
        private String category_id;
        private String partial_receipt_goods_enable;
        private String collaborator_id;
        /**
         * PromotionTag has no import here, so it comes from this same package.
         */
        private PromotionTag promotion;
        private String remark;
        private String ships_list_id;

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public PromotionTag getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionTag promotion) {
            this.promotion = promotion;
        }

        public NGoodsDetailResult.Collaborator getCollaborator() {
            return collaborator;
        }

        public void setCollaborator(NGoodsDetailResult.Collaborator collaborator) {
            this.collaborator = collaborator;
        }

        /**
         * Null becomes "", unlike getCollaborator, which can return null.
         */
        public String getCollaborator_id() {
            return collaborator_id == null ? "" : collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getSelCount() {
            return selCount;
        }

        public void setSelCount(String selCount) {
            this.selCount = selCount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getOrders_number() {
            return orders_number;
        }

        public void setOrders_number(String orders_number) {
            this.orders_number = orders_number;
        }

        public ShipInfo getShip_info() {
            return ship_info;
        }

        public void setShip_info(ShipInfo ship_info) {
            this.ship_info = ship_info;
        }

        public String getPartial_receipt_number() {
            return partial_receipt_number;
        }

        public void setPartial_receipt_number(String partial_receipt_number) {
            this.partial_receipt_number = partial_receipt_number;
        }

        public String getPartial_receipt_goods_enable() {
            return partial_receipt_goods_enable;
        }

        public void setPartial_receipt_goods_enable(String partial_receipt_goods_enable) {
            this.partial_receipt_goods_enable = partial_receipt_goods_enable;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getBatch_num() {
            return batch_num;
        }

        public void setBatch_num(String batch_num) {
            this.batch_num = batch_num;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOrders_list_id() {
            return orders_list_id;
        }

        public void setOrders_list_id(String orders_list_id) {
            this.orders_list_id = orders_list_id;
        }

        /**
         * Returns CommonUtil.roundPriceBySystem applied to the stored string on each call, not the
         * field itself. setOrders_price stores its argument unchanged, so passing this getter's
         * output back into the setter stores the processed value, not the original.
         */
        public String getOrders_price() {
            return CommonUtil.roundPriceBySystem(orders_price);
        }

        public void setOrders_price(String orders_price) {
            this.orders_price = orders_price;
        }

        public String getOrders_units() {
            return orders_units;
        }

        public void setOrders_units(String orders_units) {
            this.orders_units = orders_units;
        }

        public ShoppingCarItem getGoods() {
            return goods;
        }

        public void setGoods(ShoppingCarItem goods) {
            this.goods = goods;
        }

        /**
         * Null becomes "", unlike getOrders_price, which passes its value through CommonUtil.
         */
        public String getSettle_price() {
            return settle_price == null ? "" : settle_price;
        }

        public void setSettle_price(String settle_price) {
            this.settle_price = settle_price;
        }

        public String getShips_list_id() {
            return ships_list_id;
        }

        public void setShips_list_id(String ships_list_id) {
            this.ships_list_id = ships_list_id;
        }

    }

    /**
     * Shipment state attached to a single OrderList line; status and status_cn are stored
     * independently and nothing here keeps them in step.
     */
    public static class ShipInfo implements Serializable{

        private String ships_id;
        private String ships_num;
        private String status;
        private String status_cn;

        public String getShips_id() {
            return ships_id;
        }

        public void setShips_id(String ships_id) {
            this.ships_id = ships_id;
        }

        public String getShips_num() {
            return ships_num;
        }

        public void setShips_num(String ships_num) {
            this.ships_num = ships_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public void setStatus_cn(String status_cn) {
            this.status_cn = status_cn;
        }
    }

    /**
     * Target type for getmInvoice's map-to-JSON-to-object conversion, so its field names must
     * match the keys in the invoice map for values to be carried over. Only the register address
     * and register phone getters turn null into ""; the others return null when a key was absent.
     */
    public static class OrderInvoice implements Serializable{

        private String invoice_type;
        private String invoice_title;
        private String invoice_content;
        private String taxpayer_number;
        private String register_address;
        private String register_tel;
        private String bank;
        private String bank_account;
        private String invoice_email;
        /**
         * Keys in the invoice map that match no field here are not carried into the OrderInvoice
         * that getmInvoice returns; only this class's fields are available afterwards.
         */
        private String invoice_id;

        // 发票税点
        private String invoice_tax;

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }

        public String getRegister_address() {
            return register_address == null ? "" : register_address;
        }

        public void setRegister_address(String register_address) {
            this.register_address = register_address;
        }

        public String getRegister_tel() {
            return register_tel == null ? "" : register_tel;
        }

        public void setRegister_tel(String register_tel) {
            this.register_tel = register_tel;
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
    }

}

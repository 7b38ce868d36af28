/*
 * Holds an order-list response. A top-level envelope with code, message and action_time wraps an
 * OrderData page, which carries paging values, an optional DefaultFilter and a list of OrderList
 * rows. Nearly every value, counts and amounts included, is kept as a String, so callers parse
 * them themselves. A few getters replace missing values with defaults ("", "0" or an empty list),
 * while the rest return null when unset, so callers must know which is which. OrderList and
 * OrderData are inner classes and need an enclosing OrderListModel instance to be created, whereas
 * DefaultFilter is static.
 */
package rs.dhb.manager.order.model;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListModel {
    private String action_time;
    private String code;
    /**
     * May be null when never set, and getData supplies no default, so check it before reading the
     * page.
     */
    private OrderData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OrderData getData() {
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

    public void setData(OrderData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built without an outer OrderListModel; it holds only begin_date,
     * kept as an unparsed String.
     */
    public static class DefaultFilter {

        private String begin_date;

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }
    }

    /**
     * Non-static inner class: a new instance needs an enclosing OrderListModel (outer.new
     * OrderList()), and each row keeps a reference to that outer object. Each row stores every
     * value, amounts and counts included, as a String.
     */
    public class OrderList {
        private String account_notpaid;
        private String account_paid;
        private String client_id;
        private String client_name;
        private String create_date;
        private String discount_total;
        private String goods_count;
        private String orders_id;
        private String orders_num;
        private String orders_type;
        private String pay_status;
        private String returns_details_count;
        private String returns_id;
        private String returns_num;
        private String settle_status;
        private String settle_total;
        private String status;

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public String getClient_id() {
            // Null becomes "", so callers can compare or concatenate the client id without a null
            // check; an id that was never set and one set to "" look the same here.
            return client_id == null ? "" : client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getReturns_details_count() {
            return returns_details_count;
        }

        public String getReturns_id() {
            return returns_id;
        }

        public String getReturns_num() {
            return returns_num;
        }

        public String getSettle_status() {
            return settle_status;
        }

        public String getSettle_total() {
            // Same null-to-"" rule as getClient_id; the other amount getters, such as
            // getDiscount_total, still return null when unset.
            return settle_total == null ? "" : settle_total;
        }

        public String getStatus() {
            return status;
        }

        public void setAccount_notpaid(String account_notpaid) {
            this.account_notpaid = account_notpaid;
        }

        public void setAccount_paid(String account_paid) {
            this.account_paid = account_paid;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public void setOrders_type(String orders_type) {
            this.orders_type = orders_type;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setReturns_details_count(String returns_details_count) {
            this.returns_details_count = returns_details_count;
        }

        public void setReturns_id(String returns_id) {
            this.returns_id = returns_id;
        }

        public void setReturns_num(String returns_num) {
            this.returns_num = returns_num;
        }

        public void setSettle_status(String settle_status) {
            this.settle_status = settle_status;
        }

        public void setSettle_total(String settle_total) {
            this.settle_total = settle_total;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Inner class like OrderList, so it needs an outer OrderListModel to be created. Holds one
     * page of results: count and cpage, the hasNextPage value, lastPageId and the rows in list.
     */
    public class OrderData {

        private String company_count;
        private String company_id;
        private String company_name;
        private String count;
        private String cpage;
        private DefaultFilter default_filter;
        /**
         * Primitive int, so it reads 0 when never set; nothing here limits it to 0 or 1.
         */
        private int hasNextPage;
        private String lastPageId;
        private List<OrderList> list;
        private String whole_price_status;

        public String getCompany_count() {
            return company_count;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCount() {
            // Falls back to "0" whenever StringUtils.isNotEmpty rejects count, so a missing total
            // reads as zero rather than null; otherwise count is returned unchanged, with no check
            // that it holds a number.
            if (StringUtils.isNotEmpty(count))
                return count;
            return "0";
        }

        public String getCpage() {
            return cpage;
        }

        public DefaultFilter getDefault_filter() {
            return default_filter;
        }

        public int getHasNextPage() {
            return hasNextPage;
        }

        public String getLastPageId() {
            return lastPageId;
        }

        public List<OrderList> getList() {
            // A null list yields a fresh empty ArrayList that is not stored, so each call returns
            // a new object and anything added to it is lost; call setList to attach rows.
            return list == null ? new ArrayList<>() : list;
        }

        public String getWhole_price_status() {
            // Null becomes "", so an equals comparison on the result needs no null check.
            return whole_price_status == null ? "" : whole_price_status;
        }

        public void setCompany_count(String company_count) {
            this.company_count = company_count;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        public void setDefault_filter(DefaultFilter default_filter) {
            this.default_filter = default_filter;
        }

        public void setHasNextPage(int hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setLastPageId(String lastPageId) {
            this.lastPageId = lastPageId;
        }

        public void setList(List<OrderList> list) {
            this.list = list;
        }

        public void setWhole_price_status(String whole_price_status) {
            this.whole_price_status = whole_price_status;
        }
    }
}

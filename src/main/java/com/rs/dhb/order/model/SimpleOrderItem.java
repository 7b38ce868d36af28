package com.rs.dhb.order.model;

import java.util.List;

public class SimpleOrderItem {
    private String code;
    private String message;
    private OrderItem data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public OrderItem getData() { return data; }
    public void setData(OrderItem data) { this.data = data; }

    public static class OrderItem {
        private String count;
        private String is_end;
        private List<OrderData> list;
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        public boolean getIs_end() { return "T".equals(is_end); }
        public void setIs_end(String is_end) { this.is_end = is_end; }
        public List<OrderData> getList() { return list; }
        public void setList(List<OrderData> list) { this.list = list; }
    }

    public static class OrderData {
        private String orders_id;
        private String orders_num;
        private String orders_type;
        private String status;
        private String create_date;
        private String delivery_date;
        private String goods_count;
        private String discount_total;
        private String account_notpaid;
        private String is_pay;
        private String is_show_cancel_time;
        public String getOrders_id() { return orders_id; }
        public void setOrders_id(String orders_id) { this.orders_id = orders_id; }
        public String getOrders_num() { return orders_num; }
        public void setOrders_num(String orders_num) { this.orders_num = orders_num; }
        public String getOrders_type() { return orders_type; }
        public void setOrders_type(String orders_type) { this.orders_type = orders_type; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getCreate_date() { return create_date; }
        public void setCreate_date(String create_date) { this.create_date = create_date; }
        public String getDelivery_date() { return delivery_date; }
        public void setDelivery_date(String delivery_date) { this.delivery_date = delivery_date; }
        public String getGoods_count() { return goods_count; }
        public void setGoods_count(String goods_count) { this.goods_count = goods_count; }
        public String getDiscount_total() { return discount_total; }
        public void setDiscount_total(String discount_total) { this.discount_total = discount_total; }
        public String getAccount_notpaid() { return account_notpaid; }
        public void setAccount_notpaid(String account_notpaid) { this.account_notpaid = account_notpaid; }
        public String getIs_pay() { return is_pay; }
        public void setIs_pay(String is_pay) { this.is_pay = is_pay; }
        public String getIs_show_cancel_time() { return is_show_cancel_time; }
        public void setIs_show_cancel_time(String is_show_cancel_time) { this.is_show_cancel_time = is_show_cancel_time; }
        private String is_red;
        private String red_describle;
        private transient boolean checked;
        public boolean isNeedPay() { return "true".equals(is_pay) || "T".equals(is_pay); }
        public boolean isRed() { return "T".equals(is_red); }
        public String getRedDescrible() { return red_describle; }
        public boolean is_Checked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }

    public static class OrderStatus {
        private String name;
        private String value;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class OrderPaystatus {
        private String name;
        private String value;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}

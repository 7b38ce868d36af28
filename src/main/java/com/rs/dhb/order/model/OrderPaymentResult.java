/*
 * Holds a response envelope for an order's payment state. Its data carries the order's ids and
 * number, paid, unpaid, discount and pending-receipt amounts as strings, status strings and a
 * need_payment flag. It also holds a list of OrderPayments records and an ArrayList of OrdersList
 * entries. Each payment record has an amount, dates, status and type codes, a payInfo object of
 * type MBudgeResult.MBudgeData and a needShowPayInfo flag. Some getters replace null with an empty
 * string, while others return the raw field.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.MBudgeResult;

public class OrderPaymentResult {

    private String action_time;
    private String code;
    /**
     * No default is filled in, so getData may return null when data is absent.
     */
    private OrderPaymentData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public OrderPaymentData getData() {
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

    public void setData(OrderPaymentData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * OrderPaymentData is an inner, non-static class, so each instance belongs to an enclosing
     * OrderPaymentResult, and code that builds one directly needs an outer instance.
     */
    public class OrderPaymentData {

        private String client_id;
        private String company_id;
        private List<OrderPayments> list;
        private String orders_id;
        private String orders_num;
        private String pay_status;
        private String discount_total;
        /**
         * Amounts are kept as strings exactly as received; nothing in this class parses or adds
         * them, so callers must convert them before doing arithmetic.
         */
        private String account_notpaid;
        private String account_paid;
        private String pend_receipt_price;
        private String status;
        /**
         * Primitive boolean, so an absent value reads as false.
         */
        private boolean need_payment;

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        /**
         * Returns the stored list as is, which may be null; unlike ExtraFileResult, no empty list
         * is substituted.
         */
        public List<OrderPayments> getList() {
            return list;
        }

        public String getOrders_id() {
            return orders_id;
        }

        /**
         * Returns the field declared further down. The type is ArrayList rather than List, so the
         * setter must also be given an ArrayList.
         */
        public ArrayList<OrdersList> getOrders_list() {
            return orders_list;
        }

        public String getOrders_num() {
            return orders_num;
        }

        /**
         * orders_status, pay_status and status read as an empty string when null, so calling
         * equals on the result cannot throw; the other getters of this class may return null.
         */
        public String getOrders_status() {
            return orders_status==null?"":orders_status;
        }

        public String getPay_status() {
            return pay_status == null? "":pay_status;
        }

        public String getPend_receipt_price() {
            return pend_receipt_price;
        }

        public String getStatus() {
            return status==null?"":status;
        }

        /**
         * Declared after the getters that use it; where a field is declared in the class does not
         * affect how Java resolves it.
         */
        private ArrayList<OrdersList> orders_list;

        private String orders_status;

        public boolean isNeed_payment() {
            return need_payment;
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

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public void setList(List<OrderPayments> list) {
            this.list = list;
        }

        public void setNeed_payment(boolean need_payment) {
            this.need_payment = need_payment;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public void setOrders_list(ArrayList<OrdersList> orders_list) {
            this.orders_list = orders_list;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public void setOrders_status(String orders_status) {
            this.orders_status = orders_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setPend_receipt_price(String pend_receipt_price) {
            this.pend_receipt_price = pend_receipt_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * OrdersList is Serializable and nested inside OrderPaymentData; it holds client, company
         * and order ids, an order number and a discount total, and none of its getters substitute
         * a default.
         */
        public class OrdersList implements Serializable{
            private String client_id;
            private String company_id;
            private String discount_total;
            private String orders_id;
            private String orders_num;

            public String getClient_id() {
                return client_id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getDiscount_total() {
                return discount_total;
            }

            public String getOrders_id() {
                return orders_id;
            }

            public String getOrders_num() {
                return orders_num;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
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
        }
    }

    /**
     * Each payment record keeps the received fields plus needShowPayInfo, which starts false and
     * changes only through its setter or through deserialization.
     */
    public class OrderPayments implements Serializable{

        private String amount;
        private String create_date;
        /**
         * payInfo reuses the MBudgeData type from the manager order model, so its shape follows
         * that class.
         */
        private MBudgeResult.MBudgeData payInfo;
        private String payment_id;
        private String status;
        private String status_code;
        private String type_id;
        private String type_id_code;
        private String update_date;
        /**
         * The initializer sets false explicitly; a deserializer that assigns fields may overwrite
         * it if the data has a matching key.
         */
        private boolean needShowPayInfo = false;

        public String getAmount() {
            return amount;
        }

        public String getCreate_date() {
            return create_date;
        }

        public MBudgeResult.MBudgeData getPayInfo() {
            return payInfo;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status_code, type_id_code and update_date are coalesced to an empty string; amount,
         * create_date, payment_id, status and type_id come back as stored and may be null.
         */
        public String getStatus_code() {
            return status_code == null?"":status_code;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_id_code() {
            return type_id_code == null?"":type_id_code;
        }

        public String getUpdate_date() {
            return update_date == null?"":update_date;
        }

        public boolean isNeedShowPayInfo() {
            return needShowPayInfo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setNeedShowPayInfo(boolean needShowPayInfo) {
            this.needShowPayInfo = needShowPayInfo;
        }

        public void setPayInfo(MBudgeResult.MBudgeData payInfo) {
            this.payInfo = payInfo;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setType_id_code(String type_id_code) {
            this.type_id_code = type_id_code;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
    }
}

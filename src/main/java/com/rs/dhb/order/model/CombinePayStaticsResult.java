package com.rs.dhb.order.model;

public class CombinePayStaticsResult {
    private String code;
    private String message;
    private DataBean data;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private PaymentBean payment;
        public PaymentBean getPayment() { return payment; }
        public void setPayment(PaymentBean payment) { this.payment = payment; }

        public static class PaymentBean {
            private boolean is_clicked;
            private String oblig_count;
            private String account_notpaid;
            private String orders_num;
            public boolean isIs_clicked() { return is_clicked; }
            public void setIs_clicked(boolean is_clicked) { this.is_clicked = is_clicked; }
            public String getOblig_count() { return oblig_count; }
            public void setOblig_count(String oblig_count) { this.oblig_count = oblig_count; }
            public String getAccount_notpaid() { return account_notpaid; }
            public void setAccount_notpaid(String account_notpaid) { this.account_notpaid = account_notpaid; }
            public String getOrders_num() { return orders_num; }
            public void setOrders_num(String orders_num) { this.orders_num = orders_num; }
        }
    }
}

/*
 * Holds a response envelope whose data part carries balance, discount_total and the last login and
 * last order dates. Unlike the other envelopes in this package, action_time is an Integer. The
 * String getters for code and message, and every DataBean getter, turn null into "", so callers
 * can compare or display these values without null checks. getData() and getAction_time() can
 * still return null.
 */
package rs.dhb.manager.home.model;

public class CustomTongJiResult {

    /**
     * This is a boxed Integer, so an absent value stays null, and unboxing it into an int without
     * a check throws NullPointerException.
     */
    private Integer action_time;
    private String code;
    private DataBean data;
    private String message;

    public Integer getAction_time() {
        return action_time;
    }

    public String getCode() {
        if(code==null)return "";
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        if(message==null)return "";
        return message;
    }

    public void setAction_time(Integer action_time) {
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
     * This class is static nested, so it can be created without an outer instance, unlike the
     * inner data classes of the other envelopes here.
     */
    public static class DataBean {

        private String balance;
        private String discount_total;
        private String last_login_date;
        private String last_order_date;

        public String getBalance() {
            if(balance==null)return "";
            return balance;
        }

        public String getDiscount_total() {
            if(discount_total==null)return "";
            return discount_total;
        }

        public String getLast_login_date() {
            if(last_login_date==null)return "";
            return last_login_date;
        }

        public String getLast_order_date() {
            if(last_order_date==null)return "";
            return last_order_date;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public void setLast_login_date(String last_login_date) {
            this.last_login_date = last_login_date;
        }

        public void setLast_order_date(String last_order_date) {
            this.last_order_date = last_order_date;
        }
    }
}

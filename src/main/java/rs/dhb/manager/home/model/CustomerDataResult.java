/*
 * Holds a response envelope of action_time, code and message, plus a data object with the eight
 * figures named in the sample below, such as active_customer, the two commission values, role and
 * the three today_ values. The sample shows every value as text, counts like "0" as well as
 * amounts like "0.00", and the class keeps them all as String. Nothing here parses, validates or
 * defaults them. Any getter, getData() included, may return null, and any arithmetic needs parsing
 * by the caller.
 */
package rs.dhb.manager.home.model;

public class CustomerDataResult {

    /**
     * action_time : 1509435764
     * code : 200
     * data : {"active_customer":"0","commission_by_month":"0.00","commission_by_total":"0.00",
     * "return_money":"0.00","role":"2","today_order_money":"0.00","today_order_number":"0",
     * "today_pay_money":"0.00"}
     * message : ok
     */

    private String action_time;
    /**
     * code is kept as a String, so comparing it against the sample's 200 means comparing the text
     * "200", not an int.
     */
    private String code;
    private CustomerData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public CustomerData getData() {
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

    public void setData(CustomerData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is a non-static inner class, so it can only be constructed through an enclosing
     * CustomerDataResult, as outer.new CustomerData().
     */
    public class CustomerData {
        /**
         * active_customer : 0
         * commission_by_month : 0.00
         * commission_by_total : 0.00
         * return_money : 0.00
         * role : 2
         * today_order_money : 0.00
         * today_order_number : 0
         * today_pay_money : 0.00
         */

        private String active_customer;
        private String commission_by_month;
        private String commission_by_total;
        private String return_money;
        /**
         * role is a bare string such as "2" in the sample; this class defines no constants for its
         * values.
         */
        private String role;
        private String today_order_money;
        /**
         * The count is stored as a string, e.g. "0", so it needs Integer.parseInt before any
         * adding. The money fields, such as "0.00", need a decimal parser instead.
         */
        private String today_order_number;
        private String today_pay_money;


        public String getActive_customer() {
            return active_customer;
        }

        public String getCommission_by_month() {
            return commission_by_month;
        }

        public String getCommission_by_total() {
            return commission_by_total;
        }

        public String getReturn_money() {
            return return_money;
        }

        public String getRole() {
            return role;
        }

        public String getToday_order_money() {
            return today_order_money;
        }

        public String getToday_order_number() {
            return today_order_number;
        }

        public String getToday_pay_money() {
            return today_pay_money;
        }


        public void setActive_customer(String active_customer) {
            this.active_customer = active_customer;
        }

        public void setCommission_by_month(String commission_by_month) {
            this.commission_by_month = commission_by_month;
        }

        public void setCommission_by_total(String commission_by_total) {
            this.commission_by_total = commission_by_total;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setToday_order_money(String today_order_money) {
            this.today_order_money = today_order_money;
        }

        public void setToday_order_number(String today_order_number) {
            this.today_order_number = today_order_number;
        }

        public void setToday_pay_money(String today_pay_money) {
            this.today_pay_money = today_pay_money;
        }
    }
}

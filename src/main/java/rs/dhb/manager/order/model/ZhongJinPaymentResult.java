/*
 * Holds a payment-result response: code, message and an int action_time wrap a list of ListBean
 * entries, each carrying pay_flag, pay_order and pay_sn as Strings.
 */
package rs.dhb.manager.order.model;

import java.util.ArrayList;
import java.util.List;

public class ZhongJinPaymentResult {

    private int action_time;
    private String code;
    private List<ListBean> data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public List<ListBean> getData() {
        // A null data list yields a new empty ArrayList that is not kept, so callers can loop
        // without a null check, but additions to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so entries can be created without an outer ZhongJinPaymentResult; every
     * getter returns null when its value was never set.
     */
    public static class ListBean {

        private String pay_flag;
        private String pay_order;
        private String pay_sn;

        public String getPay_flag() {
            return pay_flag;
        }

        public String getPay_order() {
            return pay_order;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_flag(String pay_flag) {
            this.pay_flag = pay_flag;
        }

        public void setPay_order(String pay_order) {
            this.pay_order = pay_order;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}

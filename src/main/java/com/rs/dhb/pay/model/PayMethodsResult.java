/*
 * Holds a result with code, message, action time and a PayMethodsData that gives a money value, a
 * partial-payment flag and a list of PayMethods entries. Each PayMethods entry describes one
 * payment option; PaymentMethodFree reads its handling-fee flag, fee rate and paytype value to
 * work out fees. Almost every accessor passes its field through unchanged; getPayment_channel maps
 * null to an empty string and getService_person converts its text to a number.
 */
package com.rs.dhb.pay.model;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 支付方式
 */
public class PayMethodsResult {

    private String code;
    private String message;
    private String action_time;
    private PayMethodsData data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public PayMethodsData getData() {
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

    public void setData(PayMethodsData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing PayMethodsResult, for example
     * result.new PayMethodsData(); PayMethods, in contrast, is static and can be created alone.
     */
    public class PayMethodsData {

        private String partial_payment;
        private String money;
        /**
         * The list may be null when nothing was set, since no getter substitutes an empty list.
         */
        private List<PayMethods> paytype;

        public String getMoney() {
            return money;
        }

        public String getPartial_payment() {
            return partial_payment;
        }

        public List<PayMethods> getPaytype() {
            return paytype;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPartial_payment(String partial_payment) {
            this.partial_payment = partial_payment;
        }

        public void setPaytype(List<PayMethods> paytype) {
            this.paytype = paytype;
        }
    }

    /**
     * Implements Serializable, and every field it declares is of a serializable type (String,
     * float, Integer, boolean or int).
     */
    public static class PayMethods implements Serializable {

        private String paytype;
        private String paytype_value;
        private String payment_channel;
        private String is_client;
        private String is_manager;
        private String is_recom;
        private String is_service_fee;
        /**
         * Primitive float, so an unset fee reads as 0.0 and cannot be told apart from a real fee
         * of zero.
         */
        private float service_fee;
        /**
         * Boxed Integer, so it can be null; unboxing a null value into an int throws
         * NullPointerException.
         */
        private Integer classificationType;
        /**
         * min and max are text bounds; nothing in this class parses them or compares them with
         * money.
         */
        private String min;
        private String max;
        private String smsPhone;
        private String ordersNum;
        private String shouldPay;
        private String service_person;
        private String service_do;
        /**
         * When this is false PaymentMethodFree reports a fee of 0.00 and ignores handlingFeeRate.
         */
        private boolean hasHandlingFee;
        /**
         * Read by PaymentMethodFree as a per-mille rate: it is divided by 1000, so "6" means 0.6
         * percent. It must hold numeric text whenever hasHandlingFee is true, because
         * Double.valueOf throws NumberFormatException on null or other text.
         */
        private String handlingFeeRate;
        /**
         * selected, need_gone and imgIcon are primitives, so they start as false and 0 until set.
         */
        private boolean selected;
        private boolean need_gone;
        private int imgIcon;
        private String money;

        private String mini_origin_id;
        /**
         * Boxed like classificationType, so it is null until set.
         */
        private Integer mini_program_channel;


        public Integer getClassificationType() {
            return classificationType;
        }

        public String getHandlingFeeRate() {
            return handlingFeeRate;
        }

        public int getImgIcon() {
            return imgIcon;
        }

        public String getIs_client() {
            return is_client;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public String getIs_recom() {
            return is_recom;
        }

        public String getIs_service_fee() {
            return is_service_fee;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getMini_origin_id() {
            return mini_origin_id;
        }

        public Integer getMini_program_channel() {
            return mini_program_channel;
        }

        public String getMoney() {
            return money;
        }

        public String getOrdersNum() {
            return ordersNum;
        }

        /**
         * Returns an empty string instead of null, so callers can call string methods on the
         * result directly.
         */
        public String getPayment_channel() {
            return payment_channel==null?"":payment_channel;
        }

        public String getPaytype() {
            return paytype;
        }

        /**
         * Returned as stored; PaymentMethodFree.isOpenZhongjinPayMethodFee calls startsWith on it
         * once the handling-fee flag is true, so it must not be null in that case.
         */
        public String getPaytype_value() {
            return paytype_value;
        }

        public String getService_do() {
            return service_do;
        }

        public float getService_fee() {
            return service_fee;
        }

        public double getService_person() {
            // Parses the stored text only when StringUtils.isNumeric accepts it; any text it
            // rejects gives 0. The setter takes a String while this getter returns a double, so
            // the two do not form a matching property pair.
            if (StringUtils.isNumeric(service_person)) {
                return Double.parseDouble(service_person);
            }
            return 0;
        }

        public String getShouldPay() {
            return shouldPay;
        }

        public String getSmsPhone() {
            return smsPhone;
        }

        public boolean isHasHandlingFee() {
            return hasHandlingFee;
        }

        public boolean isNeed_gone() {
            return need_gone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setClassificationType(Integer classificationType) {
            this.classificationType = classificationType;
        }

        public void setHandlingFeeRate(String handlingFeeRate) {
            this.handlingFeeRate = handlingFeeRate;
        }

        public void setHasHandlingFee(boolean hasHandlingFee) {
            this.hasHandlingFee = hasHandlingFee;
        }

        public void setImgIcon(int imgIcon) {
            this.imgIcon = imgIcon;
        }

        public void setIs_client(String is_client) {
            this.is_client = is_client;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public void setIs_recom(String is_recom) {
            this.is_recom = is_recom;
        }

        public void setIs_service_fee(String is_service_fee) {
            this.is_service_fee = is_service_fee;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setMini_origin_id(String mini_origin_id) {
            this.mini_origin_id = mini_origin_id;
        }

        public void setMini_program_channel(Integer mini_program_channel) {
            this.mini_program_channel = mini_program_channel;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNeed_gone(boolean need_gone) {
            this.need_gone = need_gone;
        }

        public void setOrdersNum(String ordersNum) {
            this.ordersNum = ordersNum;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setPaytype_value(String paytype_value) {
            this.paytype_value = paytype_value;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setService_do(String service_do) {
            this.service_do = service_do;
        }

        public void setService_fee(float service_fee) {
            this.service_fee = service_fee;
        }

        public void setService_person(String service_person) {
            this.service_person = service_person;
        }

        public void setShouldPay(String shouldPay) {
            this.shouldPay = shouldPay;
        }

        public void setSmsPhone(String smsPhone) {
            this.smsPhone = smsPhone;
        }
    }
}

/*
 * Reply shape for one budge record. data holds the account name and number, the bank, an amount
 * and four dates for creation, update, verification and cancellation. It also holds a cancel
 * reason, an order number, a remark, a status, a type id and a list of attached images. Every
 * value except the image list is a String, so no number parsing or range check happens here.
 */
package rs.dhb.manager.order.model;

import java.util.ArrayList;
import java.util.List;

public class MBudgeResult {
    private MBudgeData data;

    public MBudgeData getData() {
        return data;
    }

    public void setData(MBudgeData data) {
        this.data = data;
    }

    /**
     * Each field is set and read on its own, and nothing here gives defaults, so a field that is
     * never filled stays null, resource included.
     */
    public static class MBudgeData {
        private String account_name;
        private String account_number;
        /**
         * amount stays text exactly as received; any sum or comparison needs parsing elsewhere,
         * and an empty or non-numeric value would fail that parse.
         */
        private String amount;
        private String bank_name;
        /**
         * The four dates are independent Strings; nothing here orders them or checks that a cancel
         * date comes with a cancel reason.
         */
        private String create_date;
        private String update_date;
        private String verify_date;
        private String cancel_date;
        private String cancel_reason;
        private String orders_num;
        private String remark;
        /**
         * status and type_id are free text here; no check limits them to known values.
         */
        private String status;
        private String type_id;
        /**
         * The elements are BudgeDetailResult.ImageResource objects, the same item type that model
         * uses for its images.
         */
        private List<com.rs.dhb.me.bean.BudgeDetailResult.ImageResource> resource;

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getVerify_date() {
            return verify_date;
        }

        public void setVerify_date(String verify_date) {
            this.verify_date = verify_date;
        }

        public String getCancel_date() {
            return cancel_date;
        }

        public void setCancel_date(String cancel_date) {
            this.cancel_date = cancel_date;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public List<com.rs.dhb.me.bean.BudgeDetailResult.ImageResource> getResource() {
            return resource;
        }

        public void setResource(List<com.rs.dhb.me.bean.BudgeDetailResult.ImageResource> resource) {
            this.resource = resource;
        }
    }
}

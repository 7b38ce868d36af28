/*
 * Holds a response envelope whose data is a single DataBean. The DataBean carries a success flag,
 * an id, a bill name, income and tax-rate strings, two pass-through strings, and job and job-task
 * identifiers. Unlike ExpressResult, ExtraFileResult and OrderPaymentResult, this class keeps
 * action_time as an int, so the value must be numeric to be stored.
 */
package com.rs.dhb.order.model;

public class OrderExtendResult {

    /**
     * Primitive int: when absent it reads as 0 rather than null.
     */
    private int action_time;
    private String code;
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DataBean is static, so it can be created without an enclosing OrderExtendResult instance.
     */
    public static class DataBean {

        /**
         * Primitive boolean, so a missing value reads as false, and callers cannot tell an absent
         * flag from a false one.
         */
        private boolean is_success;
        private String id;
        private String bill_name;
        private String income_with_tax;
        private String income_with_tax_rate;
        /**
         * is_passthrough and is_passthrough_enum are both kept as strings; nothing here converts
         * them to a boolean or an enum.
         */
        private String is_passthrough;
        private String is_passthrough_enum;
        private String job_no;
        private String job_task_id;
        private String job_task_name;
        private String job_task_no;

        /**
         * Only bill_name is coalesced to an empty string; every other String getter in DataBean
         * may return null.
         */
        public String getBill_name() {
            return bill_name == null?"":bill_name;
        }

        public String getId() {
            return id;
        }

        public String getIncome_with_tax() {
            return income_with_tax;
        }

        public String getIncome_with_tax_rate() {
            return income_with_tax_rate;
        }

        public String getIs_passthrough() {
            return is_passthrough;
        }

        public String getIs_passthrough_enum() {
            return is_passthrough_enum;
        }

        public String getJob_no() {
            return job_no;
        }

        public String getJob_task_id() {
            return job_task_id;
        }

        public String getJob_task_name() {
            return job_task_name;
        }

        public String getJob_task_no() {
            return job_task_no;
        }

        public boolean isIs_success() {
            return is_success;
        }

        public void setBill_name(String bill_name) {
            this.bill_name = bill_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncome_with_tax(String income_with_tax) {
            this.income_with_tax = income_with_tax;
        }

        public void setIncome_with_tax_rate(String income_with_tax_rate) {
            this.income_with_tax_rate = income_with_tax_rate;
        }

        public void setIs_passthrough(String is_passthrough) {
            this.is_passthrough = is_passthrough;
        }

        public void setIs_passthrough_enum(String is_passthrough_enum) {
            this.is_passthrough_enum = is_passthrough_enum;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public void setJob_task_id(String job_task_id) {
            this.job_task_id = job_task_id;
        }

        public void setJob_task_name(String job_task_name) {
            this.job_task_name = job_task_name;
        }

        public void setJob_task_no(String job_task_no) {
            this.job_task_no = job_task_no;
        }
    }
}

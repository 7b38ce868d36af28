/*
 * Models a single rebate detail response: an envelope with code, message and an int action_time
 * around one DataBean. That DataBean holds the amount, dates, numbers, remark and status as
 * strings, plus an int finance_rebate_id. Every String getter, in the envelope and in DataBean,
 * replaces null with an empty string, so display code can read them without checks. getData is the
 * exception: it can return null, so callers must check it before reading detail fields.
 */
package com.rs.dhb.me.bean;

public class RebateDetailResult {

    private String code;
    private DataBean data;
    private String message;
    private int action_time;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Returns "" rather than null, so a call like getCode().equals(...) cannot throw for a missing
     * code; as a consequence, an absent code and an empty one cannot be told apart.
     */
    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        if (message == null) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be built without an outer RebateDetailResult instance.
     */
    public static class DataBean {

        /**
         * amount is text; the getter only replaces null with "", so any numeric formatting or
         * parsing is left to the caller.
         */
        private String amount;
        private String create_date;
        /**
         * Primitive int: a missing id reads as 0, which callers cannot tell apart from a real id
         * of 0.
         */
        private int finance_rebate_id;
        private String num;
        private String rebate_incexp_id;
        private String rebate_record_num;
        private String remark;
        private String status;
        private String verify_date;

        public String getAmount() {
            if (amount == null) {
                return "";
            }
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_date() {
            if (create_date == null) {
                return "";
            }
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getFinance_rebate_id() {
            return finance_rebate_id;
        }

        public void setFinance_rebate_id(int finance_rebate_id) {
            this.finance_rebate_id = finance_rebate_id;
        }

        public String getNum() {
            if (num == null) {
                return "";
            }
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRebate_incexp_id() {
            if (rebate_incexp_id == null) {
                return "";
            }
            return rebate_incexp_id;
        }

        public void setRebate_incexp_id(String rebate_incexp_id) {
            this.rebate_incexp_id = rebate_incexp_id;
        }

        public String getRebate_record_num() {
            if (rebate_record_num == null) {
                return "";
            }
            return rebate_record_num;
        }

        public void setRebate_record_num(String rebate_record_num) {
            this.rebate_record_num = rebate_record_num;
        }

        public String getRemark() {
            if (remark == null) {
                return "";
            }
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * status is passed through as raw text; nothing in this class maps it to codes.
         */
        public String getStatus() {
            if (status == null) {
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVerify_date() {
            if (verify_date == null) {
                return "";
            }
            return verify_date;
        }

        public void setVerify_date(String verify_date) {
            this.verify_date = verify_date;
        }
    }
}

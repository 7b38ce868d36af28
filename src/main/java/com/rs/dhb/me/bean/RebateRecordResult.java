/*
 * Models a rebate record response: code, message and int action_time around one DataBean holding
 * the record's creation date, money total, id, status, number and type, all as strings. The
 * envelope and DataBean String getters replace null with an empty string. Two getters are
 * exceptions: getData and getRebate_record_id return null as is.
 */
package com.rs.dhb.me.bean;

public class RebateRecordResult {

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

    public String getCode() {
        if (code == null) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Can return null when no data was set, so check it before reading DataBean fields.
     */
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
     * Static nested, so it needs no enclosing RebateRecordResult instance.
     */
    public static class DataBean {

        private String create_date;
        private String rebate_money_total;
        private String rebate_record_id;
        private String rebate_record_status;
        private String rebate_record_num;
        private String rebate_type;

        public String getRebate_record_status() {
            if (rebate_record_status == null) {
                return "";
            }
            return rebate_record_status;
        }

        public void setRebate_record_status(String rebate_record_status) {
            this.rebate_record_status = rebate_record_status;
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

        /**
         * The total stays a string, and its null fallback is "" rather than "0", so parsing it as
         * a number needs an explicit empty check first.
         */
        public String getRebate_money_total() {
            if (rebate_money_total == null) {
                return "";
            }
            return rebate_money_total;
        }

        public void setRebate_money_total(String rebate_money_total) {
            this.rebate_money_total = rebate_money_total;
        }

        /**
         * The only DataBean getter without a null fallback: it returns null when unset, so using
         * it as a key needs a check, and string concatenation would produce the text "null".
         */
        public String getRebate_record_id() {
            return rebate_record_id;
        }

        public void setRebate_record_id(String rebate_record_id) {
            this.rebate_record_id = rebate_record_id;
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

        public String getRebate_type() {
            if (rebate_type == null) {
                return "";
            }
            return rebate_type;
        }

        public void setRebate_type(String rebate_type) {
            this.rebate_type = rebate_type;
        }
    }
}

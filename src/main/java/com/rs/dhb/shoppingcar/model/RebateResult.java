/*
 * Holds a parsed rebate response: a status code, a message and an action time wrapping a DataBean
 * that carries the customer's rebate balance and a nested RuleBean with the rebate rule. The
 * string getters of the outer class and DataBean return "" for a missing value, and getRule_desc
 * returns an empty list, so callers can read those without null checks. getData and getRule still
 * return null when absent, so a caller must check each level before going deeper.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.ArrayList;

public class RebateResult {

    private DataBean data;
    private String action_time;
    private String message;
    private String code;

    public String getAction_time() {
        if(action_time == null)
            return "";
        return action_time;
    }

    public String getCode() {
        if (code == null)
            return "";
        return code;
    }

    /**
     * May return null when no data was set; unlike the string getters there is no fallback here.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        if (message == null)
            return "";
        return message;
    }

    public void setAction_time(String action_time) {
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

    public static class DataBean {

        private String app_enable;
        /**
         * Kept as a double; the int setter overload widens into it, so setRebate_balance(5) stores
         * 5.0.
         */
        private double rebate_balance;
        private int rebate_balance_version;
        private RuleBean rule;
        private ArrayList<String> rule_desc;

        public String getApp_enable() {
            if (app_enable == null)
                return "";
            return app_enable;
        }

        public double getRebate_balance() {
            return rebate_balance;
        }

        public int getRebate_balance_version() {
            return rebate_balance_version;
        }

        public RuleBean getRule() {
            return rule;
        }

        /**
         * When the field is null, a fresh empty list is returned on each call and is not stored,
         * so adding to it does not change this bean. Once a list is set, that same list is
         * returned and edits made through it are seen here.
         */
        public ArrayList<String> getRule_desc() {
            if (rule_desc == null)
                return new ArrayList<>();
            return rule_desc;
        }

        public void setApp_enable(String app_enable) {
            this.app_enable = app_enable;
        }

        /**
         * Overload of the double setter below; Java picks this one for an int argument, so
         * setRebate_balance(3) lands here and stores 3.0.
         */
        public void setRebate_balance(int rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        public void setRebate_balance_version(int rebate_balance_version) {
            this.rebate_balance_version = rebate_balance_version;
        }

        public void setRule(RuleBean rule) {
            this.rule = rule;
        }

        public void setRule_desc(ArrayList<String> rule_desc) {
            this.rule_desc = rule_desc;
        }

        public void setRebate_balance(double rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        /**
         * Rule values such as thresholds, deployment type and value, maximum rate, status and
         * version. None of its getters replace null, so deploy_type, deploy_value,
         * order_threshold_value and status may come back null.
         */
        public static class RuleBean {

            /**
             * The field is a double but its setter takes an int, so a value set through the setter
             * is always whole; for example, 12 is stored as 12.0.
             */
            private double balance_threshold_value;
            private String deploy_type;
            private String deploy_value;//档次明细,与deploy_type配合使用
            private int max_rate;
            /**
             * Kept as text, unlike the numeric balance_threshold_value, so callers must parse it
             * before comparing amounts.
             */
            private String order_threshold_value;
            private String status;
            private int version;

            public double getBalance_threshold_value() {
                return balance_threshold_value;
            }

            public String getDeploy_type() {
                return deploy_type;
            }

            public String getDeploy_value() {
                return deploy_value;
            }

            public int getMax_rate() {
                return max_rate;
            }

            public String getOrder_threshold_value() {
                return order_threshold_value;
            }

            public String getStatus() {
                return status;
            }

            public int getVersion() {
                return version;
            }

            public void setBalance_threshold_value(int balance_threshold_value) {
                this.balance_threshold_value = balance_threshold_value;
            }

            public void setDeploy_type(String deploy_type) {
                this.deploy_type = deploy_type;
            }

            public void setDeploy_value(String deploy_value) {
                this.deploy_value = deploy_value;
            }

            public void setMax_rate(int max_rate) {
                this.max_rate = max_rate;
            }

            public void setOrder_threshold_value(String order_threshold_value) {
                this.order_threshold_value = order_threshold_value;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}

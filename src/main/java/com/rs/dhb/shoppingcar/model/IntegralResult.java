/*
 * Wraps code, message and action_time strings around a DataBean, which holds a balance, a version,
 * a list of description strings and an optional RuleBean. Some getters swap null for an empty
 * string or an empty list. Others return whatever was stored, null included, such as getMessage,
 * getClient_integral_status and every RuleBean getter. The numeric RuleBean fields are ints that
 * read 0 until set.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.ArrayList;

public class IntegralResult {

    private String code;
    private String message;
    private String action_time;

    /**
     * Returns "" rather than null when unset, and getCode below follows the same rule, so calling
     * equals on either result does not throw on an unset value.
     */
    public String getAction_time() {
        if (action_time == null) return "";
        return action_time;
    }

    public String getCode() {
        if (code == null) return "";
        return code;
    }

    /**
     * May return null, since no fallback is applied here.
     */
    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    private DataBean data;

    public static class DataBean {
        private String app_enable;
        private String client_integral_status;
        /**
         * Stored as double, yet setIntegral_balance takes an int, so a call such as
         * setIntegral_balance(5) stores 5.0 and no fractional value can be set through the setter.
         */
        private double integral_balance;
        private int integral_balance_version;
        /**
         * May stay null; getRule returns it unchanged, so callers have to check it before reading
         * rule values.
         */
        private RuleBean rule;

        /**
         * When rule_desc is null, each call returns a new empty list that is not stored, so items
         * added to it are lost. After setRule_desc, the stored list itself is returned and changes
         * to it stick.
         */
        public ArrayList<String> getRule_desc() {
            if (rule_desc == null) {
                return new ArrayList<>();
            }
            return rule_desc;
        }

        public void setRule_desc(ArrayList<String> rule_desc) {
            this.rule_desc = rule_desc;
        }

        private ArrayList<String> rule_desc;

        public String getApp_enable() {
            if (app_enable == null) return "";
            return app_enable;
        }

        public String getClient_integral_status() {
            return client_integral_status;
        }

        public double getIntegral_balance() {
            return integral_balance;
        }

        public int getIntegral_balance_version() {
            return integral_balance_version;
        }

        public RuleBean getRule() {
            return rule;
        }


        public void setApp_enable(String app_enable) {
            this.app_enable = app_enable;
        }

        public void setClient_integral_status(String client_integral_status) {
            this.client_integral_status = client_integral_status;
        }

        /**
         * The int argument widens to double on assignment, which is exact for every int value,
         * since a double holds any int without rounding.
         */
        public void setIntegral_balance(int integral_balance) {
            this.integral_balance = integral_balance;
        }

        public void setIntegral_balance_version(int integral_balance_version) {
            this.integral_balance_version = integral_balance_version;
        }

        public void setRule(RuleBean rule) {
            this.rule = rule;
        }

        public static class RuleBean {

            private String status;
            private String deploy_type;
            private String deploy_value;
            /**
             * exchange_value, max_rate and version read 0 until set, so from this bean alone a
             * stored 0 cannot be told apart from a missing value.
             */
            private int exchange_value;
            private int max_rate;
            /**
             * This is text, unlike balance_threshold_value below, which is an int. A numeric
             * comparison against it needs a parse first, since comparing text puts "100" before
             * "20".
             */
            private String order_threshold_value;
            private int balance_threshold_value;
            private int version;

            public String getStatus() {
                return status;
            }

            public String getDeploy_type() {
                return deploy_type;
            }

            public String getDeploy_value() {
                return deploy_value;
            }

            public int getExchange_value() {
                return exchange_value;
            }

            public int getMax_rate() {
                return max_rate;
            }

            public String getOrder_threshold_value() {
                return order_threshold_value;
            }

            public int getBalance_threshold_value() {
                return balance_threshold_value;
            }

            public int getVersion() {
                return version;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDeploy_type(String deploy_type) {
                this.deploy_type = deploy_type;
            }

            public void setDeploy_value(String deploy_value) {
                this.deploy_value = deploy_value;
            }

            public void setExchange_value(int exchange_value) {
                this.exchange_value = exchange_value;
            }

            public void setMax_rate(int max_rate) {
                this.max_rate = max_rate;
            }

            public void setOrder_threshold_value(String order_threshold_value) {
                this.order_threshold_value = order_threshold_value;
            }

            public void setBalance_threshold_value(int balance_threshold_value) {
                this.balance_threshold_value = balance_threshold_value;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}

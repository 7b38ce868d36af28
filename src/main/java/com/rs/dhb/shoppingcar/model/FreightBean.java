/*
 * Holds a freight result as a wrapper whose data field carries one Freight. That Freight may in
 * turn carry a map of SplitOrderFreight entries keyed by string. Freight turns its free and
 * freight text into doubles on read. SplitOrderFreight instead hands back raw text, with null
 * replaced by an empty string.
 */
package com.rs.dhb.shoppingcar.model;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.Map;

public class FreightBean {

    /**
     * code, message and action_time have no accessors, so only code inside this class or
     * reflection can read or set them.
     */
    private String code;
    private String message;
    private String action_time;

    public Freight getData() {
        return data;
    }

    /**
     * No setter exists, so data stays null unless filled by reflection, and getData then returns
     * null.
     */
    private Freight data;

    public static class Freight {
        private String free;
        private String freight;
        private String free_type;
        private String notice;

        /**
         * Empty text gives 0; otherwise the text is parsed, so "12.50" gives 12.5, while text such
         * as "free" makes Double.parseDouble throw NumberFormatException.
         */
        public double getFree() {
            if (StringUtils.isEmpty(free)) return 0;
            return Double.parseDouble(free);
        }

        public double getFreight() {
            if (StringUtils.isEmpty(freight)) return 0;
            return Double.parseDouble(freight);
        }

        /**
         * getType and setType read and write free_type under a shorter name.
         */
        public String getType() {
            return free_type;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setType(String type) {
            this.free_type = type;
        }

        public Map<String, SplitOrderFreight> getSplit_order() {
            return split_order;
        }

        public void setSplit_order(Map<String, SplitOrderFreight> split_order) {
            this.split_order = split_order;
        }

        /**
         * Null until setSplit_order is called; the setter stores the given map reference and the
         * getter returns that same reference.
         */
        private Map<String, SplitOrderFreight> split_order;

    }

    public static class SplitOrderFreight {

        private String rule_id;
        private String free;
        private String freight;
        private String notice;
        private String enable;
        private String free_type;

        /**
         * Unlike Freight, this class keeps free and freight as text, and its getters turn null
         * into "", except getNotice, which can return null.
         */
        public String getRule_id() {
            if (rule_id == null) return "";
            return rule_id;
        }

        public String getFree() {
            if (free == null) return "";
            return free;
        }

        public String getFreight() {
            if (freight == null) return "";
            return freight;
        }

        public String getNotice() {
            return notice;
        }

        public String getEnable() {
            if (enable == null) return "";
            return enable;
        }

        public String getFree_type() {
            if (free_type == null) return "";
            return free_type;
        }

        public void setFree_type(String free_type) {
            this.free_type = free_type;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }
    }

}

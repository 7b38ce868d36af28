/*
 * Holds a status code, message and integer time around one DataBean, which carries a success flag
 * and three lists of selectable entries: cost centers, job types and service types. Each entry has
 * a code, a dimension code, a name and a selected flag that can be changed after loading. Unlike
 * the classes in CheckResult, none of these types implements Serializable.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

public class ConditionResult {

    private int action_time;
    private String code;
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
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
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The three lists are returned exactly as set, so any of them may be null.
     */
    public static class DataBean {

        private boolean is_success;
        private List<TypeBean> cost_center;
        private List<TypeBean> job_type;
        private List<TypeBean> service_type;

        /**
         * The accessor is named isIs_success because the field itself is is_success; its setter is
         * setIs_success.
         */
        public boolean isIs_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public List<TypeBean> getCost_center() {
            return cost_center;
        }

        public void setCost_center(List<TypeBean> cost_center) {
            this.cost_center = cost_center;
        }

        public List<TypeBean> getJob_type() {
            return job_type;
        }

        public void setJob_type(List<TypeBean> job_type) {
            this.job_type = job_type;
        }

        public List<TypeBean> getService_type() {
            return service_type;
        }

        public void setService_type(List<TypeBean> service_type) {
            this.service_type = service_type;
        }

        public static class TypeBean {

            private String code;
            private String dimension_code;
            private String name;
            /**
             * Starts false and can be changed through setSelected; nothing in these classes clears
             * the other entries of a list when one is selected.
             */
            private boolean selected;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getDimension_code() {
                return dimension_code;
            }

            public void setDimension_code(String dimension_code) {
                this.dimension_code = dimension_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

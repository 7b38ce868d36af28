/*
 * Parsed response listing work tasks: code, message, an integer action time, and a DataBean
 * holding a count, a success flag and a list of ListBean entries. Each entry carries task ids,
 * names and numbers, a tax flag, a bill name and a selected flag. Only getBill_name replaces null,
 * so the list and the other strings may be null.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.List;

public class WorkTaskResult {

    private DataBean data;
    /**
     * An int here, whereas RebateResult keeps action_time as a String.
     */
    private int action_time;
    private String message;
    private String code;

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

    public static class DataBean {

        /**
         * Stored separately from the list, so nothing here keeps it equal to list.size().
         */
        private int count;
        private boolean is_success;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        /**
         * Null when no list was set; check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Named isIs_success because the field already starts with is_; it reads false until set.
         */
        public boolean isIs_success() {
            return is_success;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String job_no;
            private String job_task_name;
            private String job_task_no;
            private String has_income_with_tax;
            private String bill_name;
            /**
             * Defaults to false until setSelected is called; it is the only boolean on an entry.
             */
            private boolean selected;

            public String getBill_name() {
                // Returns "" for a missing bill name, so it can be shown or compared directly.
                if (bill_name == null)
                    return "";
                return bill_name;
            }

            /**
             * Text that may be null; there is no fallback here.
             */
            public String getHas_income_with_tax() {
                return has_income_with_tax;
            }

            public String getId() {
                return id;
            }

            public String getJob_no() {
                return job_no;
            }

            public String getJob_task_name() {
                return job_task_name;
            }

            public String getJob_task_no() {
                return job_task_no;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setBill_name(String bill_name) {
                this.bill_name = bill_name;
            }

            public void setHas_income_with_tax(String has_income_with_tax) {
                this.has_income_with_tax = has_income_with_tax;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJob_no(String job_no) {
                this.job_no = job_no;
            }

            public void setJob_task_name(String job_task_name) {
                this.job_task_name = job_task_name;
            }

            public void setJob_task_no(String job_task_no) {
                this.job_task_no = job_task_no;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

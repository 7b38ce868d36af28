/*
 * Holds a return's status history as parsed from a response: the envelope fields action_time, code
 * and message, and data with a list of flow steps. Each step carries an operation text, a
 * create_date string and an isDoing flag.
 */
package com.rs.dhb.returngoods.model;

import java.util.List;

public class RetuensStatusResult {

    private String action_time;
    private String code;
    private String message;
    private RetuensStatusData data;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RetuensStatusData getData() {
        return data;
    }

    public void setData(RetuensStatusData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing RetuensStatusResult;
     * returns_flow stays null until set.
     */
    public class  RetuensStatusData{
        private List<RetuensStatusFlow> returns_flow;

        public List<RetuensStatusFlow> getReturns_flow() {
            return returns_flow;
        }

        public void setReturns_flow(List<RetuensStatusFlow> returns_flow) {
            this.returns_flow = returns_flow;
        }
    }

    public class RetuensStatusFlow{
        private String operation;
        private String create_date;
        private boolean isDoing;

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        /**
         * Getter isDoing and setter setDoing make the bean property name doing; the field defaults
         * to false.
         */
        public boolean isDoing() {
            return isDoing;
        }

        public void setDoing(boolean doing) {
            isDoing = doing;
        }
    }
}

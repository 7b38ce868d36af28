/*
 * Models a rebate operation log response whose data is a list of DataBean entries, each with a
 * create_date, operation, remark and int track_id. The getters for code, message and every String
 * field of an entry turn null into an empty string. getData turns a null list into an empty one,
 * so callers can iterate and display without null checks.
 */
package com.rs.dhb.me.bean;

import java.util.ArrayList;
import java.util.List;

public class RebateLogResult {

    private String code;
    private String message;
    private int action_time;
    private List<DataBean> data;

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
     * The empty list is a fresh ArrayList on each call and is not stored, so items added to it are
     * lost; attach a list with setData.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String create_date;
        private String operation;
        private String remark;
        /**
         * Primitive, so an absent track_id reads as 0.
         */
        private int track_id;

        public String getCreate_date() {
            if (create_date == null) {
                return "";
            }
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getOperation() {
            if (operation == null) {
                return "";
            }
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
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

        public int getTrack_id() {
            return track_id;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }
    }
}

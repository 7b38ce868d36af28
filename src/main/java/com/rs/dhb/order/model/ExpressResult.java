/*
 * Holds a response envelope whose data is a list of ExpressData entries, each a context text, a
 * location and a time string, with plain getters and setters.
 */
package com.rs.dhb.order.model;

import java.util.List;

public class ExpressResult {

    private String action_time;
    private String code;
    /**
     * No default is filled in, so getData returns null when data was never set.
     */
    private List<ExpressData> data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public List<ExpressData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<ExpressData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * ExpressData is an inner class, not a static one, so creating an entry directly needs an
     * enclosing ExpressResult instance.
     */
    public class ExpressData {

        private String context;
        private String location;
        private String time;

        public String getContext() {
            return context;
        }

        public String getLocation() {
            return location;
        }

        public String getTime() {
            return time;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

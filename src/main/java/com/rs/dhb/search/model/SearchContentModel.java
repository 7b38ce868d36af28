/*
 * Holds a search-page response: an int action_time, a code, a message, and a nested HotBean whose
 * two string lists carry hot and recent search terms. Every member is a bare getter or setter with
 * no checks, so any field can be null or zero.
 */
package com.rs.dhb.search.model;

import java.util.List;

public class SearchContentModel {

    private int action_time;
    private String code;
    private HotBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public HotBean getData() {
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

    public void setData(HotBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without a SearchContentModel instance; both lists
     * are returned as stored, with no copy and no null substitution.
     */
    public static class HotBean {

        private List<String> hot_search;
        private List<String> recent_search;

        public List<String> getHot_search() {
            return hot_search;
        }

        public List<String> getRecent_search() {
            return recent_search;
        }

        public void setHot_search(List<String> hot_search) {
            this.hot_search = hot_search;
        }

        public void setRecent_search(List<String> recent_search) {
            this.recent_search = recent_search;
        }
    }
}

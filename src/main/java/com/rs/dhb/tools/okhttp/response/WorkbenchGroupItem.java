/*
 * Describes the workbench as named groups of entries. key, name, icon and data come from the
 * parsed reply. badge and argument are transient, so Gson skips them, and they stay null until set
 * through their setters.
 */
package com.rs.dhb.tools.okhttp.response;

import java.util.List;

import rs.dhb.manager.home.model.WaitOfficeDataResult;

/** A workbench group and its entries; an entry's key is its route, data its page parameters or url. */
public class WorkbenchGroupItem {
    private String name;
    private List<WorkbenchItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null when nothing was assigned; it is not defaulted to an empty list.
     */
    public List<WorkbenchItem> getItems() {
        return items;
    }

    public void setItems(List<WorkbenchItem> items) {
        this.items = items;
    }

    public static class WorkbenchItem {
        private String key;
        private String name;
        private String icon;
        /**
         * Declared as Object, so Gson fills it with a string, number, list or map to match the
         * JSON, and readers must check its type before using it.
         */
        private Object data;
        private transient Integer badge;
        private transient WaitOfficeDataResult.WaitOfficeModel argument;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Integer getBadge() {
            return badge;
        }

        public void setBadge(Integer badge) {
            this.badge = badge;
        }

        public WaitOfficeDataResult.WaitOfficeModel getArgument() {
            return argument;
        }

        public void setArgument(WaitOfficeDataResult.WaitOfficeModel argument) {
            this.argument = argument;
        }
    }
}

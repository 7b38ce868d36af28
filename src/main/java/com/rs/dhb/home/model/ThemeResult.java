/*
 * Holds a theme reply with colours and a list of menu entries under the usual code, message and
 * action_time envelope. String getters return an empty string instead of null, and getMenus
 * returns an empty list, so display code can use these values without null checks. theme and
 * action_time are Integer and are returned as stored, so they can still be null.
 */
package com.rs.dhb.home.model;

import java.util.ArrayList;
import java.util.List;

public class ThemeResult {

    private String code;
    private String message;
    private DataBean data;
    private Integer action_time;

    /**
     * Example: when the reply has no code, this returns "", so code.equals checks do not throw.
     */
    public String getCode() {
        if (code == null)
            return "";
        else
            return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        if (message == null)
            return "";
        else
            return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Can be null; unboxing it into an int throws a NullPointerException.
     */
    public Integer getAction_time() {
        return action_time;
    }

    public void setAction_time(Integer action_time) {
        this.action_time = action_time;
    }

    public static class DataBean {

        /**
         * Boxed Integer. Comparing it with == or unboxing it when null needs care.
         */
        private Integer theme;
        private String title_color;
        private String theme_color;
        private String message_color;
        private String button_color_start;
        private String button_color_end;
        private List<ThemeMenu> menus;

        public Integer getTheme() {
            return theme;
        }

        public void setTheme(Integer theme) {
            this.theme = theme;
        }

        public String getTitle_color() {
            // The colour strings come back as stored or as "". Callers must handle "" before
            // parsing a colour.
            if (title_color == null)
                return "";
            else
                return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public String getTheme_color() {
            if (theme_color == null)
                return "";
            else
                return theme_color;
        }

        public void setTheme_color(String theme_color) {
            this.theme_color = theme_color;
        }

        public String getMessage_color() {
            if (message_color == null)
                return "";
            else
                return message_color;
        }

        public void setMessage_color(String message_color) {
            this.message_color = message_color;
        }

        public String getButton_color_start() {
            if (button_color_start == null)
                return "";
            else
                return button_color_start;
        }

        public void setButton_color_start(String button_color_start) {
            this.button_color_start = button_color_start;
        }

        public String getButton_color_end() {
            if (button_color_end == null)
                return "";
            else
                return button_color_end;
        }

        public void setButton_color_end(String button_color_end) {
            this.button_color_end = button_color_end;
        }

        /**
         * When no menus are set, each call returns a new empty list, so items added to it are
         * lost.
         */
        public List<ThemeMenu> getMenus() {
            if (menus == null)
                return new ArrayList<>();
            else
                return menus;
        }

        public void setMenus(List<ThemeMenu> menus) {
            this.menus = menus;
        }
    }

    /**
     * One menu entry. icon_url and icon_url_active form a pair of icons, and every getter returns
     * "" in place of null.
     */
    public static class ThemeMenu {
        private String title;
        private String type;
        private String icon_url;
        private String icon_url_active;

        public String getTitle() {
            if (title == null)
                return "";
            else
                return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            if (type == null)
                return "";
            else
                return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIcon_url() {
            if (icon_url == null)
                return "";
            else
                return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getIcon_url_active() {
            if (icon_url_active == null)
                return "";
            else
                return icon_url_active;
        }

        public void setIcon_url_active(String icon_url_active) {
            this.icon_url_active = icon_url_active;
        }
    }
}

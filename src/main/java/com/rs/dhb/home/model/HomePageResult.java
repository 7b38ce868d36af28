/*
 * Holds the reply to a home page request: the code, message and action_time envelope plus a data
 * part that contains only a banner list. Each banner carries img, link and item strings. Values
 * not set stay null because there are no defaults.
 */
package com.rs.dhb.home.model;

import java.util.List;

public class HomePageResult {

    private HomePageData data;
    private String code;
    private String message;
    private String action_time;

    public HomePageData getData() {
        return data;
    }

    public void setData(HomePageData data) {
        this.data = data;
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

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing HomePageResult.
     */
    public class HomePageData {

        private List<HomePageBanner> banner;

        public List<HomePageBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<HomePageBanner> banner) {
            this.banner = banner;
        }

    }

    /**
     * Also used as the banner item type by HomeMultiResult.HomeMultiData, so fields added here
     * appear in both replies.
     */
    public class HomePageBanner {

        private String img;
        private String link;
        private String item;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }
    }
}

/*
 * Holds the reply for the top of the home page. It has the usual code, message and action_time
 * envelope and a data part with lists of banners, web push entries, messages, categories, brands
 * and tags. Its nested classes are static, so they can be created without an outer instance,
 * unlike those in HomePageResult and HomeMultiResult. Only getWeb_push replaces a missing list
 * with an empty one. Every other getter can return null, so callers must check.
 */
package com.rs.dhb.home.model;

import java.util.ArrayList;
import java.util.List;

public class HomeTopBean {

    private String code;
    private String message;
    private HomeTopData data;
    /**
     * A primitive int, so a reply without this value leaves it at 0 rather than null.
     */
    private int action_time;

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

    public HomeTopData getData() {
        return data;
    }

    public void setData(HomeTopData data) {
        this.data = data;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Static, so it can be created on its own without a HomeTopBean.
     */
    public static class HomeTopData {

        private List<BannerBean> banner;
        /**
         * Uses the same item type as banner, so web push entries carry img, item and link as well.
         */
        private List<BannerBean> web_push;
        private List<MsgListBean> msg_list;
        private List<CategoryListBean> category_list;
        private List<BrandListBean> brand_list;
        private List<TagsBean> tags;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Returns a fresh empty list when none is set, so callers can loop without a null check.
         * Items added to that returned list are not stored in this object.
         */
        public List<BannerBean> getWeb_push() {
            if (web_push == null) {
                return new ArrayList<>();
            }
            return web_push;
        }

        public void setWeb_push(List<BannerBean> web_push) {
            this.web_push = web_push;
        }

        public List<MsgListBean> getMsg_list() {
            // May return null, unlike getWeb_push.
            return msg_list;
        }

        public void setMsg_list(List<MsgListBean> msg_list) {
            this.msg_list = msg_list;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<CategoryListBean> category_list) {
            this.category_list = category_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<BrandListBean> brand_list) {
            this.brand_list = brand_list;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * Has the same three fields as HomePageResult.HomePageBanner, but it is a separate type,
         * so the two cannot be swapped for each other.
         */
        public static class BannerBean {

            private String img;
            private String item;
            private String link;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * One message entry. The date is kept as text, so any parsing or formatting is left to the
         * caller.
         */
        public static class MsgListBean {

            private String document_title;
            private String create_date;
            private String affiche_notice_id;

            public String getDocument_title() {
                return document_title;
            }

            public void setDocument_title(String document_title) {
                this.document_title = document_title;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getAffiche_notice_id() {
                return affiche_notice_id;
            }

            public void setAffiche_notice_id(String affiche_notice_id) {
                this.affiche_notice_id = affiche_notice_id;
            }
        }

        /**
         * One category entry with an id, a name and a URL, all kept as strings.
         */
        public static class CategoryListBean {

            private String category_id;
            private String category_name;
            private String category_url;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_url() {
                return category_url;
            }

            public void setCategory_url(String category_url) {
                this.category_url = category_url;
            }
        }

        /**
         * One brand entry. brand_num is a string, so callers must parse it before doing any
         * arithmetic.
         */
        public static class BrandListBean {

            private String brand_id;
            private String brand_name;
            private String brand_logo;
            private String brand_letter;
            private String brand_num;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            public void setBrand_logo(String brand_logo) {
                this.brand_logo = brand_logo;
            }

            public String getBrand_letter() {
                return brand_letter;
            }

            public void setBrand_letter(String brand_letter) {
                this.brand_letter = brand_letter;
            }

            public String getBrand_num() {
                return brand_num;
            }

            public void setBrand_num(String brand_num) {
                this.brand_num = brand_num;
            }
        }

        /**
         * One tag entry. num is a string and functionid is passed through as given. Nothing here
         * checks or converts either value.
         */
        public static class TagsBean {

            private String name;
            private String num;
            private String image;
            private String functionid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getFunctionid() {
                return functionid;
            }

            public void setFunctionid(String functionid) {
                this.functionid = functionid;
            }
        }
    }
}

/*
 * Models promotion data: HomeMidBean wraps a PromotionBean with a code, a message and an
 * action_time, and PromotionBean holds four lists of PromotionListBean (buy, full, group and
 * special) plus a list of ComboListBean packages. PromotionListBean derives two values from
 * promotion_type instead of only returning fields: a type label read from string resources through
 * AppUtils.appContext, and a fallback picture URL built from a drawable resource id when none was
 * set. ComboListBean getters map null to an empty string or a new empty list, while the other
 * lists and promotion fields are returned as stored.
 */
package com.rs.dhb.home.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMidBean {

    private String code;
    private String message;
    private PromotionBean data;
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

    public PromotionBean getData() {
        return data;
    }

    public void setData(PromotionBean data) {
        this.data = data;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Only getPromotion_package_list guards against null; the four PromotionListBean list getters
     * return null when their list was never set.
     */
    public static class PromotionBean {
        private List<PromotionListBean> promotion_buy_list;
        private List<PromotionListBean> promotion_full_list;
        private List<PromotionListBean> promotion_group_list;
        private List<ComboListBean> promotion_package_list;
        private List<PromotionListBean> promotion_special_list;

        public List<PromotionListBean> getPromotion_buy_list() {
            return promotion_buy_list;
        }

        public void setPromotion_buy_list(List<PromotionListBean> promotion_buy_list) {
            this.promotion_buy_list = promotion_buy_list;
        }

        public List<PromotionListBean> getPromotion_full_list() {
            return promotion_full_list;
        }

        public void setPromotion_full_list(List<PromotionListBean> promotion_full_list) {
            this.promotion_full_list = promotion_full_list;
        }

        public List<PromotionListBean> getPromotion_group_list() {
            return promotion_group_list;
        }

        public void setPromotion_group_list(List<PromotionListBean> promotion_group_list) {
            this.promotion_group_list = promotion_group_list;
        }

        /**
         * The fresh empty list is returned per call and not stored, so additions to it are lost.
         */
        public List<ComboListBean> getPromotion_package_list() {
            if(promotion_package_list == null)
                return new ArrayList<>();
            return promotion_package_list;
        }

        public void setPromotion_package_list(List<ComboListBean> promotion_package_list) {
            this.promotion_package_list = promotion_package_list;
        }

        public List<PromotionListBean> getPromotion_special_list() {
            return promotion_special_list;
        }

        public void setPromotion_special_list(List<PromotionListBean> promotion_special_list) {
            this.promotion_special_list = promotion_special_list;
        }

        /**
         * Static nested class; getPromotion_type_zh and getPicture_url both switch on
         * promotion_type, so that field must be set before either is called, because a switch on a
         * null String throws NullPointerException.
         */
        public static class PromotionListBean {

            private String promotion_id;
            private String promotion_name;
            private String begin_date;
            private String end_date;
            private String product_quota;
            private String status_en;
            private String promotion_status;
            private String promotion_type_zh;
            private String picture_url;
            private String promotion_type;
            private String goods_count_used;

            public String getPromotion_id() {
                return promotion_id;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            public String getPromotion_name() {
                return promotion_name;
            }

            public void setPromotion_name(String promotion_name) {
                this.promotion_name = promotion_name;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getProduct_quota() {
                return product_quota;
            }

            public void setProduct_quota(String product_quota) {
                this.product_quota = product_quota;
            }

            public String getStatus_en() {
                return status_en;
            }

            public void setStatus_en(String status_en) {
                this.status_en = status_en;
            }

            public String getPromotion_status() {
                return promotion_status;
            }

            public void setPromotion_status(String promotion_status) {
                this.promotion_status = promotion_status;
            }

            /**
             * Builds the label from promotion_type on each call instead of returning the
             * promotion_type_zh field: for example promotion_type "group_buy" yields the text of
             * R.string.xianshituangou_s7z, and any value outside the four known cases yields an
             * empty string.
             */
            public String getPromotion_type_zh() {

                // AppUtils.appContext must be set before this getter runs, since each known case
                // reads a string resource through it.
                switch (promotion_type) {
                    case "buy_present":
                        return AppUtils.appContext.getString(R.string.maizengzhuanqu_y6i);
                    case "group_buy":
                        return AppUtils.appContext.getString(R.string.xianshituangou_s7z);
                    case "special":
                        return AppUtils.appContext.getString(R.string.tejiazhuanqu_dlh);
                    case "full_gift":
                        return AppUtils.appContext.getString(R.string.manzengzhuanqu_xxn);
                    default:
                        return "";
                }
            }

            public void setPromotion_type_zh(String promotion_type_zh) {
                this.promotion_type_zh = promotion_type_zh;
            }

            /**
             * The getter writes the fallback back into picture_url, so the URL is built only on
             * the first call that finds it missing, and later calls return the stored value.
             */
            public String getPicture_url() {
                // Without a picture, fall back to a bundled drawable resource for the promotion type
                if (StringUtils.isNull(picture_url)) {
                    // The prefix is assigned before the switch, so an unknown promotion_type
                    // leaves picture_url as just this prefix with no resource id after it.
                    picture_url = "res://com.rs.dhb/";
                    switch (promotion_type) {
                        case "buy_present":
                            picture_url = picture_url + R.drawable.dft_mz;
                            break;
                        case "group_buy":
                            picture_url = picture_url + R.drawable.dft_tg;
                            break;
                        case "special":
                            picture_url = picture_url + R.drawable.dft_tj;
                            break;
                        case "full_gift":
                            picture_url = picture_url + R.drawable.dft_manz;
                            break;
                        default:
                            break;
                    }
                }
                // A URL supplied through the setter comes back unchanged whenever
                // StringUtils.isNull does not report it as missing.
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getPromotion_type() {
                return promotion_type;
            }

            public void setPromotion_type(String promotion_type) {
                this.promotion_type = promotion_type;
            }

            public String getGoods_count_used() {
                return goods_count_used;
            }

            public void setGoods_count_used(String goods_count_used) {
                this.goods_count_used = goods_count_used;
            }
        }

        /**
         * Inner class, so each instance needs an enclosing PromotionBean; every String getter
         * returns "" for null and getGoods_picture returns a new empty list, so code reading a
         * combo never gets null from it.
         */
        public class ComboListBean {

            private String package_id;
            private String package_name;
            private String begin_date;
            private String end_date;
            /**
             * goods_counts is a String and is not compared with the size of goods_picture.
             */
            private String goods_counts;
            private String package_amount;
            private String save_money;
            private String package_status;
            private List<String> goods_picture;

            public String getPackage_id() {
                if (null == package_id)
                    return "";
                return package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getPackage_name() {
                if (null == package_name)
                    return "";
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public String getBegin_date() {
                if (null == begin_date)
                    return "";
                return begin_date;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public String getEnd_date() {
                if (null == end_date)
                    return "";
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getGoods_counts() {
                if (null == goods_counts)
                    return "";
                return goods_counts;
            }

            public void setGoods_counts(String goods_counts) {
                this.goods_counts = goods_counts;
            }

            public String getPackage_amount() {
                if (null == package_amount)
                    return "";
                return package_amount;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            public String getSave_money() {
                if (null == save_money)
                    return "";
                return save_money;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public String getPackage_status() {
                if (null == package_status)
                    return "";
                return package_status;
            }

            public void setPackage_status(String package_status) {
                this.package_status = package_status;
            }

            /**
             * The empty list is created per call and not kept in goods_picture, so adding to it
             * has no effect on the bean.
             */
            public List<String> getGoods_picture() {
                if (null == goods_picture)
                    return new ArrayList<>();
                return goods_picture;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }
    }
}

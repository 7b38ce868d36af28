/*
 * Holds the parsed reply for one page of combos: the top-level code, message and action_time, a
 * DataBean with cpage, count and the page's list, and per entry the package fields plus a list of
 * goods picture strings. Unlike ComboDetailResult, every getter returns the stored value
 * unchanged. There are no empty-string defaults, no price rounding and no Serializable interface,
 * so these beans cannot be serialized as they stand.
 */
package com.rs.dhb.promotion.model;

import java.util.List;

public class ComboListResult {

    /**
     * A String here, unlike the int in ComboDetailResult.
     */
    private String action_time;
    private DataBean data;
    private String code;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * cpage and count are kept as strings, so any numeric use needs a parse by the caller,
         * which must also handle null.
         */
        private String cpage;
        private String count;
        /**
         * Returned as stored, so it is null when never set and a caller's changes to it show up in
         * this bean.
         */
        private List<ListBean> list;

        public String getCpage() {
            return cpage;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCpage(String cpage) {
            this.cpage = cpage;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Summary row for one package; goods_picture holds plain strings rather than the goods
         * beans that ComboDetailResult carries.
         */
        public static class ListBean {

            private String begin_date;
            private String end_date;
            private String goods_counts;
            private String package_amount;
            private String save_money;
            private String package_status;
            private String package_id;
            private String package_name;
            private List<String> goods_picture;

            public String getBegin_date() {
                return begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getGoods_counts() {
                return goods_counts;
            }

            public String getPackage_amount() {
                // Returned unrounded, whereas ComboDetailResult.ListBean rounds package_amount and
                // save_money through CommonUtil.roundPriceBySystem; any display rounding must
                // happen in the caller.
                return package_amount;
            }

            public String getSave_money() {
                return save_money;
            }

            public String getPackage_status() {
                return package_status;
            }

            public String getPackage_id() {
                return package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            /**
             * May be null or empty; nothing here limits its size.
             */
            public List<String> getGoods_picture() {
                return goods_picture;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setGoods_counts(String goods_counts) {
                this.goods_counts = goods_counts;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public void setPackage_status(String package_status) {
                this.package_status = package_status;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setGoods_picture(List<String> goods_picture) {
                this.goods_picture = goods_picture;
            }
        }
    }
}

/*
 * Holds the parsed reply for one combo detail: a code, message and action_time on top, a DataBean
 * with a count and a list of packages, and under each package its goods list. Every level is a
 * plain bean with getters and setters. Several getters do not return what the setter stored: some
 * turn null into an empty string, and the price getters return CommonUtil.roundPriceBySystem of
 * the raw value. A set-then-get round trip can therefore change a value.
 */
package com.rs.dhb.promotion.model;

import com.rs.dhb.utils.CommonUtil;

import java.io.Serializable;
import java.util.List;

public class ComboDetailResult {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Held as an int here, whereas ComboListResult and ComboOptionsResult hold action_time as a
     * String.
     */
    private int action_time;


    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DataBean, ListBean and GoodsListBean all implement Serializable, so a package or a single
     * goods entry can be serialized with everything below it; the top-level result class does not.
     */
    public static class DataBean implements Serializable {

        private String count;
        private List<ListBean> list;



        public String getCount() {
            // Null becomes an empty string so callers can use the count without a null check; the
            // list getter below has no such default and may return null.
            return count==null?"":count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String begin_date;
            private String end_date;
            /**
             * Counts and amounts are kept as strings; nothing in this class parses or checks them.
             */
            private String goods_counts;
            private String package_amount;
            private String save_money;
            private String package_id;
            private String share_link;
            private String package_status;
            private String package_name;
            private List<GoodsListBean> goods_list;
            /**
             * False until set.
             */
            private boolean is_out_of_stock;

            public String getBegin_date() {
                return begin_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getGoods_counts() {
                return goods_counts;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getPackage_amount() {
                // Returns the system-rounded form of the stored amount; the field keeps the raw
                // text, so a value set here and read back may differ.
                return CommonUtil.roundPriceBySystem(package_amount);
            }

            public String getPackage_id() {
                return package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPackage_status() {
                return package_status;
            }

            public String getSave_money() {
                // Rounded the same way as the package amount.
                return CommonUtil.roundPriceBySystem(save_money);
            }

            public String getShare_link() {
                // Null becomes an empty string, like the count above.
                return share_link==null?"":share_link;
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

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public void setPackage_amount(String package_amount) {
                this.package_amount = package_amount;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setPackage_status(String package_status) {
                this.package_status = package_status;
            }

            public void setSave_money(String save_money) {
                this.save_money = save_money;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            /**
             * The doubled "is" follows the field name is_out_of_stock; callers must use this exact
             * accessor name.
             */
            public boolean isIs_out_of_stock() {
                return is_out_of_stock;
            }

            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            /**
             * One goods entry inside a package; its fields mirror the reply one to one, apart from
             * the defaulted and rounded getters noted below.
             */
            public static class GoodsListBean implements Serializable {

                private String goods_id;
                private String goods_name;
                private String goods_number;
                private String goods_picture;
                private String options;
                private String options_name;
                private String whole_price;
                private String package_price;
                private String base_units;
                private String inventory_control_name;
                private String price_id;


                public String getBase_units() {
                    return base_units;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public String getGoods_picture() {
                    return goods_picture;
                }

                public String getInventory_control_name() {
                    // Null defaults to an empty string here and in getOptions_name and
                    // getPrice_id, while the other string getters of this class may return null.
                    return inventory_control_name==null?"":inventory_control_name;
                }

                public String getOptions() {
                    return options;
                }

                public String getOptions_name() {
                    return options_name==null?"":options_name;
                }

                public String getPackage_price() {
                    // Both prices come back rounded by CommonUtil.roundPriceBySystem, like the
                    // package totals above.
                    return CommonUtil.roundPriceBySystem(package_price);
                }

                public String getPrice_id() {
                    return price_id==null?"":price_id;
                }

                public String getWhole_price() {
                    return CommonUtil.roundPriceBySystem(whole_price);
                }

                public void setBase_units(String base_units) {
                    this.base_units = base_units;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public void setGoods_picture(String goods_picture) {
                    this.goods_picture = goods_picture;
                }

                public void setInventory_control_name(String inventory_control_name) {
                    this.inventory_control_name = inventory_control_name;
                }

                public void setOptions(String options) {
                    this.options = options;
                }

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                public void setPackage_price(String package_price) {
                    this.package_price = package_price;
                }

                public void setPrice_id(String price_id) {
                    this.price_id = price_id;
                }

                public void setWhole_price(String whole_price) {
                    this.whole_price = whole_price;
                }
            }
        }
    }
}

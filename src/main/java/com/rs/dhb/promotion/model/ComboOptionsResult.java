/*
 * Holds the parsed reply describing one goods item's options: top-level code, message and
 * action_time, and a DataBean with the item's fields, a first and a second option level, and
 * package_price. Each level comes three ways: a name, a list of OptionsBean and a map of maps with
 * untyped Object values. OptionsBean adds isEnable and isSelected flags that, like
 * is_out_of_stock, are false until set. Only two getters change what they return: getPrice_id
 * turns null into an empty string, and getWhole_price rounds through
 * CommonUtil.roundPriceBySystem.
 */
package com.rs.dhb.promotion.model;

import com.rs.dhb.utils.CommonUtil;

import java.util.List;
import java.util.Map;

public class ComboOptionsResult {

    private String code;
    private DataBean data;
    private String message;
    private String action_time;

    public String getAction_time() {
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

    public void setAction_time(String action_time) {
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

    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String goods_number;
        private String goods_picture;
        private String single;
        private String first_options_name;
        private String second_options_name;
        /**
         * Inner values are plain Object, so a reader must cast them and cope with whatever type
         * was stored; nothing here checks them.
         */
        private Map<String, Map<String,Object>> first_map;
        private Map<String, Map<String,Object>> second_map;
        private String base_units;
        /**
         * Either list may be null when unset; the getters hand back the field itself, so changes
         * made through them alter this bean.
         */
        private List<OptionsBean> first_options;
        private List<OptionsBean> second_options;
        /**
         * Returned raw, unlike the rounded package_price in ComboDetailResult's GoodsListBean.
         */
        private String package_price;


        public String getBase_units() {
            return base_units;
        }

        public Map<String, Map<String, Object>> getFirst_map() {
            return first_map;
        }

        public List<OptionsBean> getFirst_options() {
            return first_options;
        }

        public String getFirst_options_name() {
            return first_options_name;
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

        public String getPackage_price() {
            return package_price;
        }

        public Map<String, Map<String, Object>> getSecond_map() {
            return second_map;
        }

        public List<OptionsBean> getSecond_options() {
            return second_options;
        }

        public String getSecond_options_name() {
            return second_options_name;
        }

        public String getSingle() {
            return single;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setFirst_map(Map<String, Map<String, Object>> first_map) {
            this.first_map = first_map;
        }

        public void setFirst_options(List<OptionsBean> first_options) {
            this.first_options = first_options;
        }

        public void setFirst_options_name(String first_options_name) {
            this.first_options_name = first_options_name;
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

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public void setSecond_map(Map<String, Map<String, Object>> second_map) {
            this.second_map = second_map;
        }

        public void setSecond_options(List<OptionsBean> second_options) {
            this.second_options = second_options;
        }

        public void setSecond_options_name(String second_options_name) {
            this.second_options_name = second_options_name;
        }

        public void setSingle(String single) {
            this.single = single;
        }

        /**
         * One selectable option with its id, name, price id and price; the setters for isEnable
         * and isSelected let a caller mark the option after it is built.
         */
        public static class OptionsBean {

            private String options_id;
            private String options_name;
            private String price_id;
            private boolean isEnable;
            private boolean isSelected;
            private boolean is_out_of_stock;
            private String whole_price;

            public String getOptions_id() {
                return options_id;
            }

            public String getOptions_name() {
                return options_name;
            }

            public String getPrice_id() {
                return price_id==null?"":price_id;
            }

            /**
             * isEnable and isSelected pair with setEnable and setSelected, while is_out_of_stock
             * keeps the field name as its getter name.
             */
            public boolean isEnable() {
                return isEnable;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public boolean is_out_of_stock() {
                return is_out_of_stock;
            }

            public String getWhole_price() {
                // Rounded on every read; the field keeps the unrounded text passed to
                // setWhole_price.
                return CommonUtil.roundPriceBySystem(whole_price);
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            public void setOptions_id(String options_id) {
                this.options_id = options_id;
            }

            public void setOptions_name(String options_name) {
                this.options_name = options_name;
            }

            public void setPrice_id(String price_id) {
                this.price_id = price_id;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }
        }
    }
}

/*
 * Envelope (code, message, action_time) around MultiOptionsData, which describes one goods item
 * and its options. The data holds ids, name, picture, follow flag, stock in goods_num, and order
 * bounds and units. It also holds options_data, a list of MultiOptionsGoodsPrice entries for
 * option combinations, and multi_data, a list of option groups. Each group is a nested MultiData
 * holding MultiOptions entries with two mutable selection flags, isChoise and canNotChoise. No
 * getter substitutes a value for null.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

public class MultiOptionsResult {
    /**
     * Non-static inner class, so it needs an enclosing MultiOptionsResult instance when created
     * outside this class.
     */
    public  class MultiOptionsData{

        private String goods_id;
        private String goods_name;
        private String goods_picture;
        private String is_follow;
        private String goods_num;//当前商品的库存
        private String multi_id;
        /**
         * Two accessor pairs share this field: getGoods_price/setGoods_price and
         * getOptions_data/setOptions_data. Setting through either pair replaces the list that both
         * getters return.
         */
        private List<MultiOptionsGoodsPrice> options_data;

        private String goods_model;
        private String max_order;
        private String min_order;
        /**
         * Inside MultiOptionsResult, the name MultiData resolves to the nested static class
         * declared below, not to the package-level MultiData class. Changing one does not affect
         * the other.
         */
        private List<MultiData> multi_data;


        /**
         * Order unit data as strings: base and container unit names, the container conversion
         * number, and the unit that min_order and max_order are expressed in. Nothing here
         * converts between units.
         */
        private String price_id;
        private String base_units;
        private String container_units;
        private String conversion_number;
        private String order_units;

        public String getBase_units() {
            return base_units;
        }

        public String getContainer_units() {
            return container_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_model() {
            return goods_model;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_picture() {
            return goods_picture;
        }

        public List<MultiOptionsGoodsPrice> getGoods_price() {
            return options_data;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getMax_order() {
            return max_order;
        }

        public List<MultiData> getMulti_data() {
            return multi_data;
        }

        public String getMulti_id() {
            return multi_id;
        }

        public List<MultiOptionsGoodsPrice> getOptions_data() {
            return options_data;
        }

        public String getMin_order() {
            return min_order;
        }

        public String getOrder_units() {
            return order_units;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setBase_units(String base_units) {
            this.base_units = base_units;
        }

        public void setContainer_units(String container_units) {
            this.container_units = container_units;
        }

        public void setConversion_number(String conversion_number) {
            this.conversion_number = conversion_number;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_model(String goods_model) {
            this.goods_model = goods_model;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_picture(String goods_picture) {
            this.goods_picture = goods_picture;
        }

        public void setGoods_price(List<MultiOptionsGoodsPrice> goods_price) {
            this.options_data = goods_price;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setMax_order(String max_order) {
            this.max_order = max_order;
        }

        public void setMin_order(String min_order) {
            this.min_order = min_order;
        }

        public void setMulti_data(List<MultiData> multi_data) {
            this.multi_data = multi_data;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public void setOptions_data(List<MultiOptionsGoodsPrice> options_data) {
            this.options_data = options_data;
        }

        public void setOrder_units(String order_units) {
            this.order_units = order_units;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }
    }
    
   
    

    private String action_time;
    private String code;
    private String message;
    private MultiOptionsData data;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public MultiOptionsData getData() {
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

    public void setData(MultiOptionsData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without a MultiOptionsResult instance. It groups
     * one option dimension's name and id with its choices.
     */
    public static class MultiData{

        private String multi_id;
        private String name;
        private List<MultiOptions> options;

        public String getMulti_id() {
            return multi_id;
        }

        public String getName() {
            return name;
        }

        public List<MultiOptions> getOptions() {
            return options;
        }

        public void setMulti_id(String multi_id) {
            this.multi_id = multi_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<MultiOptions> options) {
            this.options = options;
        }
    }
    /**
     * Serializable static nested class, unlike the MultiData group that holds it.
     */
    public static class MultiOptions implements Serializable{
        private   String options_id;
        private   String options_name;
        /**
         * Both flags default to false and are set independently. Nothing here keeps them from
         * being true at the same time.
         */
        private boolean isChoise;
        private boolean canNotChoise;

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_name() {
            return options_name;
        }

        public boolean isCanNotChoise() {
            return canNotChoise;
        }

        public boolean isChoise() {
            return isChoise;
        }

        public void setCanNotChoise(boolean canNotChoise) {
            this.canNotChoise = canNotChoise;
        }

        public void setChoise(boolean choise) {
            isChoise = choise;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public void setOptions_name(String options_name) {
            this.options_name = options_name;
        }
    }
    
    
}

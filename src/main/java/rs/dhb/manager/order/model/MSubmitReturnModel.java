/*
 * Holds a record made of a code, a message, an integer action time and a DataBean with client,
 * count, price and status fields, a list of ListBean goods and a list of ReturnCart items. Each
 * ListBean keeps unit, price and order limits as strings, plus OptionDataBean rows that add
 * promotion, availability and multi-unit pricing data. Only getCart and ReturnCart's getRemark and
 * getGift_remark do more than return their field. The outer class and all four nested classes
 * implement Serializable.
 */
package rs.dhb.manager.order.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;

/**
 * Serializable, so the objects it references are written along with it. Every non-null value
 * stored in a field must itself be serializable, or writing fails with NotSerializableException.
 */
public class MSubmitReturnModel implements Serializable {

    private String code;
    private String message;
    private DataBean data;
    /**
     * action_time is an int here and reads as 0 when never set, while MSharePayBean and
     * OnLineOrderTransition in this package keep it as a String.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getAction_time() {
        return action_time;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    /**
     * Static nested and Serializable, so it can be created on its own and is written as part of
     * the outer object when that object is serialized.
     */
    public static class DataBean implements Serializable {

        private String orders_num;
        private String client_id;
        private String client_name;
        /**
         * count and total_price are doubles that read as 0.0 until set. Each has both an int
         * setter and a double setter, and both write the same field.
         */
        private double count;
        private double total_price;
        /**
         * discount_total is a String while count and total_price are doubles, so combining them
         * needs parsing by the caller.
         */
        private String discount_total;
        private String local_orders_number;
        /**
         * is_success and update_status are primitive booleans, so a value that was never set reads
         * as false and cannot be told apart from an explicit false.
         */
        private boolean is_success;
        private boolean update_status;
        /**
         * list is returned as stored and is null until set, unlike cart, which getCart never
         * returns as null.
         */
        private List<ListBean> list;
        /**
         * Holds ReturnCart items, which are inner (non-static) objects of MSubmitReturnModel; see
         * ReturnCart for what that ties them to.
         */
        private List<ReturnCart> cart;
        /**
         * Reads as false when never set.
         */
        private boolean enough;

        public boolean isEnough() {
            return enough;
        }

        public void setEnough(boolean enough) {
            this.enough = enough;
        }

        /**
         * Never returns null. When cart is null, a new empty ArrayList is returned on each call
         * and is not stored, so items added to it are lost; call setCart to keep a list. When cart
         * is set, the stored list itself is returned, and edits to it change this bean.
         */
        public List<ReturnCart> getCart() {
            return cart == null?new ArrayList<ReturnCart>():cart;
        }

        public void setCart(List<ReturnCart> cart) {
            this.cart = cart;
        }

        public String getOrders_num() {
            return orders_num;
        }

        /**
         * int overload: a call such as setCount(3) picks this method at compile time and stores
         * 3.0 in the double field, the same result setCount(3.0) gives through the double
         * overload.
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Same pattern as setCount(int): setTotal_price(12) stores 12.0, identical to calling the
         * double overload with 12.0.
         */
        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }


        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public double getCount() {
            return count;
        }

        /**
         * double overload. An int argument never reaches it, because the more specific int
         * overload is chosen first.
         */
        public void setCount(double count) {
            this.count = count;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        /**
         * Returns the local_orders_number String, the same value getLocal_orders_number returns.
         */
        public String isLocal_orders_number() {
            return local_orders_number;
        }

        public String getLocal_orders_number() {
            return local_orders_number;
        }

        public void setLocal_orders_number(String local_orders_number) {
            this.local_orders_number = local_orders_number;
        }

        public boolean is_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public boolean isUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(boolean update_status) {
            this.update_status = update_status;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods line: identity, picture, model, options, unit names and conversion, price and
         * order limits, all as strings, plus an is_out_of_stock flag and per-option rows in
         * option_data. Values such as min_order, max_order and conversion_number are not parsed
         * here, so callers must parse them and handle null or malformed text.
         */
        public static class ListBean implements Serializable {

            private String goods_type;
            private String goods_id;
            private String goods_name;
            private String goods_picture;
            private String goods_model;
            private String options;
            private String multi_id;
            private String goods_num;
            private String base_units;
            private String middle_units;
            private String conversion_number;
            private String price_count;
            private String min_order;
            private String max_order;
            private String whole_price;
            private String selling_price;
            /**
             * is_double_sell and inventory_control are strings, not booleans, so any flag values
             * they hold are kept as text and compared by callers.
             */
            private String is_double_sell;
            private String inventory_control;
            /**
             * Primitive flag that reads as false until set. It has two getters, is_out_of_stock()
             * and isIs_out_of_stock(), which return the same value.
             */
            private boolean is_out_of_stock;
            private String order_units;
            private String container_units;
            private String base2middle_unit_rate;
            private String base_barcode;
            /**
             * Null until set, and getOption_data returns the stored list itself rather than a
             * copy.
             */
            private List<OptionDataBean> option_data;

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public void setGoods_picture(String goods_picture) {
                this.goods_picture = goods_picture;
            }

            public String getGoods_model() {
                return goods_model;
            }

            public void setGoods_model(String goods_model) {
                this.goods_model = goods_model;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public String getMulti_id() {
                return multi_id;
            }

            public void setMulti_id(String multi_id) {
                this.multi_id = multi_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getBase_units() {
                return base_units;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public String getMiddle_units() {
                return middle_units;
            }

            public void setMiddle_units(String middle_units) {
                this.middle_units = middle_units;
            }

            public String getConversion_number() {
                return conversion_number;
            }

            public void setConversion_number(String conversion_number) {
                this.conversion_number = conversion_number;
            }

            public String getPrice_count() {
                return price_count;
            }

            public void setPrice_count(String price_count) {
                this.price_count = price_count;
            }

            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getMax_order() {
                return max_order;
            }

            public void setMax_order(String max_order) {
                this.max_order = max_order;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public void setWhole_price(String whole_price) {
                this.whole_price = whole_price;
            }

            public String getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(String selling_price) {
                this.selling_price = selling_price;
            }

            public String getIs_double_sell() {
                return is_double_sell;
            }

            public void setIs_double_sell(String is_double_sell) {
                this.is_double_sell = is_double_sell;
            }

            public String getInventory_control() {
                return inventory_control;
            }

            public void setInventory_control(String inventory_control) {
                this.inventory_control = inventory_control;
            }

            public boolean is_out_of_stock() {
                return is_out_of_stock;
            }

            public boolean isIs_out_of_stock() {
                return is_out_of_stock;
            }

            public void setIs_out_of_stock(boolean is_out_of_stock) {
                this.is_out_of_stock = is_out_of_stock;
            }

            public String getOrder_units() {
                return order_units;
            }

            public void setOrder_units(String order_units) {
                this.order_units = order_units;
            }

            public String getContainer_units() {
                return container_units;
            }

            public void setContainer_units(String container_units) {
                this.container_units = container_units;
            }

            public String getBase2middle_unit_rate() {
                return base2middle_unit_rate;
            }

            public void setBase2middle_unit_rate(String base2middle_unit_rate) {
                this.base2middle_unit_rate = base2middle_unit_rate;
            }

            public String getBase_barcode() {
                return base_barcode;
            }

            public void setBase_barcode(String base_barcode) {
                this.base_barcode = base_barcode;
            }

            public List<OptionDataBean> getOption_data() {
                return option_data;
            }

            public void setOption_data(List<OptionDataBean> option_data) {
                this.option_data = option_data;
            }

            /**
             * Per-option row holding ids, promotion details, quantities, availability, a minimum
             * order and several price strings, plus a single MultiUnitsBean units_price, a
             * units_list of MultiUnitsBean and a number_price list of
             * MCartOfflineOptionsModel.NumberPrice.
             */
            public static class OptionDataBean implements Serializable {

                private String options_id;
                private String options_name;
                private String price_id;
                private String promotion_id;
                private String promotion_name;
                private String discount_price;
                private String number;
                private String units;
                private String order_units;
                /**
                 * available_number and available_ok are strings, so availability checks need
                 * parsing or text comparison outside this class; unset values read as null.
                 */
                private String available_number;
                private String available_ok;
                private String promotion_type_short_nikename;
                private String promotion_type;
                /**
                 * min_order and min_ok are stored as text, and nothing here checks a quantity
                 * against the minimum.
                 */
                private String min_order;
                private String min_ok;
                private String offer_single_price;
                private String offer_whole_price;
                private String whole_price;
                private String selling_price;
                private String update_price;
                /**
                 * Because OptionDataBean is Serializable, the MultiUnitsBean held here and in
                 * units_list, and each NumberPrice in number_price, are written with it.
                 * Serialization succeeds only if each non-null one is itself serializable.
                 */
                private MultiUnitsBean units_price;
                /**
                 * gift_number, like number, is a string; nothing here relates it to number or
                 * validates it.
                 */
                private String gift_number;
                private List<MCartOfflineOptionsModel.NumberPrice> number_price;
                private List<MultiUnitsBean> units_list;
                private String goods_id;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getOptions_id() {
                    return options_id;
                }

                public void setOptions_id(String options_id) {
                    this.options_id = options_id;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                public String getPrice_id() {
                    return price_id;
                }

                public void setPrice_id(String price_id) {
                    this.price_id = price_id;
                }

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

                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
                }

                public String getOrder_units() {
                    return order_units;
                }

                public void setOrder_units(String order_units) {
                    this.order_units = order_units;
                }

                public String getAvailable_number() {
                    return available_number;
                }

                public void setAvailable_number(String available_number) {
                    this.available_number = available_number;
                }

                public String getAvailable_ok() {
                    return available_ok;
                }

                public void setAvailable_ok(String available_ok) {
                    this.available_ok = available_ok;
                }

                public String getPromotion_type_short_nikename() {
                    return promotion_type_short_nikename;
                }

                public void setPromotion_type_short_nikename(String promotion_type_short_nikename) {
                    this.promotion_type_short_nikename = promotion_type_short_nikename;
                }

                public String getPromotion_type() {
                    return promotion_type;
                }

                public void setPromotion_type(String promotion_type) {
                    this.promotion_type = promotion_type;
                }

                public String getMin_order() {
                    return min_order;
                }

                public void setMin_order(String min_order) {
                    this.min_order = min_order;
                }

                public String getMin_ok() {
                    return min_ok;
                }

                public void setMin_ok(String min_ok) {
                    this.min_ok = min_ok;
                }

                public String getOffer_single_price() {
                    return offer_single_price;
                }

                public void setOffer_single_price(String offer_single_price) {
                    this.offer_single_price = offer_single_price;
                }

                public String getOffer_whole_price() {
                    return offer_whole_price;
                }

                public void setOffer_whole_price(String offer_whole_price) {
                    this.offer_whole_price = offer_whole_price;
                }

                public String getWhole_price() {
                    return whole_price;
                }

                public void setWhole_price(String whole_price) {
                    this.whole_price = whole_price;
                }

                public String getSelling_price() {
                    return selling_price;
                }

                public void setSelling_price(String selling_price) {
                    this.selling_price = selling_price;
                }

                public String getUpdate_price() {
                    return update_price;
                }

                public void setUpdate_price(String update_price) {
                    this.update_price = update_price;
                }

                public MultiUnitsBean getUnits_price() {
                    return units_price;
                }

                public void setUnits_price(MultiUnitsBean units_price) {
                    this.units_price = units_price;
                }

                public String getGift_number() {
                    return gift_number;
                }

                public void setGift_number(String gift_number) {
                    this.gift_number = gift_number;
                }

                public List<MCartOfflineOptionsModel.NumberPrice> getNumber_price() {
                    return number_price;
                }

                public void setNumber_price(List<MCartOfflineOptionsModel.NumberPrice> number_price) {
                    this.number_price = number_price;
                }

                public List<MultiUnitsBean> getUnits_list() {
                    return units_list;
                }

                public void setUnits_list(List<MultiUnitsBean> units_list) {
                    this.units_list = units_list;
                }

            }
        }
    }

    /**
     * ReturnCart is a non-static inner class. Each instance must be created through an
     * MSubmitReturnModel instance (outer.new ReturnCart()) and keeps a hidden reference to it, so
     * serializing a ReturnCart, or a DataBean whose cart holds one, also writes that enclosing
     * MSubmitReturnModel.
     */
    public class ReturnCart implements Serializable {

        private String number;
        private String price_id;
        private String goods_id;
        /**
         * price is a String, and no numeric check happens when it is set.
         */
        private String price;
        private String units;
        /**
         * Primitive boolean read through is_update(); it reads as false until set.
         */
        private boolean is_update;
        /**
         * The four promotion fields use the same names as those on ListBean.OptionDataBean, but no
         * code here copies values between the two, so whoever builds a ReturnCart must fill them
         * in.
         */
        private String promotion_id;
        private String promotion_name;
        private String promotion_type;
        private String promotion_type_short_nikename;
        private String gift_number;
        private String remark;

        /**
         * Returns an empty string instead of null when gift_remark was never set or was set to
         * null, so callers can concatenate or compare without a null check; the field itself still
         * holds null.
         */
        public String getGift_remark() {
            return gift_remark == null ? "" : gift_remark;
        }

        public void setGift_remark(String gift_remark) {
            this.gift_remark = gift_remark;
        }

        /**
         * Starts as null like the other fields; only its getter turns null into an empty string.
         */
        private String gift_remark;

        /**
         * Plain getter that returns null when unset, unlike getRemark and getGift_remark.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public boolean is_update() {
            return is_update;
        }

        public void setIs_update(boolean is_update) {
            this.is_update = is_update;
        }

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

        public String getPromotion_type() {
            return promotion_type;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public String getPromotion_type_short_nikename() {
            return promotion_type_short_nikename;
        }

        public void setPromotion_type_short_nikename(String promotion_type_short_nikename) {
            this.promotion_type_short_nikename = promotion_type_short_nikename;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        /**
         * Same null-to-empty rule as getGift_remark: setRemark(null) followed by getRemark()
         * yields "".
         */
        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Holds a status record made of a code, a message, an integer action time and a DataBean payload.
 * DataBean bundles an inventory_control string, an error message, a list of StockListBean stock
 * entries and a map from string keys to lists of ShipGoodsBean goods. Each ShipGoodsBean lists
 * OptionsDataBean rows, which can in turn hold a map of StockListBean values. Every class only
 * stores and returns values through plain setters and getters, with no checks, defaults or
 * copying, so each field reads as null, 0 or false until it is set.
 */
package rs.dhb.manager.order.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOutStoreCartResult {

    private String code;
    private String message;

    /**
     * Null until setData is called, so callers that reach into getData() must handle a null
     * DataBean before reading the stock list or the ship map.
     */
    private DataBean data;

    /**
     * Kept as an int, and reads as 0 when never set.
     */
    private int action_time;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public int getAction_time() {
        return action_time;
    }

    /**
     * Static nested class, so a DataBean can be created and filled without an enclosing
     * MOutStoreCartResult.
     */
    public static class DataBean {
        /**
         * inventory_control is held as text, not as a boolean, so callers compare whatever flag
         * value it carries as a string.
         */
        private String inventory_control;

        private List<StockListBean> stock_list;

        private String error_message;
        /**
         * Maps each string key to a list of ShipGoodsBean. The declared type is the Map interface,
         * so any implementation can be supplied, and a key missing from the map gives null from
         * get.
         */
        private Map<String,List<ShipGoodsBean>> ship_goods_list;

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }

        public void setStock_list(List<StockListBean> stock_list) {
            this.stock_list = stock_list;
        }

        public void setError_message(String error_message) {
            this.error_message = error_message;
        }

        public void setShip_goods_list(Map<String,List<ShipGoodsBean>> ship_goods_list) {
            this.ship_goods_list = ship_goods_list;
        }

        public String getInventory_control() {
            return inventory_control;
        }

        public List<StockListBean> getStock_list() {
            return stock_list;
        }

        public String getError_message() {
            return error_message;
        }

        /**
         * Returns the stored map itself rather than a copy, so edits made through it change this
         * DataBean; returns null if the map was never set.
         */
        public Map<String,List<ShipGoodsBean>> getShip_goods_list() {
            return ship_goods_list;
        }

        /**
         * Stock entry with a number, name and id plus a selection flag. The same class is the
         * value type of OptionsDataBean.stocks, so each instance placed there carries its own
         * independent flag.
         */
        public static class StockListBean {
            private String stock_number;
            private String stock_name;
            private String stock_id;
            /**
             * Reads as false until set. Its accessors are isSelected and setSelected, so the bean
             * property is named selected while the field is named isSelected.
             */
            private boolean isSelected;

            public void setStock_number(String stock_number) {
                this.stock_number = stock_number;
            }

            public void setStock_name(String stock_name) {
                this.stock_name = stock_name;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getStock_number() {
                return stock_number;
            }

            public String getStock_name() {
                return stock_name;
            }

            public String getStock_id() {
                return stock_id;
            }

            public boolean isSelected() {
                return isSelected;
            }
        }

        /**
         * Quantity, units, options and ids are all held as strings. Nothing here parses goods_num,
         * so callers must convert it and handle null or non-numeric text.
         */
        public static class ShipGoodsBean {
            private String goods_num;
            private String stock_id;
            private String options;
            private String base_units;
            private String goods_name;
            private String goods_id;

            /**
             * Null until set, and the getter returns the stored list itself.
             */
            private List<OptionsDataBean> options_data;

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public void setStock_id(String stock_id) {
                this.stock_id = stock_id;
            }

            public void setOptions(String options) {
                this.options = options;
            }

            public void setBase_units(String base_units) {
                this.base_units = base_units;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setOptions_data(List<OptionsDataBean> options_data) {
                this.options_data = options_data;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getStock_id() {
                return stock_id;
            }

            public String getOptions() {
                return options;
            }

            public String getBase_units() {
                return base_units;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public List<OptionsDataBean> getOptions_data() {
                return options_data;
            }

            /**
             * Nested in ShipGoodsBean, yet it refers to StockListBean by its simple name, which
             * resolves because both classes sit inside DataBean. It keeps its own stock number,
             * name and id fields alongside the stocks map.
             */
            public static class OptionsDataBean {
                private String options_name;
                private String stock_number;
                private String stock_name;
                private String orders_number;
                private String orders_list_id;
                private String stock_id;
                private String cart_number;

                /**
                 * Returns the live HashMap, or null if it was never set. The declared type is
                 * HashMap rather than Map, so setStocks accepts only a HashMap or a subclass of
                 * it.
                 */
                public HashMap<String, StockListBean> getStocks() {
                    return stocks;
                }

                public void setStocks(HashMap<String, StockListBean> stocks) {
                    this.stocks = stocks;
                }

                /**
                 * Stocks keyed by stock id.
                 */
                private HashMap<String, StockListBean> stocks;

                public void setOptions_name(String options_name) {
                    this.options_name = options_name;
                }

                public void setStock_number(String stock_number) {
                    this.stock_number = stock_number;
                }

                public void setStock_name(String stock_name) {
                    this.stock_name = stock_name;
                }

                public void setOrders_number(String orders_number) {
                    this.orders_number = orders_number;
                }

                public void setOrders_list_id(String orders_list_id) {
                    this.orders_list_id = orders_list_id;
                }

                public void setStock_id(String stock_id) {
                    this.stock_id = stock_id;
                }

                public void setCart_number(String cart_number) {
                    this.cart_number = cart_number;
                }

                public String getOptions_name() {
                    return options_name;
                }

                public String getStock_number() {
                    return stock_number;
                }

                public String getStock_name() {
                    return stock_name;
                }

                public String getOrders_number() {
                    return orders_number;
                }

                public String getOrders_list_id() {
                    return orders_list_id;
                }

                public String getStock_id() {
                    return stock_id;
                }

                public String getCart_number() {
                    return cart_number;
                }
            }
        }
    }
}

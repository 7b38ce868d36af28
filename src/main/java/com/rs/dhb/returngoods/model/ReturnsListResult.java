/*
 * Models the response listing the goods lines of a return: envelope fields plus data with a list
 * of RetuenList lines. Each line ties an order number and goods id to a returned quantity, a price
 * and a ShoppingCarItem. handleData sorts such a list by order number, and getReturns_price rounds
 * the stored price on every read.
 */
package com.rs.dhb.returngoods.model;

import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.utils.CommonUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReturnsListResult {

    private String action_time;
    private String code;
    private String message;
    private ReturnsData data;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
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

    public ReturnsData getData() {
        return data;
    }

    public void setData(ReturnsData data) {
        this.data = data;
    }

    /**
     * Sorts the list of the data passed in, in place, by orders_num ignoring case; it does not
     * touch the data field. The list and every orders_num must be non-null. Example: A12, a03, B01
     * become a03, A12, B01. The compare goes character by character, so 10 sorts before 9. Lines
     * with equal numbers keep their order because the sort is stable.
     */
    public void handleData(ReturnsData data){
        Collections.sort(data.getReturnslist(), new Comparator<RetuenList>() {
            @Override
            public int compare(RetuenList first, RetuenList second) {
                return first.getOrders_num().compareToIgnoreCase(second.getOrders_num());
            }
        });
    }
    public class ReturnsData{
        private List<RetuenList> returnslist;

        public List<RetuenList> getReturnslist() {
            return returnslist;
        }

        public void setReturnslist(List<RetuenList> returnslist) {
            this.returnslist = returnslist;
        }
    }

    public class RetuenList {
        private String returns_list_id;
        private String options_id;
        private String orders_num;
        private String goods_id;
        /**
         * Quantity kept as a string; nothing here parses it.
         */
        private String returns_number;
        private String returns_price;
        /**
         * Reuses the shopping cart item model for the goods shown on this line.
         */
        private ShoppingCarItem goods;

        public String getReturns_list_id() {
            return returns_list_id;
        }

        public void setReturns_list_id(String returns_list_id) {
            this.returns_list_id = returns_list_id;
        }

        public String getOptions_id() {
            return options_id;
        }

        public void setOptions_id(String options_id) {
            this.options_id = options_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getReturns_number() {
            return returns_number;
        }

        public void setReturns_number(String returns_number) {
            this.returns_number = returns_number;
        }

        /**
         * Returns the raw price passed through CommonUtil.roundPriceBySystem on each call; the
         * stored value stays unrounded.
         */
        public String getReturns_price() {
            return CommonUtil.roundPriceBySystem(returns_price);
        }

        public void setReturns_price(String returns_price) {
            this.returns_price = returns_price;
        }

        public ShoppingCarItem getGoods() {
            return goods;
        }

        public void setGoods(ShoppingCarItem goods) {
            this.goods = goods;
        }
    }
}

/*
 * Models a freight calculation result: on top of BaseResult, data holds one freight line per
 * split, each with a name, a type and a freight price.
 */
package rs.dhb.manager.order.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;

public class MOnlineCalcFreightModel extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * The getter returns the field as stored, so it is null when the response carries no list.
         */
        private ArrayList<SplitFreightLists> split_freight_lists;

        public ArrayList<SplitFreightLists> getSplit_freight_lists() {
            return split_freight_lists;
        }

        public void setSplit_freight_lists(ArrayList<SplitFreightLists> split_freight_lists) {
            this.split_freight_lists = split_freight_lists;
        }
    }

    public class SplitFreightLists {
        /**
         * Kept as a String and returned unrounded, unlike getSplit_freight_price in
         * MOnlineChekOutModel, which passes the value through
         * CommonUtil.roundOrderPriceBySystemNoZeroEnd.
         */
        private String split_freight_price;
        private String split_name;
        private String split_type;

        public String getSplit_freight_price() {
            return split_freight_price;
        }

        public String getSplit_name() {
            return split_name;
        }

        public String getSplit_type() {
            return split_type;
        }

        public void setSplit_freight_price(String split_freight_price) {
            this.split_freight_price = split_freight_price;
        }

        public void setSplit_name(String split_name) {
            this.split_name = split_name;
        }

        public void setSplit_type(String split_type) {
            this.split_type = split_type;
        }
    }
}

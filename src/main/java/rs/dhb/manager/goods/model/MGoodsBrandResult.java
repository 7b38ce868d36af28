/*
 * Models a BaseResult brand reply whose data holds brand_list, a list of MGoodsTypeListsData
 * entries each with brand_id and brand_name. Every getter returns its field as stored, so the data
 * object, the list and each string can be null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;

public class MGoodsBrandResult extends BaseResult {

    private MGoodsBrandData data;

    public MGoodsBrandData getData() {
        return data;
    }

    public void setData(MGoodsBrandData data) {
        this.data = data;
    }

    public static class MGoodsBrandData {

        private ArrayList<MGoodsTypeListsData> brand_list;

        /**
         * A missing brand_list gives null rather than an empty list, so callers must check it
         * before iterating.
         */
        public ArrayList<MGoodsTypeListsData> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(ArrayList<MGoodsTypeListsData> brand_list) {
            this.brand_list = brand_list;
        }

        /**
         * Each entry stores brand_id and brand_name exactly as received, with no fallback values.
         */
        public static class MGoodsTypeListsData {
            private String brand_id;
            private String brand_name;

            public String getBrand_id() {
                return brand_id;
            }


            public String getBrand_name() {
                return brand_name;
            }


            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }


            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }
        }
    }
}

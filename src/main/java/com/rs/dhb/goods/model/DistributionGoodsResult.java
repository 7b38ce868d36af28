/*
 * Paged goods list response with a code, a message and an action time, whose data holds an int
 * count, a last page id string, an int next-page flag and a list of DistributionGoodsItemResult
 * entries. Every getter returns its stored field directly except the list getter, which never
 * returns null.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;

public class DistributionGoodsResult {
    /**
     * "code":"",
     * message":"",
     * data":{
     * "count":"",
     * lastPageId":"",
     * listsData":[
     */
    private String code;
    private String message;
    private DistributionGoodsData data;
    private String action_time;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DistributionGoodsData getData() {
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

    public void setData(DistributionGoodsData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DistributionGoodsData {
        /**
         * count and hasNextPage are ints, unlike the string fields of the outer bean.
         */
        private int count;
        private String lastPageId;
        private ArrayList<DistributionGoodsItemResult> listsData;
        private int hasNextPage;

        public int getCount() {
            return count;
        }

        public int getHasNextPage() {
            return hasNextPage;
        }

        public String getLastPageId() {
            return lastPageId;
        }

        public ArrayList<DistributionGoodsItemResult> getListsData() {
            // When listsData is null, each call returns a new empty list that is not stored, so
            // items added to it are lost. For example, calling getListsData().add(x) twice leaves
            // the field null.
            return listsData == null ? new ArrayList<>() : listsData;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public void setHasNextPage(int hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
        public void setLastPageId(String lastPageId) {
            this.lastPageId = lastPageId;
        }
        public void setListsData(ArrayList<DistributionGoodsItemResult> listsData) {
            this.listsData = listsData;
        }

    }

}

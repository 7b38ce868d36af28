/*
 * Response bean with a code, a message and an action time string, whose data holds a list of
 * MGoodsDetailResult.MGoodsPriceCombined entries. The getters and setters read and write the
 * fields directly.
 */
package com.rs.dhb.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.goods.model.MGoodsDetailResult;

public class CombinedGoodsDetailResult {

    private String code;
    private String message;
    private CombinedGoodsDetailData data;
    private String action_time;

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

    public CombinedGoodsDetailData getData() {
        return data;
    }

    public void setData(CombinedGoodsDetailData data) {
        this.data = data;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing
     * CombinedGoodsDetailResult and cannot be created without one.
     */
    public class CombinedGoodsDetailData {
        /**
         * Starts as an empty list, so getList returns a non-null list unless setList is given
         * null.
         */
        private ArrayList<MGoodsDetailResult.MGoodsPriceCombined> list = new ArrayList<>();

        public ArrayList<MGoodsDetailResult.MGoodsPriceCombined> getList() {
            return list;
        }

        public void setList(ArrayList<MGoodsDetailResult.MGoodsPriceCombined> list) {
            this.list = list;
        }
    }
}

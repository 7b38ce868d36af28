/*
 * Holds a promotion's id, type and limit message, plus a map of per-unit prices keyed by string.
 * The getters for id and type replace null with defaults ("0" for id and an empty string for
 * type), so callers can compare them without null checks. The limit message and the unit map are
 * returned exactly as stored and may be null.
 */
package com.rs.dhb.goods.model;

import java.util.HashMap;

public class UnitsPromitionModel {

    private HashMap<String, UnitsPirceModel> unit_list;
    private String promotion_type;
    private String promotion_id;
    private String promotion_limit_msg;

    public String getPromotion_id() {
        return promotion_id == null ? "0" : promotion_id;
    }

    public String getPromotion_limit_msg() {
        return promotion_limit_msg;
    }

    public String getPromotion_type() {
        return promotion_type == null ? "" : promotion_type;
    }

    public HashMap<String, UnitsPirceModel> getUnit_list() {
        return unit_list;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_limit_msg(String promotion_limit_msg) {
        this.promotion_limit_msg = promotion_limit_msg;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setUnit_list(HashMap<String, UnitsPirceModel> unit_list) {
        this.unit_list = unit_list;
    }


}

/*
 * Wraps a category list response with a code, a message, an action time string and a list of
 * top-level CategoryItem nodes that may each hold nested children.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类Flagment结果集
 */

public class CategoryResult implements Serializable {

    private String action_time;
    private String code;
    /**
     * Top-level nodes only; deeper levels sit inside each item's category list. This is null until
     * setData is called.
     */
    private List<CategoryItem> data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public List<CategoryItem> getData() {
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

    public void setData(List<CategoryItem> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}

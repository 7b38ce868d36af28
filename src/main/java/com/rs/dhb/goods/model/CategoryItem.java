/*
 * Describes one category node with string id, count, order, parent id, names and level, plus a
 * list of child nodes of the same type, which forms a tree. Two further fields, a select flag and
 * a parent name, are read and written through the same plain getters and setters. Because children
 * are CategoryItem too, the whole tree is Serializable as long as each list is.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品所属分类
 */

public class CategoryItem implements Serializable {
    private String category_id;
    private String category_count;
    /**
     * Child nodes of the same type, so categories nest to any depth; this is null until
     * setCategory is called.
     */
    private List<CategoryItem> category;
    private String order_num;
    private String parent_id;
    private String category_name;
    private String sub_name;
    private String level_num;
    /**
     * false until setSelect(true) is called; the accessors are named isSelect and setSelect rather
     * than following the field name.
     */
    private boolean isSelect;
    private String fatherName;

    public List<CategoryItem> getCategory() {
        return category;
    }

    public String getCategory_count() {
        return category_count;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getLevel_num() {
        return level_num;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategory(List<CategoryItem> category) {
        this.category = category;
    }

    public void setCategory_count(String category_count) {
        this.category_count = category_count;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

}

/*
 * Represents one node of a category tree. Each item holds its category fields as strings, a list
 * of child nodes, its depth in the tree and whether it is expanded. The tree is built by passing
 * child lists to the constructor or to setChildren. Items sort alphabetically by category name
 * through compareTo.
 */
package com.rs.dhb.categry.model;

import java.util.List;

public class ItemData implements Comparable<ItemData> {

    private String uuid;        // 数据唯一标识
    private String category_name;       // 节点数据
    private List<ItemData> children;    // 子节点
    private String category_pnum;
    private String category_num;
    private String parent_id;
    private String company_id;
    private int child_num;
    private String category_id;
    private String order_num;
    private String level_num;
    private String is_default;
    private String category_count;
    private String is_selected;
    private String goods_count;
    private String has_child;
    /**
     * Defaults to 0 when the node comes from the no-argument constructor or depth is never set.
     */
    private int treeDepth = 0;         // 记录子节点在树中的深度
    /**
     * Starts false, so a new node is collapsed until setExpand(true) is called.
     */
    private boolean expand;


    /**
     * Sets only uuid, category_id, category_name, treeDepth, parent_id, children and the
     * is_selected string, which takes the fourth argument. Every other field stays null or 0. The
     * children list is stored by reference, so later changes to that list appear in this node.
     */
    public ItemData(String uuid, String category_id, String category_name,
                    String category_num, int depth, String parent_id, List<ItemData> datas) {
        this.category_name = category_name;
        this.category_id = category_id;
        this.uuid = uuid;
        this.treeDepth = depth;
        this.children = datas;
        this.is_selected = category_num;
        this.parent_id = parent_id;
    }

    /**
     * Leaves every field at its default: strings and children are null, child_num and treeDepth
     * are 0, and expand is false.
     */
    public ItemData() {
    }

    public String getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(String category_pnum) {
        this.category_pnum = category_pnum;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getLevel_num() {
        return level_num;
    }

    public void setLevel_num(String level_num) {
        this.level_num = level_num;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public void setTreeDepth(int treeDepth) {
        this.treeDepth = treeDepth;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Returns null when the node was created without a child list, so code walking the tree must
     * check before iterating.
     */
    public List<ItemData> getChildren() {
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public String getUuid() {
        return uuid;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCategory_num() {
        return category_num;
    }

    public void setCategory_num(String category_num) {
        this.category_num = category_num;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getCategory_count() {
        return category_count;
    }

    public void setCategory_count(String category_count) {
        this.category_count = category_count;
    }


    /**
     * Never returns null, because a missing value reads as an empty string, so callers can call
     * equals on the result without a guard.
     */
    public String getIs_selected() {
        return is_selected == null ? "" : is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getHas_child() {
        return has_child;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Orders by category_name using String.compareTo, which is case-sensitive and compares UTF-16
     * code units. For example, "Apple" sorts before "apple" because 'A' is 65 and 'a' is 97. A
     * null name on either side throws NullPointerException, and two different items with the same
     * name compare as 0.
     */
    @Override
    public int compareTo(ItemData o) {
        return getCategory_name().compareTo(o.getCategory_name());
    }
}

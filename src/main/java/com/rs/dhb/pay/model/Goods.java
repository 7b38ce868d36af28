/*
 * Holds one purchased item's descriptive data as plain fields with matching getters and setters,
 * and adds no checks, defaults or conversions of its own. The class has no access modifier, so
 * only code inside com.rs.dhb.pay.model can name or create it.
 */
package com.rs.dhb.pay.model;

/**
 * Every field starts at its Java default, so the strings are null and quantity is 0 until a setter
 * runs.
 */
class Goods {
    /**
     * 商品分类
     */
    private String category;
    /**
     * 商品详情地址
     */
    private String detailUrl;
    /**
     * 商品描述信息
     */
    private String memo;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 其他费用
     */
    private String otherFee;
    /**
     * 外部唯一标记
     */
    private String outId;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品购买数量
     */
    private int quantity;
    /**
     * 商品来源地址
     */
    private String referUrl;
    /**
     * 商品单位
     */
    private String unit;

    public String getCategory() {
        return category;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public String getOutId() {
        return outId;
    }

    /**
     * Price comes back as the exact text that was stored; nothing here parses or validates it, so
     * callers must handle non-numeric or null values themselves.
     */
    public String getPrice() {
        return price;
    }

    /**
     * Quantity is a primitive int, so an unset quantity reads as 0 rather than null.
     */
    public int getQuantity() {
        return quantity;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

/*
 * Supplies a hard-coded list of three sample goods rows, each with an image address, title, two
 * option strings, price, unit and hold count. The setters are private, so getSimpleGoods is the
 * only source of filled instances, and each call builds a new list. Every value, including the
 * price, is stored as a display string.
 */
package com.rs.dhb.order.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的订单商品列表数据（展示在订单信息上）
 */
class SimpleGoodsItem {

    //商家设置的数量(整箱)
    private String holdCount;
    //商品图片地址
    private String imgUrl;
    //商品属性一(颜色)
    private String options1;
    //商品属性二（型号）
    private String options2;
    //商品价格
    private String price;
    //商品名称
    private String title;
    //商品单位（如：个、箱）
    private String unit;

    public static List<SimpleGoodsItem> getSimpleGoods(){
        List<SimpleGoodsItem> goodsList = new ArrayList<>();
        // This instance is used only for the first row. Each later row gets its own new instance
        // before its fields are set, so entries never share state.
        SimpleGoodsItem goods = new SimpleGoodsItem();

        goods.setImgUrl("http://img14.360buyimg.com//n0/jfs/t847/22/700872082/128739/3df27831/553f2641N16702705.jpg");
        goods.setTitle("LG G3 (D858) 32GB 月光白 移动4G手机 双卡双待双通");
        // The first option string ends with its own comma and space, so printing options1 directly
        // followed by options2 reads as one joined phrase.
        goods.setOptions1("合约机, ");
        goods.setOptions2("白色");
        // Price is kept as a two-decimal string, not a number, so no arithmetic or rounding
        // happens here.
        goods.setPrice("1999.00");
        goods.setUnit("个");
        goods.setHoldCount("1个");
        goodsList.add(goods);

        goods = new SimpleGoodsItem();
        goods.setImgUrl("http://img14.360buyimg.com/n0/jfs/t1732/16/645973619/110740/cfd542ff/55d458b4Ne737f413.jpg");
        goods.setTitle("荣耀 7i (ATH-AL00) 3GB内存增强版 冰川白 移动联通电信4G手机 双卡双待");
        goods.setOptions1("白色, ");
        goods.setOptions2("全网通");
        goods.setPrice("1899.00");
        goods.setUnit("个");
        goods.setHoldCount("1箱");
        goodsList.add(goods);

        goods = new SimpleGoodsItem();
        goods.setImgUrl("http://img13.360buyimg.com//n0/jfs/t1573/283/1211080658/97367/e938c337/55c05c38Nb8d73b9d.jpg");
        goods.setTitle("OPPO R7 Plus 金色 全网通4G手机 双卡双待");
        // The third row sets no options2, so its getter returns null, and code joining the two
        // option strings must handle that.
        goods.setOptions1("联通版");
        goods.setPrice("2999.00");
        goods.setUnit("个");
        // Hold count is set on its own and is not derived from the unit field, so the two can
        // carry different unit words.
        goods.setHoldCount("1箱");
        goodsList.add(goods);

        return goodsList;
    }

    private void setHoldCount(String holdCount) {
        this.holdCount = holdCount;
    }

    private void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private void setOptions1(String options1) {
        this.options1 = options1;
    }

    private void setOptions2(String options2) {
        this.options2 = options2;
    }

    private void setPrice(String price) {
        this.price = price;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHoldCount() {
        return holdCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOptions1() {
        return options1;
    }

    public String getOptions2() {
        return options2;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}

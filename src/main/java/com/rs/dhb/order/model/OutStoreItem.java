/*
 * Models delivery note rows, each with a status code, title, goods count, out and send times, and
 * shipping details. getOutStore returns a hard-coded list of four rows, one per status code, and
 * getType maps a status code to a display string. The status constants are private, so outside
 * code reads them through the four static accessors at the end of the class.
 */
package com.rs.dhb.order.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库单对数据的实体类
 */
class OutStoreItem {

    //出库单的状态
    //待出库
    private static final int WAITOUT = 0;
    //待收货
    private static final int WAITGET = 1;
    //已收货
    private static final int DIDGET = 2;
    //待发货
    private static final int WAITSEND = 3;

    //状态
    private int statusType;
    //出库单编号
    private String titleName;
    //商品数
    private String goodsCount;
    //出库时间
    private String outTime;
    //发货时间
    private String sendTime;
    //物流公司
    private String shipsComName;
    //物流快递单号
    private String shipsNumber;

    /**
     * 获取所有的出库单数据
     */
    public static List<OutStoreItem> getOutStore(){
        // The list is rebuilt on each call in status order 0 to 3, so each row's index equals its
        // statusType.
        List<OutStoreItem> outStoreItems = new ArrayList<>();

        // This first row sets only its status and title. Its goods count, times and shipping
        // fields stay null, so readers must allow null from those getters.
        OutStoreItem outStoreItem = new OutStoreItem();
        outStoreItem.setStatusType(OutStoreItem.WAITOUT);
        outStoreItem.setTitleName("待出库商品");
        outStoreItems.add(outStoreItem);

        outStoreItem = new OutStoreItem();
        outStoreItem.setStatusType(OutStoreItem.WAITGET);
        outStoreItem.setTitleName("FH-20150914-345");
        outStoreItem.setGoodsCount("2种");
        outStoreItem.setOutTime("2015-12-15 15:19");
        outStoreItem.setSendTime("2015-12-15");
        outStoreItem.setShipsComName("顺丰快递");
        outStoreItem.setShipsNumber("68524536581");
        outStoreItems.add(outStoreItem);

        // This row sets no shipping company or tracking number, so those getters return null for
        // it.
        outStoreItem = new OutStoreItem();
        outStoreItem.setStatusType(OutStoreItem.DIDGET);
        outStoreItem.setTitleName("FH-20150918-123");
        outStoreItem.setGoodsCount("3种");
        outStoreItem.setOutTime("2015-12-16 15:19");
        outStoreItem.setSendTime("2015-12-18");
        outStoreItems.add(outStoreItem);

        // The last row also leaves the send time unset, along with both shipping fields.
        outStoreItem = new OutStoreItem();
        outStoreItem.setStatusType(OutStoreItem.WAITSEND);
        outStoreItem.setTitleName("FH-20151218-123");
        outStoreItem.setGoodsCount("5种");
        outStoreItem.setOutTime("2015-12-16 15:19");
        outStoreItems.add(outStoreItem);

        return outStoreItems;
    }

    /**
     * Maps a status code to a fixed display string with a switch over the four constants. Any
     * other value, such as -1 or 4, matches no case and returns null.
     */
    public static String getType(int type){
        // Starts as null so that an unmatched code returns null instead of failing.
        String result = null;
        switch (type){
            case OutStoreItem.WAITOUT:
                result = "5种";
                break;
            case OutStoreItem.WAITGET:
                result = "待收货";
                break;
            case OutStoreItem.DIDGET:
                result = "已收货";
                break;
            case OutStoreItem.WAITSEND:
                result = "待发货";
                break;
        }

        return result;
    }

    private void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    private void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    private void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    private void setShipsComName(String shipsComName) {
        this.shipsComName = shipsComName;
    }

    private void setShipsNumber(String shipsNumber) {
        this.shipsNumber = shipsNumber;
    }

    private void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    private void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getShipsComName() {
        return shipsComName;
    }

    public String getShipsNumber() {
        return shipsNumber;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * These static accessors expose the private status constants, so callers can compare
     * getStatusType() against them instead of literal numbers.
     */
    public static int getWaitout() {
        return WAITOUT;
    }

    public static int getWaitget() {
        return WAITGET;
    }

    public static int getDidget() {
        return DIDGET;
    }

    public static int getWaitsend() {
        return WAITSEND;
    }
}

/*
 * Event bean whose constructor takes only the list of string maps. The goods id stays null and
 * both int codes stay 0 until their setters are called. The existing field comments give the
 * meaning of each int value.
 */
package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

public class EventIMData {

    private int typeFrom;//默认为0 0:商品ifm 1：运营会话插入
    private String goodsId;
    private int typeControl;//0：可点击 1：不可点击 2：隐藏
    /**
     * The only field set at construction; getEventMaps returns this same list object, not a copy.
     */
    private List<Map<String, String>> eventMaps;

    public EventIMData(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public List<Map<String, String>> getEventMaps() {
        return eventMaps;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getTypeControl() {
        return typeControl;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setEventMaps(List<Map<String, String>> eventMaps) {
        this.eventMaps = eventMaps;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTypeControl(int typeControl) {
        this.typeControl = typeControl;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }
}

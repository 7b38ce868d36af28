/*
 * Carries order filter settings between components as a Parcelable: a search text, an order
 * number, a price and a map of extra string parameters. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: scContent, orderNum, orderPrice, then the map.
 */
package com.rs.dhb.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class OrderFilterBean implements Parcelable {

    private String scContent;

    private String orderNum;

    private String orderPrice;

    private Map<String, String> p_map;

    public OrderFilterBean() {

    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public Map<String, String> getP_map() {
        return p_map;
    }

    public String getScContent() {
        return scContent;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setP_map(Map<String, String> p_map) {
        this.p_map = p_map;
    }

    public void setScContent(String scContent) {
        this.scContent = scContent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scContent);
        dest.writeString(orderNum);
        dest.writeString(orderPrice);
        dest.writeMap(p_map);
    }

    /**
     * CREATOR is the public static field that the Parcelable mechanism looks up to rebuild
     * instances from a Parcel.
     */
    public static final Creator<OrderFilterBean> CREATOR = new Creator<OrderFilterBean>() {
        @Override
        public OrderFilterBean createFromParcel(Parcel source) {
            return new OrderFilterBean(source);
        }

        @Override
        public OrderFilterBean[] newArray(int size) {
            return new OrderFilterBean[size];
        }
    };

    /**
     * p_map starts as a new HashMap that readMap fills, so an unparcelled bean never shares the
     * sender's map instance.
     */
    protected OrderFilterBean(Parcel in) {
        this.scContent = in.readString();
        this.orderNum = in.readString();
        this.orderPrice = in.readString();
        this.p_map = new HashMap<>();
        in.readMap(p_map,String.class.getClassLoader());
    }
}

/*
 * A serializable address picked on a map: province, city and district names with ids, detail and
 * simple address text, a merged address, and latitude and longitude. The getters for city, detail
 * address, district and province return "" when TextUtils.isEmpty is true. districtId falls back
 * to "" only when it is null. cityId, merge_address and simpleAddr are returned as stored.
 * getTotalAddr joins the merged address and the detail address with one space.
 */
package com.rs.dhb.me.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MapContentModel implements Serializable {

    /**
     * A fixed value, so serialized instances stay readable as long as the field layout is
     * compatible; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String city;
    private String detailAddr;
    private String provice;
    private String simpleAddr;
    //省  市 县
    private String merge_address;
    private String cityId;
    private String district;
    private String districtId;
    /**
     * Latitude and longitude default to 0.0 when never set, so a zero coordinate cannot be told
     * apart from a missing one.
     */
    private double latitude;

    private double longitude;

    public String getCity() {
        return !TextUtils.isEmpty(city)?city:"";
    }

    public String getCityId() {
        return cityId;
    }

    public String getDetailAddr() {
        return !TextUtils.isEmpty(detailAddr)?detailAddr:"";
    }

    public String getDistrict() {
        return !TextUtils.isEmpty(district)?district:"";
    }

    public String getDistrictId() {
        // Only null is replaced here, so an empty id passes through unchanged, unlike the name
        // getters above.
        return districtId==null?"":districtId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMerge_address() {
        return merge_address;
    }

    public String getProvice() {
        return !TextUtils.isEmpty(provice)?provice:"";
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public String getTotalAddr() {
        // merge_address has no fallback, so a null value shows up as the text "null" in the
        // result. For example, "A B" plus an empty detail gives "A B " with a trailing space.
        return getMerge_address() + " " + getDetailAddr();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMerge_address(String merge_address) {
        this.merge_address = merge_address;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }

    /**
     * A static accessor that returns the serialization constant above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}

/*
 * An address travels between screens as a Serializable object, for example in Intent extras.
 * Server fields keep their snake_case names, and the place picked on the map is held in the
 * coordinate and place-name fields. Everything has plain getters and setters with no checks.
 */
package com.rs.dhb.me.bean;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * One delivery address as the address list returns it (is_default "T"/"F"), plus the place picked
 * on the map while editing. The picked POI is not serialized.
 */
public class AddressModel implements Serializable {

    /**
     * Fixed so a serialized instance stays readable while the class changes compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String address_id;
    private String consignee;
    private String contact;
    private String phone;
    private String address;
    private String address_detail;
    /**
     * Compared as the string "T" or "F", not as a boolean.
     */
    private String is_default;
    private String city_id;
    private String district_id;
    /**
     * Defaults to 0.0 when never set, which cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;
    /**
     * Province, city and district names have setters only; nothing shown reads them back.
     */
    private String provice;
    private String city;
    private String district;
    private String detailAddr;
    private String simpleAddr;
    /**
     * Comes back as null after serialization, for example once the model has passed through an
     * Intent.
     */
    private transient PoiItem poiItem;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * The getter name differs from the field name city_id.
     */
    public String getCityId() {
        return city_id;
    }

    public void setCityId(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrictId() {
        return district_id;
    }

    public void setDistrictId(String district_id) {
        this.district_id = district_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public void setSimpleAddr(String simpleAddr) {
        this.simpleAddr = simpleAddr;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}

/*
 * Serializable holder for one address. It has a contact person and phone, the province, city,
 * county and town names, a county code, a detail line and a latitude and longitude pair. Every
 * accessor is a plain get or set with no checks.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;

/**
 * Every field is a String or a double, so the whole object serializes directly when passed as an
 * Intent or Bundle extra.
 */
public class AddressAipModel implements Serializable {
    private String person;
    private String phonenum;
    private String province;
    private String city;
    private String county;
    /**
     * county_code is stored apart from the county name; nothing here keeps the two in agreement.
     */
    private String county_code;
    private String town;
    private String detail;
    /**
     * lat and lng are primitive doubles that start at 0.0, so an address whose position was never
     * set reads as 0,0, not null.
     */
    private double lat;
    private double lng;

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

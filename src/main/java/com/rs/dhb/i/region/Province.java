/*
 * Mutable holder for a province's code, name and city list; setCities keeps the caller's list by
 * reference, and getCities returns null until it is called.
 */
package com.rs.dhb.i.region;

import java.util.List;

/**
 * 省data
 */

class Province {

    private String code,
            name;

    private List<City> cities;

    public Province() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCities(List<City> data) {
        cities = data;
    }

}

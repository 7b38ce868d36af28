/*
 * Mutable holder for a code, a name and a list of provinces, which is the top of the region,
 * province and city tree. All fields start null, and setProvinces keeps the caller's list by
 * reference.
 */
package com.rs.dhb.i.region;

import java.util.List;

/**
 * 城市data
 */

public class Region {

    private String code,
            name;

    private List<Province> provinces;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinces(List<Province> data) {
        provinces = data;
    }

}

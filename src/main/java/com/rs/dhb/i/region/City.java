/*
 * Mutable holder for one city's code and name, used as the element type of a province's city list;
 * the two-argument constructor takes name before code.
 */
package com.rs.dhb.i.region;

/**
 * 市data
 */

class City {
    private String code;
    private String name;

    public City() {
    }

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }


}

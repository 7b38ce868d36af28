/*
 * Carries one unit's whole price as a string, read and written through a getter and setter.
 */
package com.rs.dhb.goods.model;

public class UnitsPirceModel {


    private String whole_price;


    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }
}

/*
 * One unit level with string-valued rate and prices; equality and hashing use only the unit type
 * and name.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

/** One unit level of a goods item (base, middle or container unit) with its rate to the base unit and its prices. */
public class MultiUnitsBean implements Serializable {
    private String units_type;
    private String units_name;
    private String rate_number;
    private String whole_price;
    private String discount_price;
    private String buy_price;

    public MultiUnitsBean() {
    }

    /**
     * Leaves discount_price and buy_price null; discount_price has no setter in this class.
     */
    public MultiUnitsBean(String units_type, String units_name, String rate_number, String whole_price) {
        this.units_type = units_type;
        this.units_name = units_name;
        this.rate_number = rate_number;
        this.whole_price = whole_price;
    }

    public String getUnits_type() {
        return units_type;
    }

    public void setUnits_type(String units_type) {
        this.units_type = units_type;
    }

    public String getUnits_name() {
        return units_name;
    }

    public void setUnits_name(String units_name) {
        this.units_name = units_name;
    }

    public String getRate_number() {
        return rate_number;
    }

    public void setRate_number(String rate_number) {
        this.rate_number = rate_number;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    /**
     * Two beans with the same units_type and units_name are equal whatever their rate or prices.
     * For example, ("t","box","1","10") and ("t","box","1","12") match, so a HashSet keeps only
     * the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MultiUnitsBean)) return false;
        MultiUnitsBean b = (MultiUnitsBean) o;
        return java.util.Objects.equals(units_type, b.units_type) && java.util.Objects.equals(units_name, b.units_name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(units_type, units_name);
    }
}

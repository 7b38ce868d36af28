/*
 * Price entry for one option combination of a goods item: option and price ids, picture, selling
 * and whole prices, units, a quantity, an available quantity, numberGou, and a tiered price list.
 * Every value is a string with no parsing or defaults, so a field that was never set reads as null
 * and callers must convert numbers themselves.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;
import java.util.List;

public class MultiOptionsGoodsPrice {

    private String options_id;
    private String price_id;
    private String picture;
    private String selling_price;
    private String units;
    private String whole_price;
    private String number;
    private String available_number;
    /**
     * A separate string from number and available_number. Nothing in this class relates the three.
     */
    private String numberGou;
    /**
     * Quantity tiers, each with start, end and price strings. This class does not check that tiers
     * are ordered or non-overlapping.
     */
    private List<OptionsPrice> number_price;
    /**
     * Non-static inner class, so each OptionsPrice needs an enclosing MultiOptionsGoodsPrice
     * instance when created outside that class.
     */
    public class OptionsPrice implements Serializable {
        private String start;
        private String end;
        private String price;

        public String getEnd() {
            return end;
        }

        public String getPrice() {
            return price;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    public String getAvailable_number() {
        return available_number;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberGou() {
        return numberGou;
    }

    public List<OptionsPrice> getNumber_price() {
        return number_price;
    }

    public String getOptions_id() {
        return options_id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice_id() {
        return price_id;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public String getUnits() {
        return units;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberGou(String numberGou) {
        this.numberGou = numberGou;
    }

    public void setNumber_price(List<OptionsPrice> number_price) {
        this.number_price = number_price;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }
}

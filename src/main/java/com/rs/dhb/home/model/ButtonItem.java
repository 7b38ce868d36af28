/*
 * A mutable holder for one home button: an image resource id, a label and a count, with plain
 * getters and setters; the ints default to 0.
 */
package com.rs.dhb.home.model;

public class ButtonItem {

    private int imgID;
    private String name;
    private int number;

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

/*
 * Serializable pair of a name and an int array of images for one set entry, stored and returned by
 * reference.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

public class GoodsTaoZhuang implements Serializable {

    private int[] taozhuanImg;
    private String taoZhuangName;

    public String getTaoZhuangName() {
        return taoZhuangName;
    }

    public int[] getTaozhuanImg() {
        return taozhuanImg;
    }

    public void setTaoZhuangName(String taoZhuangName) {
        this.taoZhuangName = taoZhuangName;
    }

    public void setTaozhuanImg(int[] taozhuanImg) {
        this.taozhuanImg = taozhuanImg;
    }
}

/*
 * Serializable description of one promotion block: name, type string, int image values, visibility
 * flag, and an array of GoodsTaoZhuang entries; it only holds these values.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

class GoodsPromotion implements Serializable
{
    /**
     * Type strings declared next to prmotionType. Nothing in this class compares prmotionType
     * against them.
     */
    public static final String TAOCAN = "taozhuang";
    public static final String MAIZENG = "maizeng";
    private String prmotionName;
    private int titleImg;
    private String prmotionType;
    /**
     * The images are held as int arrays, like titleImg. The array references are stored and
     * returned directly, so a caller that changes the returned array changes this object.
     */
    private int[] pmtGdsImgs;
    private GoodsTaoZhuang[] gdsTZs;
    /**
     * Defaults to false until setShow is called.
     */
    private boolean isShow;

    public GoodsTaoZhuang[] getGdsTZs() {
        return gdsTZs;
    }

    public boolean isShow() {
        return isShow;
    }

    public int[] getPmtGdsImgs() {
        return pmtGdsImgs;
    }

    public String getPrmotionName() {
        return prmotionName;
    }

    public String getPrmotionType() {
        return prmotionType;
    }

    public int getTitleImg() {
        return titleImg;
    }

    public void setGdsTZs(GoodsTaoZhuang[] gdsTZs) {
        this.gdsTZs = gdsTZs;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setPmtGdsImgs(int[] pmtGdsImgs) {
        this.pmtGdsImgs = pmtGdsImgs;
    }

    public void setPrmotionName(String prmotionName) {
        this.prmotionName = prmotionName;
    }

    public void setPrmotionType(String prmotionType) {
        this.prmotionType = prmotionType;
    }

    public void setTitleImg(int titleImg) {
        this.titleImg = titleImg;
    }
}

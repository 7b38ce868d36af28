/*
 * A serializable holder for the values used to share goods. It includes pictures, prices, a
 * promotion, timing, a QR link and a dialog type. Its public fields can be set directly.
 */
package com.rs.dhb.home.model;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;

import java.io.Serializable;
import java.util.List;

public class ShareDataInfo implements Serializable {


    /**
     * The default title is read from app resources when an instance is created, so
     * AppUtils.appContext must be set before any instance is built.
     */
    public String share_title = AppUtils.appContext.getString(R.string.dinghuobao_xgu);

    /**
     * Used for several goods, while picture below holds the single-goods image.
     */
    public List<String> pictures; //多件商品
    public String picture; //单件商品
    /**
     * A resource id rather than a URL, unlike the picture fields above.
     */
    public int pictureRes;//跟图片资源

    public int dialogType;

    public String promotion;
    public String orgPrice;//商品原价
    public String price;//商品优惠后的价格
    public String unit;
    public String promotionName;


    public String orgTitle;
    public String color;
    public String count;
    public String qrLink;
    public String startTime;
    public String endTime;

}

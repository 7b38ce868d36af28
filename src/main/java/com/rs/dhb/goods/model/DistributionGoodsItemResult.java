/*
 * A read-only row of distribution goods. The fields have getters but no setters, and price and
 * quantity stay strings, so callers must parse them. Being Serializable, a row can travel in an
 * Intent or Bundle.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

/** One row of the distribution goods list. */
public class DistributionGoodsItemResult implements Serializable {
    private String goods_name;
    private String goods_picture;
    private String sku_name;
    private String unit_name;
    private String whole_price;
    private String number;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public String getNumber() {
        return number;
    }
}

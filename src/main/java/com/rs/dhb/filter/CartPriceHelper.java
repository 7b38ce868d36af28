/*
 * Records a per-unit cart price on goods beans when the price being shown differs from the stored
 * whole price for the chosen unit. Each of the three methods sets all three unit slots on every
 * call. At most one slot gets a value and the other two are cleared.
 */
package com.rs.dhb.filter;

import com.rs.dhb.goods.model.NOptions;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;

import rs.dhb.manager.veltevel.model.MCartOfflineOptionsModel;
import rs.dhb.manager.veltevel.model.MPLGoodsListResult;

public class CartPriceHelper {

    /**
     * unitsType selects which stored whole price main_price is compared with. A value other than
     * base_units or middle_units, null included, is treated as the big unit. Example: middle_units
     * with main_price "8.5" against a middle whole price of "10" sets cart_middle_price to "8.5"
     * and nulls the base and big slots. An equal price leaves all three null.
     */
    public static void setCartPrices(NOptions options, String main_price, String
            unitsType) {
        String cartPrice = null;
        String cartMiddlePrice = null;
        String cartBigPrice = null;
        //对于商品对应的单位，重新计算单价
        if ("base_units".equals(unitsType)) {
            // The comparison is an exact double equality after parsing, so "10" and "10.00" count
            // as the same price.
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(options.getWhole_price()))
                cartPrice = main_price;
        } else if ("middle_units".equals(unitsType)) {
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(options.getMiddle_unit_whole_price()))
                cartMiddlePrice = main_price;
        } else {
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(options.getBig_unit_whole_price()))
                cartBigPrice = main_price;
        }
        // All three setters run unconditionally, which clears any price left by an earlier call
        // for a different unit.
        options.setCart_price(cartPrice);
        options.setCart_middle_price(cartMiddlePrice);
        options.setCart_big_price(cartBigPrice);

    }

    /**
     * 设置无网购物车列表项特价
     */
    public static void setOfflineSpecialPrices(MCartOfflineOptionsModel offlineOptions, double
                                                       main_price, String unitsType) {
        // Offline models hold doubles, so -1 marks a slot with no special price where the online
        // variants use null.
        double cartPrice = -1;
        double cartMiddlePrice = -1;
        double cartBigPrice = -1;
        //对于商品对应的单位，重新计算单价
        if ("base_units".equals(unitsType)) {
            if (main_price != StringUtils.toDouble(offlineOptions.whole_price))
                cartPrice = main_price;
        } else if ("middle_units".equals(unitsType)) {
            if (main_price != StringUtils.toDouble(offlineOptions.middle_unit_whole_price))
                cartMiddlePrice = main_price;
        } else {
            if (main_price != StringUtils.toDouble(offlineOptions.big_unit_whole_price))
                cartBigPrice = main_price;
        }
        offlineOptions.specialPrice = cartPrice;
        offlineOptions.specialMiddlePrice = cartMiddlePrice;
        offlineOptions.specialBigPrice = cartBigPrice;

    }

    /**
     * Same per-unit rule as setCartPrices, applied to an entry of the manager goods list instead
     * of an NOptions bean.
     */
    public static void setCartPricesForList(MPLGoodsListResult.MPLGoodsList itemListBean, String main_price,
                                            String unitsType) {
        String cartPrice = null;
        String cartMiddlePrice = null;
        String cartBigPrice = null;
        //对于商品对应的单位，重新计算单价
        if ("base_units".equals(unitsType)) {
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(itemListBean.getWhole_price()))
                cartPrice = main_price;
        } else if ("middle_units".equals(unitsType)) {
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(itemListBean.getMiddle_unit_whole_price()))
                cartMiddlePrice = main_price;
        } else {
            if (NumberUtils.parseDouble(main_price) != StringUtils.toDouble(itemListBean.getBig_unit_whole_price()))
                cartBigPrice = main_price;
        }
        itemListBean.setCart_price(cartPrice);
        itemListBean.setCart_middle_price(cartMiddlePrice);
        itemListBean.setCart_big_price(cartBigPrice);
    }
}

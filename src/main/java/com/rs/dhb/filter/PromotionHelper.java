/*
 * Works out the default promotion a goods item should show for the unit being viewed. On first use
 * it snapshots the item's default promotion so it can be restored. It then works out the unit,
 * either from the caller or by looking up a cart entry by price, falling back to orderType. If the
 * promotion is special by default, it builds a fresh default promotion from the unit-specific
 * promotion. Otherwise it returns the snapshot. The result is written back into the
 * GoodsPromotion, so each call changes that object.
 */
package com.rs.dhb.filter;

import com.alibaba.fastjson.JSON;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.FindPromition;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.SpecialPromotion;
import com.rs.dhb.goods.model.UnitsPirceModel;
import com.rs.dhb.goods.model.UnitsPromitionModel;
import com.zenvidex.dhbplugin.text.StringUtils;

import app.cart.CartManager;

public class PromotionHelper {

    /**
     * Returns null and changes nothing when singlePromotion is null. The arguments are forwarded
     * in the order cartUnitsType, oldPrice, goodsId, unitsType, so goodsId fills
     * resolveDefaultPromotion's unitsType parameter and unitsType fills its orderType parameter.
     */
    private static GoodsItem.DefaultPromotion buildDefaultPromotion(String oldPrice, String goodsId, String unitsType, String cartUnitsType, GoodsItem.GoodsPromotion singlePromotion) {
        if (singlePromotion == null)
            return null;
        GoodsItem.DefaultPromotion defaultPromotion = resolveDefaultPromotion(cartUnitsType, oldPrice, goodsId, unitsType, singlePromotion);
        singlePromotion.setDefault_promotion(defaultPromotion);
        return defaultPromotion;
    }

    /**
     * The order type goes in through the unitsType slot and ends up as the fallback unit in
     * resolveUnits. With no cart unit given, the unit comes from a cart lookup by price first.
     */
    public static GoodsItem.DefaultPromotion getDefaultPromotion(String current_price, String goods_id, String orderType, GoodsItem.GoodsPromotion singlePromotion) {
        return buildDefaultPromotion(current_price, goods_id, orderType, null, singlePromotion);
    }

    /**
     * A non-empty units value skips the cart lookup in resolveUnits and is used directly as the
     * unit.
     */
    public static GoodsItem.DefaultPromotion getPromotionForUnit(String current_price, String goods_id, String units, GoodsItem.GoodsPromotion singlePromotion) {
        return buildDefaultPromotion(current_price, goods_id, null, units, singlePromotion);
    }

    /**
     * Serializing and parsing back yields a separate object, so later edits to the live default
     * promotion do not change the snapshot.
     */
    private static GoodsItem.DefaultPromotion copyDefaultPromotion(GoodsItem.GoodsPromotion singlePromotion) {
        return JSON.parseObject(JSON.toJSONString(singlePromotion.getDefault_promotion()), GoodsItem.DefaultPromotion.class);
    }

    /**
     * When the promotion is not special by default, the snapshot object itself is returned and
     * then stored as the default promotion, so the snapshot and the live value become the same
     * object.
     */
    private static GoodsItem.DefaultPromotion findSpecialPromotion(String cartUnit, String current_price, GoodsItem.GoodsPromotion singlePromotion) {
        GoodsItem.DefaultPromotion copyOriginalDefaultPromotion = singlePromotion.getCopyOriginalDefaultPromotion();
        final FindPromition findPromition = new FindPromition(cartUnit, current_price, singlePromotion);
        SpecialPromotion specialPromotion = new SpecialPromotion(singlePromotion);
        if (specialPromotion.isSpecialByDefaultPromition()) {
            final FindPromition.UnitsPromition unitsPromition;

            // With no promotion found for the unit, an empty unit promotion is still built, and
            // its null price model gives a null whole price.
            UnitsPromitionModel model = findPromition.find();
            if (model != null) {
                unitsPromition = findPromition.createDefaultPromition(model);
            } else {
                unitsPromition = findPromition.createEmptyDefaultPromition();
            }
            String whole_price = getWholePrice(unitsPromition);

            final GoodsItem.DefaultPromotion defaultPromotion;
            defaultPromotion = GoodsItem.DefaultPromotion.getInstance(unitsPromition.getPromotion_id(), unitsPromition.getPromotion_type());
            defaultPromotion.setWhole_price(whole_price);
            copyOriginalDefaultPromotion = defaultPromotion;
        }
        return copyOriginalDefaultPromotion;
    }

    /**
     * Example: with cartUnitsType empty, a cart entry matching the price supplies its units. If
     * none matches or its units are empty, orderType is used. A non-empty cartUnitsType is
     * returned unchanged.
     */
    private static String resolveUnits(String cartUnitsType, String current_price, String unitsType, String orderType) {
        //获取对应规格的促销信息，临时促销
        String cartUnit = cartUnitsType;
        if (StringUtils.isEmpty(cartUnitsType)) {
            //1、main_price是否等于基本单位
            final CartShowResult.CartShowBean cartShowBean = CartManager.findCartBeanByPrice(current_price, unitsType);
            if (cartShowBean != null) {
                cartUnit = cartShowBean.units;
            }
            if (StringUtils.isEmpty(cartUnit)) {
                cartUnit = orderType;
            }
        }
        return cartUnit;
    }

    private static String getWholePrice(FindPromition.UnitsPromition unitsPromition) {
        String whole_price = null;
        UnitsPirceModel unitsPirceModel = unitsPromition.getUnitsPirceModel();
        if (unitsPirceModel != null) {
            whole_price = unitsPirceModel.getWhole_price();
        }
        return whole_price;
    }

    private static GoodsItem.DefaultPromotion resolveDefaultPromotion(String cartUnit, String current_price, String unitsType, String orderType, GoodsItem.GoodsPromotion singlePromotion) {
        // The snapshot is taken only once per GoodsPromotion, so it keeps the default promotion
        // from before this helper first changed it.
        if (singlePromotion.getCopyOriginalDefaultPromotion() == null) {
            //将属性拷贝一份，用于复原操作
            singlePromotion.setCopyOriginalDefaultPromotion(copyDefaultPromotion(singlePromotion));
        }
        String actualUnits = resolveUnits(cartUnit, current_price, unitsType, orderType);
        return findSpecialPromotion(actualUnits, current_price, singlePromotion);
    }

}

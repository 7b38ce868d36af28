/*
 * Works out the price and suffix shown for a goods item from its tier (ladder) price list and the
 * quantity already in the cart. getCartTierPrices looks up the cart entry and passes its quantity
 * to calculateTierPrice and getStartSuffix. Both of those catch every exception and fall back to
 * the price they were given or to an empty suffix.
 */
package com.rs.dhb.filter;

import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

import app.cart.CartManager;

public class GoodsPriceUtil {

    // 获取起售后缀
    public static String getStartSuffix(String quantity, List<NOptionsResult.NumberPrice> number_price) {
        try {
            if (number_price != null && number_price.size() > 0) {
                // With tiers present, the " 起" suffix depends only on StringUtils.isEmptyOrZero
                // accepting the quantity. With no tiers, or a null list, the result is always
                // empty.
                if (StringUtils.isEmptyOrZero(quantity))
                    return " 起";
                else return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 根据阶梯价计算价格
    public static String calculateTierPrice(String price, String quantity, List<NOptionsResult.NumberPrice> number_price, String type, String conversion, String conversionMid) {
        try {
            // A zero, empty or unparsable quantity skips the tiers entirely, so the caller's price
            // comes back unchanged.
            if (NumberUtils.toDouble(quantity) > 0 && number_price != null && number_price.size() > 0) {
                double qty = Double.parseDouble(quantity);
                for (NOptionsResult.NumberPrice numberPrice : number_price) {
                    // An empty start counts as 0 and an empty end as Double.MAX_VALUE, so a tier
                    // with no end covers every larger quantity.
                    double start = StringUtils.isEmpty(numberPrice.getStart()) ? 0 : Double.valueOf(numberPrice.getStart());
                    double end = StringUtils.isEmpty(numberPrice.getEnd()) ? Double.MAX_VALUE : Double.valueOf(numberPrice.getEnd());
                    double multiplier = 1;
                    if ("container_units".equals(type) && StringUtils.isNotEmpty(conversion)) {
                        multiplier = Double.valueOf(conversion);
                    } else if ("middle_units".equals(type) && StringUtils.isNotEmpty(conversionMid)) {
                        multiplier = Double.valueOf(conversionMid);
                    }
                    // The quantity is converted to base units before it is compared with the tier
                    // bounds. For example, 2 container units with conversion 12 gives 24, which
                    // falls in a tier of 10 to 50. That tier's unit price of 3.5 is then
                    // multiplied by 12, giving 42 per container.
                    double pq = multiplier * qty;
                    if (pq >= start && pq <= end) {
                        price = CommonUtil.roundBySystemNoZeroEnd(Double.parseDouble(numberPrice.getPrice()) * multiplier + "", 1);
                        // The first matching tier wins, so where ranges overlap the list order
                        // decides.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // If a tier value cannot be parsed, the loop stops and the input price is returned.
            e.printStackTrace();
        }
        return price;
    }

    /**
     * 阶梯价，首项是价格，次项是说明
     */
    public static String[] getCartTierPrices(GoodsItem goodsItem, String price, String type) {
        // The cart entry is keyed by goods id plus a price key built from the price id and the
        // item's promotion.
        CartShowResult.CartShowBean cartNum = CartManager.findCartBean(goodsItem.getGoods_id(), CartManager.buildPriceKey(goodsItem.getPrice_id(), goodsItem.getGoodsPromotion()));
        // An item not in the cart is treated as quantity "0". That leaves the price untouched and
        // lets the suffix depend on StringUtils.isEmptyOrZero("0").
        String qty = "0";
        if (cartNum != null) {
            qty = cartNum.quantity;
        }
        String ladderPrice = GoodsPriceUtil.calculateTierPrice(price, qty, goodsItem.getNumber_price(), type, goodsItem.getConversion_number(), goodsItem.getBase2middle_unit_rate());
        String s = GoodsPriceUtil.getStartSuffix(qty, goodsItem.getNumber_price());
        return new String[]{ladderPrice, s};
    }
}

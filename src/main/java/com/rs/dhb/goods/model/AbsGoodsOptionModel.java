/*
 * Holds one goods option's quantity, unit and price state and enforces the ordering rules when the
 * quantity changes. add, batchAdd and minus step the quantity; in the selected order unit the step
 * follows the adjusted minimum order and the double-sell multiple. Each result is converted to
 * base units with the selected unit's rate and checked against the smaller of the stock cap and
 * the purchase-limit cap. Results also depend on global state read on every call: order mode in
 * MOrderValetActivity, manager login and min-order settings in ConfigHelper and AppConfigHelper.
 * Prices come from per-unit override fields or tier pricing, and cart lookups combine the price id
 * with the promotion id and type that subclasses supply.
 */
package com.rs.dhb.goods.model;

import android.text.TextUtils;

import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.filter.GoodsPriceUtil;
import com.rs.dhb.filter.MultiUnitsHelper;
import com.rs.dhb.utils.AppConfigHelper;
import com.rs.dhb.utils.BigDecimalCalculator;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.cart.CartManager;

import rs.dhb.manager.order.activity.MOrderValetActivity;

/**
 * Subclasses supply only getPromotionId and getPromotionType; no member caches a computed result,
 * so the same instance can answer differently once the global mode or login flags change.
 */
public abstract class AbsGoodsOptionModel implements Serializable {
    private boolean is_gift;//是否赠品
    /**
     * A non-empty gift quantity makes canAddToServer true even when number is empty, and makes
     * isManagerAddCartValidateQuantity false.
     */
    private String giftNumber;
    private String giftUnits;
    private String giftRemark;


    /**
     * 公共字段
     */
    private String goods_id;
    protected String buy_units;//当前选中的进货单位
    /**
     * Returned by getOrder_units only in order mode, but getUnits passes the raw field to
     * MultiUnitsHelper in every mode.
     */
    private String order_units;//当前选中的订货单位
    private String unique_id;
    private String options_id;
    private String goods_type;//商品类型
    private String putaway;//是否上下架
    /**
     * Read only for client logins; manager logins take their stock from available_number instead.
     */
    private String stock;//客户端用
    private String available_number;
    private String is_out_of_stock;  //当前库存是否为0 T 0 F 非0

    /**
     * Each bean's rate_number converts a quantity in its units_type into base units, which is how
     * getBaseUnitNum and getBaseLimitNumber compare quantities with stock.
     */
    private List<MultiUnitsBean> units_list;//单位list
    private String units;

    private String price_id;
    private String buy_price;//进货价
    /**
     * Quantity in the currently selected unit; minus writes an empty string instead of zero.
     */
    private String number;
    private String min_order;
    private String multi_id;
    /**
     * "1" means quantities in the order unit must be multiples of the adjusted minimum order.
     */
    private String is_double_sell;

    private String conversion_number;//辅助单位换算率
    /**
     * Counted in limit_units, not in the selected unit; getBaseLimitNumber scales it to base
     * units.
     */
    private String limit_order;//限购多少
    private String limit_units;//限购单位
    private String remark;//备注
    /**
     * 商品更新的价格
     */
    private String updateBasePrice;
    private String updateMiddlePrice;
    private String updateContainerPrice;

    private String base_units;
    private String middle_units;
    private String container_units;
    private String base2middle_unit_rate;

    private boolean is_multi;
    private String whole_price;//批发价

    private List<MultiUnitsBean> buy_units_list;
    private String translation;

    /**
     * Tier table passed to GoodsPriceUtil for both the SKU price and the " 起" suffix.
     */
    private List<NOptionsResult.NumberPrice> number_price;

    /**
     * 错误信息
     */
    private String errorMessage;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Outside order mode this always answers "base_units", whatever was stored.
     */
    public String getOrder_units() {
        if (MOrderValetActivity.isOrderMode) {// 订货模式
            return order_units;
        } else {// 进货模式(默认传基本单位)
            return "base_units";
        }
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    /**
     * In order mode a numeric value is normalised by CommonUtil.roundBySystemNoZeroEnd and written
     * back to the field; outside order mode the minimum is "0", so the stored value has no effect
     * there.
     */
    public String getMin_order() {
        if (MOrderValetActivity.isOrderMode) {
            if (StringUtils.isNumeric(min_order)) {
                min_order = CommonUtil.roundBySystemNoZeroEnd(min_order, 0);
            }
            return min_order;
        } else {
            return "0";
        }
    }


    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }


    /**
     * Managers see available_number (or "99" in test mode); clients see stock, with null read as
     * "".
     */
    public String getStock() {
        if (ConfigHelper.isManngerLogin()) {
            if (AppEnv.testMode) {
                return "99";
            } else {
                return getAvailable_number();
            }
        } else {
            return stock == null ? "" : stock;
        }
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getPutaway() {
        return putaway == null ? "" : putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getInventory_control() {
        return inventory_control == null ? "" : inventory_control;
    }

    public void setInventory_control(String inventory_control) {
        this.inventory_control = inventory_control;
    }

    /**
     * A null id reads as "0", which isMultiple treats as a single-spec item.
     */
    public String getMulti_id() {
        return multi_id == null ? "0" : multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    private String inventory_control;//库存控制

    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getUnique_id() {
        return unique_id == null ? "" : unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    /**
     * Rounded on every read, so the raw field keeps its server precision.
     */
    public String getWhole_price() {
        return CommonUtil.roundPriceBySystem(whole_price);
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    /**
     * Text is min order, order-unit name, then the double or plain minimum suffix; the limit part
     * is added only when the limit parses non-zero, e.g. limit "10" in base units appends " |
     * 限购10" plus the base unit name.
     */
    public String getOrderTips() {
        String addType = getUnitName(getOrder_units());
        String tips = "";
        tips += getMin_order() + addType;
        if ("1".equals(getIs_double_sell())) {
            tips += AppUtils.appContext.getString(R.string.double_at_least_buy);
        } else {
            tips += AppUtils.appContext.getString(R.string.qiding_zli);
        }
        if (NumberUtils.parseDouble(getLimit_order()) != 0) {
            tips += " | 限购" + getLimit_order() + getUnitName(getLimit_units());
        }

        return tips;
    }

    //获取库存tips
    public String getOrderTipsAll() {
        // The stock part reads available_number for both logins and is skipped when that value is
        // empty.
        StringBuilder stringBuilder = new StringBuilder(getOrderTips());
        if (!TextUtils.isEmpty(getAvailable_number())) {
            stringBuilder.append(" | ");
            stringBuilder.append("库存");
            stringBuilder.append(getAvailable_number());
        }
        return stringBuilder.toString();
    }

    public double getMaxInputNum() {
        // Cap in base units: stock 30 and a limit of 3 units of rate 12 (36) give 30; with neither
        // cap active both sides are 9.9999999E7.
        return Math.min(getMaxStock(), getMaxLimit());
    }

    private double getAdjustMinOrder() {
        // Managers with min order not controlled get 0, clients on a multi-spec item with min
        // order allowed get 1, and everyone else gets getMin_order, which is 0 outside order mode.
        double adjustMinOrder = parseNumber(getMin_order());
        if (ConfigHelper.isManngerLogin()) {
            if (managerNotControlMinOrder()) {
                adjustMinOrder = 0;
            }
        } else {
            if (clientNotControlMinOrder()) {
                adjustMinOrder = 1;
            }
        }
        return adjustMinOrder;
    }

    public boolean isMultiple() {
        // Either a non-"0" multi id or the is_multi flag marks the item as multi-spec.
        return !"0".equals(getMulti_id()) || getIs_multi();
    }


    public String add(String numStr) {
        // add shows a toast when the new quantity breaks stock or limit; batchAdd fails silently;
        // both then return the input unchanged.
        return perfromAdd(numStr, true);
    }

    public String batchAdd(String numStr) {
        return perfromAdd(numStr, false);
    }

    /**
     * 减少
     */
    public String minus(String numStr) {
        double num = parseNumber(numStr);
        double adjustMinOrder = getAdjustMinOrder();
        // When min order is not controlled the step becomes 1 whatever getAdjustMinOrder gave.
        if (allAppNotControlMinOrder()) {
            adjustMinOrder = 1;
        }
        // Min-order and multiple rules apply only when the selected unit is the order unit; other
        // units just count down by one.
        if (isBaseUnitsOrder()) {
            // A quantity already above the cap is snapped to the corrected value instead of
            // decremented.
            if (getBaseUnitNum(num) > getMaxInputNum()) {
                num = parseNumber(commonHandlerAdjustOptionNumber(numStr));
            } else {
                // At or below the minimum: uncontrolled items drop by 1, controlled ones clear,
                // e.g. min 5 and num 5 give 0.
                if (num <= adjustMinOrder) {
                    if (allAppNotControlMinOrder()) {
                        num = NumberUtils.subtractDoubles(num, 1);
                    } else {
                        num = 0;
                    }
                } else if ("1".equals(getIs_double_sell())) {
                    num = NumberUtils.subtractDoubles(num, adjustMinOrder);
                } else {
                    if (num > 1) {
                        num = NumberUtils.subtractDoubles(num, 1);
                    } else {
                        num = 0;
                    }
                }
            }
        } else {
            if (num > 1) {
                num = NumberUtils.subtractDoubles(num, 1);
            } else {
                num = 0;
            }
        }
        // Catches the uncontrolled branch going negative, e.g. 0.5 minus 1.
        if (num < 0) {
            num = 0;
        }
        return numberToString(num);
    }

    private String numberToString(double num) {
        // Zero becomes "" so the input shows empty; other values use Double text, e.g. 3 becomes
        // "3.0".
        return num != 0 ? "" + num : "";
    }

    private String perfromAdd(String numStr, boolean isErrortoast) {
        // Below the minimum the quantity jumps to it (min 5, num 0 gives 5); otherwise double-sell
        // adds the minimum (5 gives 10) and plain items add 1.
        double num = parseNumber(numStr);
        double adjustMinOrder = getAdjustMinOrder();
        if (allAppNotControlMinOrder()) {
            adjustMinOrder = 1;
        }
        if (isBaseUnitsOrder()) {
            if (num < adjustMinOrder) {
                num = adjustMinOrder;
            } else {
                if ("1".equals(getIs_double_sell())) {
                    num = NumberUtils.addDoubles(num, adjustMinOrder);
                } else {
                    num = NumberUtils.addDoubles(num, 1);
                }
            }
        } else {
            num = NumberUtils.addDoubles(num, 1);
        }
        // A rejected value leaves the caller's text unchanged; an accepted one returns Double text
        // such as "5.0".
        AddResult verifyNum = verifyNum(num);
        if (!verifyNum.isAddSuccess()) {
            if (isErrortoast) {
                IntentUtils.showToastMessage(verifyNum.getErrorMsg());
            }
            return numStr;
        }
        return "" + verifyNum.getNum();
    }

    private AddResult verifyNum(double num) {
        // Any non-empty stock or limit message marks the attempt failed and zeroes the carried
        // number.
        String errorMsg = getStockAndLimitErrorMsg(num);
        if (TextUtils.isEmpty(errorMsg)) {
            return new AddResult(num, null, true);
        }
        return new AddResult(0, errorMsg, false);
    }

    public String getMiddle_units() {
        return middle_units;
    }

    public void setMiddle_units(String middle_units) {
        this.middle_units = middle_units;
    }

    // 中间单位换算率
    public String getBase2middle_unit_rate() {
        return base2middle_unit_rate;
    }

    public void setBase2middle_unit_rate(String base2middle_unit_rate) {
        this.base2middle_unit_rate = base2middle_unit_rate;
    }

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getIs_out_of_stock() {
        return is_out_of_stock == null ? "F" : is_out_of_stock;
    }

    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public String getBuy_units() {
        return buy_units;
    }

    public void setBuy_units(String buy_units) {
        this.buy_units = buy_units;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    /* 判断该条目是否全部为赠品*/
    public boolean isIs_gift() {
        return is_gift;
    }

    /*设置条目消息为赠品*/
    public void setIs_gift(boolean is_gift) {
        this.is_gift = is_gift;
    }

    public boolean clientNotControlMinOrder() {
        // Both conditions are needed: a single-spec item keeps its minimum even when the min-order
        // setting allows it.
        return isMultiple() && AppConfigHelper.isMinOrderAllowed();
    }

    private boolean managerNotControlMinOrder() {
        return ConfigHelper.isNotControlMinOrder();
    }

    private boolean allAppNotControlMinOrder() {
        // Manager logins follow the global setting; client logins follow the per-item multi-spec
        // rule.
        if (ConfigHelper.isManngerLogin()) {
            return managerNotControlMinOrder();
        } else {
            return clientNotControlMinOrder();
        }
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String number) {
        this.giftNumber = number;
    }

    public String getGiftUnits() {
        // The first read of an empty gift unit stores the current unit, so later unit changes do
        // not move it.
        if (TextUtils.isEmpty(giftUnits)) {
            giftUnits = getUnits();
        }
        return giftUnits;
    }

    public void setGiftUnits(String giftUnits) {
        this.giftUnits = giftUnits;
    }

    public MultiUnitsBean getUnitsBeanByUnit() {
        // Falls back to the first bean when no type matches getUnits, so the result is null only
        // for an empty list.
        if (getUnits_list() == null || getUnits_list().size() == 0) {
            return null;
        }
        MultiUnitsBean unitsBean = getUnits_list().get(0);
        for (MultiUnitsBean multiUnitsBean : getUnits_list()) {
            if (multiUnitsBean.getUnits_type().equals(getUnits())) {
                unitsBean = multiUnitsBean;
                break;
            }
        }
        return unitsBean;
    }

    public MultiUnitsBean getUnitsBeanByUnit(String unitType) {
        if (getUnits_list() == null || getUnits_list().size() == 0) {
            return null;
        }
        // An empty type means the currently selected unit.
        if (TextUtils.isEmpty(unitType)) {
            unitType = getUnits();
        }
        MultiUnitsBean unitsBean = getUnits_list().get(0);
        for (MultiUnitsBean multiUnitsBean : getUnits_list()) {
            if (multiUnitsBean.getUnits_type().equals(unitType)) {
                unitsBean = multiUnitsBean;
                break;
            }
        }
        return unitsBean;
    }


    public boolean canAddToServer() {
        return !TextUtils.isEmpty(getNumber()) || !TextUtils.isEmpty(getGiftNumber());
    }

    public boolean isManagerAddCartValidateQuantity() {
        return TextUtils.isEmpty(getGiftNumber());
    }

    public String getLimit_order() {
        if (StringUtils.isNumeric(limit_order)) {
            limit_order = CommonUtil.roundBySystemNoZeroEnd(limit_order, 0);
        }
        return limit_order == null ? "" : limit_order;
    }

    public void setLimit_order(String limit_order) {
        this.limit_order = limit_order;
    }

    public String getLimit_units() {
        return limit_units == null ? "" : limit_units;
    }

    public void setLimit_units(String limit_units) {
        this.limit_units = limit_units;
    }

    public List<MultiUnitsBean> getUnits_list() {
        // A null list yields a fresh empty list each call, so adding to the returned list does not
        // store anything.
        return units_list == null ? new ArrayList<>() : units_list;
    }

    public void setUnits_list(List<MultiUnitsBean> units_list) {
        this.units_list = units_list;
    }

    public boolean existUnits(String unitType) {
        for (MultiUnitsBean multiUnitsBean : getUnits_list()) {
            if (multiUnitsBean.getUnits_type().equals(unitType)) {
                return true;
            }
        }
        return false;
    }

    //能否点击增加
    public boolean forbidAdd(String number) {
        // Compares in base units, e.g. 3 units of rate 12 is 36, which is at least a cap of 30, so
        // adding is blocked.
        double num = parseNumber(number);
        return getBaseUnitNum(num) >= getMaxInputNum();
    }

    public double getBaseUnitNum() {
        return getBaseUnitNum(parseNumber(getNumber()));
    }

    public double getBaseUnitNum(double number) {
        // Converts a quantity in the selected unit to base units with getRateNumber.
        return NumberUtils.multiplyDoubles(number, getRateNumber());
    }

    private boolean isBaseUnitsOrder() {
        // Outside order mode this is true only when the selected unit is base_units.
        return getUnits().equals(getOrder_units());
    }

    /**
     * 自动矫正数字
     *
     * @return true 数字被矫正
     */
    public boolean adjustOptionNumber() {
        // Zero, negative or unparsable numbers are left alone and reported as unchanged.
        String oldNumber = getNumber();
        if (parseNumber(oldNumber) > 0) {
            String newNumber = commonHandlerAdjustOptionNumber(oldNumber);
            this.setNumber(newNumber);
            return !Objects.equals(oldNumber, newNumber);
        }
        return false;
    }

    private String commonHandlerAdjustOptionNumber(String num) {
        // Quantities in units other than the order unit are returned untouched.
        double numberDouble = parseNumber(num);
        if (isBaseUnitsOrder()) {
            double adjustMinOrder = getAdjustMinOrder();
            // Cap the argument at the max input; the later steps start from the capped value.
            if (getBaseUnitNum(numberDouble) > getMaxInputNum()) {
                num = NumberUtils.stringToPlainString(getAddMaxNum());
                numberDouble = parseNumber(num);
            }
            // Rounds down to a multiple of the minimum, e.g. 23 with min 5 becomes "20".
            if ("1".equals(getIs_double_sell())) {
                //多倍
                double remainder = NumberUtils.remainder(numberDouble, adjustMinOrder);
                if (remainder != 0) {
                    double numberBack = NumberUtils.subtractDoubles(numberDouble, remainder);
                    num = NumberUtils.doubleToPlainString(numberBack);
                }
            }
            // This check reads numberDouble, which the multiple rounding above does not change.
            if (numberDouble < adjustMinOrder) {
                num = NumberUtils.doubleToPlainString(adjustMinOrder);
            }

        }
        return num;
    }

    protected double getMaxStock() {
        // Stock caps input only when inventory_control is "N" and the stock text is numeric;
        // otherwise the cap is 9.9999999E7, the same value getMaxLimit uses when no limit applies.
        if ("N".equals(getInventory_control()) && StringUtils.isNumeric(getStock())) {
            return NumberUtils.parseDouble(getStock());
        }

        return 9.9999999E7;
    }

    public String getAddMaxNum() {
        // Converts the base-unit cap back to the selected unit, e.g. cap 30 with rate 12 gives 2.5
        // before system rounding.
        String calculate = "" + BigDecimalCalculator.calculate(getMaxInputNum(), getRateNumber(), "divide");
        return CommonUtil.roundBySystemNoZeroEnd(calculate);
    }

    protected double parseNumber(String num) {
        return NumberUtils.parseDouble(num);
    }

    public String getUnits() {
        // Unit choice is delegated to MultiUnitsHelper with the raw units, order unit and unit
        // list.
        return MultiUnitsHelper.resolveUnitsType(units, order_units, units_list);
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * 获取最大限购数量
     */
    private double getMaxLimit() {
        return isLimitByOption() ? getBaseLimitNumber() : 9.9999999E7;
    }

    private String getStockAndLimitErrorMsg(double num) {
        // Stock wins when it is the tighter or equal cap: num 3 at rate 12 is 36, above stock 30
        // with limit 36, so the stock message is returned.
        double baseUnitNum = getBaseUnitNum(num);
        double maxStock = getMaxStock();
        double maxLimit = getMaxLimit();

        if (baseUnitNum > maxStock && maxStock <= maxLimit) {
            return AppUtils.appContext.getString(R.string.kucunbuzu_qn7);
        }
        if (baseUnitNum > maxLimit) {
            return AppUtils.appContext.getString(R.string.string_exceed_limit);
        }
        return "";
    }

    /**
     * 是否是限购商品 条件: 限购不为0
     */
    private boolean isLimitByOption() {
        // A multi-spec item ignores its limit when min order is allowed; otherwise any non-zero
        // limit applies.
        if (isMultiple()) {
            if (!AppConfigHelper.isMinOrderAllowed()) {
                return parseNumber(getLimit_order()) != 0;
            } else {
                return false;
            }
        }
        return parseNumber(getLimit_order()) != 0;
    }

    /**
     * Falls back to the first unit when no unit matches; null when the list is empty.
     */
    private MultiUnitsBean getUnitsBeanBygetLimitUnit() {
        if (getUnits_list().isEmpty()) {
            return null;
        }
        MultiUnitsBean unitsBean = getUnits_list().get(0);
        for (MultiUnitsBean multiUnitsBean : getUnits_list()) {
            if (multiUnitsBean.getUnits_type().equals(getLimit_units())) {
                unitsBean = multiUnitsBean;
                break;
            }
        }
        return unitsBean;
    }

    private double getRateNumber() {
        try {
            // An empty unit list makes getUnitsBeanByUnit return null; the resulting exception, or
            // any parse failure, falls back to rate 1.
            String number = getUnitsBeanByUnit().getRate_number();
            return NumberUtils.parseDouble(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    private double getBaseLimitNumber() {
        // Limit 3 in a unit of rate 12 gives 36 base units; with no unit bean the rate is 1.
        String limitOrder = getLimit_order();
        MultiUnitsBean limitBean = getUnitsBeanBygetLimitUnit();
        double limitRate = limitBean == null ? 1 : parseNumber(limitBean.getRate_number());
        return NumberUtils.multiplyDoubles(parseNumber(limitOrder), limitRate);
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getIs_double_sell() {
        return is_double_sell == null ? "" : is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
    }

    public CartShowResult.CartShowBean getCartBeanByCache() {
        // The cart entry is keyed by goods id plus a price key built from the price id and the
        // subclass promotion.
        GoodsItem.GoodsPromotion goodsPromotion = new GoodsItem.GoodsPromotion();
        goodsPromotion.setDefault_promotion(
                GoodsItem.DefaultPromotion.getInstance(getPromotionId(), getPromotionType()));
        return CartManager.findCartBean(getGoods_id(), CartManager.buildPriceKey(getPrice_id(), goodsPromotion));
    }

    public String getCacheCartNumber() {
        // Falls back to this option's own number when the cart has no entry.
        CartShowResult.CartShowBean cartShowBean = getCartBeanByCache();
        String quantity = getNumber();
        if (cartShowBean != null) {
            quantity = cartShowBean.quantity;
        }
        return quantity;
    }

    public String getCacheCartUnits() {
        CartShowResult.CartShowBean cartShowBean = getCartBeanByCache();
        String units = getOrder_units();
        if (cartShowBean != null) {
            units = cartShowBean.units;
        }
        return units;
    }

    public abstract String getPromotionId();

    public abstract String getPromotionType();

    /**
     * 获取单项商品价格
     */
    public String getCommonSKUPrice() {
        // Tier pricing starts from the selected unit's wholesale price; the option-level rounded
        // price is used only when the unit list is empty.
        String price = getWhole_price();
        String number = getNumber();
        MultiUnitsBean unitsBean = getUnitsBeanByUnit();
        if (unitsBean != null) {
            return GoodsPriceUtil.calculateTierPrice(unitsBean.getWhole_price(), number, number_price, unitsBean.getUnits_type(), conversion_number, base2middle_unit_rate);
        } else {
            return price;
        }
    }

    /**
     * 获取SPU价格展示
     */
    public String getCommonSPUPrice() {
        // Multi-spec items show the plain wholesale price; single-spec items show the override or
        // tier price.
        String price = getWhole_price();
        if (!isMultiple()) {
            price = getManagerViewShowPrice();
        }
        return price;
    }

    public List<MultiUnitsBean> getBuy_units_list() {
        return buy_units_list;
    }

    public void setBuy_units_list(List<MultiUnitsBean> buy_units_list) {
        this.buy_units_list = buy_units_list;
    }

    public List<MultiUnitsBean> getAllMultiUnitsBean() {
        // Built from the unit name fields, not from units_list, in base, middle, container order,
        // with each unit added only when its name is non-empty.
        List<MultiUnitsBean> multiUnitsBeans = new ArrayList<>();
        // 设置基本单位
        if (!TextUtils.isEmpty(getBase_units())) {
            MultiUnitsBean baseBean = new MultiUnitsBean();
            baseBean.setUnits_type("base_units");
            baseBean.setUnits_name(getBase_units());
            //基本单位换算率固定为 1
            baseBean.setRate_number("1");
            multiUnitsBeans.add(baseBean);
        }
        //设置中间单位
        if (!TextUtils.isEmpty(getMiddle_units())) {
            MultiUnitsBean middleBean = new MultiUnitsBean();
            middleBean.setUnits_type("middle_units");
            middleBean.setUnits_name(getMiddle_units());
            middleBean.setRate_number(getBase2middle_unit_rate());
            multiUnitsBeans.add(middleBean);
        }
        //设置辅助单位
        if (!TextUtils.isEmpty(getContainer_units())) {
            MultiUnitsBean containBean = new MultiUnitsBean();
            containBean.setUnits_type("container_units");
            containBean.setUnits_name(getContainer_units());
            containBean.setRate_number(getConversion_number());
            multiUnitsBeans.add(containBean);
        }
        return multiUnitsBeans;
    }

    public String isUpdatePrice() {
        // Any unit other than base or middle is treated as container.
        String unit = getUnits();
        if ("base_units".equals(unit)) {
            return getUpdateBasePrice();
        } else if ("middle_units".equals(unit)) {
            return getUpdateMiddlePrice();
        } else {
            return getUpdateContainerPrice();
        }
    }

    /**
     * 获取 老板端显示的单品价格,及单多条目修改价格逻辑
     */
    public String getManagerViewShowPrice() {
        // An empty override for the selected unit falls through to tier pricing.
        String updataPrice = isUpdatePrice();
        if (!TextUtils.isEmpty(updataPrice)) {
            return updataPrice;
        } else {
            return getCommonSKUPrice();
        }
    }

    /**
     * 批发发订货商品错误信息
     */
    public String getOptionErrorMsg() {
        // Validates the stored number.
        return getOptionErrorMsg(getNumber());
    }

    private String getOptionErrorMsg(String number) {
        // Non-numeric, empty or zero input has no error; checks run in order: global stock
        // control, minimum, double multiple, then stock and limit.
        if (StringUtils.isNumeric(number) && !StringUtils.isEmpty(number)) {
            if (Double.parseDouble(number) == 0) {
                return "";
            }

            double num = parseNumber(number);
            // Uses the raw minimum, not getAdjustMinOrder, so a client multi-spec item is still
            // compared with its stored minimum.
            double minOrder = parseNumber(getMin_order());

            if (ConfigHelper.mInventoryControl()) {
                if (getBaseUnitNum(num) > getMaxStock()) {
                    return AppUtils.appContext.getString(R.string.kucunbuzu_qn7);
                }
            }
            if (isBaseUnitsOrder()) {
                if (!allAppNotControlMinOrder() && num < minOrder) {
                    return AppUtils.appContext.getString(R.string.qidingliang_nzs);
                } else if (!AppConfigHelper.isMinOrderAllowed() && "1".equals(getIs_double_sell())) {
                    // E.g. min 5 and num 12 leave remainder 2, and the message receives "5.0" as
                    // text.
                    double checkNum = NumberUtils.remainder(num, minOrder);
                    if (checkNum != 0) {
                        return AppUtils.appContext.getString(R.string.goods_need_double_num, "" + minOrder);
                    }
                }
            }
            return getStockAndLimitErrorMsg(num);
        }
        return "";
    }

    /**
     * 是否显示单位切换
     */
    public boolean isShowUnitsChangeView() {
        // A single unit that is not base_units still shows the switcher.
        int size = getUnits_list().size();
        boolean unitsListMoreThanOne = size > 1;
        boolean unitsListElse = size == 1 && !getUnits_list().get(0).getUnits_type().equals("base_units");
        return unitsListMoreThanOne || unitsListElse;
    }

    /**
     * 获取后台商品单位名字
     */
    public String getUnitName() {
        // Starts from the base unit name and switches only for the container or middle type.
        String unitName = getBase_units();
        String units = getUnits();
        if (!StringUtils.isEmpty(units)) {
            if ("container_units".equals(units)) {
                unitName = getContainer_units();
            } else if ("middle_units".equals(units)) {
                unitName = getMiddle_units();
            }
        }
        return unitName;
    }

    public String getUnitName(String currentUnits) {
        String unitName;
        // An empty type means base, and any unknown non-empty type maps to the container name.
        if (StringUtils.isEmpty(currentUnits)) {
            unitName = base_units;
        } else {
            if ("base_units".equals(currentUnits)) {
                unitName = base_units;
            } else if ("middle_units".equals(currentUnits)) {
                unitName = middle_units;
            } else {
                unitName = container_units;
            }
        }
        return unitName;
    }

    public List<NOptionsResult.NumberPrice> getNumber_price() {
        return number_price;
    }

    public void setNumber_price(List<NOptionsResult.NumberPrice> number_price) {
        this.number_price = number_price;
    }

    public String getQ(String number) {
        String Q;
        // Multi-spec items always get " 起"; single-spec items take the suffix from the tier table
        // for the given number.
        if (this.isMultiple()) {
            Q = " 起";
        } else {
            Q = GoodsPriceUtil.getStartSuffix(number, getNumber_price());
        }
        return Q;
    }

    public String getUpdateBasePrice() {
        return updateBasePrice;
    }

    public void setUpdateBasePrice(String updateBasePrice) {
        this.updateBasePrice = updateBasePrice;
    }

    public String getUpdateMiddlePrice() {
        return updateMiddlePrice;
    }

    public void setUpdateMiddlePrice(String updateMiddlePrice) {
        this.updateMiddlePrice = updateMiddlePrice;
    }

    public String getUpdateContainerPrice() {
        return updateContainerPrice;
    }

    public void setUpdateContainerPrice(String updateContainerPrice) {
        this.updateContainerPrice = updateContainerPrice;
    }

    /**
     * Same value as isIs_multi.
     */
    public boolean getIs_multi() {
        return is_multi;
    }

    public boolean isIs_multi() {
        return is_multi;
    }

    public void setIs_multi(boolean is_multi) {
        this.is_multi = is_multi;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * When AppEnv.testMode is set and the field holds the literal "available_number", "99.99" is shown
     * instead.
     */
    public String getAvailable_number() {
        if (AppEnv.testMode && !TextUtils.isEmpty(available_number) && available_number.equals("available_number")) {
            return "99.99";
        }
        return available_number;
    }

    public void setAvailable_number(String available_number) {
        this.available_number = available_number;
    }

    public boolean stockEmpty() {
        // Only an explicit "T" counts as out of stock, and null reads as "F".
        String out_of_stock = getIs_out_of_stock();
        return !TextUtils.isEmpty(out_of_stock) && out_of_stock.equals("T");
    }

}

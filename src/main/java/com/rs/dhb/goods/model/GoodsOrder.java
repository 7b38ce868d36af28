/*
 * Extends the goods item with order-time data: promotion tags, an option list with a subtitle,
 * prices for the middle and large units, and flags for put-away state and ignoring availability.
 * createMultiUnitButtons and getErrorMsg both use the base, middle and container units and their
 * conversion rates from GoodsItem. createMultiUnitButtons turns those units into selectable unit
 * beans. getErrorMsg checks an entered quantity against the minimum order and the purchase limit,
 * converting both to base units first. Most string getters return "" instead of null, and
 * getOffer_price returns its value unchanged.
 */
package com.rs.dhb.goods.model;

import android.text.TextUtils;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.utils.AppConfigHelper;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.veltevel.model.MCartResult;

public class GoodsOrder extends GoodsItem {
    private List<NGoodsDetailResult.Promotion> promotion_list;// 存储每个商品的标签

    // 選項相关
    private boolean isShowOptions;//是否顯示options列表
    private String subtitle;
    private List<MCartResult.MCartoption> option_data;

    // 多单位相关
    private String middle_barcode, middle_unit_whole_price, big_unit_whole_price, middle_offer_price, offer_price;
    private String is_diff_price;
    private boolean isPutAway;
    private boolean ignore_available;

    /**
     * Adds one bean for each unit whose name is non-empty, in the order base, middle, container,
     * so the list has zero to three entries. Each bean's rate_number is the count of base units in
     * that unit. For example, with a base and a container unit but no middle unit, the list holds
     * the base bean at index 0 (rate "1") and the container bean at index 1 (rate from
     * getConversion_number).
     */
    public List<MultiUnitsBean> createMultiUnitButtons() {
        List<MultiUnitsBean> createMultiUnitButtons = new ArrayList<>();
        if (!TextUtils.isEmpty(getBase_units())) {// 如果有基础单位，添加基础单位
            MultiUnitsBean baseUnitsBean = new MultiUnitsBean();
            baseUnitsBean.setUnits_type("base_units");
            baseUnitsBean.setUnits_name(getBase_units());
            // The base unit is the reference, so its rate is fixed at 1.
            baseUnitsBean.setRate_number("1");
            createMultiUnitButtons.add(baseUnitsBean);
        }
        if (!TextUtils.isEmpty(getMiddle_units())) {
            MultiUnitsBean middle_units = new MultiUnitsBean();
            middle_units.setUnits_type("middle_units");
            middle_units.setUnits_name(getMiddle_units());
            middle_units.setRate_number(getBase2middle_unit_rate());

            createMultiUnitButtons.add(middle_units);
        }
        if (!TextUtils.isEmpty(getContainer_units())) {
            MultiUnitsBean container_units = new MultiUnitsBean();
            container_units.setUnits_type("container_units");
            container_units.setUnits_name(getContainer_units());
            container_units.setRate_number(getConversion_number());

            createMultiUnitButtons.add(container_units);
        }

        return createMultiUnitButtons;
    }

    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    /**
     * Compares num with limits that are converted to base units, so num is read as a base-unit
     * quantity. The method returns "" when num is zero or negative, when minimum orders are
     * disabled, or when num is within bounds. Otherwise it returns a localized error, and the
     * minimum check runs before the limit check.
     */
    public String getErrorMsg(double num) {

        if (num > 0) {

            // This early return also skips the purchase-limit check, so no limit is enforced when
            // the minimum-order setting is off.
            if (!AppConfigHelper.isMinOrderAllowed()) {
                return "";
            }

            // For example, min_order "2" in "middle_units" with a base-to-middle rate of "6" gives
            // a base minimum of 12, so num 10 returns the minimum-order message.
            if (num < getBaseMinOrder()) {
                return AppUtils.appContext.getString(R.string.qidingliang_nzs);
            }


            // A parsed limit of 0 means no limit. For example, limit "3" in "container_units" with
            // a conversion number of "24" gives 72, so num 80 returns the exceed-limit message.
            if (parseNumber(getLimit_order()) != 0 && num > getBaseLimitNumber()) {
                return AppUtils.appContext.getString(R.string.string_exceed_limit);
            }
        }

        return "";
    }

    public String getIs_diff_price() {
        // A missing value counts as "T".
        return is_diff_price == null ? "T" : is_diff_price;
    }

    public String getMiddle_barcode() {
        return middle_barcode == null ? "" : middle_barcode;
    }

    public String getMiddle_offer_price() {
        return middle_offer_price == null ? "" : middle_offer_price;
    }

    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public List<MCartResult.MCartoption> getOption_data() {
        return option_data;
    }

    public List<NGoodsDetailResult.Promotion> getPromotion_list() {
        return promotion_list;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public boolean isIgnore_available() {
        return ignore_available;
    }

    public boolean isPutAway() {
        return isPutAway;
    }

    public boolean isShowOptions() {
        return isShowOptions;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    public void setIgnore_available(boolean ignore_available) {
        this.ignore_available = ignore_available;
    }

    public void setIs_diff_price(String is_diff_price) {
        this.is_diff_price = is_diff_price;
    }

    public void setMiddle_barcode(String middle_barcode) {
        this.middle_barcode = middle_barcode;
    }

    public void setMiddle_offer_price(String middle_offer_price) {
        this.middle_offer_price = middle_offer_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public void setOption_data(List<MCartResult.MCartoption> option_data) {
        this.option_data = option_data;
    }

    public void setPromotion_list(List<NGoodsDetailResult.Promotion> promotion_list) {
        this.promotion_list = promotion_list;
    }

    public void setPutAway(boolean putAway) {
        isPutAway = putAway;
    }

    public void setShowOptions(boolean showOptions) {
        isShowOptions = showOptions;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Multiplies the limit by the rate that matches limit_units. Any unit value other than
     * "middle_units" or "container_units" is taken as already in base units.
     */
    private double getBaseLimitNumber() {
        double number = parseNumber(getLimit_order());
        if (getLimit_units().equals("middle_units")) {
            return number * parseNumber(getBase2middle_unit_rate());

        } else if (getLimit_units().equals("container_units")) {
            return number * parseNumber(getConversion_number());
        } else {
            return number;
        }
    }

    /**
     * Works the same way as getBaseLimitNumber, but for min_order scaled by order_units.
     */
    private double getBaseMinOrder() {
        double number = parseNumber(getMin_order());
        if (getOrder_units().equals("middle_units")) {
            return number * parseNumber(getBase2middle_unit_rate());

        } else if (getOrder_units().equals("container_units")) {
            return number * parseNumber(getConversion_number());
        } else {
            return number;
        }
    }
}

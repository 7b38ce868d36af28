/*
 * Handles unit conversions for goods sold in base, middle and container units. convertUnitValue
 * turns a stock amount in base units into the chosen unit. resolveUnitsType picks the unit to
 * order in: the requested unit if the goods lists it, else the minimum unit, else the first listed
 * unit. It then raises that unit to the minimum order unit when the configuration enforces one.
 */
package com.rs.dhb.filter;

import android.text.TextUtils;

import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.number.NumberUtils;

import java.util.List;

public class MultiUnitsHelper {

    /**
     * Example: container_units with bigUnit "12" and usableStock "30" gives 30 / 12 = 2.5,
     * formatted as "2.5". base_units returns the stock formatted without dividing. An unrecognised
     * type keeps the factor at 1. A null currentUnits throws NullPointerException from the string
     * switch.
     */
    public static String convertUnitValue(String currentUnits, String middle, String
            bigUnit, String usableStock) {
        double unitsFactor = 1;
        switch (currentUnits) {
            case "middle_units":
                unitsFactor = NumberUtils.parseDouble(middle);
                break;
            case "container_units":
                unitsFactor = NumberUtils.parseDouble(bigUnit);
                break;
        }
        //计算当前库存
        if ("base_units".equals(currentUnits)){
            return CommonUtil.roundBySystemNoZeroEnd(usableStock);
        }
        // The quotient is computed as a double and narrowed to float before it is turned into text
        // for rounding.
        float surplus = (float) (NumberUtils.parseDouble(usableStock) / unitsFactor);
        return CommonUtil.roundBySystemNoZeroEnd(surplus + "");
    }

    /**
     * Any exception while scanning, such as a null list or a null unitsType, is printed and
     * reported as not found.
     */
    private static boolean containsUnitsType(String unitsType, List<MultiUnitsBean> multiUnits) {
        try {
            for (MultiUnitsBean multiUnit : multiUnits) {
                String type = multiUnit.getUnits_type();
                if (unitsType.equals(type)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the minimum order is controlled, a unit smaller than minUnitType is replaced by it, in
     * the order base, middle, container. Example: base_units with minimum middle_units becomes
     * middle_units. Equal or larger units, and any exception, leave validUnitsType unchanged.
     */
    private static String applyMinOrderUnit(String validUnitsType, String minUnitType) {
        try {
            if (ConfigHelper.isNotControlMinOrder()) {
                return validUnitsType;
            } else {
                //软控最小基本单位 基本单位——中包装——大包装
                if (validUnitsType.equals("base_units") && minUnitType.equals("middle_units")
                        || validUnitsType.equals("middle_units") && minUnitType.equals("container_units")
                        || validUnitsType.equals("base_units") && minUnitType.equals("container_units")
                        ) {
                    validUnitsType = minUnitType;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validUnitsType;
    }

    /**
     * 多单位判断
     *
     * @param currentUnitsType 查询单位类型
     * @param multiUnits       产品多单位列表
     */
    public static String resolveUnitsType(String currentUnitsType, String minUnitType, List<MultiUnitsBean>
            multiUnits) {
        String validUnitsType = currentUnitsType;
        // An empty or null requested type is returned as is, without checking the unit list or the
        // minimum rule.
        if (TextUtils.isEmpty(currentUnitsType)) {
            return validUnitsType;
        } else {
            // A null or empty unit list also returns the requested type untouched, skipping the
            // minimum-order adjustment.
            if (multiUnits != null && multiUnits.size() != 0) {
                if (!containsUnitsType(currentUnitsType, multiUnits)) {
                    if (containsUnitsType(minUnitType, multiUnits)) {
                        validUnitsType = minUnitType;
                    } else {
                        validUnitsType = multiUnits.get(0).getUnits_type();
                    }
                }
                //判断最小单位是否启用
                return applyMinOrderUnit(validUnitsType, minUnitType);
            }
        }
        return validUnitsType;
    }
}

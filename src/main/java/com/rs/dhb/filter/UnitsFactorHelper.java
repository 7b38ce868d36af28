/*
 * Gives the multiplier from base units to the named unit.
 */
package com.rs.dhb.filter;

import com.zenvidex.dhbplugin.number.NumberUtils;

/**
 * 获取单位转换因子
 */
public class UnitsFactorHelper {

    /**
     * middle_units and container_units parse the given size strings. base_units and any unknown
     * type give 1. A null unitsType throws NullPointerException from the switch.
     */
    public static double getUnitsFactor(String unitsType, String middle, String bigUnit) {
        double unitsFactor;
        switch (unitsType) {
            case "middle_units":
                unitsFactor = NumberUtils.parseDouble(middle);
                break;
            case "base_units":
                unitsFactor = 1;
                break;
            case "container_units":
                unitsFactor = NumberUtils.parseDouble(bigUnit);
                break;
            default:
                unitsFactor = 1;
                break;
        }
        return unitsFactor;
    }
}

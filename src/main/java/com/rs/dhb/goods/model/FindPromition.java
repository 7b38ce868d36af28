/*
 * Matches a promotion to one price and unit. find looks up the candidate UnitsPromitionModel list
 * for the stored price id and returns the entry whose id and type equal the copied original
 * default promotion. It returns null when the price id has no list, the copy is null or has an
 * empty type, or nothing matches. createDefaultPromition then takes the unit price entry for the
 * stored units from a model and falls back to ("0", "", null) when there is none.
 */
package com.rs.dhb.goods.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPromition {
    private String units;
    private String price_id;
    private GoodsItem.GoodsPromotion promotion;

    public FindPromition(String units, String price_id, GoodsItem.GoodsPromotion promotion) {
        this.units = units;
        this.price_id = price_id;
        this.promotion = promotion;
    }

    /**
     * model must be non-null. Example: with units "box", a unit_list holding "box" yields
     * UnitsPromition(model id, model type, box entry); a unit_list holding only "piece" yields the
     * empty default.
     */
    public UnitsPromition createDefaultPromition(UnitsPromitionModel model) {
        HashMap<String, UnitsPirceModel> unit_list = model.getUnit_list();
        // A unit key mapped to null is treated the same as a missing key and falls through to the
        // empty default.
        if (unit_list != null && unit_list.get(units) != null) {
            return new UnitsPromition(model.getPromotion_id(), model.getPromotion_type(), unit_list.get(units));
        }
        return createEmptyDefaultPromition();
    }
    public UnitsPromition createEmptyDefaultPromition() {
        return new UnitsPromition("0", "", null);
    }

    /**
     * promotion and its price list map must be non-null, because both are dereferenced before any
     * check.
     */
    public UnitsPromitionModel find() {
        if (promotion.getPromotion_price_list().get(price_id) != null) {
            GoodsItem.DefaultPromotion originalPromition = promotion.getCopyOriginalDefaultPromotion();
            // With no original promotion, or one with an empty type, there is nothing to match, so
            // find returns null.
            if (originalPromition != null && !TextUtils.isEmpty(originalPromition.getPromotion_type())) {
                String promotion_type = originalPromition.getPromotion_type();
                String promotion_id = originalPromition.getPromotion_id();
                for (UnitsPromitionModel unitsPromitionModel : promotion.getPromotion_price_list().get(price_id)) {
                    // Both id and type must be equal; the first match in list order is returned.
                    if (promotion_id.equals(unitsPromitionModel.getPromotion_id()) && promotion_type.equals(unitsPromitionModel.getPromotion_type())) {
                        return unitsPromitionModel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A promotion id/type pair with an optional unit price entry, which is null in the empty
     * default built by createEmptyDefaultPromition.
     */
    public static class UnitsPromition {
        private String promotion_id;
        private String promotion_type;
        private UnitsPirceModel unitsPirceModel;

        public UnitsPromition(String promotion_id, String promotion_type, UnitsPirceModel unitsPirceModel) {
            this.promotion_id = promotion_id;
            this.promotion_type = promotion_type;
            this.unitsPirceModel = unitsPirceModel;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public UnitsPirceModel getUnitsPirceModel() {
            return unitsPirceModel;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public void setPromotion_type(String promotion_type) {
            this.promotion_type = promotion_type;
        }

        public void setUnitsPirceModel(UnitsPirceModel unitsPirceModel) {
            this.unitsPirceModel = unitsPirceModel;
        }
    }
}

/*
 * Pairs a promotion's short type name with its full name; both are given at construction and can
 * be replaced later through setters.
 */
package com.rs.dhb.order.model;

public class PromotionTag {

    private String promotion_type_short_nikename;

    private String promotion_name;

    /**
     * No no-argument constructor exists, so every instance is built here. type goes to the
     * short-name field and name to promotion_name.
     */
    public PromotionTag(String type, String name) {
        this.promotion_type_short_nikename = type;
        this.promotion_name = name;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public String getPromotion_type_short_nikename() {
        return promotion_type_short_nikename;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public void setPromotion_type_short_nikename(String promotion_type_short_nikename) {
        this.promotion_type_short_nikename = promotion_type_short_nikename;
    }
}

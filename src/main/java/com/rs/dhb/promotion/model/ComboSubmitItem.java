/*
 * Data carrier whose public String fields are filled directly; each nested ComboItem names one
 * slot's goods id and the price id chosen for it.
 */
package com.rs.dhb.promotion.model;

import java.util.List;

/** One combo (package) as sent to the cart: its id, count, key and the chosen goods of each slot. */
public class ComboSubmitItem {
    public String package_id;
    public String package_key;
    public String number;
    public String goods_number;
    public String is_selected;
    public List<ComboItem> packages;

    public static class ComboItem {
        public String goods_id;
        public String price_id;
    }
}

/*
 * The parsed barcode-lookup reply; data carries the count as a string, the matching goods list and
 * an optional option set.
 */
package com.rs.dhb.goods.model;

import java.util.List;

/** Reply of a barcode lookup: the goods carrying the code and, for a single multi-option item, its options. */
public class BarcodeQuickSearchResult {
    public String code;
    public String message;
    public Data data;

    public static class Data {
        public String count;
        public List<GoodsItem> list;
        public NOptionsResult.NOptionsData multi;
    }
}

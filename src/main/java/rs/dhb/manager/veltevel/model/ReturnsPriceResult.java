/*
 * The response shape for return prices: data.list holds one entry per goods id and price id, with
 * its return price as a string.
 */
package rs.dhb.manager.veltevel.model;

import java.util.List;

public class ReturnsPriceResult {
    public Data data;

    public static class Data {
        public List<ReturnsPrice> list;
    }

    public static class ReturnsPrice {
        public String goods_id;
        public String price_id;
        public String return_price;
    }
}

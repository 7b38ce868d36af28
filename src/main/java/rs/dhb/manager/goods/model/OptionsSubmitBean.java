/*
 * Carries one option's barcodes and prices per unit level in public string fields. Tiered prices
 * travel as a list and per-type prices as a map, and each list or map is sent next to its own
 * enable_* string flag.
 */
package rs.dhb.manager.goods.model;

import java.util.List;
import java.util.Map;

/** Price of one option (spec) sent by GoodsManager/saveMeldaNia. */
public class OptionsSubmitBean {
    public String skey;
    public String goods_id;
    public String options_id;
    public String options_goods_num;
    public String options_barcode;
    public String options_middle_barcode;
    public String options_big_barcode;
    public String whole_price;
    public String selling_price;
    public String purchase_price;
    public String middle_unit_whole_price;
    public String big_unit_whole_price;
    public Map<String, MGoodsDetailResult.OptionsPrice> app_type_price;
    public String enable_type_price;
    public List<MSinglePriceResult.MSingleNumberPrice> number_price;
    public String enable_number_price;
}
